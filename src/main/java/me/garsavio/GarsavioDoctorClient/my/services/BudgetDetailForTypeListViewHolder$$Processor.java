/*
 * Binds the four row TextViews of BudgetDetailForTypeListViewHolder by looking each one up by its
 * string id inside the row view.
 */
package me.garsavio.GarsavioDoctorClient.my.services;

import android.view.View;
import android.widget.TextView;

import me.garsavio.g7anno.processor.GeneralProcessor;

public class BudgetDetailForTypeListViewHolder$$Processor<T extends BudgetDetailForTypeListViewHolder> extends GeneralProcessor<T> {
  @Override
  protected void bindViewsInternal(T holder, View view)
  {
    // The ids are strings that match the idStr values in the holder's @ViewBinding annotations.
    // Renaming a view id in the row layout requires changing both places.
    holder.detail = ((TextView)getView(view, "detail", holder.detail));
    holder.assessment = ((TextView)getView(view, "assessment", holder.assessment));
    holder.price = ((TextView)getView(view, "price", holder.price));
    holder.payment = ((TextView)getView(view, "payment", holder.payment));
  }
}
