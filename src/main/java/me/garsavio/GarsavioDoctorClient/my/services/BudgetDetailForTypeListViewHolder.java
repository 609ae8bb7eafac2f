/*
 * Renders one IncomeEntry as a row of the income_detail_list_cell layout, putting the entry's
 * display name, info, price and income into four text views in that order.
 */
package me.garsavio.GarsavioDoctorClient.my.services;

import android.content.Context;
import android.widget.TextView;

import me.garsavio.GarsavioDoctorClient.R;
import me.garsavio.G7Annotation.Adapter.G7ViewHolder;
import me.garsavio.g7anno.annotation.ViewBinding;

public class BudgetDetailForTypeListViewHolder extends G7ViewHolder<BudgetDetailResponse.IncomeEntry> {
    @ViewBinding(idStr = "detail")
    protected TextView detail;

    @ViewBinding(idStr = "assessment")
    protected TextView assessment;

    @ViewBinding(idStr = "price")
    protected TextView price;

    @ViewBinding(idStr = "payment")
    protected TextView payment;

    @Override
    public int getViewLayout(BudgetDetailResponse.IncomeEntry item) {
        return R.layout.income_detail_list_cell;
    }

    @Override
    protected void setData(Context context, BudgetDetailResponse.IncomeEntry data) {
        // data.display must be non-null. Its four fields are shown as given, with no formatting
        // applied here.
        detail.setText(data.display.name);
        assessment.setText(data.display.info);
        price.setText(data.display.price);
        payment.setText(data.display.income);
    }
}
