/*
 * Binds an incoming "wap" message: the bubble side follows the message direction, and the text is
 * the content title when present, else the message text. A click listener captures the message and
 * context, and on click fires an implicit intent with the message url.
 */
package me.garsavio.unlimit.viewholder;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import de.greenrobot.event.EventBus;

import me.garsavio.chat.model2.ChatMessage;

/**
 * Incoming "wap" message: a text bubble with the page title (else the text); a tap opens the
 * page's url in the app's web screen.
 */
public class UnlimitWapViewHolder extends UnlimitTextViewHolder {

    public UnlimitWapViewHolder(EventBus eventBus) {
        super(null, null, eventBus, false);
    }

    @Override
    protected void showContentView(final Context context, final ChatMessage message, EventBus eventBus) {
        mTextContentView.setLeftSide(message.isComing());
        String title = message.content != null ? message.content.title : null;
        mTextContentView.setText(TextUtils.isEmpty(title) ? message.getText() : title);
        mTextContentView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A message without a url makes the bubble inert.
                if (TextUtils.isEmpty(message.getUrl())) {
                    return;
                }
                // The activity is found by an action string, so a screen registered for that
                // action must exist when the intent fires.
                Intent intent = new Intent("me.garsavio.common.login.GarsavioWapActivity");
                intent.putExtra("ARG_WEB_URL", message.getUrl());
                context.startActivity(intent);
            }
        });
    }
}
