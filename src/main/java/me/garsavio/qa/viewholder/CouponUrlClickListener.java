/*
 * Handles a tapped link span in a coupon post by starting whichever activity answers the action
 * string below, and hands that activity the tapped URL.
 */
package me.garsavio.qa.viewholder;

import android.content.Context;
import android.content.Intent;

import me.garsavio.support.utils.UrlClickableSpan;

class CouponUrlClickListener implements UrlClickableSpan.UrlClickListener {
    final CouponPostViewHolder holder;
    final Context context;

    CouponUrlClickListener(CouponPostViewHolder holder, Context context) {
        this.holder = holder;
        this.context = context;
    }

    @Override
    public void onClickUrl(String url, String title) {
        // The URL goes in the ARG_WEB_URL extra, and the title argument is not passed on.
        Intent intent = new Intent("me.garsavio.common.login.GarsavioWapActivity");
        intent.putExtra("ARG_WEB_URL", url);
        context.startActivity(intent);
    }
}
