/*
 * Each public method builds a fresh request object, so calls share no state. send fills in the
 * request id, the problem URL and the form pairs, then starts loading through the base class,
 * which asks getWebOperation for a FormRequest over those fields.
 */
package me.garsavio.chatcommon.api;

import android.content.Context;

import java.lang.ref.WeakReference;

import me.garsavio.support.base.BaseRequestListener;
import me.garsavio.support.network.NetworkOperation;
import me.garsavio.support.network.request.FormRequest;

/**
 * Problem actions shared by the chat screens: collect a problem as "classic" (request id 10),
 * remove it from the classics (12), complain about a problem's handling (11). The callback gets a
 * FormRequest.ParsedResult, or null with the error.
 */
public class ChatCommonApi extends BaseRequestListener {

    private String mUrl;
    private String[] mParams;

    /** params: name/value pairs, e.g. {"tags", "a||b"}. */
    public static void subscribeProblem(String problemId, String[] params, Context context, ResponseCallback callback) {
        // The problem id goes into the path as is, e.g. "42" gives
        // "/api/clinic/problem/42/subscribe/".
        send(10, String.format("/api/clinic/problem/%s/subscribe/", problemId), params, context, callback);
    }

    public static void delSubscribeProblem(String problemId, Context context, ResponseCallback callback) {
        // No form fields are sent here, so params is null.
        send(12, String.format("/api/clinic/problem/%s/unsubscribe/", problemId), null, context, callback);
    }

    public static void complain(Context context, String problemId, String reason, ResponseCallback callback) {
        send(11, String.format("/api/clinic/problem/%s/complain/", problemId), new String[]{"reason", reason}, context, callback);
    }

    private static void send(int requestId, String url, String[] params, Context context, ResponseCallback callback) {
        ChatCommonApi request = new ChatCommonApi();
        request.mRequestId = requestId;
        request.mUrl = url;
        request.mParams = params;
        // The callback is held only weakly, so it can be collected if the caller keeps no other
        // reference to it.
        request.mListener = new WeakReference<ResponseCallback>(callback);
        request.loadRequest(context);
    }

    @Override
    protected NetworkOperation getWebOperation() {
        return new FormRequest(mUrl, mParams, this);
    }
}
