/*
 * Lists the join applications of one group and runs the review flow. Row buttons post an
 * ApplyEvent, onEventMainThread asks for confirmation, ConfirmApplyClickListener calls
 * handleApply, and ApplyStatusListener stores the new status and refreshes the adapter. The
 * fragment is registered on the bus from onCreate until onDestroy, and events reach it only in
 * that window.
 */
package me.garsavio.doctorgroup.apply;

import android.app.AlertDialog;
import android.os.Bundle;

import de.greenrobot.event.EventBus;

import me.garsavio.cyrecycler.CYRecyclerListFragment;
import me.garsavio.cyrecycler.DataModel;
import me.garsavio.groupapply.ApplyRecord;
import me.garsavio.groupapply.ApplyRecordListLoader;
import me.garsavio.groupapply.ApplyReviewLoader;

public class GroupApplyListFragment extends CYRecyclerListFragment {
    private EventBus mEventBus;

    private String groupId = "";
    private String dialogTitle;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The arguments must be set before onCreate, as GroupApplyListActivity does. groupId is
        // read once and sent with every list and review request.
        groupId = (String) getArguments().get("group_id");

        mEventBus = EventBus.getDefault();
        mEventBus.register(this);

        // Maps the row holder to its layout so the adapter can create rows for the list items.
        getAdapter().setHolderForObject(ApplyDocListViewHolder.class, ApplyDocListViewHolder.LAYOUT_ID);
    }

    @Override
    public DataModel createListViewModel() {
        return new ApplyRecordListLoader(getAppContext(), groupId);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        mEventBus.unregister(this);
    }

    /**
     * EventBus calls this on the main thread for every posted ApplyEvent. Events without an action
     * are ignored.
     */
    public void onEventMainThread(ApplyEvent event) {
        if (event != null && event.msg != null) {
            showApplyDialog(event);
        }
    }

    private void showApplyDialog(final ApplyEvent event) {
        // dialogTitle is a field, so an action other than "pass" or "reject" reuses the last
        // title, which is null before the first one is set.
        if ("pass".equals(event.msg)) {
            dialogTitle = getString(me.garsavio.doctorgroup.R.string.confirm_doc_join);
        } else if ("reject".equals(event.msg)) {
            dialogTitle = getString(me.garsavio.doctorgroup.R.string.reject_doc_join);
        }
        AlertDialog dialog = new AlertDialog.Builder(getActivity())
                .setTitle(dialogTitle)
                .setPositiveButton(me.garsavio.doctorgroup.R.string.ok, new ConfirmApplyClickListener(this, event))
                .setNegativeButton(me.garsavio.doctorgroup.R.string.cancel, new CancelClickListener(this))
                .create();
        dialog.show();
    }

    /**
     * The record's mRecordId and the action are sent together with groupId. ApplyStatusListener
     * keeps the event so it can update this same record when the request succeeds.
     */
    public void handleApply(ApplyEvent event) {
        ApplyReviewLoader loader = new ApplyReviewLoader(getAppContext(), groupId,
                event.applyInfo.mRecordId, event.msg);
        loader.setOnModelStatusChangedListener(new ApplyStatusListener(this, event));
        loader.loadData();
    }

    public static class ApplyEvent {
        String msg;
        ApplyRecord applyInfo;

        public ApplyEvent(String message, ApplyRecord record) {
            msg = message;
            applyInfo = record;
        }
    }
}
