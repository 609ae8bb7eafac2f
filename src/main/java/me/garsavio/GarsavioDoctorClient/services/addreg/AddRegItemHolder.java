/*
 * Shows one add-registration request as a list row, filling name, creation time, content and
 * status text from AddRegInfo, and colouring the status by mAddRegStatus.
 */
package me.garsavio.GarsavioDoctorClient.services.addreg;

import android.content.Context;
import android.widget.TextView;

import me.garsavio.GarsavioDoctorClient.R;
import me.garsavio.GarsavioDoctorClient.home.addreg.AddRegInfo;
import me.garsavio.G7Annotation.Adapter.G7ViewHolder;
import me.garsavio.g7anno.annotation.ViewBinding;

public class AddRegItemHolder extends G7ViewHolder<AddRegInfo> {
    @ViewBinding(id=R.id.problem_item_tv_content)
    TextView mContentView;
    @ViewBinding(id=R.id.problem_item_tv_name)
    TextView mNameView;
    @ViewBinding(id=R.id.problem_item_tv_status_down)
    TextView mStatusView;
    @ViewBinding(id=R.id.problem_item_tv_status_up)
    TextView mTimeView;

    @Override
    public int getViewLayout(AddRegInfo data) {
        return R.layout.layout_problem_item;
    }

    @Override
    protected void setData(Context context, AddRegInfo data) {
        // Relies on the four views already bound by the processor; a null text from the data
        // simply clears that view.
        this.mNameView.setText(data.mUsername);
        this.mTimeView.setText(data.mCreatedTime);
        this.mContentView.setText(data.mContent);
        this.mStatusView.setText(data.getStatus());
        // Status 2 is grey and 1 is green; any other value, 0 included, falls through to orange.
        if (data.mAddRegStatus == 2) {
            this.mStatusView.setTextColor(context.getResources().getColor(R.color.gray_a5));
        } else if (data.mAddRegStatus == 1) {
            this.mStatusView.setTextColor(context.getResources().getColor(R.color.text_bg_green));
        } else {
            this.mStatusView.setTextColor(context.getResources().getColor(R.color.orange_a15));
        }
    }
}
