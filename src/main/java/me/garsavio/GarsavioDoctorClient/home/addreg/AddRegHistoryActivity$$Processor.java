/*
 * Prepares an AddRegHistoryActivity for the ActivityProcessor base: supplies its layout and binds
 * the empty-state text and the list view into their fields. It attaches no click listeners and
 * reads no extras.
 */
package me.garsavio.GarsavioDoctorClient.home.addreg;

import android.content.Context;

import me.garsavio.g7anno.processor.ActivityProcessor;

public class AddRegHistoryActivity$$Processor<T extends AddRegHistoryActivity> extends ActivityProcessor<T> {
  @Override
  protected int layoutResource(T t, Context context) {
    return me.garsavio.GarsavioDoctorClient.R.layout.activity_add_reg_history;
  }

  @Override
  protected void bindViewsInternal(T t) {
    t.mTextEmpty = (android.widget.TextView)getView(t, me.garsavio.GarsavioDoctorClient.R.id.add_reg_history_empty, t.mTextEmpty);
    t.mListList = (android.widget.ListView)getView(t, me.garsavio.GarsavioDoctorClient.R.id.add_reg_history_list, t.mListList);
  }
}
