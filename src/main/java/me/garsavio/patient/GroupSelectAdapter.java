/*
 * List adapter for choosing a patient group, where each row shows a group name and a check mark on
 * the chosen group. The choice lives in the static mCurrentSelectedPosition, which
 * GroupListCallback and SelectGroupItemClickListener also set. mCurrentSelectedGroupID marks a
 * preset group only while that position is -1. Rows are recycled through a GroupItemViewHolder
 * kept in the view tag.
 */
package me.garsavio.patient;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import me.garsavio.clinic.group.PatientGroupListResult;

public class GroupSelectAdapter extends ArrayAdapter<PatientGroupListResult.PatientGroupSummary> {
    /**
     * Static, so every adapter instance shares it. The value -1 means no row has been picked.
     */
    public static int mCurrentSelectedPosition = -1;
    /**
     * Replaced in the constructor by the passed list, which getCount and getItem then read
     * directly.
     */
    public List<PatientGroupListResult.PatientGroupSummary> mList = new ArrayList<>();
    private String mCurrentSelectedGroupID = "";
    private int resourceID;

    class GroupItemViewHolder {
        TextView groupNameTV;

        GroupItemViewHolder() {
        }
    }

    public GroupSelectAdapter(Context context, int resource, List<PatientGroupListResult.PatientGroupSummary> list, String selectedGroupID) {
        super(context, resource, list);
        this.mList = list;
        this.resourceID = resource;
        this.mCurrentSelectedGroupID = selectedGroupID;
    }

    @Override
    public int getCount() {
        return this.mList.size();
    }

    @Override
    public PatientGroupListResult.PatientGroupSummary getItem(int position) {
        // A position outside mList throws IndexOutOfBoundsException from List.get.
        return this.mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        View itemView;
        GroupItemViewHolder groupItemViewHolder;
        PatientGroupListResult.PatientGroupSummary item = getItem(position);
        if (view == null) {
            itemView = LayoutInflater.from(getContext()).inflate(this.resourceID, null);
            groupItemViewHolder = new GroupItemViewHolder();
            groupItemViewHolder.groupNameTV = (TextView) itemView.findViewById(R.id.group_name_tv);
            itemView.setTag(groupItemViewHolder);
        } else {
            itemView = view;
            groupItemViewHolder = (GroupItemViewHolder) view.getTag();
            // A recycled row may still carry the check mark from its previous position, so the
            // mark is cleared before the row is reused.
            groupItemViewHolder.groupNameTV.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
        }
        groupItemViewHolder.groupNameTV.setText(item.mGroupName);
        // Check mark on the selected row, or on the preset group while nothing was picked yet
        if (mCurrentSelectedPosition == position || (mCurrentSelectedPosition == -1 && item.mGroupID.equals(this.mCurrentSelectedGroupID))) {
            Drawable drawable = getContext().getResources().getDrawable(R.drawable.ic_patient_check);
            groupItemViewHolder.groupNameTV.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
        }
        return itemView;
    }
}
