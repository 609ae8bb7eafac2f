/*
 * Parses a response made of a JSON array of doctor groups straight into the owning fragment's
 * mDataList. It then wraps that same list as the operation result.
 */
package me.garsavio.doctorgroup.home;

import android.content.Context;

import com.networkbench.agent.impl.instrumentation.NBSJSONArrayInstrumentation;

import me.garsavio.doctorgroup2.DoctorGroup;
import me.garsavio.json.JsonConverter;
import me.garsavio.support.network.NetworkOperation.OperationResult;
import me.garsavio.support.network.request.ObjectRequest;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class AcademicForumListRequest extends ObjectRequest {
    final AcademicForumListFragment fragment;

    AcademicForumListRequest(AcademicForumListFragment fragment, String url, Class resultClazz) {
        super(url, resultClazz);
        this.fragment = fragment;
    }

    @Override
    protected OperationResult parseResponseString(Context context, String responseString) {
        OperationResult result;
        try {
            JSONArray groupArray = NBSJSONArrayInstrumentation.init(responseString);
            // The list is cleared only after the string has parsed as an array, so a malformed
            // response leaves the earlier list intact. A good response replaces the entries and
            // does not append to them.
            this.fragment.mDataList.clear();
            if (groupArray != null) {
                int length = groupArray.length();
                for (int i = 0; i < length; i++) {
                    // optJSONObject yields null for an element that is not an object, and that
                    // null is still handed to the converter.
                    JSONObject optJSONObject = groupArray.optJSONObject(i);
                    this.fragment.mDataList.add((DoctorGroup) JsonConverter.j2o(optJSONObject, DoctorGroup.class));
                }
            }
            // The result holds the fragment's own list object, so later changes to mDataList show
            // through it.
            result = new OperationResult(this.fragment.mDataList);
        } catch (JSONException e) {
            e.printStackTrace();
            // A parse failure produces a null result instead of an exception.
            result = null;
        }
        return result;
    }
}
