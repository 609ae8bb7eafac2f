/*
 * Posts caller-supplied fields to a caller-supplied path and reduces the JSON reply to a
 * GenericResponse holding an error code and a readable message. Parsing falls back in stages. A
 * non-JSON body or one without an integer error field gives error 0 and a null message. Error 0
 * gives the localized ok text. A non-zero error first tries msg as an object of string arrays,
 * then as a plain string.
 */
package me.garsavio.GarsavioDoctorClient.common.login.api;

import android.content.Context;

import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;

import java.util.Iterator;

import me.garsavio.GarsavioDoctorClient.R;
import me.garsavio.network.HttpMethod;
import me.garsavio.support.network.NetworkOperation;

import org.json.JSONArray;
import org.json.JSONObject;

public class GenericPostRequest extends NetworkOperation {
    /**
     * Returned unchanged by getPostData as the POST body.
     */
    protected String[] mParams;

    String url;

    public GenericPostRequest(String url, String[] params, OperationCallback callback) {
        super(callback);
        this.url = url;
        mParams = params;
    }


    /**
     * Error is 0 both for a reported success and for an unreadable reply; message tells them
     * apart, being the ok text in the first case and null in the second.
     */
    public static class GenericResponse {
        public int error;
        public String message;
    }

    @Override
    public String buildUrlQuery() {
        return url;
    }

    @Override
    public NetworkOperation.OperationResult parseResponseString(Context context, String content) {
        GenericResponse response = new GenericResponse();

        JSONObject jsonObject = null;
        // A body that is not JSON, or that lacks an integer error field, ends parsing here with
        // error 0 and a null message.
        try {
            jsonObject = NBSJSONObjectInstrumentation.init(content);
            response.error = jsonObject.getInt("error");

        } catch (Exception e) {
            return new OperationResult(response);
        }

        boolean valid = false;
        try {
            if (response.error != 0) {
                StringBuilder msgBuf = new StringBuilder();
                // Expects msg as an object mapping each field to an array of strings, e.g.
                // {"phone":["taken"],"code":["wrong","expired"]} gives "taken\nwrong\nexpired\n",
                // with keys in the order keys() returns them.
                jsonObject = jsonObject.getJSONObject("msg");

                Iterator<String> iter = jsonObject.keys();
                while (iter.hasNext()) {
                    JSONArray itemsArray = jsonObject.getJSONArray(iter.next());
                    for (int i = 0; i < itemsArray.length(); ++i) {
                        msgBuf.append(itemsArray.getString(i)).append("\n");
                    }
                }
                // Each line keeps its newline, so the message ends with a trailing newline.
                response.message = new String(msgBuf);
            } else {
                response.message = context.getString(R.string.ok);
            }

            // Set only after every step above has succeeded; any exception leaves it false and
            // sends parsing to the fallback.
            valid = true;
        } catch (Exception empty) {
            valid = false;
        }

        if (valid) {
            return new OperationResult(response);
        }

        // Reached when the array form of msg could not be read; a plain string msg is tried next,
        // and if that read also fails, message stays null.
        try {
            if (response.error != 0) {
                response.message = jsonObject.getString("msg");
            } else {
                response.message = context.getString(R.string.ok);
            }
        } catch (Exception ignored) {
        }

        return new OperationResult(response);
    }

    @Override
    public HttpMethod getMethod() {
        // POST is fixed for every instance, regardless of the params supplied.
        return HttpMethod.POST;
    }

    @Override
    public String[] getPostData() {
        return mParams;
    }

}
