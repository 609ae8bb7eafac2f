/*
 * Connects GarsavioShareDialog to its layout and its four share views, each looked up by resource
 * name inside the inflated view. Each view that is found gets its own click listener, built from
 * this processor and the dialog. A view missing from the layout is skipped instead of causing a
 * failure.
 */
package me.garsavio.support.utils;

import android.content.Context;
import android.view.View;

import me.garsavio.g7anno.processor.V4FragmentProcessor;

public class GarsavioShareDialog$$Processor<T extends GarsavioShareDialog> extends V4FragmentProcessor<T> {
    @Override
    protected int layoutResource(T target, Context context) {
        // getIdentifier returns 0 when no layout has this name.
        return target.getResources().getIdentifier("dialog_garsavio_share", "layout", context.getPackageName());
    }

    @Override
    protected void bindViewsInternal(T target, View view) {
        // These ids match the ClickResponder names declared on GarsavioShareDialog's four share
        // handlers.
        View g7anno_idStr_dialog_tv_qzone_share = getView(view, "dialog_tv_qzone_share", null);
        if (g7anno_idStr_dialog_tv_qzone_share != null) {
            g7anno_idStr_dialog_tv_qzone_share.setOnClickListener(new QzoneShareClickListener(this, target));
        }
        View g7anno_idStr_dialog_tv_wx_share = getView(view, "dialog_tv_wx_share", null);
        if (g7anno_idStr_dialog_tv_wx_share != null) {
            g7anno_idStr_dialog_tv_wx_share.setOnClickListener(new WXShareClickListener(this, target));
        }
        View g7anno_idStr_dialog_tv_friends_share = getView(view, "dialog_tv_friends_share", null);
        if (g7anno_idStr_dialog_tv_friends_share != null) {
            g7anno_idStr_dialog_tv_friends_share.setOnClickListener(new FriendsShareClickListener(this, target));
        }
        View g7anno_idStr_dialog_tv_weibo_share = getView(view, "dialog_tv_weibo_share", null);
        if (g7anno_idStr_dialog_tv_weibo_share != null) {
            g7anno_idStr_dialog_tv_weibo_share.setOnClickListener(new WeiboShareClickListener(this, target));
        }
    }
}
