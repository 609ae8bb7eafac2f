/*
 * Sends a GET to the reply template list path. It supplies an empty AutoReplyList as the object
 * the response is read into, which SettingLoadCallback then receives as the result content.
 */
package me.garsavio.GarsavioDoctorClient.services.personal.reply;

import me.garsavio.json.JsonModel;
import me.garsavio.network.HttpMethod;
import me.garsavio.network.RequestConfig;
import me.garsavio.support.network.NetworkOperation;

@RequestConfig(method=HttpMethod.GET)
public class GetReplyTemplateRequest extends NetworkOperation
{
    public GetReplyTemplateRequest(NetworkOperation.OperationCallback paramOperationCallback)
    {
        super(paramOperationCallback);
    }

    @Override
    public String buildUrlQuery()
    {
        return "/personal_doctor/primary_doctor/doctor/get_reply_template_list/";
    }

    @Override
    protected JsonModel prepareResultObject()
    {
        return new AutoReplyList();
    }
}
