/*
 * Handles a click on a link-text message by passing the message's title and URL, together with the
 * CommonWebViewActivity40 class, to NV.o.
 */
package me.garsavio.qa.viewholder;

import android.content.Context;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

import me.garsavio.G7Annotation.Navigator.NV;
import me.garsavio.chat.message.LinkTextMessage;
import me.garsavio.support.base.CommonWebViewActivity40;

class LinkedTextClickListener implements View.OnClickListener {

    final LinkedTextViewHolder viewHolder;
    final Context context;
    final LinkTextMessage item;

    LinkedTextClickListener(LinkedTextViewHolder holder, Context aContext,LinkTextMessage aItem){
        this.viewHolder = holder;
        this.context = aContext;
        this.item = aItem;
    }
        @Override
        public void onClick(View v) {
                NBSEventTrace.onClickEvent(v);
            // The arguments after the class are key/value pairs: "c3" with the title, "url" with
            // the URL. Both getters run at click time, not when the listener is built.
            NV.o(context, CommonWebViewActivity40.class, "c3", item.getTitle(), "url", item.getUrl());
        }
    }
