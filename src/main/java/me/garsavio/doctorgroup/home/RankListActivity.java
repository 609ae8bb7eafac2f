/*
 * Shows a ranking page through the common web-view activity, taking its date from a "date" URI
 * query parameter or the "key_time" extra. When sharing is enabled, it adds a share action to the
 * action bar, with a title built from the page title and the date.
 */
package me.garsavio.doctorgroup.home;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import me.garsavio.g7anno.annotation.IntentArgs;
import me.garsavio.support.base.CommonWebViewActivity40;
import me.garsavio.support.utils.ShareHelper;

public class RankListActivity extends CommonWebViewActivity40 {

    @IntentArgs(key = "key_time")
    protected String mDate;

    /**
     * Copies the URI's "date" parameter into the "key_time" extra. Any exception is printed and
     * leaves the intent as it was.
     */
    private void parseIntentArgs() {
        try {
            Intent intent = getIntent();
            Uri data = intent.getData();

            if (data != null) {
                intent.putExtra("key_time", data.getQueryParameter("date"));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // This runs before super.onCreate, so the date is already among the extras during that
        // call.
        parseIntentArgs();
        super.onCreate(savedInstanceState);

        if (mNeedShare) {
            ShareHelper shareHelper = new ShareHelper(this);
            // For example, mTitle "Rank" with mDate "May" gives "Rank-May". A null mDate appears
            // as "null".
            String mediaTitle = this.mTitle + "-" + this.mDate;
            String shareTitle = mediaTitle;
            // Falls back to the page title when the H5 description is null or empty.
            String shareDescription = TextUtils.isEmpty(this.mH5Description)? mTitle: mH5Description;

            TextView rightText = getCYClinicActionBar().getRightText();
            rightText.setText("分享");
            rightText.setOnClickListener(new ShareClickListener(this, shareHelper, shareTitle, shareDescription));
        }
    }
}
