/*
 * Renders one BadgeExtraInfo row with its name, status, prize and pay status, coloring the status
 * text by its code.
 */
package me.garsavio.GarsavioDoctorClient.home.invite;

import android.content.Context;
import android.graphics.Color;
import android.widget.TextView;

import me.garsavio.GarsavioDoctorClient.R;
import me.garsavio.G7Annotation.Adapter.G7ViewHolder;
import me.garsavio.g7anno.annotation.ViewBinding;

public class InviteDoctorViewHolder extends G7ViewHolder<BadgeExtraInfo> {
    @ViewBinding(id = R.id.invite_detail_tv_name)
    public TextView mNameView;
    @ViewBinding(id = R.id.invite_detail_tv_status)
    public TextView mStatusView;
    @ViewBinding(id = R.id.invite_detail_tv_prize)
    public TextView mPrizeView;
    @ViewBinding(id = R.id.invite_detail_tv_pay_status)
    public TextView mPayStatusView;

    @Override
    public int getViewLayout(BadgeExtraInfo badgeExtraInfo) {
        return R.layout.cell_invite_detail;
    }

    @Override
    protected void setData(Context context, BadgeExtraInfo data) {
        mNameView.setText(data.name);

        // Status codes n and w show orange, p shows black, and any other value, null included,
        // shows red. Calling equals on the literal avoids a NullPointerException when status is
        // null.
        if ("n".equals(data.status) || "w".equals(data.status)) {
            mStatusView.setTextColor(context.getResources().getColor(R.color.text_orange));

        } else if ("p".equals(data.status)) {
            mStatusView.setTextColor(Color.BLACK);

        } else {
            mStatusView.setTextColor(context.getResources().getColor(R.color.text_red_2));
        }

        mStatusView.setText(data.statusText);

        // Appending an empty string turns prize into a String, so setText treats it as text. An
        // int prize passed directly would select setText(int) and be looked up as a resource id.
        mPrizeView.setText(data.prize + "");
        mPayStatusView.setText(data.payStatus);
    }
}
