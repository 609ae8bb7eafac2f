/*
 * Binds TwoLevelClinicFragment's annotated members. It supplies the layout, finds the left and
 * right list views in the inflated root, and copies the clinic_no argument into mFirstClinicNo,
 * which initListView uses to pick the starting group.
 */
package me.garsavio.GarsavioDoctorClient.services.personal.referral;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import me.garsavio.GarsavioDoctorClient.R;
import me.garsavio.g7anno.processor.V4FragmentProcessor;

public class TwoLevelClinicFragment$$Processor<T extends TwoLevelClinicFragment> extends V4FragmentProcessor<T> {
    @Override
    protected int layoutResource(T t, Context context) {
        return R.layout.fragment_two_level_clinic;
    }

    @Override
    protected void bindViewsInternal(T t, View root) {
        t.mLeftListView = (ListView) this.getView(root, R.id.two_level_clinic_listview_left, t.mLeftListView);
        t.mRightListView = (ListView) this.getView(root, R.id.two_level_clinic_listview_right, t.mRightListView);

    }

    @Override
    protected void parseExtrasInternal(T t, Bundle extras) {
        if (extras != null) {
            // An absent or null clinic_no leaves mFirstClinicNo unchanged, so initListView starts
            // on the first group.
            t.mFirstClinicNo = extras.getString("clinic_no", t.mFirstClinicNo);

        }
    }
}
