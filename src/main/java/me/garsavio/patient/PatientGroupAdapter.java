/*
 * Expandable list adapter for PatientFragment that shows patient groups as headers, with each
 * group's patients as children. Each group's expanded flag is kept in mGroupExpandStats, matched
 * to mGroupInfoList by index. setGroupInfoList rebuilds the flags from mExpandAll, and
 * revertExpandStats flips one of them. getGroupView pushes the flag to the list view through
 * expandGroup or collapseGroup, so the stored flags, not the list view's own state, decide which
 * groups are open. Child rows get a fresh click listener bound to their patient, and both row
 * types reuse views through holders kept in the view tag.
 */
package me.garsavio.patient;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;

import me.garsavio.foundation.ExpandableListView.PinnedHeaderExpandableListView;
import me.garsavio.clinic.group.GroupPatient;
import me.garsavio.clinic.group.PatientGroupDetail;
import me.garsavio.support.widget.image.WebImageView;

public class PatientGroupAdapter extends BaseExpandableListAdapter {
    private LayoutInflater inflater;
    private ArrayList<PatientGroupDetail> mGroupInfoList;
    PatientFragment mPatientFragment;
    /**
     * Holds one entry per group, in the same order as mGroupInfoList. If there are fewer flags
     * than groups, getGroupView throws.
     */
    private ArrayList<Boolean> mGroupExpandStats = new ArrayList<>();
    private boolean mExpandAll = false;

    class GroupViewHolder2 {
        public TextView groupNameTV;
        public TextView patientCountTV;
        public ImageView triangleImageView;

        GroupViewHolder2() {
        }
    }

    class PatientViewHolder {
        public WebImageView avatarView;
        public TextView nickNameTV;

        PatientViewHolder() {
        }
    }

    public PatientGroupAdapter(ArrayList<PatientGroupDetail> list, PatientFragment patientFragment) {
        this.mPatientFragment = patientFragment;
        this.inflater = (LayoutInflater) this.mPatientFragment.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.mGroupInfoList = list;
        // Builds the flag list for the initial data with every group collapsed.
        setGroupInfoList(this.mGroupInfoList, false);
    }

    /**
     * Must be called whenever the set of groups changes, so the flags stay matched to the groups.
     * It does not notify the list view itself.
     */
    public void setGroupInfoList(ArrayList<PatientGroupDetail> list, boolean expandAll) {
        this.mGroupInfoList = list;
        this.mExpandAll = expandAll;
        initGroupExpandStats(list);
    }

    public ArrayList<PatientGroupDetail> getmGroupInfoList() {
        return this.mGroupInfoList;
    }

    /**
     * Reads mExpandAll, so that field must already be set, as setGroupInfoList does. For example,
     * three groups with mExpandAll true give [TRUE, TRUE, TRUE].
     */
    public void initGroupExpandStats(ArrayList<PatientGroupDetail> list) {
        this.mGroupExpandStats.clear();
        // Every group starts expanded or collapsed according to mExpandAll
        for (int i = 0; i < list.size(); i++) {
            this.mGroupExpandStats.add(this.mExpandAll ? Boolean.TRUE : Boolean.FALSE);
        }
    }

    @Override
    public int getGroupCount() {
        return this.mGroupInfoList.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        return this.mGroupInfoList.get(groupPosition).mGroupPatientInfoList.size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return this.mGroupInfoList.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return this.mGroupInfoList.get(groupPosition).mGroupPatientInfoList.get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    /**
     * The ids are just positions from getGroupId and getChildId, so they stay stable only while
     * groups and patients keep their order.
     */
    @Override
    public boolean hasStableIds() {
        return true;
    }

    /**
     * Flips one group's flag, so FALSE becomes TRUE. The next getGroupView for that position then
     * expands the group.
     */
    public void revertExpandStats(int groupPosition) {
        this.mGroupExpandStats.set(groupPosition, Boolean.valueOf(!this.mGroupExpandStats.get(groupPosition).booleanValue()));
    }

    public Boolean getExpandStats(int groupPosition) {
        return this.mGroupExpandStats.get(groupPosition);
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View view, ViewGroup viewGroup) {
        GroupViewHolder2 groupViewHolder2;
        LinearLayout linearLayout;
        int layoutId = R.layout.group_item;
        if (view == null) {
            linearLayout = (LinearLayout) this.inflater.inflate(layoutId, null);
            groupViewHolder2 = new GroupViewHolder2();
            groupViewHolder2.triangleImageView = (ImageView) linearLayout.findViewById(R.id.triangle_image_view);
            groupViewHolder2.groupNameTV = (TextView) linearLayout.findViewById(R.id.group_name_tv);
            groupViewHolder2.patientCountTV = (TextView) linearLayout.findViewById(R.id.patient_cnt_tv);
            linearLayout.setTag(groupViewHolder2);
        } else {
            linearLayout = (LinearLayout) view;
            groupViewHolder2 = (GroupViewHolder2) view.getTag();
        }
        PatientGroupDetail patientGroupDetail = this.mGroupInfoList.get(groupPosition);
        // The arrow icon follows the stored flag: triangle_down when expanded, triangle_right when
        // collapsed.
        if (this.mGroupExpandStats.get(groupPosition).booleanValue()) {
            groupViewHolder2.triangleImageView.setImageDrawable(this.mPatientFragment.getResources().getDrawable(R.drawable.triangle_down));
        } else {
            groupViewHolder2.triangleImageView.setImageDrawable(this.mPatientFragment.getResources().getDrawable(R.drawable.triangle_right));
        }
        groupViewHolder2.groupNameTV.setText(patientGroupDetail.mGroupName);
        // The count is the size of the group's patient list, so a group with 4 patients shows "4".
        groupViewHolder2.patientCountTV.setText(Integer.toString(patientGroupDetail.mGroupPatientInfoList.size()));
        // Each time the header is drawn, the list view is set to match the stored flag. The
        // viewGroup must be a PinnedHeaderExpandableListView, or the cast throws.
        if (this.mGroupExpandStats.get(groupPosition).booleanValue()) {
            ((PinnedHeaderExpandableListView) viewGroup).expandGroup(groupPosition);
        } else {
            ((PinnedHeaderExpandableListView) viewGroup).collapseGroup(groupPosition);
        }
        return linearLayout;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View view, ViewGroup viewGroup) {
        PatientViewHolder patientViewHolder;
        LinearLayout linearLayout;
        int layoutId = R.layout.patient_item;
        if (view == null) {
            linearLayout = (LinearLayout) this.inflater.inflate(layoutId, null);
            patientViewHolder = new PatientViewHolder();
            patientViewHolder.avatarView = (WebImageView) linearLayout.findViewById(R.id.avatar_view);
            patientViewHolder.nickNameTV = (TextView) linearLayout.findViewById(R.id.nick_name_tv);
            linearLayout.setTag(patientViewHolder);
        } else {
            linearLayout = (LinearLayout) view;
            patientViewHolder = (PatientViewHolder) linearLayout.getTag();
        }
        GroupPatient groupPatient = (GroupPatient) getChild(groupPosition, childPosition);
        // A new listener is set on every bind, so a recycled row opens the patient it now shows
        // rather than the one it was first made for.
        linearLayout.setOnClickListener(new PatientItemClickListener(this, groupPatient));
        // The default avatar is set first, so a recycled row never keeps the previous patient's
        // picture when there is no URL to load.
        patientViewHolder.avatarView.setImageResource(R.drawable.default_patient_avatar);
        if (!TextUtils.isEmpty(groupPatient.mAvatar)) {
            patientViewHolder.avatarView.setImageURL(groupPatient.mAvatar, this.mPatientFragment.getContext());
        }
        if (!TextUtils.isEmpty(groupPatient.mNickName)) {
            patientViewHolder.nickNameTV.setText(groupPatient.mNickName);
        } else {
            // The name is cleared explicitly so a recycled row does not keep the old name.
            patientViewHolder.nickNameTV.setText("");
        }
        return linearLayout;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }
}
