package me.garsavio.GarsavioDoctorClient.Module.Comment.CommentDetail;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Iterator;

import me.garsavio.GarsavioDoctorClient.Global.Image.RoundedImageView;
import me.garsavio.GarsavioDoctorClient.Module.Problems.ProblemChat.ProblemChatActivity;
import me.garsavio.GarsavioDoctorClient.R;
import me.garsavio.foundation.base.ListViewStatusController;
import me.garsavio.g7anno.annotation.IntentArgs;

public class CommentDetailListActivity extends ProblemChatActivity {

    @IntentArgs(key = "b1")
    private String mType;
    LinearLayout mFooterView;

    /**
     * Builds a footer with the support count line, the answer count line, then one row per answer
     * in list order. answers must not be null, since its size is read before the loop.
     */
    final LinearLayout getFooterView(int supportNum, ArrayList<DoctorComment> answers) {
        LinearLayout net30Layout = (LinearLayout) getLayoutInflater().inflate(R.layout.comment_detail_footer_num, null);
        ((TextView) net30Layout.findViewById(R.id.comment_detail_footer_tv_support)).setText(String.format("有%d位医生赞同该回复", supportNum));
        ((TextView) net30Layout.findViewById(R.id.comment_detail_footer_tv_num)).setText(String.format("有%d位医生给出了第二意见", answers.size()));
        Iterator<DoctorComment> iterator = answers.iterator();
        while (true) {
            if (!iterator.hasNext()) {
                break;
            }
            DoctorComment net30 = iterator.next();
            // Inflated without a parent, so the row's root layout params are dropped until addView
            // attaches it to the footer.
            View view = getLayoutInflater().inflate(R.layout.comment_detail_footer_item, null);
            ((TextView) view.findViewById(R.id.comment_detail_footer_item_content)).setText(net30.content);
            // With no image URL the avatar keeps whatever the row layout sets.
            if (!TextUtils.isEmpty(net30.image)) {
                ((RoundedImageView) view.findViewById(R.id.comment_detail_footer_item_avatar)).setImageURL(net30.image, this);
            }
            ImageView attitudeImageView = (ImageView) view.findViewById(R.id.comment_detail_footer_item_image);
            // No feedback hides the attitude icon with GONE, so it takes no space in the row.
            if (TextUtils.isEmpty(net30.userFeedback)) {
                attitudeImageView.setVisibility(View.GONE);
            } else {
                attitudeImageView.setVisibility(View.VISIBLE);
                // Feedback containing "uf" is shown as helpful, anything else as not helpful
                attitudeImageView.setImageResource(net30.userFeedback.contains("uf") ? R.drawable.comment_attitude_helpful : R.drawable.comment_attitude_helpless);
            }
            net30Layout.addView(view);
        }
        return net30Layout;
    }

    @Override
    protected void loadProblemDetail(boolean refresh) {
        // Both states show the same refreshing label; only the list status differs.
        if (refresh) {
            this.mCommonListView.setStatus(ListViewStatusController.ListStatus.REFRESH, R.string.pull_to_refresh_refreshing_label);
        } else {
            this.mCommonListView.setStatus(ListViewStatusController.ListStatus.LOADING, R.string.pull_to_refresh_refreshing_label);
        }

        // Question comments are requested with type "d", all others with "s"
        String type = mType.equals("fragment_comment_question") ? "d" : "s";
        new SubmitClickListener(type, mProblemId, new LoadInfoOperation(this)).sendOperation(getScheduler());
    }

    @Override
    protected void onContinueCreate(Bundle savedInstanceState) {
        super.onContinueCreate(savedInstanceState);
        this.mFooterView = new LinearLayout(this);
    }
}
