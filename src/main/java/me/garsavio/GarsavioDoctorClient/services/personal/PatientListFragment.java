/*
 * Lists the doctor's personal-service patients a page at a time and refreshes the list on every
 * resume and on push broadcasts. getLoadDataWebOperation builds the request for a start index.
 * getListFromData takes the parsed PatientList, updates the header and the host activity's
 * settings badge, and returns the rows. Rows are drawn by PatientListViewHolder, and tapping one
 * opens the chat screen. The push receiver is registered only between onResume and onPause.
 */
package me.garsavio.GarsavioDoctorClient.services.personal;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import java.util.Locale;

import me.garsavio.GarsavioDoctorClient.R;
import me.garsavio.GarsavioDoctorClient.patient.profile.PatientList;
import me.garsavio.G7Annotation.Navigator.NV;
import me.garsavio.g7anno.annotation.ContentView;
import me.garsavio.g7anno.annotation.ViewBinding;
import me.garsavio.support.base.CYListFragment;
import me.garsavio.support.network.NetworkOperation;
import me.garsavio.support.network.request.ObjectRequest;
import me.garsavio.unlimit.activity.UnlimitChatActivity;

@ContentView(id = R.layout.fragment_patient_list)
public class PatientListFragment extends CYListFragment<PatientList.PatientListItem> {

    private BroadcastReceiver mReceiver;

    @ViewBinding(id = R.id.header_tv)
    protected TextView mHeaderTV;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registers the row type so adapter rows can be drawn by PatientListViewHolder.
        getAdapter().addViewHolder(PatientListViewHolder.class);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Removes dividers and makes the pressed-row selector transparent, so rows show no
        // separator or highlight.
        getListView().setDividerHeight(0);
        getListView().setSelector(new ColorDrawable(getResources().getColor(
                android.R.color.transparent)));
        getStatusManager().setEmptyMsg(getString(R.string.person_doc_empty_hint));
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refreshes the list on every resume, then listens for push broadcasts until onPause
        // unregisters the receiver.
        onRefresh();
        registerPushReceiver();
    }

    @Override
    public void onPause() {
        super.onPause();
        unregisterPushReceiver();
    }

    private void registerPushReceiver() {
        // The receiver is created once and reused across resume and pause cycles, because
        // unregistering keeps the reference.
        if (mReceiver == null) {
            mReceiver = new PushMsgReceiver();
        }
        IntentFilter filter = new IntentFilter("me.garsavio.GarsavioIntent.ACTION_UNLIMIT_PUSH");
        // Priority 10 lets this receiver see an ordered push broadcast before lower-priority
        // receivers, which matters because onReceive aborts it.
        filter.setPriority(10);
        getActivity().registerReceiver(mReceiver, filter);
    }

    private void unregisterPushReceiver() {
        // Guards against unregistering before any receiver exists; mReceiver is never cleared, so
        // later resumes re-register the same object.
        if (mReceiver != null) {
            getActivity().unregisterReceiver(mReceiver);
        }
    }

    @Override
    protected NetworkOperation getLoadDataWebOperation(int startIndex) {
        String path = "/personal_doctor/primary_doctor/v2/user_list/?page=%d";
        // Page numbers start at 1 and come from integer division. With getPageCount() returning
        // 20, start index 0 gives page 1 and start index 40 gives page 3, producing
        // user_list/?page=3.
        path = String.format(Locale.US, path, (int) (startIndex / getPageCount() + 1));
        return new ObjectRequest(path, PatientList.class);
    }

    @Override
    public Object getListFromData(Object data) {
        // The host must be a PatientListActivity or the cast throws; the action bar's right badge
        // shows only when the response sets mHasSettingBadge.
        PatientList patientList = (PatientList)data;
        ((PatientListActivity)getActivity()).getCYClinicActionBar()
                .getRightBadge().setVisibility(patientList.mHasSettingBadge ? View.VISIBLE : View.GONE);

        updateUI(patientList);
        return patientList.infoList;
    }

    private void updateUI(PatientList patientList) {
        mHeaderTV.setVisibility(View.VISIBLE);
        // The header text puts mCurrentServiceNum between two fixed parts; for example, 12 gives
        // the text with 12 in the middle.
        mHeaderTV.setText("当前服务" + patientList.mCurrentServiceNum + "人");
    }



    @Override
    public void onItemClick(AdapterView parent, View v, int pos, long id) {
        // Rows with no item or no user info are ignored on click.
        PatientList.PatientListItem item = (PatientList.PatientListItem)getListView().getItemAtPosition(pos);
        if (item != null && item.mUserInfo != null){
            // With at least one EHR id, the first id is passed as a string under ARG_EHR_ID along
            // with the user id; otherwise the chat opens with ARG_ID alone.
            if (item.mUserInfo.mEhrIDList.size() > 0){
                NV.o(this, UnlimitChatActivity.class,
                        "ARG_EHR_ID", String.valueOf(item.mUserInfo.mEhrIDList.get(0)),
                        "ARG_ID", item.mUserInfo.mID);
            }else {
                NV.o(this, UnlimitChatActivity.class, "ARG_ID", item.mUserInfo.mID);
            }
        }
    }

    /**
     * Refreshes the list when a push carrying extras arrives and aborts the broadcast, so
     * lower-priority receivers of an ordered broadcast do not get it; pushes without extras pass
     * through untouched.
     */
    public class PushMsgReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            Bundle bundle = intent.getExtras();
            if (bundle != null) {
                onRefresh();
                abortBroadcast();
            }
        }
    }


}
