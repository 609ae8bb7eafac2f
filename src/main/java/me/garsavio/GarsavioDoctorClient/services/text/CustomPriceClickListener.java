/*
 * Opens a numeric-entry dialog for a custom consultation price when a view is clicked, after
 * logging the click with the event tracker. The dialog and its confirm handler both get this
 * listener, which is how they reach the activity's price view and price state.
 */
package me.garsavio.GarsavioDoctorClient.services.text;

import android.text.InputType;
import android.view.Gravity;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

import me.garsavio.GarsavioDoctorClient.R;
import me.garsavio.support.base.EventTracker;
import me.garsavio.support.widget.AlertDialogFragment;

class CustomPriceClickListener implements View.OnClickListener {
    final TextProblemSettingActivity activity;

    CustomPriceClickListener(TextProblemSettingActivity activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        NBSEventTrace.onClickEvent(view);
        EventTracker.getInstance(view.getContext()).addEvent("图文咨询价格---自定义价格点击");
        AlertDialogFragment fragment = new CustomPriceDialogFragment(this);
        fragment.setEditable(true).setDismissOnClick(false).setTitle("自定义价格")
                .setUnit("元/次").setGravity(Gravity.CENTER).setButtons(view.getContext(), R.string.ok, R.string.cancel);
        // Digit-only input keeps the text in the form the confirm handler parses with
        // Integer.parseInt.
        fragment.setInputType(InputType.TYPE_CLASS_NUMBER);
        fragment.setOnButtonClickListener(new CustomPriceConfirmListener(this, fragment));
        this.activity.showDialog(fragment);
        // The popup field can be null, so it is dismissed only when present.
        if (this.activity.mPopupWindow != null) {
            this.activity.mPopupWindow.dismiss();
        }
    }
}
