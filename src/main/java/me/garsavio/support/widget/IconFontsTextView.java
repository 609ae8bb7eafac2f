/*
 * Text view that always shows the icon font: its setTypeface override ignores the typeface it is
 * given and loads the font file from the app assets on every call.
 */
package me.garsavio.support.widget;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;

public class IconFontsTextView extends TextView {
	public IconFontsTextView(Context context) {
		super(context);
	}

	public IconFontsTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public IconFontsTextView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	public void setTypeface(Typeface tf) {
		super.setTypeface(Typeface.createFromAsset(getContext().getAssets(), "cy_icon_font.ttf"));
	}
}
