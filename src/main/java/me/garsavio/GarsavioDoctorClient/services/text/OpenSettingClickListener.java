/*
 * Click handler for the list screen's action-bar button: it records the click with NBSEventTrace,
 * then passes the list activity and the TextProblemSettingActivity class to NV.o.
 */
package me.garsavio.GarsavioDoctorClient.services.text;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

import me.garsavio.G7Annotation.Navigator.NV;

class OpenSettingClickListener implements View.OnClickListener {
    final TextProblemListActivity activity;

    OpenSettingClickListener(TextProblemListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        NBSEventTrace.onClickEvent(view);
        NV.o(this.activity, TextProblemSettingActivity.class);
    }
}
