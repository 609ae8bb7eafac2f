/*
 * Handles the remote clinic-settings response. On success it caches the settings locally, groups
 * and sorts them through the fragment, builds the lists, and dismisses the progress dialog. A
 * missing result, missing content, or data that processes to null all take the failure path. The
 * failure path shows a toast and finishes the host activity one second later.
 */
package me.garsavio.GarsavioDoctorClient.home.arbitrate.referralutil;

import android.os.Handler;
import android.os.Looper;

import me.garsavio.G7Annotation.Dialog.ProgressDialogFragment;
import me.garsavio.support.clinic.ClinicSettings;
import me.garsavio.support.network.NetworkOperation;
import me.garsavio.support.utils.DoctorLaunchRequest;

class DepartmentInfoCallback implements NetworkOperation.OperationCallback
{
    DepartmentInfoCallback(ArbitrateReferralFragment fragment,
                                  ProgressDialogFragment progressDialog)
    {
        this.fragment = fragment;
        this.progressDialog = progressDialog;
    }

    @Override
    public void operationExecutedSuccess(NetworkOperation op, NetworkOperation.OperationResult result)
    {
        if (result != null && result.getResponseContent() != null)
        {
            ClinicSettings clinics = (ClinicSettings)result.getResponseContent();
            // 重置本地存储
            new DoctorLaunchRequest().setLocalData(clinics);
            // 排版科室列表
            fragment.mClinicItems =
                    fragment.processClinicList(clinics.clinicList, clinics.secondClassClinicItems);
            // Null here means the response lacked one of the two clinic lists.
            if (fragment.mClinicItems == null)
            {
                operationExecutedFailed(op, null);
                return;
            }
            // 初始化Listview
            fragment.initListView();
            // 收起进度条
            progressDialog.dismiss();
        }
        else
        {
            // Result or its response content is null.
            operationExecutedFailed(op, null);
        }
    }

    @Override
    public void operationExecutedFailed(NetworkOperation op, Exception error)
    {
        // 弹出错误
        fragment.showToast("获取科室列表信息失败");
        // Waits 1000 ms on the main thread so the toast is visible before the activity closes,
        // whatever thread this callback runs on.
        new Handler(Looper.getMainLooper()).postDelayed(new FinishActivityTask(this), 1000);
    }

    final ArbitrateReferralFragment fragment;
    final ProgressDialogFragment progressDialog;
}
