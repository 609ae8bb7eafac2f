package me.garsavio.GarsavioDoctorClient.common.login;

import android.content.Context;
import android.widget.TextView;

import me.garsavio.GarsavioDoctorClient.R;
import me.garsavio.G7Annotation.Adapter.G7ViewHolder;
import me.garsavio.g7anno.annotation.ViewBinding;

/**
 * Holds one row of the hospital search list. Every hospital uses the same cell layout, and setData
 * writes the hospital's name into the bound TextView.
 */
public class SearchHospitalCellHolder extends G7ViewHolder<HospitalListResponse.Hospital> {

    @ViewBinding(idStr = "hospital_name")
    protected TextView name;

    @Override
    public int getViewLayout(HospitalListResponse.Hospital h) {
        return R.layout.cell_holder_search_hospitals;
    }

    @Override
    protected void setData(Context context, HospitalListResponse.Hospital hs) {
        // name must already be bound by the processor before setData runs.
        name.setText(hs.name);
    }
}
