/*
 * Reacts to the academic detail model's load states for the release screen. Loading shows a
 * progress dialog. A loaded result is stored on the activity and fills the form only when it
 * succeeded. An error shows a toast. Both end states close the progress dialog.
 */
package me.garsavio.doctorgroup.academic;

import android.widget.Toast;

import me.garsavio.academic.AcademicActivityDetailResult;
import me.garsavio.doctorgroup.R;
import me.garsavio.support.model.BaseModel;

class AcademicDetailStatusListener implements BaseModel.OnModelStatusChangedListener
{
    AcademicDetailStatusListener(final ReleaseAcademicActivity pThis)
    {
        this.activity = pThis;
    }

    @Override
    public void onModelStatusChanged(final BaseModel model, final int status, final Exception exception)
    {
        if (BaseModel.STATUS_LOADED == status)
        {
            // Stored before the success check, so after loading this field can hold null or a
            // failed result.
            activity.academicDetailResult = (AcademicActivityDetailResult) model.getData();
            if (activity.academicDetailResult != null && activity.academicDetailResult.mSuccess)
            {
                activity.initUpdateView();
            }
            activity.dismissProgressDialog();
        }
        else if (BaseModel.STATUS_ERROR == status)
        {
            if (null == exception)
            {
                activity.showToast("加载学术活动失败");
            }
            else
            {
                // The exception's own text takes the place of the generic load-failed message.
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
