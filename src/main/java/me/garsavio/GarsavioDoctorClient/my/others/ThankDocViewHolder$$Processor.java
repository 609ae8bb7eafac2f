/*
 * Fills the five TextView fields of a ThankDocViewHolder by looking up views by resource name
 * inside the given item view. It uses the same names as the holder's @ViewBinding annotations, so
 * a renamed id must change in both places.
 */
package me.garsavio.GarsavioDoctorClient.my.others;

import android.view.View;
import android.widget.TextView;

import me.garsavio.g7anno.processor.GeneralProcessor;

public class ThankDocViewHolder$$Processor<T extends ThankDocViewHolder> extends GeneralProcessor<T>
{
  @Override
  protected void bindViewsInternal(T paramT, View paramView)
  {
    paramT.mNameView = ((TextView)getView(paramView, "cell_thank_doc_list_tv_name", paramT.mNameView));
    paramT.mTimeView = ((TextView)getView(paramView, "cell_thank_doc_list_tv_time", paramT.mTimeView));
    paramT.mPriceView = ((TextView)getView(paramView, "cell_thank_doc_list_tv_price", paramT.mPriceView));
    paramT.mContentView = ((TextView)getView(paramView, "cell_thank_doc_list_tv_conent", paramT.mContentView));
    paramT.mProblemDetailView = ((TextView)getView(paramView, "cell_thank_doc_problem_detail", paramT.mProblemDetailView));
  }
}
