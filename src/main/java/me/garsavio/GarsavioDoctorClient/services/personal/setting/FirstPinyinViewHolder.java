/*
 * Renders a pinyin header row in the city list: each CityPinyinItem uses first_pinyin_layout, and
 * setData shows its mFirstPinyin text. CityListFragment registers this holder for CityPinyinItem
 * rows.
 */
package me.garsavio.GarsavioDoctorClient.services.personal.setting;

import android.content.Context;
import android.widget.TextView;

import me.garsavio.GarsavioDoctorClient.R;
import me.garsavio.G7Annotation.Adapter.G7ViewHolder;
import me.garsavio.g7anno.annotation.ViewBinding;

public class FirstPinyinViewHolder extends G7ViewHolder<CityPinyinItem> {

    @ViewBinding(id=R.id.pinyin_tv)
    protected TextView mPinyinTV;

    @Override
    protected void setData(Context context, CityPinyinItem cityPinyinItem) {
        mPinyinTV.setText(cityPinyinItem.mFirstPinyin);
    }

    @Override
    public int getViewLayout(CityPinyinItem data) {
        return R.layout.first_pinyin_layout;
    }
}
