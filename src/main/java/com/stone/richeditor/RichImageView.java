/*
 * Image block for RichTextEditor that, when editable, acts like one character of text. It draws a
 * blinking caret on its left or right edge, turns delete and enter key-ups into edits of
 * neighbouring siblings, and sends typed text to the text block above or below. caretBounds is the
 * shared state: taps and focus requests set it, and key handling, commitText and getChildIndex
 * read which side it is on.
 */
package com.stone.richeditor;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.BaseInputConnection;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.widget.ImageView;

class RichImageView extends ImageView {
	private String src;
	private String altSrc;
	private boolean useAltSource;
	private boolean editable;
	private int caretWidth;
	private Paint caretPaint = new Paint();
	/**
	 * left stays -1 until the caret is placed. left 0 means the caret is before the image; any
	 * other value, including -1, means after it.
	 */
	Rect caretBounds = new Rect(-1, -1, -1, -1);
	private Runnable blinkTask = new ViewInvalidator(this);

	public RichImageView(Context context) {
		super(context);
		initView();
	}

	public RichImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView();
	}

	public RichImageView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		initView();
	}

	private void initView() {
		caretWidth = DisplayUtils.dpToPx(getContext(), 1);
		// Horizontal padding of twice the caret width on each side leaves room to draw the caret
		// beside the picture.
		setPadding(2 * caretWidth, 0, 2 * caretWidth, 0);
		caretPaint.setColor(0xFF000000);
		// 设置可以获得焦点响应DEL和ENTER按键
		setFocusable(true);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		if (editable && hasFocus()) {
			if (caretBounds.left == -1) {
				caretBounds.set(getWidth() - caretWidth, 0, getWidth(),
						getHeight());
			}
			canvas.drawRect(caretBounds, caretPaint);

			// 闪烁光标
			caretPaint
					.setColor(caretPaint.getColor() ^ 0xFFFFFF);
			// Each focused draw flips the RGB bits and keeps alpha, so 0xFF000000 becomes
			// 0xFFFFFFFF and back. Reposting blinkTask keeps a single redraw pending 500 ms later,
			// and that redraw causes the next flip.
			removeCallbacks(blinkTask);
			postDelayed(blinkTask, 500);
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		boolean consumed = true;
		// Touch-mode focus is turned off on every touch, so a tap on the picture itself never
		// takes focus; only margin taps turn it back on.
		setFocusableInTouchMode(false);
		if (!editable) {
			consumed = super.onTouchEvent(event);
		} else if (event.getAction() == MotionEvent.ACTION_UP) {
			// 设置光标在图片左侧或者右侧，同时弹出输入法
			int imageWidth = getDrawnWidth();
			// Left edge of the centred drawn image: with a view width of 1000 and a drawn width of
			// 600, the image spans 200 to 800.
			int left = (getWidth() - imageWidth) / 2;
			int x = (int) event.getX();
			int padding = DisplayUtils.dpToPx(getContext(), 20);
			if (x < left || x < padding || x > left + imageWidth
					|| x > getWidth() - padding) {
				setFocusableInTouchMode(true);
				requestFocus();

				// 延迟弹出输入法
				postDelayed(new ShowKeyboardTask(this), 100);

				// requestFocus above has just reset the caret to the right edge, so only a
				// left-side tap moves it; this order must stay.
				if (x < left || x < padding) {
					caretBounds.set(0, 0, caretWidth, getHeight());
				}
				// 只更新光标区域
				invalidate(caretBounds);
			} else {
				consumed = super.onTouchEvent(event);
			}
		} else {
			consumed = super.onTouchEvent(event);
		}
		return consumed;
	}

	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		boolean consumed;
		if (!editable) {
			consumed = super.onKeyUp(keyCode, event);
		} else if (keyCode == KeyEvent.KEYCODE_DEL) {
			ViewGroup parent = (ViewGroup) getParent();
			int index = parent.indexOfChild(this);
			View lastView = parent.getChildAt(index - 1);
			// Caret before a non-first image: an empty previous text block is removed, a non-empty
			// one gets focus with its cursor at the end, and a previous image is removed.
			if (caretBounds.left == 0 && index != 0) {
				if (lastView instanceof RichEditText) {
					RichEditText prevEdit = (RichEditText) lastView;
					if (prevEdit.getText().length() == 0) {
						parent.removeView(prevEdit);
					} else {
						// 将焦点移入上一个EditText。
						prevEdit.setSelection(prevEdit.getText().length());
						lastView.requestFocus();
					}
				} else if (lastView instanceof RichImageView) {
					parent.removeView(lastView);
				}
			} else if (caretBounds.left != 0) {
				parent.removeView(this);
				if (lastView != null) {
					lastView.requestFocus();
				}
			}
			consumed = true;
		} else if (keyCode == KeyEvent.KEYCODE_ENTER) {
			// Assumes a RichTextEditor parent. Before the image, enter appends a newline to the
			// previous block or adds an empty block at index, pushing the image down. After the
			// image, it prepends a newline to the next block or adds a focused empty block below.
			RichTextEditor parent = (RichTextEditor) getParent();
			int index = parent.indexOfChild(this);
			View nextView;
			if (caretBounds.left == 0) {
				nextView = parent.getChildAt(index - 1);
				if (nextView instanceof RichEditText) {
					((RichEditText) nextView).getText().append("\n");
				} else {
					parent.addEditText(index, "");
				}
			} else {
				nextView = parent.getChildAt(index + 1);
				if (nextView instanceof RichEditText) {
					nextView.requestFocus();
					((RichEditText) nextView).getText().insert(0, "\n");
					((RichEditText) nextView).setSelection(0);
				} else {
					parent.addEditText(index + 1, "").requestFocus();
				}
			}
			consumed = true;
		} else {
			consumed = super.onKeyUp(keyCode, event);
		}
		return consumed;
	}

	@Override
	public boolean requestFocus(int direction, Rect previouslyFocusedRect) {
		// Every focus request puts the caret on the right edge and resets it to black, so blinking
		// restarts from visible.
		caretBounds
				.set(getWidth() - caretWidth, 0, getWidth(), getHeight());
		caretPaint.setColor(Color.BLACK);
		return super.requestFocus(direction, previouslyFocusedRect);
	}

	public void setEditable(boolean editable) {
		setFocusable(editable);
		this.editable = editable;
	}

	public RichImageView setUseAltSource(boolean useAltSource) {
		this.useAltSource = useAltSource;
		return this;
	}

	public RichImageView setSrc(String src) {
		this.src = src;
		return this;
	}

	public RichImageView setAltSrc(String altSrc) {
		this.altSrc = altSrc;
		return this;
	}

	public String getSrc() {
		return src;
	}

	public String getAltSrc() {
		return altSrc;
	}

	public String getSource() {
		// Returns src when useAltSource is true and altSrc otherwise. Images inserted from a path
		// therefore report the path, and images from setHtml report their HTML source.
		return useAltSource ? src : altSrc;
	}

	public int getChildIndex() {
		int index = ((ViewGroup) getParent()).indexOfChild(this);
		// Index for a new sibling: this index when the caret is before the image, the next one
		// otherwise; an image at 3 with the caret after it gives 4.
		return caretBounds.left != 0 ? index + 1 : index;
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		if (getDrawable() != null) {
			// Fits the drawable into the content area without enlarging it, and sets the height to
			// the scaled intrinsic height. Example: a 1000x800 drawable in 500 px of content
			// width, when height does not limit it, scales by 0.5 to a height of 400.
			float imageScale = Math.min(
					1.0f,
					Math.min(
							(float) (getMeasuredWidth() - getPaddingLeft() - getPaddingRight())
									/ getDrawable().getIntrinsicWidth(),
							(float) (getMeasuredHeight() - getPaddingTop() - getPaddingBottom())
									/ getDrawable().getIntrinsicHeight()));
			setMeasuredDimension(getMeasuredWidth(),
					(int) (imageScale * getDrawable().getIntrinsicHeight()));
		}
	}

	// 获取图片宽度，通过ImageMatrix计算，因为图片可能会缩小，从而小于ImageView的宽度
	private int getDrawnWidth() {
		float[] values = new float[9];
		getImageMatrix().getValues(values);
		float imageWidth = getDrawable().getIntrinsicWidth();
		// Needs a drawable. Example: an x scale of 0.5 on a 1200-wide image gives 600.
		return (int) (values[Matrix.MSCALE_X] * imageWidth);
	}

	@Override
	public InputConnection onCreateInputConnection(EditorInfo outAttrs) {
		return new CommitTextConnection(this, false);
	}

	// 将软键盘输入的文字提交到图片上方或下方的EditText
	private class CommitTextConnection extends BaseInputConnection {

		public CommitTextConnection(View targetView, boolean fullEditor) {
			super(targetView, fullEditor);
		}

		@Override
		public boolean commitText(CharSequence text, int newCursorPosition) {
			// Assumes a RichTextEditor parent. Before the image, text goes after a newline at the
			// end of the previous block, or into a new block above. After the image, a newline and
			// then the text are inserted at the start of the next block, or into a new block
			// below. It always reports success.
			RichTextEditor parent = (RichTextEditor) getParent();
			int index = parent.indexOfChild(RichImageView.this);
			if (caretBounds.left == 0) {
				// 当光标在图片左侧时，在图片上边添加文字
				View lastView = parent.getChildAt(index - 1);
				if (lastView instanceof RichEditText) {
					RichEditText text2 = (RichEditText) lastView;
					text2.getText().append("\n" + text);
					text2.requestFocus();
					text2.setSelection(text2.getText().length());
				} else {
					parent.addEditText(index, text.toString()).requestFocus();
				}
			} else {
				// 当光标在图片右侧时，在图片下边添加文字
				View nextView = parent.getChildAt(index + 1);
				if (nextView instanceof RichEditText) {
					RichEditText text2 = (RichEditText) nextView;
					nextView.requestFocus();
					text2.getText().insert(0, "\n");
					text2.setSelection(0);
					text2.getText().insert(0, text.toString());
				} else {
					parent.addEditText(index + 1, text.toString()).requestFocus();
				}
			}
			return true;
		}

	}

}
