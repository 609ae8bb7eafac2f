/*
 * Creates chat content on the server and shapes its reply for MyProblemChatActivity.
 * requestResultReturned marks the response successful for any 2xx status and also for 403 and -1.
 * It attaches parsed content whenever the body is non-empty, and a parsed exception only on
 * failure. parseResponseString turns the body into a result: a ContentCreateResult when content_id
 * is present, otherwise the raw JSON object.
 */
package me.garsavio.qa.activity;

import android.content.Context;
import android.text.TextUtils;

import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

import me.garsavio.chatcommon.message.ChatMessage;
import me.garsavio.network.HttpResponse2;
import me.garsavio.problem.request.ContentCreateRequest;
import me.garsavio.support.network.NetworkOperation;

class ChatRequest extends ContentCreateRequest {
  final MyProblemChatActivity activity;

  ChatRequest(MyProblemChatActivity activity, String url, int method, ArrayList<ChatMessage> params, boolean flag, NetworkOperation.OperationCallback callback) {
    super(url, method, params, flag, callback);
    this.activity = activity;
  }

  @Override
  protected void requestResultReturned(HttpResponse2 response, int statusCode, String content)
  {
    super.requestResultReturned(response, statusCode, content);
    boolean success;
    // 403 and -1 are treated as successful results as well
    if ((statusCode == 403) || (statusCode == -1) || ((statusCode >= 200) && (statusCode < 300)))
      success = true;
    else
      success = false;
    // Example: status 500 with a body gives success false, so both data and exception are set;
    // status 204 with empty content sets neither.
    response.setIsSuccess(success);
    if (!TextUtils.isEmpty(content))
      response.setData(parseContent(content));
    if (!success)
      response.setException(parseExceptionContent(statusCode, content));
  }

  @Override
  protected NetworkOperation.OperationResult parseResponseString(Context context, String responseString)
  {
    NetworkOperation.OperationResult operationResult;
    try
    {
      JSONObject jsonObject = NBSJSONObjectInstrumentation.init(responseString);
      if (jsonObject.has("content_id"))
      {
        ContentCreateResult contentCreateResult = new ContentCreateResult();
        contentCreateResult.mContentId = jsonObject.getString("content_id");
        // A reply without text still yields a result, with an empty string as its text.
        contentCreateResult.mText = jsonObject.optString("text", "");
        operationResult = new NetworkOperation.OperationResult(contentCreateResult);
      }
      else
      {
        operationResult = new NetworkOperation.OperationResult(jsonObject);
      }
    }
    catch (JSONException e)
    {
      e.printStackTrace();
      // A body that is not valid JSON gives a null result instead of throwing.
      operationResult = null;
    }
    return operationResult;
  }
}
