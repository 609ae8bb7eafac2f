/*
 * Model that posts a notice to the server. It takes the text from the first load parameter and
 * sends it as the content field.
 */
package me.garsavio.GarsavioDoctorClient.home.temporarilyleave;

import me.garsavio.GarsavioDoctorClient.GarsavioDoctorApp;
import me.garsavio.network.HttpMethod;
import me.garsavio.network.RequestManager;
import me.garsavio.support.model.BaseModel;
import me.garsavio.support.network.request.ObjectRequest;

public class SendNoticeLoader extends BaseModel<SendResult> {

    @Override
    protected void doLoadData(Object[] ps) {
        // With no parameters nothing is sent and the status is left as it was, so a listener
        // waiting on it receives no change.
        if (ps.length >= 1) {
            String content = (String) ps[0];
            setStatus(2);
            RequestManager instance = RequestManager.getInstance(GarsavioDoctorApp.getAppContext());
            instance.sendRequest(new ObjectRequest("/clinic/v4/send_temporary_notice/", SendResult.class, new String[]{"content", content}, HttpMethod.POST, null), new SendNoticeListener(this));
        }
    }
}
