/*
 * Connects token loading to the upload itself. On success it uploads the task's file path with the
 * fetched token, or the task's byte data when the path is empty. On failure it reports a failed
 * result to the task's listener, using the same text as LOAD_TOKEN_FAIL.
 */
package me.garsavio.n.upload;

import android.text.TextUtils;

class UploadTokenHandler implements QiniuUploader.TokenCallback {
	final UploadTask task;

	UploadTokenHandler(UploadTask task) {
		this.task = task;
	}

	@Override
	public void onCheckTokenSuccess(String token) {
		if (!TextUtils.isEmpty(task.filePath)) {
			ImageUploader.upload(task.context, task.filePath, task.key, token, ImageUploader.getCompletionHandler(task.listener),
					task.progressHandler);
		} else {
			ImageUploader.upload(task.context, task.data, task.key, token, ImageUploader.getCompletionHandler(task.listener),
					task.progressHandler);
		}
	}

	@Override
	public void onCheckTokenFail() {
		task.listener.onUploadOneFail(QiniuUploader.getFailResult(new Exception(), "从服务器获取token失败"));
	}
}
