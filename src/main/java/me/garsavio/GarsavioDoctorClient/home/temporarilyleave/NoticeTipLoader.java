/*
 * Model that fetches the notice tip with a GET request. It sets status 2 before sending and leaves
 * the later data and status to NoticeTipListener; any load parameters are ignored.
 */
package me.garsavio.GarsavioDoctorClient.home.temporarilyleave;

import me.garsavio.GarsavioDoctorClient.GarsavioDoctorApp;
import me.garsavio.network.HttpMethod;
import me.garsavio.network.RequestManager;
import me.garsavio.support.model.BaseModel;
import me.garsavio.support.network.request.ObjectRequest;

public class NoticeTipLoader extends BaseModel<NoticeTip> {

    @Override
    protected void doLoadData(Object[] ps) {
        setStatus(2);
        RequestManager instance = RequestManager.getInstance(GarsavioDoctorApp.getAppContext());
        instance.sendRequest(new ObjectRequest("/clinic/v4/get_temporary_notice_tip/", NoticeTip.class, HttpMethod.GET, null), new NoticeTipListener(this));
    }
}
