/*
 * Loads and shows one doctor group's member list a page at a time, can filter it by name, and lets
 * the group's owner delete members. The CYListFragment base asks getLoadDataWebOperation for a
 * request for each start offset and getWebOperationCallback for a GroupMemberWebCallback. That
 * callback stores the DoctorGroup, updates the list and broadcasts the member count, plus edit
 * visibility for owners. A click on a member either returns that member to the caller in picker
 * mode or, while isOnEdit is set, asks for confirmation before running a RemoveMemberLoader. The
 * group id and mode come from the host activity captured in onAttach.
 */
package me.garsavio.doctorgroup.member;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.view.View;
import android.widget.AdapterView;

import me.garsavio.doctorgroup2.DoctorGroup;
import me.garsavio.doctorgroup2.GroupMember;
import me.garsavio.doctorgroup2.RemoveMemberLoader;
import me.garsavio.doctorgroup.R;
import me.garsavio.support.base.CYListAdapter;
import me.garsavio.support.base.CYListFragment;
import me.garsavio.support.network.NetworkOperation;
import me.garsavio.support.network.NetworkUtils;
import me.garsavio.support.network.request.ObjectRequest;
import me.garsavio.support.widget.AlertDialogFragment;

public class GroupMemberListFragment extends CYListFragment {
    /**
     * Set in onAttach. The callbacks and click handling read mFrom through it.
     */
    private GroupMemberListActivity mActivity;
    /**
     * The adapter index that deleteMemberSuccess removes.
     */
    int mDeletedMemberPosition;
    private DoctorGroup mGroupDetail;
    public String mGroupId;
    /**
     * Taken from each loaded page; after a delete it is lowered locally instead of being reloaded.
     */
    public int mMemberCount;
    /**
     * Read by onItemClick to allow deletion, and passed to the view holders by setEditStatus.
     */
    public boolean isOnEdit;
    /**
     * Starts empty, so the first request is sent with an empty name parameter.
     */
    public String mKeyWord = "";

    private static final String tag = "GroupMemberListFragment";

    public class GroupMemberWebCallback implements NetworkOperation.OperationCallback {
        /**
         * The offset this callback's request was built for; 0 means the first page.
         */
        private int start;

        public GroupMemberWebCallback(int start) {
            this.start = start;
        }

        @Override
        public void operationExecutedSuccess(NetworkOperation op, NetworkOperation.OperationResult result) {
            // A missing result or body goes through the failure path, so the list status is
            // handled in one place.
            if (result == null || result.getResponseContent() == null) {
                operationExecutedFailed(op, null);
                return;
            }
            mGroupDetail = (DoctorGroup) result.getResponseContent();
            // Sent only outside picker mode and only for owners; for a non-owner nothing is sent,
            // so the button keeps its current visibility.
            if (mActivity.mFrom != 1 && mGroupDetail.mIsOwner) {
                Intent intent = new Intent();
                intent.setAction("action_show_member_edit");
                intent.putExtra("arg_is_show_member_edit", mGroupDetail.mIsOwner);
                LocalBroadcastManager.getInstance(getActivity()).sendBroadcast(intent);
            }
            // Negative counts are clamped to 0.
            if (mGroupDetail.mMemberCount > 0) {
                mMemberCount = mGroupDetail.mMemberCount;
            } else {
                mMemberCount = 0;
            }
            setMemberCount(mMemberCount);
            boolean isFirstPage;
            // Only offset 0 is passed to updateList as the first page.
            if (this.start == 0) {
                isFirstPage = true;
            } else {
                isFirstPage = false;
            }
            updateList(isFirstPage, mGroupDetail.mMembers);
            updateListStatus(true);
        }

        @Override
        public void operationExecutedFailed(NetworkOperation op, Exception exception) {
            // The toast shows only when the device has no network; any other failure updates the
            // list without a message.
            if (!NetworkUtils.getNetworkState(getAppContext())) {
                showToast(R.string.network_not_available);
            }
            boolean isFirstPage;
            if (this.start == 0) {
                isFirstPage = true;
            } else {
                isFirstPage = false;
            }
            // No members are passed and the status is set to false.
            updateList(isFirstPage, null);
            updateListStatus(false);
        }
    }

    @Override
    protected CYListAdapter createAdapter() {
        return new CYListAdapter(getContext());
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Throws ClassCastException if the fragment is hosted by any other activity.
        mActivity = (GroupMemberListActivity) activity;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // onAttach has already run, so mActivity is set; the id is copied once, and later changes
        // to the activity's field are not seen.
        mGroupId = mActivity.mGroupId;
        // GroupMember items are drawn with GroupMemberViewHolder.
        getAdapter().addViewHolder(GroupMember.class, GroupMemberViewHolder.class);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Pages come in through load-more with pull-to-refresh off; a search reloads by calling
        // onRefresh directly.
        getListView().setLoadMoreEnabled(true);
        getListView().setRefreshEnabled(false);
        getListView().setDivider(null);
        getListView().setBackgroundResource(R.color.white_bkg);
    }

    @Override
    public void onResume() {
        // Runs before super.onResume, so the holders get the current isOnEdit value before the
        // base resumes.
        setEditStatus();
        super.onResume();
    }

    public void setEditStatus() {
        Bundle bundle = new Bundle();
        bundle.putBoolean("isOnEdit", isOnEdit);
        // The flag goes to every holder inside a Bundle under the key isOnEdit.
        getAdapter().setHolderMoreData(bundle);
    }

    @Override
    protected NetworkOperation.OperationCallback getWebOperationCallback(int start) {
        return new GroupMemberWebCallback(start);
    }

    @Override
    protected NetworkOperation getLoadDataWebOperation(int start) {
        // The page number comes from the offset: with getPageCount() at 20, start 0 gives page 1
        // and start 40 gives page 3. The keyword is percent-encoded for the query string.
        return new ObjectRequest(String.format("/chat_group/doctor_group/%1$s/member/list/?page=%2$s&name=%3$s", mGroupId + "", (start / getPageCount() + 1) + "", Uri.encode(mKeyWord)), DoctorGroup.class);
    }

    private void setMemberCount(int memberCount) {
        // GroupMemberSearchFragment handles this action_set_member_count broadcast, which carries
        // mMemberCount as arg_member_count.
        Intent intent = new Intent();
        intent.setAction("action_set_member_count");
        intent.putExtra("arg_member_count", mMemberCount);
        LocalBroadcastManager.getInstance(getActivity()).sendBroadcast(intent);
    }

    @Override
    public void onItemClick(AdapterView parent, View view, int position, long id) {
        // The base handling runs first.
        super.onItemClick(parent, view, position, id);
        GroupMember curGroupMember = (GroupMember) parent.getItemAtPosition(position);
        if (curGroupMember != null) {
            Intent intent;
            // Picker mode returns the member's id and name with RESULT_OK, then
            // closes.
            if (1 == mActivity.mFrom) {
                intent = new Intent();
                intent.putExtra("ARG_ID", curGroupMember.mMemberId);
                intent.putExtra("academic_speaker_name", curGroupMember.mName);
                mActivity.setResult(Activity.RESULT_OK, intent);
                mActivity.finish();
            } else if (isOnEdit) {
                AlertDialogFragment dialogFragment = new AlertDialogFragment();
                dialogFragment.setMessage(String.format(GroupMemberListFragment.this.getString(R.string.group_member_delete_tip), curGroupMember.mName)).setButtons("确定", "取消").setOnButtonClickListener(new DeleteConfirmListener(this, id, curGroupMember));
                dialogFragment.setCanCancel(false);
                dialogFragment.setCanceledOnTouchOutside(false);
                GroupMemberListFragment.this.showDialog(dialogFragment, "dialog_for_make_sure");
            }
        }
    }

    final void deleteMember(String memberId) {
        // The network is checked first; without it no request is made and only a toast is shown.
        if (NetworkUtils.getNetworkState(getAppContext())) {
            RemoveMemberLoader model = new RemoveMemberLoader(getAppContext(), mGroupId, memberId);
            model.setOnModelStatusChangedListener(new DeleteMemberCallback(this));
            model.loadData();
            return;
        }
        showToast(R.string.network_not_available);
    }

    final void deleteMemberSuccess() {
        showToast(R.string.group_member_delete_success);
        // The list is updated in place: the count drops by one and is broadcast again, the row at
        // mDeletedMemberPosition is removed, and the adapter is refreshed without a reload.
        mMemberCount--;
        setMemberCount(mMemberCount);
        getAdapter().getData().remove(mDeletedMemberPosition);
        getAdapter().notifyDataSetChanged();
        updateListStatus(true);
    }

    public void resetSearch(String keyword) {
        // getLoadDataWebOperation reads mKeyWord for every request, so the reload started by
        // onRefresh uses the new keyword.
        mKeyWord = keyword;
        onRefresh();
    }
}
