/*
 * Vertical LinearLayout that holds a document as RichEditText and RichImageView children. Content
 * comes in through setHtml, addEditText and insertImage, and goes out through getHtml, getText and
 * the image getters, which all walk the children in order. removeView is overridden so that every
 * removal, including those made by the child views, merges two text blocks that become adjacent,
 * and an emptied editor gets a fresh block. Layout animation is switched off around programmatic
 * adds and merges.
 */
package com.stone.richeditor;

import android.animation.LayoutTransition;
import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.text.Html;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.networkbench.agent.impl.instrumentation.NBSBitmapFactoryInstrumentation;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import java.util.ArrayList;
import java.util.List;

/**
 * 富文本编辑器
 */

@SuppressWarnings("deprecation")
@SuppressLint({ "NewApi", "InflateParams" })
public class RichTextEditor extends LinearLayout {
	// sources comes from getImageSources and position from indexOfImage, so both count only
	// images, in child order.
	public interface OnImageClickListener {
		void onImageClick(String[] sources, int position);
	}

	// Kept so it can be reattached after being detached for adds and merges.
	private LayoutTransition layoutTransition;
	OnImageClickListener imageClickListener;
	// -1 means unset; setHtml then sets no placeholder or error image.
	private int placeholderRes = -1;
	private int errorRes = -1;
	private int spacing;
	// Converted with DisplayUtils.dpToPx; caps both the image view height and the decode size.
	private int maxImageHeight = 2000; // 最大图片高度
	String hint = "";

	public RichTextEditor(Context context) {
		this(context, null);
	}

	public RichTextEditor(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public RichTextEditor(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		setOrientation(VERTICAL);
		setBackgroundColor(Color.WHITE);
		setGravity(Gravity.CENTER_HORIZONTAL);
		initLayoutTransition();
		spacing = DisplayUtils.dpToPx(context, 10);
		int padding = DisplayUtils.dpToPx(context, 15);
		// Half-spacing vertical padding plus half-spacing child margins give a full spacing
		// between blocks and at both ends; with spacing 20, the padding is 10 and the margins are
		// 10 each.
		setPadding(padding, spacing / 2, padding, spacing / 2);
	}

	public void setHint(String hint) {
		this.hint = hint;
	}

	public void setOnImageClickListener(OnImageClickListener listener) {
		imageClickListener = listener;
	}

	public void setErrorImage(int errorImageRes) {
		errorRes = errorImageRes;
	}

	public void setImagePlaceHolder(int placeHolderRes) {
		this.placeholderRes = placeHolderRes;
	}

	public ImageView insertImage(String imagePath, String contentUri) {
		View focusView = getFocusedChild();
		// Chooses by the focused direct child. A text block is split around the new image, and a
		// focused image gets the new one on its caret side. Anything else returns null and inserts
		// nothing.
		return focusView instanceof RichEditText ? insertImageIntoEditText((EditText) focusView, imagePath, contentUri)
				: (focusView instanceof RichImageView ? createImageView(
						((RichImageView) focusView).getChildIndex(), imagePath)
						.setUseAltSource(true).setSrc(imagePath)
						.setAltSrc(contentUri)
						: null);
	}

	private ImageView insertImageIntoEditText(EditText focusEdit,
			String imagePath, String contentUri) {
		String editStr = focusEdit.getText().toString();
		int cursorIndex = focusEdit.getSelectionStart();
		String leftStr = editStr.substring(0, cursorIndex).trim();
		int focusEditIndex = indexOfChild(focusEdit);
		RichImageView lastImage;
		// When there is nothing but whitespace before the cursor, the image goes at the block's
		// index, above it, and the block stays unchanged.
		if (editStr.length() == 0 || leftStr.length() == 0) {
			lastImage = createImageView(focusEditIndex, imagePath)
					.setUseAltSource(true).setSrc(imagePath)
					.setAltSrc(contentUri);
		} else {
			// 分割EditText，并在中间插入ImageView
			focusEdit.setText(leftStr);
			String rightStr = editStr.substring(cursorIndex).trim();
			// A trailing block is added when the right part has text or the split block was last.
			// It is added before the image at the same index, so the image lands between the two:
			// "ab|cd" at index 2 gives "ab" at 2, the image at 3 and "cd" at 4. Both parts are
			// trimmed.
			if (getChildCount() - 1 == focusEditIndex || rightStr.length() > 0) {
				addEditText(focusEditIndex + 1, rightStr); // 添加新的EditText
			}
			lastImage = createImageView(focusEditIndex + 1, imagePath)
					.setUseAltSource(true).setSrc(imagePath)
					.setAltSrc(contentUri);
			focusEdit.requestFocus();
			focusEdit.setSelection(leftStr.length(), leftStr.length());
		}
		InputMethodManager imm = (InputMethodManager) getContext()
				.getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(focusEdit.getWindowToken(), 0);
		return lastImage;
	}

	// Matches on src and rewrites the altSrc of every matching image, returning how many changed.
	// A null contentUri changes nothing.
	public int replaceImageSrc(String contentUri, String newContentUri) {
		int count = 0;
		if (contentUri != null) {
			int childCount = getChildCount();
			for (int i = 0; i < childCount; i++) {
				View view = getChildAt(i);
				if (view instanceof RichImageView) {
					RichImageView imageView = (RichImageView) view;
					if (contentUri.equals(imageView.getSrc())) {
						imageView.setAltSrc(newContentUri);
						count++;
					}
				}
			}
		}
		return count;
	}

	// Appends to the existing children without clearing them. Each image span becomes an image
	// with no local path, its source kept as altSrc and loaded by Picasso.
	public void setHtml(String html) {
		Spanned spanned = Html.fromHtml(html);
		ImageSpan[] spans = spanned.getSpans(0, spanned.length(),
				ImageSpan.class);
		int index = 0;
		for (int j = 0; j < spans.length; j++) {
			ImageSpan span = spans[j];
			int start = spanned.getSpanStart(span);
			// index is the end of the previous image span, so each slice is the text between two
			// images; slices that are only whitespace are dropped.
			if (index < start) {
				String subStr = spanned.subSequence(index, start).toString();
				if (!subStr.trim().isEmpty()) {
					addEditText(getChildCount(), subStr); // 添加新的EditText
				}
			}
			RichImageView imageView = createImageView(getChildCount(), null)
					.setUseAltSource(false).setAltSrc(span.getSource());
			RequestCreator creator = Picasso
					.with(getContext()).load(span.getSource());
			if (placeholderRes != -1) {
				creator.placeholder(placeholderRes);
			}
			if (errorRes != -1) {
				creator.error(errorRes);
			}
			creator.into(imageView);
			index = spanned.getSpanEnd(span);
		}
		if (index < spanned.length()) {
			String subStr = spanned.subSequence(index, spanned.length())
					.toString();
			if (!subStr.trim().isEmpty()) {
				addEditText(getChildCount(), subStr); // 添加新的EditText
			}
		}
	}

	public String getHtml() {
		StringBuilder html = new StringBuilder();
		int childCount = getChildCount();
		for (int i = 0; i < childCount; i++) {
			View view = getChildAt(i);
			if (view instanceof EditText) {
				// Text blocks are trimmed and appended as they are. Each image adds an img tag
				// with its altSrc between newlines.
				html.append(((EditText) view).getText().toString().trim());
			} else if (view instanceof RichImageView) {
				html.append(String.format("\n<img src='%s' />\n",
						((RichImageView) view).getAltSrc()));
			}
		}
		return html.toString();
	}

	public String getText() {
		StringBuilder html = new StringBuilder();
		int childCount = getChildCount();
		for (int i = 0; i < childCount; i++) {
			View view = getChildAt(i);
			if (view instanceof EditText) {
				html.append(((EditText) view).getText().toString().trim());
			} else if (view instanceof ImageView) {
				// Each image counts as two newlines.
				html.append("\n\n");
			}
		}
		return html.toString();
	}

	// Child order matches indexOfImage, so array positions match image positions; getImageSources
	// below uses getSource instead of altSrc.
	public String[] getImageUrls() {
		List<String> photoList = new ArrayList<String>();
		int childCount = getChildCount();
		for (int i = 0; i < childCount; i++) {
			View child = getChildAt(i);
			if (child instanceof RichImageView) {
				photoList.add(((RichImageView) child).getAltSrc());
			}
		}
		String[] result = new String[photoList.size()];
		return photoList.toArray(result);
	}

	public String[] getImageSources() {
		List<String> photoList = new ArrayList<String>();
		int childCount = getChildCount();
		for (int i = 0; i < childCount; i++) {
			View child = getChildAt(i);
			if (child instanceof RichImageView) {
				photoList.add(((RichImageView) child).getSource());
			}
		}
		String[] result = new String[photoList.size()];
		return photoList.toArray(result);
	}

	// The new block's enabled state follows the editor. Layout animation is detached while adding
	// so the block appears at once, then reattached.
	public EditText addEditText(int index, String contentStr) {
		RichEditText editText = new RichEditText(getContext());
		editText.setEnabled(isEnabled());
		setLayoutTransition(null);
		LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT,
				LayoutParams.WRAP_CONTENT);
		lp.setMargins(0, spacing / 2, 0, spacing / 2);
		addView(editText, index, lp);
		setLayoutTransition(layoutTransition);
		editText.setText(contentStr);
		editText.setTextColor(0xFF666666);
		// Checked after addView, so only a block that is now the sole child shows the hint.
		if (getChildCount() == 1) {
			editText.setHint(hint);
			editText.setHintTextColor(0xFFC2C2C2);
		} else {
			editText.setHint("");
		}
		editText.addTextChangedListener(new EditTextWatcher(this, editText));
		return editText;
	}

	private RichImageView createImageView(int imageIndex, String imagePath) {
		RichImageView imageView = new RichImageView(getContext());
		imageView.setEditable(isEnabled());
		imageView.setMaxHeight(DisplayUtils.dpToPx(getContext(), maxImageHeight));
		imageView.setAdjustViewBounds(true);
		// Only images created after a listener is set get a click handler.
		if (imageClickListener != null) {
			imageView.setOnClickListener(new ImageClickHandler(this));
		}
		if (imagePath != null) {
			// The decode width is the editor's content width minus the image's own horizontal
			// padding. Without a path, as from setHtml, the caller loads the image.
			imageView.setImageBitmap(decodeSampledBitmap(imagePath, getWidth()
					- getPaddingLeft() - getPaddingRight()
					- imageView.getPaddingLeft() - imageView.getPaddingRight()));
		}
		LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT,
				LayoutParams.WRAP_CONTENT);
		lp.setMargins(0, spacing / 2, 0, spacing / 2);
		addView(imageView, imageIndex, lp);
		return imageView;
	}

	// Two-pass decode: the first pass, with inJustDecodeBounds, is read only for outWidth and
	// outHeight. The scale is the larger of the width and height overshoot ratios, rounded up. A
	// 2500-wide image with maxSize 1000, within the height cap, gives 2.5, so inSampleSize is 3.
	private Bitmap decodeSampledBitmap(String imagePath, int maxSize) {
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		NBSBitmapFactoryInstrumentation.decodeFile(imagePath,
				options);
		float imageScale = 1;
		if (options.outWidth > maxSize) {
			imageScale = (float) options.outWidth / (float) maxSize;
		}
		int maxImageHeight = DisplayUtils.dpToPx(getContext(), this.maxImageHeight);
		if (options.outHeight > maxImageHeight) {
			float imageScale2 = (float) options.outHeight
					/ (float) maxImageHeight;
			if (imageScale < imageScale2) {
				imageScale = imageScale2;
			}
		}
		options.inJustDecodeBounds = false;
		options.inSampleSize = (int) Math.ceil(imageScale);
		return NBSBitmapFactoryInstrumentation.decodeFile(imagePath, options);
	}

	private void initLayoutTransition() {
		layoutTransition = new LayoutTransition();
		setLayoutTransition(layoutTransition);
		layoutTransition.addTransitionListener(new EditorTransitionListener(this));
		layoutTransition.setDuration(100);
	}

	@Override
	public void removeView(View view) {
		// The index is read before removal so mergeNeighbors can look at the views on either side
		// of the gap.
		int index = indexOfChild(view);
		super.removeView(view);
		mergeNeighbors(index);
	}

	public void mergeNeighbors(int viewIndex) {
		// An emptied editor gets a focused empty text block, so there is always somewhere to type.
		if (getChildCount() == 0) {
			addEditText(0, "").requestFocus();
		} else {
			View lastView = getChildAt(viewIndex - 1);
			View nextView = getChildAt(viewIndex);
			// Two adjacent text blocks are joined with a newline, or none when the second is
			// empty, and the cursor goes to the join: "ab" and "cd" give "ab\ncd" with the cursor
			// at 2. getChildAt returns null out of range, so the edges are skipped.
			if (lastView != null && lastView instanceof EditText
					&& nextView != null && nextView instanceof EditText) {
				Log.d("EditorTest", "合并EditText");
				EditText lastText = (EditText) lastView;
				EditText nextText = (EditText) nextView;
				String lastStr = lastText.getText().toString();
				String nextStr = nextText.getText().toString();
				String contentStr = lastStr;
				if (nextStr.length() > 0) {
					contentStr += "\n" + nextStr;
				}
				setLayoutTransition(null);
				// This goes through the removeView override and runs mergeNeighbors again for the
				// same index.
				removeView(nextText);
				lastText.setText(contentStr);
				lastText.requestFocus();
				lastText.setSelection(lastStr.length(), lastStr.length());
				setLayoutTransition(layoutTransition);
			}
		}
	}

	// Counts only RichImageView children, matching the order of getImageSources and getImageUrls;
	// returns -1 when the view is not a child.
	public int indexOfImage(ImageView imageView) {
		int childCount = getChildCount();
		int imageIndex = -1;
		for (int i = 0; i < childCount; i++) {
			View child = getChildAt(i);
			if (child instanceof RichImageView) {
				imageIndex++;
				if (child == imageView) {
					return imageIndex;
				}
			}
		}
		return -1;
	}

	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		return super.onKeyUp(keyCode, event);
	}

}
