/*
 * Timer task that shows the soft keyboard for SearchHospitalActivity's search box. When scheduled
 * on a Timer, it runs on that Timer's thread.
 */
package me.garsavio.GarsavioDoctorClient.common.login;

import java.util.TimerTask;

import me.garsavio.support.utils.AndroidUtils;

class ShowKeyboardTask extends TimerTask {
    final SearchHospitalActivity activity;

    ShowKeyboardTask(SearchHospitalActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        AndroidUtils.showSoftKeyBoard(this.activity, this.activity.mSearchContent);
    }
}
