/*
 * Handles a tap on a row of ScoreDetailListActivity's list by reading the DetailItem at that
 * position from the adapter. A non-empty problem id takes priority: NV.buildIntent makes an intent
 * for MyProblemChatActivity under key "b2" with that id, and the activity starts it. Otherwise,
 * when mScoreIncomeType is 11, NV.o is called for AddRegDetailActivity with key "d2" and
 * mObjectId.
 */
package me.garsavio.GarsavioDoctorClient.my.header;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

import me.garsavio.GarsavioDoctorClient.home.addreg.AddRegDetailActivity;
import me.garsavio.G7Annotation.Navigator.NV;
import me.garsavio.qa.activity.MyProblemChatActivity;
import me.garsavio.support.utils.score.ScoreManager;

class ScoreDetailItemClickListener implements AdapterView.OnItemClickListener {
    final ScoreDetailListActivity activity;
    
    ScoreDetailItemClickListener(ScoreDetailListActivity activity) {
      super();
      this.activity = activity;
      return;
    }
    
    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
      ScoreManager.DetailItem detailItem = (ScoreManager.DetailItem)adapterView.getItemAtPosition(position);
      // A null item does nothing, and so does any item that has neither a problem id nor type 11.
      if (detailItem != null) {
          if (!TextUtils.isEmpty(detailItem.mProblemId)) {
              Intent intent = NV.buildIntent(activity, MyProblemChatActivity.class, "b2", detailItem.mProblemId);
              activity.startActivity(intent);
          } else if (detailItem.mScoreIncomeType == 11) {
              NV.o(activity, AddRegDetailActivity.class, "d2", detailItem.mObjectId);
          }
      }
      return;
    }
}
