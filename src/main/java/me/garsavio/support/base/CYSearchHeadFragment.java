/*
 * Abstract header fragment for search list screens that holds a search box and up to two filter
 * rows. It must be attached to a CYSearchListActivity, which it keeps in mActivity until it is
 * destroyed. initView runs the subclass's initViewShow, sets the editor-action listener on the
 * search box, then runs the subclass's initSelect. Subclasses hide parts with showSelect,
 * isShowSearch and isShowSelect, set labels with setSelect1Text and setSelect2Text, and mark a
 * filter row as open or closed with changeSelectTextviewUI.
 */
package me.garsavio.support.base;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import me.garsavio.g7anno.annotation.ClickResponder;
import me.garsavio.g7anno.annotation.ContentView;
import me.garsavio.g7anno.annotation.ViewBinding;
import me.garsavio.support.R;

/**
 * 列表页面搜索框+筛选框顶部布局
 * <p>
 * 包含搜索+筛选条件
 */
@ContentView(idStr = "fragment_search_head")
public abstract class CYSearchHeadFragment extends CYBaseClinicFragment {

    /**
     * 只显示第一个筛选项
     */
    public static final int SHOW_TEXT_1 = 1;

    /**
     * 显示两个筛选项
     */
    public static final int SHOW_TEXT_2 = 2;

    /**
     * 最多展示的text数量
     */
    private static final int SELECT_TEXTVIEW_MAX_COUNT = 2;

    @ViewBinding(idStr = "view_head_search")
    protected LinearLayout mSearchLayout;

    @ViewBinding(idStr = "view_head_search_editText")
    protected EditText mSearchEditText;

    @ViewBinding(idStr = "view_head_select")
    protected LinearLayout mSelectLayout;

    @ViewBinding(idStr = "select_layout1")
    protected View mSelectLayout1;

    @ViewBinding(idStr = "select_textview1")
    public TextView mSelectTextView1;

    @ViewBinding(idStr = "divider1")
    protected View mDivider1;

    @ViewBinding(idStr = "select_layout2")
    protected View mSelectLayout2;

    @ViewBinding(idStr = "select_textview2")
    public TextView mSelectTextView2;

    public CYSearchListActivity mActivity;

    public String mSearchKeyWord;

    /**
     * 第一个筛选项选中的关键字
     */
    public String mSelectedKeyWord1;

    /**
     * 第二个筛选项选中的关键字
     */
    public String mSelectedKeyWord2;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The cast throws ClassCastException if the hosting activity is not a
        // CYSearchListActivity.
        mActivity = (CYSearchListActivity) activity;
    }

    @Override
    public void onDestroy() {
        mActivity = null;
        super.onDestroy();
    }

    @Override
    protected void initView(View rootView) {
        super.initView(rootView);
        // initViewShow runs before the search listener and initSelect, so subclasses can hide
        // parts before filling them.
        initViewShow();
        initSearch();
        initSelect();
    }

    protected abstract void initViewShow();

    /**
     * 初始化筛选项
     */
    protected abstract void initSelect();

    /**
     * 设置select的文字
     *
     * @param text1
     */
    protected void setSelect1Text(String text1) {
        // Null or empty text is ignored, so the row keeps its previous label.
        if (TextUtils.isEmpty(text1) == false) {
            mSelectTextView1.setText(text1);
        }
    }

    /**
     * 设置select的文字
     *
     * @param text2
     */
    protected void setSelect2Text(String text2) {
        // As for the first row, null or empty text leaves the label unchanged.
        if (TextUtils.isEmpty(text2) == false) {
            mSelectTextView2.setText(text2);
        }
    }

    protected void initSearch() {
        mSearchEditText.setOnEditorActionListener(new SearchEditorActionListener(this));
    }

    /**
     * 点击第一个筛选项
     *
     * @param view
     */
    @ClickResponder(idStr = "select_layout1")
    protected abstract void showSelectWindow1(View view);

    /**
     * 点击第二个筛选项
     *
     * @param view
     */
    @ClickResponder(idStr = "select_layout2")
    protected abstract void showSelectWindow2(View view);

    /**
     * 是否显示搜索框
     *
     * @param isShow
     */
    protected void isShowSearch(boolean isShow) {
        mSearchLayout.setVisibility(isShow ? View.VISIBLE : View.GONE);
    }

    /**
     * 是否显示筛选条件
     *
     * @param isShow
     */
    protected void isShowSelect(boolean isShow) {
        mSelectLayout.setVisibility(isShow ? View.VISIBLE : View.GONE);
    }

    /**
     * 显示哪个搜索条件
     *
     * @param showType
     */
    protected void showSelect(int showType) {

        // Values above 2 become 2. Only 1 hides the divider and the second row; any other value,
        // including 2, changes nothing, so rows hidden earlier are not shown again.
        showType = showType > SELECT_TEXTVIEW_MAX_COUNT ? SELECT_TEXTVIEW_MAX_COUNT : showType;

        switch (showType) {
            case SHOW_TEXT_1:
                mDivider1.setVisibility(View.GONE);
                mSelectLayout2.setVisibility(View.GONE);
                break;
            default:
                break;
        }
    }

    /**
     * 获取搜索关键字
     */
    public String getSearchKeyWord() {
        // Reads the edit box on each call and stores the text in mSearchKeyWord.
        mSearchKeyWord = mSearchEditText.getText().toString();
        return mSearchKeyWord;
    }

    /**
     * 展开或者收缩时改变up barrow和down barrow
     *
     * @param textView
     * @param isSelected
     */
    public void changeSelectTextviewUI(TextView textView, boolean isSelected) {
        // A selected row gets colour A1 and an up arrow as its right-hand drawable; an unselected
        // row gets A4 and a down arrow.
        textView.setTextColor(getResources().getColor(isSelected ? R.color.A1 : R.color.A4));
        textView.setCompoundDrawablesWithIntrinsicBounds(null,
                null,
                getResources().getDrawable(isSelected ? R.drawable.blue_arrow_up : R.drawable.black_arrow_down),
                null);
    }
}
