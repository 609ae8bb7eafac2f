/*
 * Reacts to the publish request's model states. Loading shows a progress dialog. A loaded
 * successful result sends a local group-detail refresh broadcast, passes the new academic id and
 * the group id to NV.o, and finishes the screen. A loaded failed result shows the server's error
 * message. An error shows a toast. Loaded results and errors both close the progress dialog.
 */
package me.garsavio.doctorgroup.academic;

import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;
import android.widget.Toast;

import me.garsavio.G7Annotation.Navigator.NV;
import me.garsavio.academic.AcademicActivityDetailResult;
import me.garsavio.doctorgroup.R;
import me.garsavio.support.model.BaseModel;

class ReleaseStatusListener implements BaseModel.OnModelStatusChangedListener
{
    ReleaseStatusListener(final ReleaseAcademicActivity pThis)
    {
        activity = pThis;
    }

    @Override
    public void onModelStatusChanged(final BaseModel model, final int status, final Exception exception)
    {
        if (BaseModel.STATUS_LOADED == status)
        {
            AcademicActivityDetailResult result = (AcademicActivityDetailResult) model.getData();
            if (result != null)
            {
                if (result.mSuccess)
                {
                    // Sent through the local broadcast manager, so only receivers in this app's
                    // process get it, and it goes out before the screen finishes.
                    LocalBroadcastManager.getInstance(activity.getApplicationContext()).sendBroadcast(new Intent("me.garsavio.GarsavioDoctorClient.group_detail_refresh"));
                    NV.o(activity, "me.garsavio.GarsavioDoctorClient.ACTION_GROUP_ACADEMIC_DETAIL", "academic_id", result.academicActivityInfo.mAcademicID, "group_id",
                        activity.mGroupID);
                    activity.finish();
                }
                else
                {
                    activity.showToast(result.mErrorMsg);
                }
                activity.dismissProgressDialog();
            }
        }
        else if (BaseModel.STATUS_ERROR == status)
        {
            if (null == exception)
            {
                activity.showToast("学术活动发布失败");
            }
            else
            {
                // The exception's own text takes the place of the generic publish-failed message.
                Toast.makeText(activity.getApplicationContext(), exception.toString(), Toast.LENGTH_SHORT).show();
            }
            activity.dismissProgressDialog();
        }
        else if (BaseModel.STATUS_LOADING == status)
        {
            // The progress dialog shown here is dismissed by the STATUS_LOADED and STATUS_ERROR branches.
            activity.showProgressDialog(activity.getString(R.string.on_loading));
        }
    }
    final ReleaseAcademicActivity activity;
}
