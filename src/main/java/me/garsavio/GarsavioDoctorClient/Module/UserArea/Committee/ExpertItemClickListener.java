/*
 * Item click handler for the expert list. The adapter's item at the tapped position supplies the
 * expert id, and the committee id and name come from the list activity's fields.
 */
package me.garsavio.GarsavioDoctorClient.Module.UserArea.Committee;

import android.view.View;
import android.widget.AdapterView;

import me.garsavio.G7Annotation.Navigator.NV;
import me.garsavio.GarsavioDoctorClient.Global.CommitteeModels;

/**
 * Opens the tapped expert's detail (expert id a1, committee id a2 and name a3).
 */
class ExpertItemClickListener implements AdapterView.OnItemClickListener {
    private final CommitteeExpertListActivity mActivity;

    ExpertItemClickListener(CommitteeExpertListActivity activity) {
        mActivity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Object item = parent.getItemAtPosition(position);
        // Any item that is not an Expert, null included, is ignored and opens nothing.
        if (item instanceof CommitteeModels.Expert) {
            NV.o(mActivity, CommitteeExpertDetailActivity.class, "a1", ((CommitteeModels.Expert) item).mId,
                    "a2", mActivity.mCommitteeId, "a3", mActivity.mCommitteeName);
        }
    }
}
