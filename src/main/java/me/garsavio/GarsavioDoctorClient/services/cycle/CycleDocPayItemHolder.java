/*
 * Renders one CycleRecord as a row in the cycle purchase order list, reusing the problem-item
 * layout. setData sets a white background, the user's name, the service date range, the cycle type
 * in blue, and a relative creation time. That time is parsed with the holder's own date format and
 * then passed to DateUtils.getRelativeDateRepresentation.
 */
package me.garsavio.GarsavioDoctorClient.services.cycle;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import me.garsavio.GarsavioDoctorClient.R;
import me.garsavio.G7Annotation.Adapter.G7ViewHolder;
import me.garsavio.foundation.utils.DateUtils;
import me.garsavio.g7anno.annotation.ViewBinding;

/**
 * 周期购买订单item holder
 *
 */
public class CycleDocPayItemHolder extends G7ViewHolder<CycleRecord> {
    @ViewBinding(id = R.id.problem_item_tv_name)
    TextView mNameView;
    @ViewBinding(id = R.id.problem_item_tv_status_up)
    TextView mTimeView;
    @ViewBinding(id = R.id.problem_item_tv_content)
    TextView mContentView;
    @ViewBinding(id = R.id.problem_item_tv_status_down)
    TextView mStatusView;
    @ViewBinding(id = R.id.problem_item_ll_root)
    LinearLayout mRootLayout;
    /**
     * createdTime must match this pattern exactly: a hyphenated year-month-day, a space, then a
     * 24-hour time with seconds. Parsing uses the default locale.
     */
    private SimpleDateFormat mFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());

    @Override
    public int getViewLayout(CycleRecord data) {
        return R.layout.layout_problem_item;
    }

    @Override
    protected void setData(Context context, CycleRecord data) {
        mRootLayout.setBackgroundColor(context.getResources().getColor(R.color.white_bkg));
        // 姓名
        mNameView.setText(data.user.name);
        // 服务时间
        mContentView.setText(String.format(Locale.getDefault(), "服务时间：%s ~ %s", data.startDate, data.endDate));
        // 周期类型
        mStatusView.setText(data.timeType);
        mStatusView.setTextColor(context.getResources().getColor(R.color.blue_a1));
        // 创建时间，显示为相对时间
        try {
            // If parsing fails, the exception is only printed, and mTimeView keeps whatever text
            // it held before.
            Date date = mFormat.parse(data.createdTime);
            mTimeView.setText(DateUtils.getRelativeDateRepresentation(date));
        } catch (ParseException paraseException) {
            paraseException.printStackTrace();
        }
    }


}
