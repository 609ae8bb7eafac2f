/*
 * Sends one NetworkOperation and passes its outcome to a ResponseCallback. A subclass builds the
 * operation in getWebOperation and sets mListener and mRequestId. loadRequest checks connectivity,
 * pins the listener and sends the operation through one OperationSender shared by every instance.
 * The operation then calls the OperationCallback methods, which forward either the response
 * content or the error, tagged with mRequestId.
 */
package me.garsavio.support.base;

import android.content.Context;
import android.widget.Toast;

import java.lang.ref.WeakReference;

import me.garsavio.support.R;
import me.garsavio.support.network.NetworkOperation;
import me.garsavio.support.network.NetworkUtils;
import me.garsavio.support.network.OperationSender;

public abstract class BaseRequestListener implements NetworkOperation.OperationCallback {

	private static OperationSender sScheduler = null;

	@Deprecated
	protected WeakReference<ResponseCallback> mListener;
	private ResponseCallback mRawListener;

	protected int mRequestId = 0;

	/**
	 * Created on the first call and then kept, so only the first Context ever passed in is used to
	 * build the sender.
	 */
	protected static OperationSender getScheduler(Context context) {
		if (sScheduler == null) {
			sScheduler = new OperationSender(context);
		}
		return sScheduler;
	}

	protected void loadRequest(Context context){
		if (!NetworkUtils.getNetworkState(context)) {
            Toast.makeText(context, R.string.connecting_network_error, Toast.LENGTH_SHORT).show();
            return;
        }

		// mListener must be assigned before this runs. The strong copy keeps the listener
		// reachable for as long as this object is, so the later callback can still reach it.
		mRawListener = mListener.get();

		NetworkOperation operation = getWebOperation();

		if(operation != null) {
			operation.sendOperation(getScheduler(context));
		}

	}

	/**
	 * The default returns null, which makes loadRequest send nothing, so no callback ever fires.
	 */
	protected NetworkOperation getWebOperation(){
		return null;
	}

	@Override
	public void operationExecutedSuccess(NetworkOperation operation, NetworkOperation.OperationResult result) {
		if (mRawListener != null) {
			mRawListener.onGetRemoteDataFinish(mRequestId, result.getResponseContent(), null);
		}
	}

	@Override
	public void operationExecutedFailed(NetworkOperation operation, Exception error) {
		if (mRawListener != null) {
			mRawListener.onGetRemoteDataFinish(mRequestId, null, error);
		}
	}

	/**
	 * Wraps a plain message in an OperationException with code 404 so it reaches the listener like
	 * any other failure.
	 */
	protected void operationExecutedFailed(NetworkOperation operation, String error){
		operationExecutedFailed(operation, new NetworkOperation.OperationException(404, error));
	}

	public static interface ResponseCallback {
		public void onGetRemoteDataFinish(int requestId, Object returnData, Exception ex);
	}


}
