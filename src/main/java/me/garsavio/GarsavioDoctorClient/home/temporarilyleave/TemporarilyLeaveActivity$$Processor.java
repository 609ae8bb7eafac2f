/*
 * Supplies the temporarily-leave screen's layout and binds its edit box, send button and two
 * description views by resource id. These are the fields the activity declares with ViewBinding,
 * and each lookup is also passed the field's current value.
 */
package me.garsavio.GarsavioDoctorClient.home.temporarilyleave;

import android.content.Context;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import me.garsavio.GarsavioDoctorClient.R;
import me.garsavio.g7anno.processor.ActivityProcessor;

public class TemporarilyLeaveActivity$$Processor<T extends TemporarilyLeaveActivity> extends ActivityProcessor<T> {

    @Override
    protected int layoutResource(T host, Context context) {
        return R.layout.activity_temporarily_leave;
    }

    @Override
    protected void bindViewsInternal(T host) {
        host.contentEditView = (EditText)getView(host, R.id.content_et, host.contentEditView);
        host.sendBtn = (Button)getView(host, R.id.send_btn, host.sendBtn);
        host.descTitleView = (TextView)getView(host, R.id.description_title, host.descTitleView);
        host.descContentView = (TextView)getView(host, R.id.description_content, host.descContentView);
    }
}
