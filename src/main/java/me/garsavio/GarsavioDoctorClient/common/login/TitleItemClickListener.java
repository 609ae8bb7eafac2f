/*
 * Serves as the item listener of the title list; the caller of DoctorTitleChooseActivity reads the
 * chosen title in onActivityResult.
 */
package me.garsavio.GarsavioDoctorClient.common.login;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

/**
 * Returns the tapped title to the caller under KEY_DOCTOR_TITLE and closes the list.
 */
class TitleItemClickListener implements AdapterView.OnItemClickListener {
    final DoctorTitleChooseActivity activity;

    TitleItemClickListener(DoctorTitleChooseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent data = new Intent();
        // The cast requires the list's adapter to hold String items; any other item type throws
        // ClassCastException here.
        data.putExtra(DoctorTitleChooseActivity.KEY_DOCTOR_TITLE, (String) parent.getItemAtPosition(position));
        this.activity.setResult(Activity.RESULT_OK, data);
        this.activity.finish();
    }
}
