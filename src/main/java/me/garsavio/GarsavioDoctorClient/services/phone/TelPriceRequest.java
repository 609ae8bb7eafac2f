/*
 * Price-saving request whose POST body is a flat list of alternating key and value strings. It
 * always sends tel_price. It adds is_tdgh_open from the switch only when the activity's
 * mHasTongdaoGonghua is true.
 */
package me.garsavio.GarsavioDoctorClient.services.phone;

import java.util.ArrayList;
import java.util.List;

import me.garsavio.GarsavioDoctorClient.services.ServicePriceOperation;
import me.garsavio.network.HttpMethod;
import me.garsavio.support.network.NetworkOperation.OperationCallback;

class TelPriceRequest extends ServicePriceOperation {

    final String price;
    final PhoneProblemSettingActivity activity;
    
    TelPriceRequest(PhoneProblemSettingActivity activity, OperationCallback callback, HttpMethod method, int type, String[] ids, String price) {
        super(callback, method, type, ids);
        this.activity = activity;
        this.price = price;
    }

    @Override
    protected String[] getPostData() {
        List<String> params = new ArrayList<String>();
        params.add("tel_price");
        // Keeps only the text before the first space, so "30 x" sends "30". Text without a space
        // is sent whole, and a null price throws.
        params.add("" + price.split(" ")[0]);
        if (activity.mHasTongdaoGonghua) {
            params.add("is_tdgh_open");
            // Example body with the switch checked: "tel_price", "30", "is_tdgh_open", "1".
            params.add(activity.mTongdaoGonghuaSwitchButton.isChecked() ? "1" : "0");
        }
        return params.toArray(new String[params.size()]);
    }

}
