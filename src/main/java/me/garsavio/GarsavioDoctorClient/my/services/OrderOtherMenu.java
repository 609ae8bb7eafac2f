/*
 * A focusable popup, sized to its content, that offers two links for one order. Tapping the tip or
 * statistic entry opens CommonWebViewActivity40 with a title and, when an OrderInfo was given,
 * that order's matching URL. The constructor inflates pop_order_other_menu and then has the
 * processor located for this class bind the views, which attaches the click handlers.
 */
package me.garsavio.GarsavioDoctorClient.my.services;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import me.garsavio.GarsavioDoctorClient.R;
import me.garsavio.GarsavioDoctorClient.my.MyInformation.OrderInfo;
import me.garsavio.G7Annotation.Navigator.NV;
import me.garsavio.g7anno.ProcessorLocator;
import me.garsavio.g7anno.annotation.ClickResponder;
import me.garsavio.g7anno.processor.GeneralProcessor;
import me.garsavio.support.base.CommonWebViewActivity40;

public class OrderOtherMenu extends PopupWindow
{
	OrderInfo mOrderInformation = null;
	
	public OrderOtherMenu(Context context, OrderInfo orderInfo)
	{
		super(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		
		mOrderInformation = orderInfo;
		
		setFocusable(true);

		View rootView = View.inflate(context, R.layout.pop_order_other_menu, null);
		setContentView(rootView);

		Bitmap bm = null;
		// The BitmapDrawable wraps a null bitmap, so the background paints nothing.
		setBackgroundDrawable(new BitmapDrawable(context.getResources(), bm));

		// Binding must come after inflation, since it searches rootView for the menu ids.
		GeneralProcessor processor = (GeneralProcessor) ProcessorLocator.adaptProcessor(this.getClass());
		processor.bindViews(this, rootView);
	}
	
	@ClickResponder(id = R.id.my_order_tip)
	protected void onOrderTip(View view)
	{
		if (mOrderInformation!=null)
		{
			NV.o(view.getContext(), CommonWebViewActivity40.class, "c3", "全勤说明", "url", mOrderInformation.order_tip_url);
		} 
		else
		{
			// Without order data the screen opens with only the c3 title extra and no url.
			NV.o(view.getContext(), CommonWebViewActivity40.class, "c3", "全勤说明");
		}
	}

	@ClickResponder(id = R.id.my_order_statistic)
	protected void onOrderStatistic(View view)
	{
		if (mOrderInformation!=null)
		{
			NV.o(view.getContext(), CommonWebViewActivity40.class, "c3", "订单统计", "url", mOrderInformation.order_statistic_url);
		} 
		else
		{
			NV.o(view.getContext(), CommonWebViewActivity40.class, "c3", "订单统计");
		}
	}
}
