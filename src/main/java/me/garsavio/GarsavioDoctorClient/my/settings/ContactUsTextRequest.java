/*
 * GET request for the contact-us text. It targets a fixed path with no query parameters and sends
 * no post data. The response is parsed into a fresh TextListItem, which ContactUsCallback reads as
 * the dialog lines.
 */
package me.garsavio.GarsavioDoctorClient.my.settings;

import me.garsavio.network.HttpMethod;
import me.garsavio.network.RequestConfig;
import me.garsavio.json.JsonModel;
import me.garsavio.support.network.NetworkOperation;

@RequestConfig(method = HttpMethod.GET)
public class ContactUsTextRequest extends NetworkOperation {
    public ContactUsTextRequest(OperationCallback callback) {
        super(callback);
    }

    @Override
    public String buildUrlQuery() {
        return String.format("/api/clinic/contact_us_text/");
    }

    @Override
    protected String[] getPostData() {
        return new String[0];
    }

    @Override
    protected JsonModel prepareResultObject() {
        return new TextListItem();
    }
}
