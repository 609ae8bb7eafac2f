/*
 * Renders one VideoServiceOrder as a row of the shared problem-item layout. setData writes the
 * user name, reservation time, status text and creation time into the four bound TextViews and
 * colours the status by its value. Besides drawing the row, setData also copies the nested user's
 * id and name onto the order itself.
 */
package me.garsavio.GarsavioDoctorClient.services.video;

import android.content.Context;
import android.text.TextUtils;
import android.widget.TextView;

import me.garsavio.GarsavioDoctorClient.R;
import me.garsavio.G7Annotation.Adapter.G7ViewHolder;
import me.garsavio.g7anno.annotation.ViewBinding;

public class VideoProblemItemHolder extends G7ViewHolder<VideoServiceOrder> {
    @ViewBinding(id = R.id.problem_item_tv_name)
    TextView mNameView;

    @ViewBinding(id = R.id.problem_item_tv_status_up)
    TextView mTimeView;

    @ViewBinding(id = R.id.problem_item_tv_content)
    TextView mContentView;

    @ViewBinding(id = R.id.problem_item_tv_status_down)
    TextView mStatusView;

    @Override
    public int getViewLayout(VideoServiceOrder data) {
        return R.layout.layout_problem_item;
    }

    @Override
    protected void setData(Context context, VideoServiceOrder data) {

        // User id and name are copied onto the order only when a non-empty name is present.
        // Otherwise mNameView shows the name already stored on the order, or nothing.
        if(data.user != null && !TextUtils.isEmpty(data.user.userName)){
            data.mUserId = data.user.userId;
            data.mUsername = data.user.userName;
            mNameView.setText(data.mUsername);
        } else {
            mNameView.setText(data.mUsername);
        }
        // inquiryTime is shown as received, without reformatting; a null value prints as the word
        // null.
        mContentView.setText("预约时间：" + data.inquiryTime);
        mStatusView.setText(data.getStatusStr());
        // An empty or null createTime leaves mTimeView's existing text unchanged rather than
        // clearing it.
        if (!TextUtils.isEmpty(data.createTime)) {
            mTimeView.setText(data.createTime);
        }
        // declined is grey, completed green, and every other status, failed included, orange;
        // data.status must be non-null for this switch.
        switch (data.status) {
            case "declined":
                mStatusView.setTextColor(context.getResources().getColor(R.color.gray_a5));
                break;
            case "completed":
                mStatusView.setTextColor(context.getResources().getColor(R.color.text_bg_green));
                break;
            default:
                mStatusView.setTextColor(context.getResources().getColor(R.color.orange_a15));
                break;
        }
    }
}
