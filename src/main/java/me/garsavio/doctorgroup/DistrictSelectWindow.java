/*
 * Popup list of district names taken from the shared clinic data manager, with an "all districts"
 * entry placed first.
 */
package me.garsavio.doctorgroup;

import android.content.Context;

import java.util.ArrayList;

import me.garsavio.support.AppContext;
import me.garsavio.support.template.ClinicDataManager;
import me.garsavio.support.widget.TextListPopup;

public class DistrictSelectWindow extends TextListPopup<String> {
    public DistrictSelectWindow(Context context) {
        super(context);
    }

    @Override
    protected void initDataList(String keyword) {
        // The list is rebuilt on each call. If the manager returns no district array, the list
        // stays empty and no "all" entry is added.
        mDataList = new ArrayList<String>();
        ArrayList<String> districtList = ClinicDataManager.sharedInstance().getDistrictArray();
        if (districtList != null) {
            for (String district : districtList){
                mDataList.add(district);
            }
            // first entry selects all districts
            mDataList.add(0, AppContext.getContext().getString(R.string.select_with_district_for_all));
        }
    }

    @Override
    protected String getHolderTextContent(ArrayList<String> list, int position, Object currentKeyword) {
        // For a non-empty list the item at position is shown as is. A null or empty list shows the
        // no-data text instead.
        return list != null && list.size() > 0 ? list.get(position) : mContext.getString(R.string.no_data);
    }
}
