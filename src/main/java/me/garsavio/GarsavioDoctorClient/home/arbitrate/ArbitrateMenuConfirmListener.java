package me.garsavio.GarsavioDoctorClient.home.arbitrate;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

/**
 * 仲裁菜单点击监听器：转发点击事件后关闭菜单
 */
class ArbitrateMenuConfirmListener implements View.OnClickListener {
    final ArbitrateMenuFragment menuFragment;

    ArbitrateMenuConfirmListener(ArbitrateMenuFragment menuFragment) {
        this.menuFragment = menuFragment;
    }

    @Override
    public void onClick(View view) {
        NBSEventTrace.onClickEvent(view);
        // The click is forwarded to the menu's listener, when one is set, before the menu closes.
        if (menuFragment.listener != null) {
            menuFragment.listener.onClick(view);
        }
        menuFragment.dismiss();
    }
}
