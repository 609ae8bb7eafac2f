/*
 * Fetches the doctor's tag list. loadDoctorDetail fills a new request from a type code and starts
 * it, and getWebOperation wraps it in a FormRequest that may be served from cache. The success
 * handler splits the "clinic_doc_tags" string into a set, stores the set on the user session and
 * passes it on as the result.
 */
package me.garsavio.GarsavioDoctorClient.home.problems.answer;

import android.content.Context;
import android.text.TextUtils;

import java.lang.ref.WeakReference;
import java.util.HashSet;

import me.garsavio.support.account.UserSession;
import me.garsavio.support.base.BaseRequestListener;
import me.garsavio.support.network.NetworkOperation;
import me.garsavio.support.network.request.FormRequest;

public class DoctorTagsRequest
        extends BaseRequestListener {
    protected Context mContext;
    protected int mCacheDuration;
    protected boolean mForceLoad;
    protected String mUrl;

    /**
     * Only type 0 maps to a URL and a cache duration; any other type gets "" and 0. The callback
     * is held through a WeakReference, so this request does not keep it alive.
     */
    public static void loadDoctorDetail(int type, boolean forceLoad, Context context, BaseRequestListener.ResponseCallback callback) {
        DoctorTagsRequest request = new DoctorTagsRequest();
        request.mUrl = getURLFromType(type);
        request.mListener = new WeakReference(callback);
        request.mForceLoad = forceLoad;
        request.mCacheDuration = getCacheDurationFromType(type);
        request.mContext = context;
        request.mRequestId = 110;
        request.loadRequest(context);
    }

    protected static int getCacheDurationFromType(int type) {
        if (type == 0) {
            return 360;
        }
        return 0;
    }

    protected static String getURLFromType(int type) {
        if (type == 0) {
            return "/api/clinic/doctor/get_tags/";
        }
        return "";
    }

    @Override
    protected NetworkOperation getWebOperation() {
        // A forced load passes false as the first FormRequest flag. The cache duration comes from
        // getCacheDurationFromType.
        FormRequest request = new FormRequest(!this.mForceLoad, true, this.mCacheDuration, this.mUrl, null, this);
        return request;
    }

    @Override
    public void operationExecutedSuccess(NetworkOperation operation, NetworkOperation.OperationResult result) {
        // A missing result or response content is sent down the failure path with a fixed message
        // instead.
        if ((result == null) || (result.getResponseContent() == null)) {
            operationExecutedFailed(operation, "获取失败");
            return;
        }
        String tags = ((FormRequest.ParsedResult) result.getResponseContent()).object.optString("clinic_doc_tags");
        HashSet tagSet = new HashSet();
        if (!TextUtils.isEmpty(tags)) {
            // Tags are separated by "||"
            String[] parts = tags.replace("||", "#").split("#");
            // For example, "a||b||||c" becomes "a#b##c" and splits into a, b, "", c. The empty
            // part is skipped, giving {a, b, c}, and duplicate tags collapse in the set.
            int count = parts.length;
            for (int i = 0; i < count; i++) {
                String tag = parts[i];
                if (!TextUtils.isEmpty(tag)) {
                    tagSet.add(tag);
                }
            }
        }
        UserSession.getUser(this.mContext).setDocTags(tagSet);
        // Swaps the parsed form result for the tag set, so the base listener passes a HashSet on
        // to the callback.
        result.setResponseContent(tagSet);
        super.operationExecutedSuccess(operation, result);
    }
}
