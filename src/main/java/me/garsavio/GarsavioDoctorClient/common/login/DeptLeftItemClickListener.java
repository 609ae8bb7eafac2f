/*
 * Handles taps in the chooser's left list of top-level departments. Each row is a JSON array: the
 * first element is the department name and the second is a JSON string of its sub-departments. A
 * department with no children is returned at once as the activity result. A department with
 * children instead fills the right-hand list through shared activity fields.
 */
package me.garsavio.GarsavioDoctorClient.common.login;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

import com.networkbench.agent.impl.instrumentation.NBSJSONArrayInstrumentation;

import org.json.JSONArray;
import org.json.JSONException;

class DeptLeftItemClickListener implements AdapterView.OnItemClickListener {
    final DeptChooseActivity activity;

    DeptLeftItemClickListener(DeptChooseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        JSONArray clickObj = (JSONArray) parent.getItemAtPosition(position);
        String deptName = clickObj.optString(0);
        String childS = clickObj.optString(1);
        // optString returns an empty string for a missing index, so a row holding only a name,
        // such as ["Dentistry"], closes the chooser with dept=Dentistry.
        if (TextUtils.isEmpty(childS)) {
            Intent data = new Intent();
            data.putExtra("dept", deptName);
            this.activity.setResult(Activity.RESULT_OK, data);
            this.activity.finish();
        } else {
            try {
                this.activity.mCurrChildDeptList = NBSJSONArrayInstrumentation.init(childS);
            } catch (JSONException e) {
                // If parsing fails, the previous child list stays in place, but mCurrDept is still
                // changed below.
                e.printStackTrace();
            }

            this.activity.mCurrDept = deptName;
            // The right adapter is created on the first tap of a parent department and reused
            // after that. Both adapters are then notified so both lists redraw from the updated
            // fields.
            if (this.activity.mRightAdapter == null) {
                this.activity.mRightAdapter = this.activity.new ChildDeptAdapter();
                this.activity.mRightListView.setAdapter(this.activity.mRightAdapter);
            }

            this.activity.mLeftListView.setSelection(position);
            this.activity.mRightAdapter.notifyDataSetChanged();
            this.activity.mLeftAdapter.notifyDataSetChanged();
        }
    }
}
