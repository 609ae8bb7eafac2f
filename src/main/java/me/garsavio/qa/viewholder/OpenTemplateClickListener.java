/*
 * Starts whichever activity matches a fixed intent action, with one integer extra, when its view
 * is clicked, using the context captured at construction.
 */
package me.garsavio.qa.viewholder;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class OpenTemplateClickListener implements View.OnClickListener {

    final OpenTemplateViewHolder viewHolder;
    final Context context;

    OpenTemplateClickListener(OpenTemplateViewHolder holder, Context aContext) {
        this.viewHolder = holder;
        this.context = aContext;
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        // The intent names only an action, so the platform chooses the target; if no activity
        // matches, startActivity throws ActivityNotFoundException.
        Intent intent = new Intent("me.garsavio.GarsavioDoctorClient.my.settings.ProblemTemplateActivity");
        intent.putExtra("b1", 1);
        context.startActivity(intent);

    }
}
