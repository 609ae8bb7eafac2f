/*
 * Plain mutable holder for an upload's outcome; getFailResult fills the failure fields.
 */
package me.garsavio.n.upload;

import android.net.Uri;

/**
 * 上传返回数据类
 */
public class UploadResult {

	public String result;

	// 上传时出现的异常类信息
	public Exception exception;

	// 上传失败的文件URI
	public Uri filePathUri;

	// 具体错误信息
	public String errorMsg;
	
	public int index;

}
