/*
 * Network operation that GETs one page of arbitration problems for a tag and converts the JSON
 * reply into ArbitrateProblemListData.
 */
package me.garsavio.GarsavioDoctorClient.home.arbitrate;

import android.content.Context;

import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;

import java.util.Locale;

import me.garsavio.json.JsonConverter;
import me.garsavio.network.HttpMethod;
import me.garsavio.support.network.NetworkOperation;

import org.json.JSONException;

public class ArbitrateProblemListRequest extends NetworkOperation {

    private int mPage;
    private String mTag;

    public ArbitrateProblemListRequest(OperationCallback callback, String tag, int curPage) {
        super(callback);
        this.mPage = curPage;
        this.mTag = tag;
    }

    @Override
    public String buildUrlQuery() {
        // "my_arbitrates" and any unknown tag both map to the my_arbitrates path, while
        // "my_question" maps to my_problems. For example, tag "my_question" with page 2 gives
        // "/api/problem_arbitrate/my_problems/?page=2". Locale.US keeps the page number in ASCII
        // digits. mTag must not be null, since equals is called on it.
        return mTag.equals("my_arbitrates") ? String.format(Locale.US, "/api/problem_arbitrate/my_arbitrates/?page=%d", mPage)
                : (mTag.equals("my_question") ? String.format(Locale.US, "/api/problem_arbitrate/my_problems/?page=%d", mPage)
                : String.format(Locale.US, "/api/problem_arbitrate/my_arbitrates/?page=%d", mPage));
    }

    @Override
    protected HttpMethod getMethod() {
        return HttpMethod.GET;
    }

    @Override
    protected String[] getPostData() {
        // A GET sends no body, so an empty array is returned.
        return new String[0];
    }

    @Override
    protected OperationResult parseResponseString(Context context, String response) {
        OperationResult result;
        // When the response is not valid JSON, the JSONException is caught and the result carries
        // null data, so callers must handle a null payload.
        try {
            Object data = JsonConverter.j2o(NBSJSONObjectInstrumentation.init(response), ArbitrateProblemListData.class);
            result = new OperationResult(data);
        } catch (JSONException e) {
            e.printStackTrace();
            result = new OperationResult(null);
        }
        return result;
    }
}
