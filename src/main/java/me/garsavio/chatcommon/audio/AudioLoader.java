/*
 * Downloads a voice clip to a local path through one shared OperationSender. It skips the download
 * when a non-empty file is already there, and reports the outcome through the caller's
 * NetworkOperation callback.
 */
package me.garsavio.chatcommon.audio;

import android.content.Context;
import android.text.TextUtils;

import java.io.File;

import me.garsavio.support.network.NetworkOperation;
import me.garsavio.support.network.OperationSender;
import me.garsavio.support.network.request.FileDownloadRequest;

/**
 * 音频下载类
 */
public class AudioLoader {
	/**
	 * Created lazily on the first sharedInstance call and kept for the process; later calls ignore
	 * the context they pass.
	 */
	protected static AudioLoader sAudioLoader = null;
    protected OperationSender mScheduler = null;
	
	protected AudioLoader(Context context) {
        // The application context is kept so that the long-lived sender holds no activity.
        mScheduler = new OperationSender(context.getApplicationContext());
	}
	
    public static AudioLoader sharedInstance(Context context) {
    	if(sAudioLoader == null) {
    		sAudioLoader = new AudioLoader(context);
    	}
    	return sAudioLoader;
    }
    
    /**
     * 下载声音
     * @param url 服务器地址
     * @param filePath 本地保存路径
     * @param callback 下载完成后的回调
     */
    public void loadAudio(String url, String filePath, NetworkOperation.OperationCallback callback ) {
    	// An empty or null path fails at once, with both callback arguments null.
    	if (TextUtils.isEmpty(filePath)) {
    		callback.operationExecutedFailed(null, null);
    	} else {
    		// If the file already exists, report success without downloading.
    		File file = new File(filePath);
    		// A zero-length file counts as missing and is downloaded again.
    		if (file.exists() && file.length() > 0) {
    			callback.operationExecutedSuccess(null, null);
    		} else {
    			FileDownloadRequest fileRequest = new FileDownloadRequest(url, filePath, 1, callback);
    			fileRequest.sendOperation(mScheduler);
    		}
    	}
	}

}
