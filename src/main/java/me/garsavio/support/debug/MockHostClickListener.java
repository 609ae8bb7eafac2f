/*
 * Click handler that flips the owner's check view and switches the server host to match: the mock
 * host when checked, the saved host otherwise.
 */
package me.garsavio.support.debug;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

import me.garsavio.support.network.ServerConfig;

class MockHostClickListener implements View.OnClickListener {

    final MockHostToggle owner;

    MockHostClickListener(MockHostToggle owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        // The view is flipped first and then read, so the host follows the new state;
        // owner.mRapView must be set before any click arrives.
        owner.mRapView.setChecked(!owner.mRapView.isChecked());
        if (owner.mRapView.isChecked()) {
            ServerConfig.switchHost("http://mock.example/mockjsdata/17");
        } else {
            ServerConfig.switchHost(MockHostToggle.sSavedHost);
        }
    }

}
