/*
 * Refreshes the current user's BadgeManager in place from the server, so every screen holding that
 * manager sees the new values. The callback always receives that same manager object, never a
 * separate result.
 */
package me.garsavio.GarsavioDoctorClient.Global;

import android.content.Context;

import me.garsavio.Common.Network.WebOperation;
import me.garsavio.Common.Network.OperationScheduler;
import me.garsavio.GarsavioDoctorClient.Global.Network.ApiRequest;
import me.garsavio.support.account.UserSession;
import me.garsavio.support.base.BaseRequestListener;
import me.garsavio.support.network.request.FormRequest;

/**
 * Loads one group of badges ("user_center", "pro", "tel", "news", "push") from
 * /api/clinic/badges/?type= into the session's BadgeManager and tells the caller (if one is given) under request id
 * 4369. A group this session loaded once is answered from memory unless force is set.
 */
public class BadgeLoader {

    public static final int REQUEST_ID = 4369;

    public static void loadBadge(final String type, boolean force, Context context,
                                 final BaseRequestListener.ResponseCallback callback) {
        final BadgeManager manager = UserSession.getUser(context).getBadgeManager();
        // When the type is already loaded, the callback runs synchronously, before loadBadge
        // returns.
        if (!force && manager.isLoaded(type)) {
            if (callback != null) callback.onGetRemoteDataFinish(REQUEST_ID, manager, null);
            return;
        }
        new ApiRequest("/api/clinic/badges/?type=" + type, null, new WebOperation.OperationCallback() {
            @Override
            public void operationExecutedSuccess(WebOperation op, WebOperation.OperationResponse response) {
                Object content = response == null ? null : response.getResponseContent();
                // Only a ParsedResult carrying a JSON object updates the manager and marks the
                // type loaded. Any other answer still reports success with the manager unchanged,
                // and the type is requested again on the next call.
                if (content instanceof FormRequest.ParsedResult && ((FormRequest.ParsedResult) content).object != null) {
                    manager.fromJSONObject(((FormRequest.ParsedResult) content).object);
                    manager.setLoaded(type);
                }
                if (callback != null) callback.onGetRemoteDataFinish(REQUEST_ID, manager, null);
            }

            @Override
            public void operationExecutedFailed(WebOperation op, Exception exception) {
                // On failure the callback gets a null manager and the exception, and the type
                // stays unloaded.
                if (callback != null) callback.onGetRemoteDataFinish(REQUEST_ID, null, exception);
            }
        }).sendOperation(new OperationScheduler(context));
    }
}
