/*
 * Compound LinearLayout with increment and decrement buttons around an EditText that holds an
 * integer in mStart..mEnd. When an array of display strings is set, that text is one entry of the
 * array. Clicking a button calls changeCurrent, which wraps or clamps at the ends, records the
 * previous value, notifies the listener and rewrites the text. Typed characters are filtered as
 * each one is entered. validateInput parses the text back into mCurrent when focus leaves, on an
 * editor action, and before each button step. The range setters pull mCurrent into the new range
 * and recompute the allowed digit count and the signed input type. setCurrent throws for values
 * outside the range, so the range must be widened first.
 */
package me.garsavio.support.widget.nmberpicker;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Handler;
import android.text.InputFilter;
import android.text.InputType;
import android.text.Spanned;
import android.text.method.NumberKeyListener;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

import java.util.Locale;

import me.garsavio.support.R;

/**
 * 数字选择器
 *
 */
public class NumberPicker extends LinearLayout implements View.OnClickListener, View.OnFocusChangeListener, View.OnLongClickListener,
        TextView.OnEditorActionListener {

    /**
     * 默认最小值
     */
    private static final int DEFAULT_MIN = 0;

    /**
     * 默认最大值
     */
    private static final int DEFAULT_MAX = 200;

    /**
     * 默认当前值
     */
    private static final int DEFAULT_VALUE = 0;

    /**
     * 默认超出范围时是否循环
     */
    private static final boolean DEFAULT_WRAP = true;

    /**
     * 当前数值.
     */
    protected int mCurrent;

    /**
     * 先前数值.
     */
    protected int mPrevious;

    /**
     * 开始值.
     */
    protected int mStart;

    /**
     * 结束值.
     */
    protected int mEnd;

    /**
     * 超出最大或最小值时是否循环.
     */
    protected boolean mWrap;

    /**
     * 值改变监听器.
     */
    protected OnValueChangeListener mListener;

    /**
     * 值格式化器.
     */
    protected NumberFormatter mFormatter;

    protected long mSpeed = 300;
    /**
     * Set by onLongClick and cleared only by cancelIncrement and cancelDecrement; they are
     * package-visible so other classes in this package can read them.
     */
    boolean mIncrement;
    boolean mDecrement;

    private NumberPickerButton mIncrementButton;
    private NumberPickerButton mDecrementButton;
    private final EditText mText;
    /**
     * Keys that NumberInputKeyListener accepts; the signed set adds '-' and is used only while the
     * range start is negative.
     */
    private static final char[] DIGIT_CHARACTERS = new char[]{

            '0', '1', '2', '3', '4', '5', '6', '7', '8', '9'
    };
    private static final char[] SIGNED_DIGIT_CHARACTERS = new char[]{

            '0', '1', '2', '3', '4', '5', '6', '7', '8', '9', '-'
    };

    /**
     * 每次改变数值时自动进行校验.
     */
    private final InputFilter mNumberInputFilter;

    /**
     * 输入与显示的数值映射表.
     */
    private String[] mDisplayedValues;

    /**
     * 输入框中最大允许输入的字符数量.
     */
    private int mNumMaxDigitChars;

    /**
     * Shared formatter instance for setFormatter; it is not applied unless a caller sets it.
     */
    public static final NumberFormatter TWO_DIGIT_FORMATTER = new TwoDigitFormatter();

    /**
     * Created in the constructor, so the posted runnable runs on the looper of the thread that
     * built the view.
     */
    final Handler mHandler;
    private final Runnable mRunnable = new ButtonRepeater(this);

    public NumberPicker(Context context) {
        this(context, null);
    }

    public NumberPicker(Context context, AttributeSet attrs) {
        this(context, attrs, 0);

    }

    public NumberPicker(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs);
        setOrientation(VERTICAL);
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.number_picker, this, true);
        mHandler = new Handler();
        // Only this filter is installed on the text field. It hands off to mNumberInputFilter when
        // there are no display strings, so the key listener acts here purely as a filter.
        InputFilter inputFilter = new DisplayedValuesFilter();
        mNumberInputFilter = new NumberInputKeyListener();
        mIncrementButton = (NumberPickerButton) findViewById(R.id.increment);
        mIncrementButton.setOnClickListener(this);
        mIncrementButton.setOnLongClickListener(this);
        mIncrementButton.setNumberPicker(this);
        mDecrementButton = (NumberPickerButton) findViewById(R.id.decrement);
        mDecrementButton.setOnClickListener(this);
        mDecrementButton.setOnLongClickListener(this);
        mDecrementButton.setNumberPicker(this);
        mText = (EditText) findViewById(R.id.numpicker_input);
        mText.setOnFocusChangeListener(this);
        mText.setOnEditorActionListener(this);
        mText.setFilters(new InputFilter[]{inputFilter});
        // Brings the children in line with the layout's own enabled flag as set by the superclass
        // constructor.
        mText.setEnabled(isEnabled());
        if (!isEnabled()) {
            setEnabled(false);
        }
        // 首先获取各种属性
        final TypedArray attributesArray = context.obtainStyledAttributes(attrs,
                R.styleable.numberpicker);
        mWrap = attributesArray.getBoolean(R.styleable.numberpicker_wrap,
                DEFAULT_WRAP);
        int start = attributesArray.getInt(R.styleable.numberpicker_startRange,
                DEFAULT_MIN);
        int end = attributesArray.getInt(R.styleable.numberpicker_endRange,
                DEFAULT_MAX);
        int current = attributesArray.getInt(R.styleable.numberpicker_defaultValue,
                DEFAULT_VALUE);
        attributesArray.recycle();
        // An inverted XML range is swapped, e.g. startRange=10 and endRange=2 become 2..10,
        // because setRangeInternal would throw otherwise.
        if (end < start) {
            final int temp = start;
            start = end;
            end = temp;
        }
        // 设置范围和默认值
        setRangeInternal(start, end);
        // The XML default is clamped first, because setCurrentInternal throws on values outside
        // the range.
        current = constrain(current, start, end);
        setCurrentInternal(current);
        updateTextInputType();
        updateView();
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        mIncrementButton.setEnabled(enabled);
        mDecrementButton.setEnabled(enabled);
        mText.setEnabled(enabled);
    }

    /**
     * 设置监听器，在输入发生改变时会调用
     *
     * @param listener 值改变监听器
     */
    public void setOnChangeListener(OnValueChangeListener listener) {
        mListener = listener;
    }

    /**
     * 设置显示值的格式化器
     *
     * @param formatter 自定义的格式化器
     */
    public void setFormatter(NumberFormatter formatter) {
        mFormatter = formatter;
    }

    /**
     * 设置允许的范围
     *
     * @param start 低值.
     * @param end   高值.
     */
    public void setRange(int start, int end) {
        // Any clamping of mCurrent done by the range change is not reported to the listener.
        setRangeInternal(start, end);
        updateView();
    }

    /**
     * 设置是否到开头或结尾时就回滚
     *
     * @param wrap 是否回滚
     */
    public void setWrap(boolean wrap) {
        mWrap = wrap;
    }

    /**
     * 设置选择的范围以及要显示的值.
     * 注意：这些值必须是连续的.
     *
     * @param start           低范围值.
     * @param end             高范围值.
     * @param displayedValues 用于选择的值.
     */
    public void setRange(int start, int end, String[] displayedValues) {
        setRangeInternal(start, end);
        // Needs end - start + 1 entries, because updateView indexes it with mCurrent - mStart;
        // e.g. with start 1 and current 3, index 2 is shown. A later setRange(int, int) keeps the
        // array.
        mDisplayedValues = displayedValues;
        updateView();
    }

    /**
     * 设置范围值.
     *
     * @param start 低值.
     * @param end   高值.
     */
    private void setRangeInternal(int start, int end) {
        if (end < start) {
            throw new IllegalArgumentException("End value cannot be less than the start value.");
        }
        mStart = start;
        mEnd = end;
        // Clamps silently, without touching mPrevious and without calling the listener.
        if (mCurrent < mStart) {
            mCurrent = mStart;
        } else if (mCurrent > mEnd) {
            mCurrent = mEnd;
        }
        // 获取最大的数的位数
        mNumMaxDigitChars = Integer.toString(Math.max(Math.abs(mStart), Math.abs(mEnd))).length();
        updateTextInputType();
    }

    /**
     * 本Picker是否允许带符号.
     */
    private boolean isSignedNumberAllowed() {
        // A range that starts at zero or above rejects '-', both as a key and in the input type.
        return mStart < 0;
    }

    /**
     * 根据模式设置输入的类型
     */
    private void updateTextInputType() {
        int inputType = InputType.TYPE_CLASS_NUMBER;
        if (isSignedNumberAllowed()) {
            inputType |= InputType.TYPE_NUMBER_FLAG_SIGNED;
        }
        mText.setInputType(inputType);
    }

    /**
     * 设置当前值.
     *
     * @param current 新值.
     */
    public void setCurrent(int current) {
        setCurrentInternal(current);
        updateView();
    }

    /**
     * 设置当前值并通知监听器
     *
     * @param current 新值
     */
    public void setCurrentAndNotify(int current) {
        setCurrentInternal(current);
        // mPrevious is not updated here, so the listener's oldVal is whatever value the last
        // change recorded.
        notifyChange();
        updateView();
    }

    /**
     * 设置当前值
     *
     * @param current the new value of the NumberPicker
     */
    private void setCurrentInternal(int current) {
        if (mStart > current) {
            throw new IllegalArgumentException("Current value cannot be less than the range start.");
        }
        if (mEnd < current) {
            throw new IllegalArgumentException("Current value cannot be greater than the range end.");
        }
        mCurrent = current;
    }

    /**
     * 设置持续按住键时数值变化的间隔.
     *
     * @param speed 两次事件间的间隔
     */
    public void setSpeed(long speed) {
        mSpeed = speed;
    }

    /**
     * 按键按下事件
     */
    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        // Commits the typed text first so the step starts from it, e.g. typed "7" while mCurrent
        // is 5 gives 8 after an increment.
        validateInput(mText);
        if (!mText.hasFocus()) {
            mText.requestFocus();
        }
        // 根据ID判断是哪个按钮
        if (R.id.increment == v.getId()) {
            changeCurrent(mCurrent + 1);
        } else if (R.id.decrement == v.getId()) {
            changeCurrent(mCurrent - 1);
        }
    }

    /**
     * 根据格式化器获取显示的文本值.
     *
     * @param value 要显示的值
     * @return 经过格式化后显示的文本值
     */
    protected String formatNumber(int value) {
        return (mFormatter != null) ? mFormatter.toString(value) : String.valueOf(value);
    }

    /**
     * 修改并通知当前值.
     * 如果超出最大值或最小值，会循环或修正到边界值
     *
     * @param current 新值
     */
    protected void changeCurrent(int current) {
        // 如果当前值超过最大值或最小值
        if (current > mEnd) {
            // For 0..200 with wrap on, 201 becomes 0 and -1 becomes 200; with wrap off they stay
            // at 200 and 0. The listener is notified even when the clamped value equals the old
            // one.
            current = mWrap ? mStart : mEnd;
        } else if (current < mStart) {
            // 是否循环或修正当前值
            current = mWrap ? mEnd : mStart;
        }
        mPrevious = mCurrent;
        mCurrent = current;
        // 通知监听器
        notifyChange();
        // 更新视图
        updateView();
    }

    /**
     * 值改变事件通知方法
     */
    protected void notifyChange() {
        if (mListener != null) {
            mListener.onChanged(this, mPrevious, mCurrent);
        }
    }

    /**
     * 改变文本框显示的值.
     */
    protected void updateView() {
        /* 从映射值数组获取当前值对应的显示文本 */
        if (mDisplayedValues == null) {
            // Keeps the caret at the same distance from the end, e.g. text "9" with the caret at 1
            // becomes "10" with the caret at 2 - (1 - 1) = 2. A negative selection start counts as
            // 0.
            final int textSelectionStart = mText.getSelectionStart();
            final int textLength = mText.getText().length();
            mText.setText(formatNumber(mCurrent));
            final int newTextLength = mText.getText().length();
            final int selectionEndIndex = Math.max(
                    (newTextLength - (textLength - Math.max(textSelectionStart, 0))), 0);
            mText.setSelection(selectionEndIndex);
        } else {
            mText.setText(mDisplayedValues[mCurrent - mStart]);
            mText.setSelection(mText.getText().length());
        }
    }

    /**
     * 根据指定的范围对值进行修正
     *
     * @param val  要修正的值
     * @param min  最小值
     * @param max  最大值
     * @return 经过修正的值
     */
    private static int constrain(int val, int min, int max) {

        // Clamps into min..max, e.g. constrain(250, 0, 200) = 200 and constrain(-3, 0, 200) = 0.
        return Math.min(Math.max(val, min), max);
    }

    /**
     * 根据内部设置来校验文本框中的值.
     *
     * @param value 要校验的值
     */
    private void validateCurrentView(CharSequence value) {
        int current = getSelectedPos(value.toString());
        current = constrain(current, mStart, mEnd);
        // The listener fires only when the parsed value differs, but the text is always rewritten,
        // so unparsable or out-of-range input snaps back to the stored value.
        if (mCurrent != current) {
            mPrevious = mCurrent;
            mCurrent = current;
            notifyChange();
        }
        updateView();
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        /*
         * 当失去焦点时保存当前的数值
         */
        if (!hasFocus) {
            validateInput(v);
        }
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        if (v == mText) {
            validateInput(v);
        }
        // Returning false lets the editor action's default handling still run after the value is
        // committed.
        return false;
    }

    /**
     * 输入校验方法.
     *
     * @param v 输入框
     */
    private void validateInput(View v) {
        String str = String.valueOf(((TextView) v).getText());
        if ("".equals(str)) {
            // 文本框中值为空时复原
            updateView();
        } else {
            // 检查值是否是有效的范围
            validateCurrentView(str);
        }
    }

    /**
     * 长按事件
     */
    @Override
    public boolean onLongClick(View v) {
        /* 保存当前值 */
        mText.clearFocus();
        /* 移动到文本框 */
        mText.requestFocus();
        /* 通过ID判断是哪个Button */
        if (R.id.increment == v.getId()) {
            // The flag is set before the runnable is posted, so it is already true when the
            // runnable runs.
            mIncrement = true;
            mHandler.post(mRunnable);
        } else if (R.id.decrement == v.getId()) {
            mDecrement = true;
            mHandler.post(mRunnable);
        }
        // Returning true consumes the long press, so no onClick step follows it.
        return true;
    }

    public void cancelIncrement() {
        mIncrement = false;
    }

    public void cancelDecrement() {
        mDecrement = false;
    }

    /**
     * 获取显示值在数组中的位置，或它的含义
     *
     * @param value 数值
     * @return 数值在数组中的位置
     */
    private int getSelectedPos(String value) {
        if (mDisplayedValues == null) {
            int current;
            // A lone "-" counts as 0 so a negative number can be started; other unparsable text
            // keeps mCurrent. The result is not clamped here, and callers clamp it.
            if (value.equals("-")) {
                current = 0;
            } else {
                try {
                    current = Integer.parseInt(value);
                } catch (NumberFormatException e) {
                    current = mCurrent;
                }
            }
            return current;
        } else {
            // The first entry whose lowercase form starts with the text wins, e.g. {"Jan", "Feb",
            // "Jun"} with "j" gives mStart + 0. Otherwise the text is parsed as a number, and
            // mStart is used if that fails.
            for (int i = 0; i < mDisplayedValues.length; i++) {
                value = value.toLowerCase(Locale.US);
                if (mDisplayedValues[i].toLowerCase(Locale.US).startsWith(value)) {
                    return mStart + i;
                }
            }

            try {
                return Integer.parseInt(value);
            } catch (NumberFormatException e) {
                return mStart;
            }
        }
    }

    /**
     * 获取当前值的属性
     *
     * @return 当前值
     */
    public int getCurrent() {
        return mCurrent;
    }

    public EditText getEditText() {
        return mText;
    }

    /**
     * 根据格式化器获取显示的值
     *
     */
    public interface NumberFormatter {
        String toString(int value);
    }

    /**
     * 用于响应给定数值增加或减少事件的接口.
     */
    public interface OnValueChangeListener {

        /**
         * @param picker    数值发生改变的选择器.
         * @param oldVal    旧值
         * @param newVal    新值
         */
        void onChanged(NumberPicker picker, int oldVal, int newVal);
    }

    /**
     * 有映射值时只允许输入映射值的前缀，否则按数字校验
     **/
    private class DisplayedValuesFilter implements InputFilter {

        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            if (mDisplayedValues == null) {
                CharSequence filtered = mNumberInputFilter.filter(source, start, end, dest, dstart, dend);
                return filtered;
            } else {
                // Builds the text as it would be after the edit and keeps the insertion only if
                // that text is a case-insensitive prefix of some entry, e.g. entries {"Mon",
                // "Tue"} accept "mo" but drop "x" by returning "".
                CharSequence filtered = String.valueOf(source.subSequence(start, end));
                String result = "" + dest.subSequence(0, dstart) + filtered + dest.subSequence(dend, dest.length());
                String str = String.valueOf(result).toLowerCase(Locale.US);
                for (String val : mDisplayedValues) {
                    String valLowerCase = val.toLowerCase(Locale.US);
                    if (valLowerCase.startsWith(str)) {
                        return filtered;
                    }
                }
                return "";
            }
        }
    }

    /**
     * 校验输入
     */
    private class NumberInputKeyListener extends NumberKeyListener {

        @Override
        public int getInputType() {
            return isSignedNumberAllowed() ?
                    InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_SIGNED :
                    InputType.TYPE_CLASS_NUMBER;
        }

        @Override
        protected char[] getAcceptedChars() {
            return isSignedNumberAllowed() ? SIGNED_DIGIT_CHARACTERS : DIGIT_CHARACTERS;
        }

        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart,
                                   int dend) {
            // The superclass drops characters outside getAcceptedChars and returns null when the
            // source is accepted as it is, which is why null is replaced by the plain source.
            CharSequence filtered = super.filter(source, start, end, dest, dstart, dend);
            if (filtered == null) {
                filtered = source.subSequence(start, end);
            }
            String result = "" + dest.subSequence(0, dstart) + filtered + dest.subSequence(dend, dest.length());
            // Clearing the field is always allowed.
            if ("".equals(result)) {
                // 内容为空时直接返回
                return result;
            }
            // 允许的负数
            if (isSignedNumberAllowed()) {
                // 校验减号：只能在起始位置输入减号
                if (filtered.length() > 0 && filtered.charAt(0) == '-' && dstart != 0) {
                    return "";
                }
                // 只能有一个减号
                int countNegSymbol = countChar(result, '-');
                if (countNegSymbol > 1) {
                    return "";
                }
                // 只有起始位置能输入减号
                if (countNegSymbol > 0 && result.charAt(0) != '-') {
                    return "";
                }
            }
            // 没有映射值时限制输入长度
            if (mDisplayedValues == null) {
                // 当前数值的长度
                int curValueMaxLength = result.length();
                // For 0..200 (3 digits), "200" passes and "2000" is rejected; for -50..7 (2
                // digits), "-50" passes because the sign adds one character.
                if (curValueMaxLength > 0 && result.charAt(0) == '-') {
                    return (curValueMaxLength > mNumMaxDigitChars + 1) ? "" : filtered;
                }
                return (curValueMaxLength > mNumMaxDigitChars) ? "" : filtered;
            }
            // 对于映射值，只能输入参数在映射值范围内的字符
            int val = getSelectedPos(result);
            return (val > mEnd) ? "" : filtered;
        }

        /**
         * 统计指定的字符在原字符串中出现的次数
         * @param str 原字符串
         * @param c 要统计的字符
         * @return 次数
         */
        private int countChar(String str, char c) {
            int count = 0;
            int i = 0;
            final int len = str.length();
            while (i < len) {
                final int findex = str.indexOf(c, i);
                if (findex < 0) {
                    // 不存在
                    break;
                }
                i += findex + 1;
                count++;
            }
            return count;
        }
    }
}
