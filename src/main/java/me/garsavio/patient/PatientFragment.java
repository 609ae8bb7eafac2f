/*
 * Shows the signed-in doctor's patient groups in an expandable list with a pinned header. initView
 * first loads cached group JSON from the local database, then asks the server for changes since
 * the cached last update time. Typing in the search box rebuilds a filtered copy of the groups by
 * patient nickname. The title-bar dropdown offers adding a patient or a group, and long-pressing a
 * group opens a delete confirmation. The fragment registers with EventBus in onCreate and
 * unregisters in onDestroy; a RefreshEvent posted in between triggers a server reload.
 */
package me.garsavio.patient;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

import me.garsavio.G7Annotation.Navigator.NV;
import me.garsavio.foundation.ExpandableListView.PinnedHeaderExpandableListView;
import me.garsavio.g7anno.annotation.ClickResponder;
import me.garsavio.g7anno.annotation.ContentView;
import me.garsavio.g7anno.annotation.ViewBinding;
import me.garsavio.clinic.group.GroupListResult;
import me.garsavio.clinic.group.GroupOperationResult;
import me.garsavio.clinic.group.GroupPatient;
import me.garsavio.clinic.group.PatientGroupDetail;
import me.garsavio.network.HttpMethod;
import me.garsavio.support.account.UserSession;
import me.garsavio.support.base.CYBaseClinicFragment;
import me.garsavio.support.base.EventTracker;
import me.garsavio.support.greenDao.DaoManager;
import me.garsavio.support.greenDao.DoctorRecord;
import me.garsavio.support.greenDao.PatientGroupDao;
import me.garsavio.support.network.NetworkUtils;
import me.garsavio.support.network.request.FormRequest;
import me.garsavio.support.network.request.ObjectRequest;
import me.garsavio.support.widget.AlertDialogFragment;

import org.json.JSONException;
import org.json.JSONObject;

@ContentView(idStr = "patient_page")
public class PatientFragment extends CYBaseClinicFragment implements AdapterView.OnItemLongClickListener,
        ExpandableListView.OnChildClickListener, ExpandableListView.OnGroupClickListener,
        PinnedHeaderExpandableListView.OnHeaderUpdateListener, PinnedHeaderExpandableListView.OnHeaderClickListener,
        PinnedHeaderExpandableListView.OnHeaderLongClickListener, AddNewGroupDialog.AddNewGroupListener {
    /**
     * Last result parsed from the local cache; it is set even when parsing yields null.
     */
    GroupListResult mLoadPatientGroupResult;

    @ViewBinding(idStr = "refreshable_listview_layout_loading")
    protected LinearLayout mStatusLayout;

    @ViewBinding(idStr = "cy_list_progress_loading")
    protected ProgressBar mLoadingProgressBar;

    @ViewBinding(idStr = "cy_load_error_layout")
    protected LinearLayout mLoadErrorLayout;

    @ViewBinding(idStr = "cy_filter_error_layout")
    protected ViewGroup mFilterErrorLayout;

    @ViewBinding(idStr = "actionbar_iv_back_image") protected View mBack;
    @ViewBinding(idStr = "actionbar_tv_title") protected TextView mTitleView;
    @ViewBinding(idStr = "actionbar_iv_right_image") protected ImageView mOverFlowImageView;
    @ViewBinding(idStr = "search_patient_et") protected EditText mSearchPatientET;

    @ViewBinding(idStr = "patient_group_list") protected PinnedHeaderExpandableListView mPinnedHeadListView;
    @ViewBinding(idStr ="add_button") protected Button mAddButton;

    /**
     * Full, unfiltered group list. loadLocalPatientGroup replaces this reference, so the adapter
     * is only built after that load has run.
     */
    ArrayList<PatientGroupDetail> mGroupInfoList = new ArrayList<PatientGroupDetail>();
    /**
     * Reused buffer for search results; filterItem clears it before each rebuild.
     */
    private ArrayList<PatientGroupDetail> filteredGroupInfoList = new ArrayList<PatientGroupDetail>();
    PatientGroupAdapter adapter;

    public static class RefreshEvent {
    }

    private EventBus eventBus;
    PatientGroupDao mPatientGroupDao;
    private LayoutInflater mInflater;
    PopupWindow mDropdown;

    public static final String mAddGroupUrl = "/clinic/my_patient/add_group/";
    AddNewGroupDialog mAddNewGroupDialog;

    /**
     * Set only by loadLocalPatientGroup. loadRemotePatientGroup reads it to skip the loading
     * indicator when cached data is already on screen.
     */
    Boolean mLoadLocalSucceed = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        eventBus = EventBus.getDefault();
        // Paired with unregister in onDestroy; without that, the bus would keep delivering events
        // to a destroyed fragment.
        eventBus.register(this);
        initDao();
    }

    @Override
    protected void initView(View rootView) {
        super.initView(rootView);
        this.mTitleView.setText(R.string.patient_title);
        this.mOverFlowImageView.setImageResource(R.drawable.title_ic_add);
        this.mOverFlowImageView.setVisibility(View.VISIBLE);
        mBack.setVisibility(View.VISIBLE);
        mBack.setOnClickListener(new CloseFragmentClickListener(this));

        this.mInflater = (LayoutInflater) getActivity()
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        initDropdown();
        initList();
        addSearchTextListener();
        addOnLoadErrorClick();
        loadRemotePatientGroup(false);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        eventBus.unregister(this);
    }

    private void initDao() {
        // Group records live in the "GarsavioClinicDB" session; this must run before any call to
        // getPatientGroupList.
        mPatientGroupDao = DaoManager.getDaoSession(this.getContext(), "GarsavioClinicDB").getPatientGroupDao();
    }

    private void initPatientListAdapter() {
        adapter = new PatientGroupAdapter(mGroupInfoList, this);
        mPinnedHeadListView.setAdapter(adapter);
        //点击headerview时，设置是否展开
        mPinnedHeadListView.setOnChildClickListener(this);
        mPinnedHeadListView.setOnGroupClickListener(this);
        mPinnedHeadListView.setOnItemLongClickListener(this);
        mPinnedHeadListView.setOnHeaderLongClickListener(this);
        mPinnedHeadListView.setOnHeaderUpdateListener(this);
        mPinnedHeadListView.setOnHeaderClickListener(this);
    }

    //列表项的长按事件
    @Override
    public boolean onItemLongClick(AdapterView<?> adapterView, View view, int position, long identity) {
        boolean hasOperated = false;
        // The index is looked up in mGroupInfoList, the full list, by equality with the clicked
        // item, not taken from the adapter position. Rows that are not groups are not consumed.
        Object item = adapterView.getItemAtPosition(position);
        if (item instanceof PatientGroupDetail){
            showDeleteDialog(mGroupInfoList.indexOf(item));
            hasOperated = true;
        }
        return hasOperated;
    }

    final void deleteGroup(String groupID, int groupPosition) {
        // For example, groupID "42" gives "/clinic/my_patient/42/delete_group/". The callback
        // receives groupPosition so it can act on the matching list entry.
        String groupDeleteUrlFormatter = "/clinic/my_patient/%s/delete_group/";
        String url = String.format(groupDeleteUrlFormatter, groupID);

        Context context = getContext();
        DeleteGroupCallback deleteGroupCallback = new DeleteGroupCallback(this, context, groupPosition);
        FormRequest request = new FormRequest(url, null, deleteGroupCallback);
        getScheduler().sendBlockOperation(getFragmentManager(), request, this.getString(R.string.submitting));

    }

    private void addSearchTextListener() {
        mSearchPatientET.setOnFocusChangeListener(new SearchFocusListener(this));
        //register text change listener
        mSearchPatientET.addTextChangedListener(new FilterTextWatcher(this));
    }

    final void filterItem() {
        String filterText = this.mSearchPatientET.getText().toString();
        // An empty query restores the full list. A non-empty one does a case-insensitive substring
        // match on nicknames and drops groups with no matches.
        if (TextUtils.isEmpty(filterText)) {
            adapter.setGroupInfoList(mGroupInfoList, false);
            adapter.notifyDataSetChanged();
            mPinnedHeadListView.setSelection(0);
        }
        else {
            filteredGroupInfoList.clear();
            for (PatientGroupDetail group : mGroupInfoList) {
                // Each group that matches is copied into a new PatientGroupDetail carrying only
                // the matching patients, so the cached groups in mGroupInfoList are never trimmed.
                // For example, "LI" matches "Li Lei" but never a patient whose nickname is empty.
                ArrayList<GroupPatient> filteredPatientList = new ArrayList<GroupPatient>();

                for (GroupPatient patient : group.mGroupPatientInfoList) {
                    if((!TextUtils.isEmpty(patient.mNickName))
                            && (patient.mNickName.toLowerCase().contains(filterText.toLowerCase())))
                            filteredPatientList.add(patient);
                }
                if (filteredPatientList.size() > 0) {
                    PatientGroupDetail filteredGroup = new PatientGroupDetail();
                    filteredGroup.mGroupID = group.mGroupID;
                    filteredGroup.mGroupName = group.mGroupName;
                    filteredGroup.mGroupPatientInfoList = filteredPatientList;
                    filteredGroupInfoList.add(filteredGroup);
                }
            }
            adapter.setGroupInfoList(filteredGroupInfoList, true);
            adapter.notifyDataSetChanged();
            // Both branches scroll back to the first group after the data swap.
            mPinnedHeadListView.setSelection(0);
        }
    }

    final void validFilterLayout() {
        // Counts whatever list the adapter holds now, so after a filter with no hits the "no
        // results" layout is shown.
        if (adapter.getGroupCount() == 0) {
            this.mFilterErrorLayout.setVisibility(View.VISIBLE);
        }
        else {
            this.mFilterErrorLayout.setVisibility(View.GONE);
        }
    }

    private void initList() {
        this.mSearchPatientET.setText("");
        this.mSearchPatientET.clearFocus();
        loadLocalPatientGroup();
        initPatientListAdapter();
    }

    /**
     * Uses only the first stored record for the current doctor. It returns false when there is no
     * record, the JSON fails to parse, or parsing yields null; in each of these cases
     * mGroupInfoList keeps its previous contents.
     */
    private boolean loadLocalPatientGroup() {
        //改变mLoadLocalSucceed的状态
        this.mLoadLocalSucceed = false;
        List<DoctorRecord> patientGroupList = getPatientGroupList();
        if (patientGroupList.size() > 0) {
            DoctorRecord patientGroup = patientGroupList.get(0);
            String jsonStr = patientGroup.getJson();
            try {
                JSONObject jsonobj = NBSJSONObjectInstrumentation.init(jsonStr);
                GroupListResult result = (GroupListResult) new GroupListResult().fromJSONObject(jsonobj);
                mLoadPatientGroupResult = result;
                if (result != null) {
                    mGroupInfoList = result.mGroupInfoList;
                    // A non-empty list hides the add button.
                    this.setAddButtonVisibility(mGroupInfoList.size() > 0);
                    //成功加载,改变mLoadLocalSucceed的状态
                    this.mLoadLocalSucceed = true;
                    return true;
                }
            } catch (JSONException e) {
                e.printStackTrace();
                return false;
            }
        }
        return false;
    }

    final void updateLocalDB() {
        // Saving runs on a new thread rather than on the caller's thread.
        new Thread(new SaveGroupListRunnable(this)).start();
    }

    final void loadRemotePatientGroup(boolean isRefresh) {
        //取消焦点
        this.mSearchPatientET.clearFocus();
        // With no network nothing is sent and no loading or error state is shown, so any cached
        // list stays as it is.
        boolean bHasNetwork = NetworkUtils.getNetworkState(getContext());

        if (bHasNetwork) {
            String url = getPatientDetailUrl();
            ObjectRequest request = new ObjectRequest(url,
                    GroupListResult.class, HttpMethod.GET,
                    new LoadPatientGroupCallback(this));

            // When the cache already filled the list, the refresh happens silently in the
            // background.
            if (!mLoadLocalSucceed) {
                //only show progress bar when no local data was loaded.
                showLoading();
            }
            getScheduler().sendOperation(request);
        }
    }

    /**
     * The argument means "groups exist": true hides the button, false shows it. For example, 3
     * groups gives true, so the button is GONE.
     */
    final void setAddButtonVisibility(boolean isVisible) {
        //有分组
        if (isVisible) {
            this.mAddButton.setVisibility(View.GONE);
        }
        //无分组
        else {
            this.mAddButton.setVisibility(View.VISIBLE);
        }
    }

    final List<DoctorRecord> getPatientGroupList() {
        List<DoctorRecord> patientGroupList = mPatientGroupDao.queryBuilder()
                .where(PatientGroupDao.Properties.DoctorID.eq(UserSession.getDocId())).list();
        return patientGroupList;
    }

    private String getPatientDetailUrl() {
        List<DoctorRecord> patientGroupList = getPatientGroupList();
        String lastUpdateTime = null;
        if (patientGroupList.size() > 0) {
            DoctorRecord patientGroup = patientGroupList.get(0);
            lastUpdateTime = patientGroup.getLastUpdateTimeMS();
        }
        // The fetch is incremental: a stored time of "1500" gives
        // "/clinic/my_patient/group_patient_detail/?last_update_time=1500". A missing or empty
        // time requests the full list with no query string.
        String url = "/clinic/my_patient/group_patient_detail/";
        if (!TextUtils.isEmpty(lastUpdateTime)) {
            String args = String.format("?last_update_time=%s", lastUpdateTime);
            url += args;
        }
        return url;
    }

    //右上角的下拉菜单
    private void initDropdown() {
        View view = this.mInflater.inflate(R.layout.patient_group_popup_window, null);
        //添加患者
        view.findViewById(R.id.menu_right_popup_add_patient_tv).setOnClickListener(new RelatedPatientClickListener(this));
        //添加分组
        view.findViewById(R.id.menu_right_popup_add_group_tv).setOnClickListener(new AddGroupClickListener(this));
        // The popup is focusable and gets a background drawable; PopupWindow needs a background
        // for outside touches to dismiss it.
        this.mDropdown = new PopupWindow(view, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        this.mDropdown.setBackgroundDrawable(new BitmapDrawable());
        this.mDropdown.setOutsideTouchable(true);
        this.mDropdown.update();
    }

    @ClickResponder(idStr = "actionbar_iv_right_image")
    protected void onClickGetDropdown(View view) {
        // A second tap on the title-bar icon closes the open menu. The tracking event is recorded
        // only when the menu opens.
        if (this.mDropdown.isShowing()) {
            this.mDropdown.dismiss();
            return;
        }
        this.mDropdown.showAsDropDown(mOverFlowImageView, 0, 0);
        EventTracker.getInstance(getActivity()).addEvent("右上角添加点击PV/UV");
    }

    @ClickResponder(idStr = "add_button")
    protected void onClickAddPatientButton(View view) {
        NV.o(this, RelatedPatientActivity.class);
    }

    @Override   //AddNewGroupDialog.AddNewGroupListener
    public void addNewGroup(String groupName) {
        // The String[] holds the form field name followed by its value. The request blocks the
        // activity's UI with a loading message until it completes.
        getScheduler().sendBlockOperation(getActivity(),
                new ObjectRequest(mAddGroupUrl, GroupOperationResult.class,
                        new String[]{"group_name", groupName}, HttpMethod.POST,
                        new UpdateGroupCallback(this)), this.getString(R.string.loading));
    }

    /**
     * By EventBus naming, onEventMainThread is delivered on the UI thread, so it can touch views
     * directly.
     */
    public void onEventMainThread(RefreshEvent e) {
        if (e != null) {
            loadRemotePatientGroup(false);
        }
    }

    /**
     * The status area has three states: loading (progress shown), success (whole area hidden), and
     * error (area shown with the error layout instead of the progress bar).
     */
    public void showLoading() {
        this.mStatusLayout.setVisibility(View.VISIBLE);
        this.mLoadingProgressBar.setVisibility(View.VISIBLE);
        this.mLoadErrorLayout.setVisibility(View.GONE);
    }

    public void hideLoadingOnSuccess() {
        this.mStatusLayout.setVisibility(View.GONE);
        this.mLoadingProgressBar.setVisibility(View.GONE);
        this.mLoadErrorLayout.setVisibility(View.GONE);
    }

    public void hideLoadingOnError() {
        this.mStatusLayout.setVisibility(View.VISIBLE);
        this.mLoadingProgressBar.setVisibility(View.GONE);
        this.mLoadErrorLayout.setVisibility(View.VISIBLE);
    }

    private void addOnLoadErrorClick() {
        // A tap on the error layout goes to RefreshGroupClickListener.
        this.mLoadErrorLayout.setOnClickListener(new RefreshGroupClickListener(this));
    }

    @Override
    public boolean onGroupClick(ExpandableListView parent, View v,
                                int groupPosition, long id) {
        ImageView triangle = (ImageView) v.findViewById(R.id.triangle_image_view);
        // The current arrow direction is found by comparing the drawable's constant state with the
        // right-pointing triangle's, then flipped.
        if ((triangle.getDrawable().getConstantState()).equals(
                getResources().getDrawable(R.drawable.triangle_right).getConstantState())) {
            triangle.setImageDrawable(getResources().getDrawable(R.drawable.triangle_down));
        } else {
            triangle.setImageDrawable(getResources().getDrawable(R.drawable.triangle_right));
        }
        adapter.revertExpandStats(groupPosition);
        // Returning false lets ExpandableListView still do its own expand or collapse, which stays
        // in step with the adapter state just inverted.
        return false;
    }


    @Override
    public boolean onChildClick(ExpandableListView parent, View v,
                                int groupPosition, int childPosition, long id) {
        // Child taps are not consumed, so default handling applies.
        return false;
    }



    @Override
    public View getPinnedHeader() {
        // Uses the same group_item layout as the list rows, with list layout params so the pinned
        // header matches row width.
        View headerView = mInflater.inflate(
                R.layout.group_item, null);
        headerView.setLayoutParams(new AbsListView.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return headerView;
    }

    @Override
    public void updatePinnedHeader(View headerView, boolean expanded, int firstVisibleGroupPos) {
        // -1 means no group is visible, so the header keeps its old content.
        if (-1 == firstVisibleGroupPos) {
            return;
        }

        // Reads from the adapter, not mGroupInfoList, so under a filter the name and count shown
        // are those of the filtered group.
        PatientGroupDetail firstVisibleGroup = (PatientGroupDetail) adapter.getGroup(firstVisibleGroupPos);

        TextView groupNameTV = (TextView) headerView.findViewById(R.id.group_name_tv);
        TextView patientCntTV = (TextView) headerView.findViewById(R.id.patient_cnt_tv);
        ImageView triangle = (ImageView) headerView.findViewById(R.id.triangle_image_view);

        groupNameTV.setText(firstVisibleGroup.mGroupName);
        patientCntTV.setText(Integer.toString(firstVisibleGroup.mGroupPatientInfoList.size()));

        if (expanded) {
            triangle.setImageDrawable(getResources().getDrawable(R.drawable.triangle_down));
        } else {
            triangle.setImageDrawable(getResources().getDrawable(R.drawable.triangle_right));
        }
    }

    @Override
    public void onHeaderClick(int group, boolean expanded) {
        // The adapter's stored state is always inverted. Only when the group was collapsed is the
        // list refreshed and scrolled so the group's top is visible.
        adapter.revertExpandStats(group);

        if (!expanded) {
            adapter.notifyDataSetChanged();
            mPinnedHeadListView.setSelectedGroup(group);
        }
    }

    @Override
    public void onHeaderLongClick(int groupPosition) {
        // groupPosition here is the adapter's position, passed straight through, unlike
        // onItemLongClick.
        showDeleteDialog(groupPosition);

    }

    //删除患者分组对话的代码
    private void showDeleteDialog(final int groupPosition) {
        String titleStr = "删除患者分组";
        String messageStr = "确定删除该分组，包括组内患者？";
        String positiveButtonStr =  this.getString(R.string.ok);
        String negativeButtonStr = this.getString(R.string.cancel);

        // DeleteGroupConfirmListener receives the dialog and position so it can act on the
        // confirmed group; "delete_group" is the fragment tag the dialog is shown under.
        AlertDialogFragment dialog = new AlertDialogFragment()
                .setTitle(titleStr) .setMessage(messageStr) .setButtons(positiveButtonStr, negativeButtonStr);
        dialog.setOnButtonClickListener(new DeleteGroupConfirmListener(this, dialog, groupPosition));

        showDialog(dialog, "delete_group");
    }

}
