/*
 * Supplies family-doctor price choices to a list. Each row shows the weekly and monthly price
 * found at the same index of two parallel lists. Items come back as two-element Integer arrays
 * (week first, then month), which getWeekPrice and getMonthPrice unpack. The static getPriceText
 * methods format a pair as one line.
 */
package me.garsavio.GarsavioDoctorClient.Module.AirClinic;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;

import me.garsavio.GarsavioDoctorClient.R;

/**
 * 家庭医生价格设置
 *
 */
public class FamilyDoctorPriceAdapter extends BaseAdapter {

    /**
     * The row count comes from the week list, so the month list needs at least as many entries or
     * getItem throws.
     */
    protected Context mContext;
    protected ArrayList<Integer> mMonthPriceList;
    protected ArrayList<Integer> mWeekPriceList;

    public FamilyDoctorPriceAdapter(Context context, ArrayList<Integer> weekPriceList,
            ArrayList<Integer> monthPriceList) {
        mWeekPriceList = weekPriceList;
        mMonthPriceList = monthPriceList;
        mContext = context;
    }

    public static String getPriceText(int price, int monthPrice) {
        return price + "元/周\u3000" + monthPrice + "元/月";
    }

    public static String getPriceText(String price, String monthPrice) {
        return price + "元/周\u3000" + monthPrice + "元/月";
    }

    @Override
    public int getCount() {
        return mWeekPriceList.size();
    }

    @Override
    public Object getItem(int position) {
        // A new array is built on each call; index 0 is the week price and index 1 the month
        // price.
        Integer[] priceArray = { mWeekPriceList.get(position), mMonthPriceList.get(position) };
        return priceArray;
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0.
        return 0;
    }

    public Integer getMonthPrice(int position) {
        return ((Integer[]) getItem(position))[1];
    }

    public String getPriceText(int position) {
        return getPriceText(getWeekPrice(position).intValue(), getMonthPrice(position).intValue());
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // The top, bottom or middle background is set only when a row is first inflated; a
        // recycled view is reused with the background it already has.
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.popup_cell_price, null);

            viewHolder.priceText = (TextView) convertView.findViewById(R.id.popup_cell_text_price);
            convertView.setTag(viewHolder);

            // With a single row, position 0 is checked first, so that row gets the top background.
            if (position == 0) {
                convertView.setBackgroundResource(R.drawable.register_field_top);
            } else if (position == getCount() - 1) {
                convertView.setBackgroundResource(R.drawable.register_field_bottom);
            } else {
                convertView.setBackgroundResource(R.drawable.register_field_mid);
            }
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        viewHolder.priceText.setText(getPriceText(position));
        return convertView;
    }

    public Integer getWeekPrice(int position) {
        return ((Integer[]) getItem(position))[0];
    }

    private final class ViewHolder {
        TextView priceText;
    }

}
