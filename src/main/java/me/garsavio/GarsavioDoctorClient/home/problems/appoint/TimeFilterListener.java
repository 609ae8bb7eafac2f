/*
 * Shows the chosen display text in the fragment's time label and passes the separate time value to
 * the activity's resetTime.
 */
package me.garsavio.GarsavioDoctorClient.home.problems.appoint;

class TimeFilterListener
        implements TimeFilterWindow.SelectListener {
    final FindExpertHeaderFragment fragment;

    TimeFilterListener(FindExpertHeaderFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSelected(String text, String time) {
        this.fragment.mTimeTv.setText(text);
        this.fragment.mActivity.resetTime(time);
    }
}
