/*
 * Opens a doctor card's web page when its item is clicked: after tracing the click, it starts
 * CommonWebViewActivity40 through NV.o with the card's wap title under "c3" and its URL under
 * "url".
 */
package me.garsavio.GarsavioDoctorClient.my.others;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

import me.garsavio.G7Annotation.Navigator.NV;
import me.garsavio.clinic.DoctorCard;
import me.garsavio.support.base.CommonWebViewActivity40;

class StarsItemClickListener implements View.OnClickListener {
    final StarsEntryActivity activity;
    /**
     * The card is fixed at construction, so each item needs its own listener instance.
     */
    final DoctorCard card;

    StarsItemClickListener(StarsEntryActivity activity, DoctorCard card) {
        this.activity = activity;
        this.card = card;
    }

    @Override
    public void onClick(View view) {
        NBSEventTrace.onClickEvent(view);
        NV.o(activity, CommonWebViewActivity40.class, "c3", card.mWapTitle, "url", card.mUrl);
    }
}
