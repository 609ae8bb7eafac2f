/*
 * Closes the department chooser with the tapped sub-department as its result.
 */
package me.garsavio.GarsavioDoctorClient.common.login;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

class DeptRightItemClickListener implements AdapterView.OnItemClickListener {
    final DeptChooseActivity activity;

    DeptRightItemClickListener(DeptChooseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        String val = (String) parent.getItemAtPosition(position);
        // When a parent department was chosen on the left, the two names are joined with a hyphen.
        // For example, Surgery and Orthopedics give dept=Surgery-Orthopedics. Otherwise the child
        // name is returned alone.
        if (!TextUtils.isEmpty(this.activity.mCurrDept)) {
            val = this.activity.mCurrDept + "-" + val;
        }

        Intent data = new Intent();
        data.putExtra("dept", val);
        this.activity.setResult(Activity.RESULT_OK, data);
        this.activity.finish();
    }
}
