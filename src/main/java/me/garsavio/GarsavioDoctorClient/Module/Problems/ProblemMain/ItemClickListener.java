package me.garsavio.GarsavioDoctorClient.Module.Problems.ProblemMain;

import android.view.View;

import me.garsavio.GarsavioDoctorClient.R;

/**
 * A reservation row: opens its order page. The row's item is the tag of its name view.
 */
class ItemClickListener implements View.OnClickListener {
    private final PhoneProblemAdapterOld mAdapter;

    ItemClickListener(PhoneProblemAdapterOld adapter) {
        mAdapter = adapter;
    }

    @Override
    public void onClick(View v) {
        View name = v.findViewById(R.id.problemlist_textview_name);
        if (name != null) {
            OrderDetailOpener.open(mAdapter, name.getTag());
        }
    }
}
