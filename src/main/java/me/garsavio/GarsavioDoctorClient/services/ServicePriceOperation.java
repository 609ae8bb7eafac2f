/*
 * Reads or updates the clinic's service prices through a single endpoint by overriding the
 * NetworkOperation hooks. The one-argument constructor gives a GET with no post data, and the
 * response is parsed into a fresh ServicePriceInfo. With POST and a service type, getPostData
 * turns the price array into alternating key and value strings whose keys match ServicePriceInfo's
 * JSON keys. What mPrice must hold depends on the type: index 0 for single-price types, a discount
 * rate at index 1 for text, and five prices from week to year for period.
 */
package me.garsavio.GarsavioDoctorClient.services;

import android.content.Context;

import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;

import java.util.ArrayList;

import me.garsavio.network.HttpMethod;
import me.garsavio.support.network.NetworkOperation;

import org.json.JSONException;
import org.json.JSONObject;

public class ServicePriceOperation extends NetworkOperation {
    /**
     * Type codes pick the keys that getPostData sends; NONE and any code outside 1 to 7 send an
     * empty array.
     */
    public static final int SERVICE_TYPE_CONSULTATION = 7;
    public static final int SERVICE_TYPE_HOSPITAL = 6;
    public static final int SERVICE_TYPE_NONE = 0;
    public static final int SERVICE_TYPE_PERIOD = 3;
    public static final int SERVICE_TYPE_PHONE = 2;
    public static final int SERVICE_TYPE_REGISTER = 4;
    public static final int SERVICE_TYPE_TEXT = 1;
    public static final int SERVICE_TYPE_VIDEO = 5;
    /**
     * Left null by the one-argument constructor; with type NONE, getPostData never indexes it.
     */
    private String[] mPrice;
    private HttpMethod mMethod = HttpMethod.GET;
    private int mType = SERVICE_TYPE_NONE;

    public ServicePriceOperation(NetworkOperation.OperationCallback callback) {
        super(callback);
    }

    /**
     * price must have at least as many entries as the type reads: 2 for text, 5 for period and 1
     * for every other type, or getPostData throws ArrayIndexOutOfBoundsException.
     */
    public ServicePriceOperation(NetworkOperation.OperationCallback callback, HttpMethod method, int type, String[] price) {
        super(callback);
        mType = type;
        mPrice = price;
        mMethod = method;
    }

    @Override
    protected HttpMethod getMethod() {
        return mMethod;
    }

    @Override
    public String buildUrlQuery() {
        return "/api/v5/clinic/service_price";
    }

    @Override
    protected String[] getPostData() {
        // Result is a flat array of alternating keys and values, for example register with {"50"}
        // gives {"register_price","50"}.
        String[] data;
        switch (mType) {
            case SERVICE_TYPE_NONE:
                data = new String[]{};
                break;
            case SERVICE_TYPE_TEXT:
                // The rate is sent as JSON text, so {"30","80"} gives pro_price 30 and discount
                // {"re_checkup":{"percent_discount_rate":"80"}}; the + "" turns a null entry into
                // the text "null".
                data = new String[]{"pro_price", mPrice[0] + "", "discount", getDiscountStr(mPrice[1]) + ""};
                break;
            case SERVICE_TYPE_PHONE:
                data = new String[]{"tel_price", mPrice[0] + ""};
                break;
            case SERVICE_TYPE_PERIOD:
                // Only prices other than "-1" are sent, kept in week, month, quarter, half-year,
                // year order; {"-1","100","-1","-1","800"} gives fmonth_price 100 then fyear_price
                // 800.
                ArrayList priceList = new ArrayList();
                boolean valid = false;
                if(!"-1".equals(mPrice[0])) {
                    priceList.add("fweek_price");
                    priceList.add(mPrice[0]);
                    valid = true;
                }
                if(!"-1".equals(mPrice[1])) {
                    priceList.add("fmonth_price");
                    priceList.add(mPrice[1]);
                    valid = true;
                }
                if(!"-1".equals(mPrice[2])) {
                    priceList.add("fquarter_price");
                    priceList.add(mPrice[2]);
                    valid = true;
                }
                if(!"-1".equals(mPrice[3])) {
                    priceList.add("fmonth6_price");
                    priceList.add(mPrice[3]);
                    valid = true;
                }
                if(!"-1".equals(mPrice[4])) {
                    priceList.add("fyear_price");
                    priceList.add(mPrice[4]);
                    valid = true;
                }
                // When all five prices are "-1", every key is sent anyway, each paired with "-1".
                if (!valid) {
                    data = new String[]{"fweek_price",mPrice[0] + "", "fmonth_price",mPrice[1] + "", "fquarter_price",mPrice[2] + "", "fmonth6_price",mPrice[3] + "", "fyear_price",mPrice[4] + ""};
                    break;
                }
                data = new String[priceList.size()];
                // toArray fills the presized array, so data keeps the alternating key and value
                // order built above.
                data = (String[]) priceList.toArray(data);
                break;
            case SERVICE_TYPE_REGISTER:
                data = new String[]{"register_price", mPrice[0] + ""};
                break;
            case SERVICE_TYPE_VIDEO:
                data = new String[]{"video_price", mPrice[0] + ""};
                break;
            case SERVICE_TYPE_HOSPITAL:
                data = new String[]{"hospital_guide_price", mPrice[0] + ""};
                break;
            case SERVICE_TYPE_CONSULTATION:
                data = new String[]{"consultation_price", mPrice[0] + ""};
                break;
            default:
                data = new String[]{};
                break;
        }
        return data;
    }

    /**
     * Builds {"re_checkup":{"percent_discount_rate":rate}}; the rate is put after the inner object
     * is attached, which still shows in the output because jsonObject holds that same inner
     * object.
     */
    private String getDiscountStr(String rate) {
        JSONObject jsonObject = new JSONObject();
        JSONObject postDiagnoseObj = new JSONObject();
        try {
            jsonObject.put("re_checkup", postDiagnoseObj);
            postDiagnoseObj.put("percent_discount_rate", rate);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return NBSJSONObjectInstrumentation.toString(jsonObject);
    }

    @Override
    protected NetworkOperation.OperationResult parseResponseString(Context context, String responseString) {
        // The payload is whatever fromJSONString returns when called on a new model that starts
        // with all prices at DEFAULT.
        ServicePriceInfo o = new ServicePriceInfo();
        return new NetworkOperation.OperationResult(o.fromJSONString(responseString));
    }
}
