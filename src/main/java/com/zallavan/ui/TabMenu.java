/*
 * Supplies two list adapters for a tab menu built on PopupWindow. The body adapter builds an
 * icon-over-label cell for each entry. The title adapter holds a fixed set of title TextViews and
 * recolours them to mark the chosen one. Both are static nested classes and take their texts,
 * sizes and colours through their constructors.
 */
package com.zallavan.ui;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

public final class TabMenu extends PopupWindow {	
	public static class MenuBodyAdapter extends BaseAdapter{
		/**
		 * resID and texts are parallel arrays indexed by position. getCount uses only texts, so
		 * resID must be at least as long as texts.
		 */
		private int[] resID;
		private String[] texts;
		private Context mContext;		
		private int fontSize;
		private int fontColor;
		
		/**
		 * Builds a new vertical cell on every call, icon above label, so views are never reused.
		 * getItem and getView each return a fresh instance.
		 */
		private LinearLayout makeMenyBody(final int position){
			LinearLayout layout = new LinearLayout(mContext);
			layout.setOrientation(LinearLayout.VERTICAL);
			layout.setGravity(Gravity.CENTER);
			layout.setPadding(10, 10, 10, 10);
			
			TextView txtv = new TextView(mContext);			
			txtv.setText(texts[position]);			
			txtv.setTextSize(fontSize);	
			txtv.setTextColor(fontColor);
			txtv.setGravity(Gravity.CENTER);
			txtv.setPadding(5, 5, 5, 5);			
		
			ImageView imgv = new ImageView(mContext);						
			imgv.setBackgroundResource(resID[position]);
			LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);			
			layout.addView(imgv, lp);
			layout.addView(txtv);			
			return layout;
		}
		
		public MenuBodyAdapter(Context c, String[] textl, int[] resID, int textSize, int defaultColor) {
			super();
			mContext = c;
			fontColor = defaultColor;
			texts = textl;	
			fontSize = textSize;
			this.resID = resID;
		}

		@Override
		public int getCount() {			
			return texts.length;
		}

		@Override
		public Object getItem(int position) {
			return makeMenyBody(position);
		}

		@Override
		public long getItemId(int position) {			
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			return makeMenyBody(position);
		}		
	}
	
	public static class MenuTitleAdapter extends BaseAdapter {
		/**
		 * The views are made once in the constructor, and getItem and getView hand out those same
		 * instances. Colour changes made by SetFocus therefore show up in the list directly.
		 */
		private TextView[] title;
		private Context mContext;		
		private int fontColor;
		private int unselcolor;
		private int selcolor;
		/**
		 * Every title except the chosen one gets the unselected background and the default text
		 * colour. The chosen one gets a transparent background and the selected colour. For
		 * example, with three titles and position 1, titles 0 and 2 get unselcolor. position must
		 * be in range or the array access throws.
		 */
		private void SetFocus(int position){
			for (int i=0; i<title.length; i++){
				if (i !=position ){
					title[i].setBackgroundDrawable(new ColorDrawable(unselcolor));
					title[i].setTextColor(fontColor);					
				}
			}
			title[position].setBackgroundColor(Color.TRANSPARENT);	
			title[position].setTextColor(selcolor);
		}
		
		public MenuTitleAdapter(Context c, String[] textl, int textSize, int defaultColor, int unselColor, int selColor) {
			super();
			mContext = c;
			fontColor = defaultColor;
			unselcolor = unselColor;
			selcolor = selColor;
			title = new TextView[textl.length];			
			for (int i=0; i<textl.length; i++){
				TextView txtv = new TextView(mContext);
				txtv.setText(textl[i]);
				txtv.setTextSize(textSize);	
				txtv.setTextColor(fontColor);
				txtv.setGravity(Gravity.CENTER);
				txtv.setPadding(10, 10, 10, 10);			
				title[i] = txtv;				
			}			
		}

		@Override
		public int getCount() {
			return title.length;
		}

		@Override
		public Object getItem(int position) {
			return title[position];
		}

		@Override
		public long getItemId(int position) {
			return title[position].getId();
		}

		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			// The title view built for this position is always returned.
			if (null == convertView) {
				convertView = title[position];						
			}			
			return title[position];			
		}
	}
}
