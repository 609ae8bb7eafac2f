/*
 * Turns the video list response into VideoStudyListFragment's shared list instead of a fresh
 * object. It fills detailArrayList with one VideoStudyItem per entry of videos. When the host is a
 * VideoStudyMaxListActivity, it also writes the about link into that host. It stores the prompt
 * text on the fragment and may ask the fragment to show its score tip. The returned result wraps
 * the fragment's own list.
 */
package me.garsavio.GarsavioDoctorClient.my.others.videoStudy;

import android.content.Context;
import android.text.TextUtils;

import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;

import me.garsavio.support.network.NetworkOperation;
import me.garsavio.support.network.request.ObjectRequest;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 视频列表请求
 *
 */
class VideoStudyListRequest extends ObjectRequest {
    final VideoStudyListFragment listFragment;

    VideoStudyListRequest(
            VideoStudyListFragment fragment,
            String Url,
            Class clazz
    ) {
        super(Url, clazz);
        listFragment = fragment;
    }

    /**
     * 重写 parseResponseString
     * 修改json的返回值。
     *
     * @param context  Current executing context of type {@link android.content.Context}
     * @param response The string being parsed.
     * @return OperationResult 返回列表类型。
     */
    @Override
    protected NetworkOperation.OperationResult parseResponseString(Context context, String response) {
        try {
            JSONObject object = NBSJSONObjectInstrumentation.init(response);

            // The about link is kept only on the max list screen. A missing or empty about_url
            // leaves the earlier value in place, which is "" at first.
            if (listFragment.mActivity instanceof VideoStudyMaxListActivity) {
                if (object.has("about_url") && !TextUtils.isEmpty(object.optString("about_url"))) {
                    ((VideoStudyMaxListActivity) listFragment.mActivity).mKnowMoreUrl = object.optString("about_url");
                }
            }
            if (object.has("prompt_content")) {
                listFragment.mScoreTipContent = object.optString("prompt_content");
            }
            // A missing or false flag does nothing here, and only true calls showScoreTip.
            if (object.has("is_score_qualified") && object.optBoolean("is_score_qualified", false)) {
                listFragment.showScoreTip();
            }

            // Cleared before refilling, so each response replaces the list, and a missing videos
            // array leaves it empty. If the response is not valid JSON, init throws before this
            // step and the previous items are returned.
            listFragment.detailArrayList.clear();
            JSONArray jsonArray = object.optJSONArray("videos");
            if (jsonArray != null) {
                int len = jsonArray.length();
                for (int i = 0; i < len; i++) {
                    VideoStudyDetail.VideoStudyItem detail = (VideoStudyDetail.VideoStudyItem) new VideoStudyDetail.VideoStudyItem()
                            .fromJSONObject(jsonArray.optJSONObject(i));
                    listFragment.detailArrayList.add(detail);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        NetworkOperation.OperationResult result = new NetworkOperation.OperationResult(listFragment.detailArrayList);
        return result;
    }
}
