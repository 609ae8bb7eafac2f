/*
 * POSTs the edited template list to the set path and expects an ActionResult back. The list is
 * held by reference, so it carries whatever content checkChangedItem wrote into the items before
 * the request was built.
 */
package me.garsavio.GarsavioDoctorClient.services.personal.reply;

import android.support.annotation.NonNull;

import me.garsavio.json.JsonModel;
import me.garsavio.network.HttpMethod;
import me.garsavio.network.RequestConfig;
import me.garsavio.support.clinic.ActionResult;
import me.garsavio.support.network.NetworkOperation;

@RequestConfig(method=HttpMethod.POST)
public class SetReplyTemplateRequest extends NetworkOperation
{

    private AutoReplyList mAutoReplyList;

    public SetReplyTemplateRequest(NetworkOperation.OperationCallback paramOperationCallback, @NonNull AutoReplyList paramAutoReplyList)
    {
        super(paramOperationCallback);
        this.mAutoReplyList = paramAutoReplyList;
    }

    @Override
    public String buildUrlQuery()
    {
        return "/personal_doctor/primary_doctor/doctor/set_reply_template_list/";
    }

    @Override
    protected String[] getPostData()
    {
        // The single form field's value is the list's toString text. ArrayList builds it by
        // joining each item's own toString inside brackets, separated by commas.
        return new String[] { "reply_template_list", this.mAutoReplyList.list.toString() };
    }

    @Override
    protected JsonModel prepareResultObject()
    {
        return new ActionResult();
    }
}
