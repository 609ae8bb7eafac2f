/*
 * Shows a short Toast when a network operation fails and does nothing on success. The message is
 * the default_network_error string resource when no exception is given, otherwise the exception's
 * toString().
 */
package me.garsavio.support.network.listener;

import android.content.Context;
import android.widget.Toast;

import me.garsavio.support.R;
import me.garsavio.support.network.NetworkOperation;
import me.garsavio.support.network.NetworkOperation.OperationCallback;
import me.garsavio.support.network.NetworkOperation.OperationResult;

public class ErrorToastListener implements OperationCallback{

	/**
	 * Used both to build each Toast and to resolve the fallback string resource.
	 */
	private Context context;

	public ErrorToastListener(Context context) {
		this.context = context;
	}

    @Override
    public void operationExecutedSuccess(NetworkOperation operation, OperationResult result) {
    }

    @Override
    public void operationExecutedFailed(NetworkOperation operation, Exception exc) {

        if (exc == null) {
            Toast.makeText(context, context.getString(R.string.default_network_error), Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(context, exc.toString(), Toast.LENGTH_SHORT).show();
        }
    }
}
