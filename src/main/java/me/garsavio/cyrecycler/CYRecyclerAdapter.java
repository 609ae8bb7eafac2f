/*
 * Maps each data object's class to a view holder class and layout registered through
 * setHolderForObject. The layout resource id serves as the view type, so rows can be created
 * reflectively and bound with setData. When setData turns load-more on, one footer row follows the
 * data, and its progress bar or tip text follows mIsLoadingMore. setIsLoadingMore and the footer's
 * click listener set that flag, and onLoadMoreComplete clears it.
 */
package me.garsavio.cyrecycler;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.ParameterizedType;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;


public class CYRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Registration record tying one data class to its holder class, its layout resource and the
     * extra params later passed to initParam.
     */
    class HolderInfo<T>{
        public Class<T> dataClass;
        public Class<BaseViewHolder> holderClass;
        public int layoutRes;
        public Object[] params;

        public HolderInfo(Class<T> dataClass, Class<BaseViewHolder> holderClass, int layoutRes, Object... params) {
            this.dataClass = dataClass;
            this.holderClass = holderClass;
            this.layoutRes = layoutRes;
            this.params = params;
        }
    }

    /**
     * Used both as the footer's layout and as the footer's view type, the same way data rows use
     * their layout ids as view types.
     */
    private static final int LOAD_MORE_LAYOUT_ID = R.layout.recycler_list_footer;

    /**
     * Three indexes over the same HolderInfo records, keyed by data class, holder class and layout
     * id; setHolderForObject fills all three together.
     */
    private HashMap<Class,HolderInfo> mData2Item = new HashMap<>();

    private HashMap<Class<? extends BaseViewHolder>,HolderInfo> mHolder2Item = new HashMap<>();

    private HashMap<Integer,HolderInfo> mTypeId2Item = new HashMap<>();

    /**
     * Rows in display order; the footer, when shown, sits at index size() and is not stored here.
     */
    private ArrayList<Object> mListData = new ArrayList<>();

    private boolean mIsShowLoadMore = false;

    /**
     * True while a load-more is in progress; package-private so FooterClickListener can read and
     * set it.
     */
    boolean mIsLoadingMore = false;

    private Context mContext;

    public CYRecyclerAdapter(Context context){
        mContext = context;
    }

    /**
     * Returns null for any position at or past the data size, which includes the footer row.
     */
    public Object getDataByPosition(int position){
        return position >= mListData.size() ? null : mListData.get(position);
    }

    /**
     * Set data holder for its generics data object
     * @param holderClazz 数据对应的 ViewHolder
     * @param params:optional 传递额外参数给 ViewHolder
     * @param <T> 数据类型
     * @param layoutRes 数据对应的布局
     */
    public <T> CYRecyclerAdapter setHolderForObject(Class<? extends BaseViewHolder<T>> holderClazz,
                                      int layoutRes, Object... params){
        // The data type is read from the holder's direct superclass, so for class FooHolder
        // extends BaseViewHolder<Foo> the key becomes Foo; a superclass without type arguments
        // makes this cast throw ClassCastException.
        ParameterizedType genericSuperclass = (ParameterizedType) holderClazz.getGenericSuperclass(); // Get generics class
        if(genericSuperclass.getActualTypeArguments().length == 0){ // check generics declare
            throw new IllegalArgumentException(holderClazz.getSimpleName()+"have not set generics object");
        }
        Class dataClass = (Class) (genericSuperclass.getActualTypeArguments()[0]); // get the first generic object
        HolderInfo holderInfo = new HolderInfo(dataClass, holderClazz, layoutRes, params);
        mData2Item.put(dataClass,holderInfo);
        mHolder2Item.put(holderClazz,holderInfo);
        // The layout id is the view-type key, so registering a second holder with the same layout
        // replaces the first one in this map.
        mTypeId2Item.put(layoutRes,holderInfo);
        return this;
    }

    @Override
    public int getItemViewType(int position) {
        if(position < mListData.size()){
            // Lookup is by the item's exact runtime class, so every data class put in the list
            // must be registered; a subclass does not match its parent's entry.
            Class aClass = mListData.get(position).getClass();
            HolderInfo holderInfo = mData2Item.get(aClass);
            return holderInfo.layoutRes;
        } else{
            return LOAD_MORE_LAYOUT_ID;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder sViewHolder = null;
        if(viewType == LOAD_MORE_LAYOUT_ID){
            View view = LayoutInflater.from(mContext).inflate(LOAD_MORE_LAYOUT_ID,parent,false);
            sViewHolder = new LoadMoreViewHolder(view);
        } else{
            HolderInfo holderInfo = mTypeId2Item.get(viewType);
            Class<? extends BaseViewHolder> holderClass = holderInfo.holderClass;
            View view = LayoutInflater.from(mContext).inflate(holderInfo.layoutRes, parent,false);
            try {
                // The holder class needs a public constructor taking (Context, View); if
                // reflection fails, the exception is printed and sViewHolder stays null.
                sViewHolder = holderClass.getConstructor(Context.class,View.class).newInstance(mContext, view);
                BaseViewHolder baseViewHolder = (BaseViewHolder) sViewHolder;
                // Hands over the extra params given at registration, after construction.
                baseViewHolder.initParam(holderInfo.params);
            } catch (InstantiationException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            } catch (InvocationTargetException e) {
                e.printStackTrace();
            } catch (NoSuchMethodException e) {
                e.printStackTrace();
            }
        }
        return sViewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if(position < mListData.size()){
            BaseViewHolder baseViewHolder = (BaseViewHolder) holder;
            baseViewHolder.setData(mContext,mListData.get(position));
        } else{
            ((LoadMoreViewHolder)holder).updateLoadingView();
        }
    }

    @Override
    public int getItemCount() {
        // One extra row for the footer when it is shown: 10 items with load-more give 11 rows,
        // with the footer at position 10.
        return mListData.size() + (mIsShowLoadMore ? 1 : 0);
    }

    /**
     * Does nothing if a load-more is already marked; otherwise redraws the last row so the footer
     * switches to its progress bar.
     */
    public void setIsLoadingMore(){
        if(!mIsLoadingMore){
            mIsLoadingMore = true;
            notifyItemChanged(getItemCount()-1);
        }
    }

    /**
     * Copies the given elements into the internal list, so later changes to dataList are not seen
     * until setData runs again; then redraws every row.
     */
    public void setData(List dataList, boolean isShowLoadMore) {
        mIsShowLoadMore = isShowLoadMore;
        mListData.clear();
        mListData.addAll(dataList);
        notifyDataSetChanged();
    }

    public void refreshItemData(int position, Object value) {
        // Positions outside 0..size-1 are ignored, which also keeps the footer row from being
        // overwritten.
        if (position >= 0 && position <= mListData.size() - 1) {
            mListData.set(position, value);
            notifyItemChanged(position);
        }
    }

    /**
     * Redraws the footer only when a footer row exists, so it shows its tip text again.
     */
    public void onLoadMoreComplete() {
        mIsLoadingMore = false;
        if (mIsShowLoadMore) {
            notifyItemChanged(getItemCount() - 1);
        }
    }

    public void setOnLoadMoreListener(OnLoadMoreListener onLoadMoreListener) {
        mOnLoadMoreListener = onLoadMoreListener;
    }

    /**
     * Set by the fragment in onCreate; FooterClickListener calls it directly when the footer is
     * tapped.
     */
    OnLoadMoreListener mOnLoadMoreListener;

    public interface OnLoadMoreListener{
        public void onLoadMore();
    }

    /**
     * Footer row; a tap on it starts a load-more through FooterClickListener.
     */
    class LoadMoreViewHolder extends RecyclerView.ViewHolder{

        public TextView tipView;

        public ProgressBar progressBar;

        public LoadMoreViewHolder(View itemView) {
            super(itemView);
            this.progressBar = (ProgressBar) itemView.findViewById(R.id.recycler_list_footer_pb);
            this.tipView = (TextView) itemView.findViewById(R.id.recycler_list_footer_tv);
            itemView.setOnClickListener(new FooterClickListener(this, CYRecyclerAdapter.this));
        }

        public void updateLoadingView() {
            if (CYRecyclerAdapter.this.mIsLoadingMore) {
                progressBar.setVisibility(View.VISIBLE);
                tipView.setVisibility(View.GONE);
            } else {
                progressBar.setVisibility(View.GONE);
                tipView.setVisibility(View.VISIBLE);
            }

        }

    }

}
