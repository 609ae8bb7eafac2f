/*
 * Lets the user pick a patient group and returns it to the caller. On create it attaches a
 * GroupSelectAdapter over mSimpleGroupInfo.mGroupList with the incoming group id, then fetches the
 * group list from the server. A new group can be added through AddNewGroupDialog, whose name is
 * posted to the add-group endpoint. When back is pressed, the group at the adapter's static
 * selected position is returned as a serializable extra.
 */
package me.garsavio.patient;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import java.util.ArrayList;

import me.garsavio.g7anno.annotation.ClickResponder;
import me.garsavio.g7anno.annotation.ContentView;
import me.garsavio.g7anno.annotation.IntentArgs;
import me.garsavio.g7anno.annotation.ViewBinding;
import me.garsavio.network.HttpMethod;
import me.garsavio.clinic.group.PatientGroupListResult.PatientGroupSummary;
import me.garsavio.support.base.CYBaseCompatActivity;
import me.garsavio.support.network.request.ObjectRequest;

@ContentView(idStr = "select_group")
public class SelectGroupActivity extends CYBaseCompatActivity implements AddNewGroupDialog.AddNewGroupListener {

    @ViewBinding(idStr = "group_list_view")
    protected ListView mGroupListView;
    @IntentArgs(key = "group_id")
    protected String mGroupID;

    /**
     * Starts empty; its mGroupList is the list the adapter is built on.
     */
    me.garsavio.clinic.group.PatientGroupListResult mSimpleGroupInfo = new me.garsavio.clinic.group.PatientGroupListResult();
    private AddNewGroupDialog mAddNewGroupDialog;
    GroupSelectAdapter mSelectGroupAdapter = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.select_group);

        setListAdapter();
        fetchGroupInfo(false);
    }

    @Override
    public void onBackPressed() {
        // -1 means nothing is selected, so setResult is never called and the caller receives the
        // default cancelled result.
        if(GroupSelectAdapter.mCurrentSelectedPosition != -1) {
            setClickResult(GroupSelectAdapter.mCurrentSelectedPosition);
        }
        // setClickResult must run before super, which finishes the activity and delivers the
        // result.
        super.onBackPressed();
    }

    private void setListAdapter() {
        mSelectGroupAdapter = new GroupSelectAdapter(this, R.layout.select_group_item, mSimpleGroupInfo.mGroupList, mGroupID);
        mGroupListView.setAdapter(mSelectGroupAdapter);
        mGroupListView.setOnItemClickListener(new SelectGroupItemClickListener(this));
    }

    @ClickResponder(idStr = "add_new_group_tv")
    protected void onAddNewGroupClicked(View view) {
        mAddNewGroupDialog = new AddNewGroupDialog();
        showDialog(mAddNewGroupDialog, "mAddNewGroupDialog");
    }

    /**
     * addNew is forwarded to GroupListCallback unchanged, and the request blocks the screen with a
     * loading hint.
     */
    final void fetchGroupInfo(boolean addNew) {
        getScheduler().sendBlockOperation(this, new ObjectRequest(
                "/clinic/my_patient/group_info/",
                me.garsavio.clinic.group.PatientGroupListResult.class,
                new GroupListCallback(this, addNew)
        ), getString(R.string.loading_hint));
    }

    @Override
    public void addNewGroup(String groupName) {
        getScheduler().sendBlockOperation(this,
                new ObjectRequest("/clinic/my_patient/add_group/",
                        me.garsavio.clinic.group.GroupOperationResult.class,
                        new String[]{"group_name", groupName},
                        HttpMethod.POST,
                        new AddGroupCallback(this)
                ), getString(R.string.loading));
    }

    final void setClickResult(int clickPosition) {
        // A position at or past the adapter's count sets no result.
        if (clickPosition < mSelectGroupAdapter.getCount()) {
            me.garsavio.clinic.group.PatientGroupListResult.PatientGroupSummary selectGroup = mSelectGroupAdapter.getItem(clickPosition);
            Bundle bundle = new Bundle();
            // The extra key is the summary class's full name, and the caller must use the same key
            // to read it.
            bundle.putSerializable(me.garsavio.clinic.group.PatientGroupListResult.PatientGroupSummary.class.getName(), selectGroup);
            Intent intent = new Intent();
            intent.putExtras(bundle);
            setResult(RESULT_OK, intent);
        }
    }

    /**
     * Linear search by id: it returns the first match, or -1 when no group has that id.
     */
    final int getGroupCurrentPosition(String mGroupID, ArrayList<PatientGroupSummary> selectGroup) {
        for(int i = 0; i < selectGroup.size(); i++) {
            if(selectGroup.get(i).mGroupID.equals(mGroupID)) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Returns the position of the group with the largest numeric id; for example, ids 3, 12 and 7
     * give position 1. An empty list returns 0, and a non-numeric id throws NumberFormatException.
     */
    final int getLatestGroup(ArrayList<PatientGroupSummary> selectGroup) {
        int maxID = -1;
        int maxPosition = 0;
        for(int i = 0; i < selectGroup.size(); i++) {
            int ID = Integer.parseInt(selectGroup.get(i).mGroupID);
            if(ID > maxID) {
                maxID = ID;
                maxPosition = i;
            }
        }
        return maxPosition;
    }
}
