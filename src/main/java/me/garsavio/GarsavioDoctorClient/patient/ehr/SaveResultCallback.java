/*
 * Handles the response to saving basic info. A missing result counts as a failure, a response
 * marked unsuccessful shows a toast, and a successful one clears the pending edits.
 */
package me.garsavio.GarsavioDoctorClient.patient.ehr;

import android.widget.Toast;

import me.garsavio.support.network.NetworkOperation;

class SaveResultCallback implements NetworkOperation.OperationCallback {
    final BasicInfoFragment fragment;

    SaveResultCallback(BasicInfoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void operationExecutedSuccess(NetworkOperation operation,
            NetworkOperation.OperationResult result) {
        if (null == result || null == result.getResponseContent()) {
            operationExecutedFailed(operation, null);
        } else {
            BasicInfoFragment.UpdateResponse updateResponse = (BasicInfoFragment.UpdateResponse) result.getResponseContent();
            // mIsSuccess decides whether the edits are kept. When it is false they stay pending,
            // and hasItemChanged still reports them.
            if (!updateResponse.mIsSuccess) {
                Toast.makeText(fragment.getActivity(), "返回数据为Null！",
                        Toast.LENGTH_SHORT).show();
            } else {
                // 成功则清空已有的记录
                fragment.basicInfoModifyItem.reset();
            }
        }
    }

    /**
     * Shows a short toast. The exception is not inspected, and it is null when this is reached
     * from the empty-result path.
     */
    @Override
    public void operationExecutedFailed(NetworkOperation operation,
            Exception exception) {
        Toast.makeText(fragment.getActivity(), "数据保存出错！",
                Toast.LENGTH_SHORT).show();
    }
}
