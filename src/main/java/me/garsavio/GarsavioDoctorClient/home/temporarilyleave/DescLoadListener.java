/*
 * Receives status changes from the notice tip loader. Once loading succeeds it fills the
 * activity's description title and body, and it closes the progress dialog on success or error.
 * Any other status leaves the dialog showing.
 */
package me.garsavio.GarsavioDoctorClient.home.temporarilyleave;

import android.app.ProgressDialog;

import java.util.Iterator;

import me.garsavio.GarsavioDoctorClient.R;
import me.garsavio.support.model.BaseModel;

class DescLoadListener implements BaseModel.OnModelStatusChangedListener {
    final TemporarilyLeaveActivity activity;
    final ProgressDialog dialog;

    DescLoadListener(TemporarilyLeaveActivity activity, ProgressDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onModelStatusChanged(BaseModel baseModel, int modelStatus, Exception exception) {
        switch (modelStatus) {
            // loaded
            case BaseModel.STATUS_LOADED:
                NoticeTip data = (NoticeTip) baseModel.getData();
                this.activity.descTitleView.setText(data.title);
                // Each content line is followed by a newline, so ["a", "b"] becomes "a\nb\n" and
                // an empty list gives an empty body.
                String contentStr = "";
                Iterator iterator = data.content.iterator();
                while (iterator.hasNext()) {
                    contentStr = contentStr + ((String) iterator.next()) + "\n";
                }
                this.activity.descContentView.setText(contentStr);
                this.dialog.dismiss();
                return;
            // failed
            case BaseModel.STATUS_ERROR:
                this.dialog.dismiss();
                this.activity.showToast(R.string.network_error);
                return;
            default:
                return;
        }
    }
}
