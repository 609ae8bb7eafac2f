/*
 * Reacts to the stars list model's status changes. On load it passes the list to the activity's
 * updateView and closes the "loading" dialog. On error it closes the dialog and turns the empty
 * view into a failure message that retries when tapped. Any other status is ignored.
 */
package me.garsavio.GarsavioDoctorClient.my.others;

import android.view.View;
import android.widget.TextView;

import java.util.ArrayList;

import me.garsavio.GarsavioDoctorClient.R;
import me.garsavio.support.model.BaseModel;
import me.garsavio.support.model.ListModel;

class StarsModelStatusListener implements BaseModel.OnModelStatusChangedListener {
    final StarsEntryActivity activity;

    StarsModelStatusListener(StarsEntryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onModelStatusChanged(BaseModel model, int status, Exception e) {
        if (status == BaseModel.STATUS_LOADED) {
            // The cast assumes the model is a ListModel, and the raw ArrayList goes to updateView
            // without element type checks.
            ArrayList cardList = (ArrayList) ((ListModel) model).getDataAsList();
            activity.updateView(cardList);
            activity.dismissDialog("loading");
        } else if (status == BaseModel.STATUS_ERROR) {
            activity.dismissDialog("loading");
            activity.findViewById(R.id.empty_view).setVisibility(View.VISIBLE);
            activity.findViewById(R.id.loading_progress).setVisibility(View.GONE);
            ((TextView) activity.findViewById(R.id.loading_tip)).setText(activity.getString(R.string.general_load_list_failed));
            // A fresh retry listener is attached on every error; it reaches the activity through
            // this listener's activity field.
            activity.findViewById(R.id.empty_view).setOnClickListener(new StarsRetryClickListener(this));
        }
    }
}
