/*
 * Applies a district picked in the district popup to the search header, then reloads the activity
 * with both filter keys.
 */
package me.garsavio.doctorgroup;

import me.garsavio.support.base.SelectionListener;

class DistrictSelectListener implements SelectionListener {

    final GroupSearchHeaderFragment fragment;

    DistrictSelectListener(GroupSearchHeaderFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSelected(Object selectedObject) {
        // The cast relies on the popup holding String items, as DistrictSelectWindow does.
        onDistrictChosen((String) selectedObject);
    }

    public void onDistrictChosen(String district) {
        fragment.changeSelectTextviewUI(fragment.mSelectTextView2, true);
        fragment.mSelectTextView2.setText(district);
        fragment.mSearchKeyWord = fragment.getSearchKeyWord();
        // The label keeps the "all districts" text, but the stored key becomes the empty string.
        // For example, picking that entry calls resetSelect(clinicKey, "").
        if (district.equals(fragment.getString(R.string.select_with_district_for_all))) {
            district = "";
        }
        fragment.mSelectedKeyWord2 = district;
        fragment.mActivity.resetSelect(fragment.mSelectedKeyWord1, fragment.mSelectedKeyWord2);
    }
}
