/*
 * Closes the arbitrate menu fragment on any click, after passing the click to NBSEventTrace;
 * unlike the confirm listener, it forwards the click to no other listener.
 */
package me.garsavio.GarsavioDoctorClient.home.arbitrate;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

/**
 * 仲裁菜单关闭监听器
 */
class ArbitrateMenuDismissListener implements View.OnClickListener {
    final ArbitrateMenuFragment menuFragment;

    ArbitrateMenuDismissListener(ArbitrateMenuFragment menuFragment) {
        this.menuFragment = menuFragment;
    }

    @Override
    public void onClick(View view) {
        NBSEventTrace.onClickEvent(view);
        menuFragment.dismiss();
    }
}
