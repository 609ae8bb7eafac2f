/*
 * Shows a doctor's time settings in an expandable list and reloads them from the server on every
 * resume. loadData opens a loading dialog and sends a TimeSettingRequest with the doctor id from
 * UserSession, and TimeSettingLoadListener handles the reply. showError swaps the spinner for an
 * empty view, and a tap on that view retries. The adapter is created once in onContinueCreate, and
 * the navigation bar's save button uses the listener built in the constructor.
 */
package me.garsavio.GarsavioDoctorClient.Module.AirClinic;

import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ExpandableListView;
import android.widget.TextView;

import me.garsavio.support.account.UserSession;
import me.garsavio.GarsavioDoctorClient.R;
import me.garsavio.Common.Base.CYDoctorNetworkActivity;
import me.garsavio.g7anno.annotation.ContentView;
import me.garsavio.G7Annotation.Annotation.LoginRequired;
import me.garsavio.g7anno.annotation.ViewBinding;
import me.garsavio.G7Annotation.Navigator.ActivityUrl;

@ActivityUrl(url = "garsavio://my.clinic/telephone_time/")
@ContentView(id = R.layout.activity_expandable_list)
@LoginRequired
public class PhoneAskTimeSettingActivity extends CYDoctorNetworkActivity {
    TimeSettingAdapter mAdapter;
    @ViewBinding(idStr = "expandable_list")
    ExpandableListView mListView;
    private View.OnClickListener saveClickedListener;

    public PhoneAskTimeSettingActivity() {
        super();
        // Built in the constructor so it is ready when onContinueCreate passes it to the save
        // button.
        this.saveClickedListener = new SaveClickListener(this);
    }

    final void loadData() {
        // The dialog is tagged "loading", and the request carries the doctor id taken from
        // UserSession.
        this.showDialog(R.string.loading_hint, "loading");
        new TimeSettingRequest(UserSession.getDocId(), new TimeSettingLoadListener(this)).sendOperation(this.getScheduler());
    }

    final void showError() {
        // The empty view replaces the spinner, and a tap on it retries.
        this.findViewById(R.id.empty_view).setVisibility(View.VISIBLE);
        this.findViewById(R.id.loading_progress).setVisibility(View.GONE);
        TextView loadingTip = (TextView) this.findViewById(R.id.loading_tip);
        loadingTip.setText(this.getString(R.string.general_load_list_failed));
        this.findViewById(R.id.empty_view).setOnClickListener(new EmptyViewRetryListener(this));
    }

    @Override
    protected void onContinueCreate(Bundle bundle) {
        super.onContinueCreate(bundle);
        this.getNavigationBar().setTitle("时间设置");
        this.getNavigationBar().setRightButtonVisibility(View.VISIBLE);
        this.getNavigationBar().setRightButton(this.getString(R.string.save), this.saveClickedListener);
        this.mListView.setFooterDividersEnabled(false);
        this.mAdapter = new TimeSettingAdapter(this);
        this.mListView.setAdapter(this.mAdapter);
        // A transparent drawable makes the dividers between child rows invisible.
        this.mListView.setChildDivider(this.getResources().getDrawable(android.R.color.transparent));
        // The global layout listener is added only on API 17 and lower, and only when the observer
        // is non-null.
        if(Build.VERSION.SDK_INT <= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            ViewTreeObserver observer = this.mListView.getViewTreeObserver();
            if(observer != null) {
                observer.addOnGlobalLayoutListener(new GlobalLayoutListener(this));
            }
        }
    }

    @Override
    public void onContinueResume() {
        super.onContinueResume();
        // Because loading runs on resume, returning to the screen always refetches, and
        // retryLoadingList takes the same path.
        this.loadData();
    }

    @Override
    public void retryLoadingList() {
        this.loadData();
    }
}
