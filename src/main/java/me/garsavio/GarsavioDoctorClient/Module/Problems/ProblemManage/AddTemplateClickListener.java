/*
 * Launches the template editor from the template adapter's add row, taking the context from the
 * adapter at tap time.
 */
package me.garsavio.GarsavioDoctorClient.Module.Problems.ProblemManage;

import android.content.Context;
import android.view.View;

import me.garsavio.G7Annotation.Navigator.NV;
import me.garsavio.GarsavioDoctorClient.my.settings.ProblemTemplateEditActivity;

/**
 * The add row's button: opens the template editor with no template.
 */
class AddTemplateClickListener implements View.OnClickListener {
    private final ProblemTemplateAdapter mAdapter;

    AddTemplateClickListener(ProblemTemplateAdapter adapter) {
        mAdapter = adapter;
    }

    @Override
    public void onClick(View v) {
        Context context = mAdapter.mContext.get();
        // If the adapter's context reference has been cleared, the tap opens nothing.
        if (context != null) {
            NV.o(context, ProblemTemplateEditActivity.class);
        }
    }
}
