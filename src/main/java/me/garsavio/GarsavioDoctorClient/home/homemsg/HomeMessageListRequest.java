/*
 * Loads the home message list for HomeMessageFragment. The body is parsed as an object, and
 * total_badge_num is posted to the fragment. The base class then turns the message_list array into
 * objects, building entries of type "wap" as WapHomeMessage.
 */
package me.garsavio.GarsavioDoctorClient.home.homemsg;

import android.content.Context;

import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;

import me.garsavio.support.network.NetworkOperation;
import me.garsavio.support.network.request.JsonArrayRequest;

import org.json.JSONObject;

class HomeMessageListRequest extends JsonArrayRequest {
    final HomeMessageFragment fragment;


    HomeMessageListRequest(HomeMessageFragment fragment, String url, Class resultClass) {
        super(url, resultClass);
        this.fragment = fragment;
    }

    @Override
    protected NetworkOperation.OperationResult parseResponseString(Context context, String body) {
        NetworkOperation.OperationResult result = null;
        try {
            JSONObject jsonObject = NBSJSONObjectInstrumentation.init(body);
            // The badge count is posted before the list is read, so it still arrives when
            // message_list is missing. A missing total_badge_num posts 0.
            fragment.postTotalBadgeNum(jsonObject.optInt("total_badge_num", 0));
            result = parseJSONArray(context, jsonObject.getJSONArray("message_list"));

        } catch (Exception e) {
            // Any failure in parsing is printed, and the request's result is null.
            e.printStackTrace();
        }

        return result;
    }

    @Override
    protected Class getResultClass(JSONObject jsonObj) {
        if (jsonObj.optString("type").equals(HomeMessage.TYPE_WAP)) {
            return WapHomeMessage.class;
        }
        return super.getResultClass(jsonObj);
    }
}
