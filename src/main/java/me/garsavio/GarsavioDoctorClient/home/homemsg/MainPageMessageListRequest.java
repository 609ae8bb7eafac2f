/*
 * Loads the message list for MainPageFragment. total_badge_num is posted to the fragment before
 * message_list is parsed. Entries whose type is "wap" are built as WapHomeMessage, and the rest
 * use the base class's choice.
 */
package me.garsavio.GarsavioDoctorClient.home.homemsg;

import android.content.Context;

import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;

import me.garsavio.support.network.NetworkOperation;
import me.garsavio.support.network.request.JsonArrayRequest;

import org.json.JSONObject;

class MainPageMessageListRequest extends JsonArrayRequest {
    final MainPageFragment fragment;

    MainPageMessageListRequest(MainPageFragment fragment, String url, Class resultClass) {
        super(url, resultClass);
        this.fragment = fragment;
    }

    @Override
    protected NetworkOperation.OperationResult parseResponseString(Context context, String body) {
        NetworkOperation.OperationResult result = null;
        try {
            JSONObject jsonObject = NBSJSONObjectInstrumentation.init(body);
            // Runs before the array lookup, so the badge count is posted even when message_list is
            // missing. A missing count posts 0.
            fragment.postTotalBadgeNum(jsonObject.optInt("total_badge_num", 0));

            result = parseJSONArray(context, jsonObject.getJSONArray("message_list"));

        } catch (Exception e) {
            // A malformed body or a missing array is only printed, and the result stays null.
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
