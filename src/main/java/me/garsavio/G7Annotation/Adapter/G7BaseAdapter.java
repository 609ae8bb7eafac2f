/*
 * Backs a ListView-style AdapterView with one flat sequence: optional header views first, then
 * data objects, then optional footer views, with data positions offset by the header count. Each
 * data object is drawn by a G7ViewHolder subclass registered for the object's class with
 * setHolderForObject, and the holder's index in mHoldersList doubles as the view type.
 * viewForObject reuses a recycled view when the holder in its tag has the same class and accepts
 * the object. Otherwise it builds a new holder by reflection. Objects with no holder, and failed
 * inflations, get a blank EmptyView.
 */
package me.garsavio.G7Annotation.Adapter;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.util.Pair;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.Collection;

import me.garsavio.GarsavioDoctorClient.R;

public class G7BaseAdapter extends BaseAdapter {
   private static final String TAG = "Adapter";
   private Context mContext;
   private View.OnClickListener mChildViewOnClickListener;
   /**
    * Data rows in display order; classes may be mixed, including the GroupTitle and GroupFooter
    * markers that addGroup inserts.
    */
   private ArrayList<Object> mItemList = new ArrayList();
   /**
    * Pairs of (item class, holder class). Order matters: a pair's index is its view type, and the
    * last assignable match wins in getHolderIndexForObject.
    */
   private ArrayList<Pair> mHoldersList = new ArrayList();
   /**
    * Null until first used through getHeaders or addHeader; clearHeaders resets it to null, and
    * the counting and lookup methods treat null as no headers.
    */
   private ArrayList<View> mHeaders = null;
   /**
    * Same lazy, nullable handling as mHeaders.
    */
   private ArrayList<View> mFooters = null;

   public G7BaseAdapter(Context context) {
      this.mContext = context;
   }

   protected Context getContext() {
      return this.mContext;
   }

   public ArrayList<View> getHeaders() {
      if(this.mHeaders == null) {
         this.mHeaders = new ArrayList();
      }

      return this.mHeaders;
   }

   public ArrayList<View> getFooters() {
      if(this.mFooters == null) {
         this.mFooters = new ArrayList();
      }

      return this.mFooters;
   }

   public void setChildViewOnClickListener(View.OnClickListener listener) {
      this.mChildViewOnClickListener = listener;
   }

   /**
    * Registers or replaces the holder for an exact class. A replaced pair is removed and
    * re-appended, so indices shift: with [A, B] registered, re-registering A gives [B, A], making
    * B type 0 and A type 1. ListView reads getViewTypeCount when the adapter is set, so
    * registrations belong before that.
    */
   public <T> void setHolderForObject(Class<T> childClass, Class<? extends G7ViewHolder<T>> holderClass) {
      int i = 0;

      while(i < this.mHoldersList.size()) {
         if(((Class)this.mHoldersList.get(i).first).equals(childClass)) {
            this.mHoldersList.remove(i);
            break;
         }

         ++i;
      }

      this.mHoldersList.add(new Pair(childClass, holderClass));
   }

   public void addHeader(View... args) {
      View[] itemView = args;
      int itemSize = args.length;

      for(int index = 0; index < itemSize; ++index) {
         View item = itemView[index];
         this.getHeaders().add(item);
      }

   }

   public void addFooter(View... args) {
      View[] itemView = args;
      int itemSize = args.length;

      for(int index = 0; index < itemSize; ++index) {
         View item = itemView[index];
         this.getFooters().add(item);
      }

   }

   public void addItems(Object... args) {
      Object[] itemObject = args;
      int objectSize = args.length;

      for(int index = 0; index < objectSize; ++index) {
         Object item = itemObject[index];
         this.mItemList.add(item);
      }

   }

   public void addAllItems(Collection<?> items) {
      this.mItemList.addAll(items);
   }

   /**
    * Title and footer strings are wrapped in GroupTitle and GroupFooter objects so they go through
    * the same holder lookup as data; a null or empty string adds no row. Because GroupFooter
    * extends GroupTitle, a holder registered only for GroupTitle also draws footers.
    */
   public void addGroup(Collection<?> items, String groupTitle, String groupFooter) {
      if(!TextUtils.isEmpty(groupTitle)) {
         this.addItems(new G7BaseAdapter.GroupTitle(groupTitle));
      }

      this.addAllItems(items);
      if(!TextUtils.isEmpty(groupFooter)) {
         this.addItems(new G7BaseAdapter.GroupFooter(groupFooter));
      }
   }

   public void addGroup(Collection<?> items, String groupTitle) {
      this.addGroup(items, groupTitle, null);
   }

   /**
    * Removes at most one equal element per argument, compared with equals.
    */
   public void removeItems(Object... args) {
      Object[] itemObject = args;
      int objectSize = args.length;

      for(int index = 0; index < objectSize; ++index) {
         Object item = itemObject[index];
         this.mItemList.remove(item);
      }

   }

   public void removeItems(Collection<?> items) {
      this.mItemList.removeAll(items);
   }

   public void clearItems() {
      this.mItemList.clear();
   }

   public void clearHeaders() {
      // Dropping the list rather than emptying it makes getCount and getView skip headers until
      // one is added again.
      this.mHeaders = null;
   }

   public void clearFooters() {
      this.mFooters = null;
   }

   /**
    * Total rows are headers plus data plus footers, e.g. 1 header, 3 items and 2 footers give 6.
    */
   public int getCount() {
      int size = this.mItemList.size();
      if(this.mHeaders != null) {
         size += this.mHeaders.size();
      }

      if(this.mFooters != null) {
         size += this.mFooters.size();
      }

      return size;
   }

   public int getItemCount() {
      return this.mItemList.size();
   }

   /**
    * Header positions return null rather than the header view, while footer positions return the
    * footer View itself. With 1 header and 3 items: position 0 gives null, 1 to 3 give items 0 to
    * 2, and 4 gives footer 0.
    */
   public Object getItem(int position) {
      int realPosition = position;
      if(this.mHeaders != null) {
         realPosition = position - this.mHeaders.size();
      }

      Object item = null;
      if(realPosition < 0) {
         item = null;
      } else if(this.mItemList.size() > realPosition) {
         item = this.mItemList.get(realPosition);
      } else {
         int contraPosition = realPosition - this.mItemList.size();
         item = this.mFooters.get(contraPosition);
      }

      return item;
   }

   /**
    * Header rows get negative ids (-1 for a single header); data and footer rows count up from 0.
    */
   public long getItemId(int position) {
      int realPosition = position;
      if(this.mHeaders != null) {
         realPosition = position - this.mHeaders.size();
      }

      return (long)realPosition;
   }

   /**
    * Resolves the position in the same header, data, footer order as getCount. Headers and footers
    * are returned as stored and ignore convertView; a position past all footers yields an
    * EmptyView.
    */
   public View getView(int position, View convertView, ViewGroup parent) {
      View viewItem = null;
      int realPosition = position;
      if(this.mHeaders != null) {
         if(position < this.mHeaders.size()) {
            viewItem = this.mHeaders.get(position);
            Log.e(TAG, "header at index " + position);
            return viewItem;
         }

         realPosition = position - this.mHeaders.size();
      }

      if(realPosition < this.mItemList.size()) {
         Log.e(TAG, "item at index " + position);
         Object lastPosition = this.mItemList.get(realPosition);
         View contraPosition2 = this.viewForObject(lastPosition, convertView, parent);
         viewItem = contraPosition2;
      } else {
         int contraPosition1 = realPosition - this.mItemList.size();
         if(this.mFooters == null || contraPosition1 >= this.mFooters.size()) {
            viewItem = this.emptyView(convertView, parent);
            Log.e(TAG, "empty at index " + position);
            return viewItem;
         }

         viewItem = this.mFooters.get(contraPosition1);
         Log.e(TAG, "footer at index " + position);
      }

      return viewItem;
   }

   /**
    * One view type per registered holder class. Header, footer and unmatched rows report -1 from
    * getItemViewType, which AdapterView treats as a type it does not recycle.
    */
   public int getViewTypeCount() {
      return this.mHoldersList.size();
   }

   public int getItemViewType(int position) {
      int type = -1;
      if(this.mHeaders != null) {
         if(position < this.mHeaders.size()) {
            return -1;
         }

         position -= this.mHeaders.size();
      }

      if(position < this.mItemList.size()) {
         // Data rows with no matching holder also stay at -1.
         int index = this.getHolderIndexForObject(this.mItemList.get(position));
         if(index >= 0) {
            type = index;
         }
      }

      return type;
   }

   /**
    * The object must be non-null, because its class drives the lookup. A recycled view is reused
    * only when its tagged holder has exactly the registered class and fitObject accepts the
    * object. Otherwise a new holder is built with the holder class's no-argument constructor and
    * inflates a fresh view.
    */
   public View viewForObject(Object object, View currentView, ViewGroup parent) {
      View viewItem = null;
      int index = this.getHolderIndexForObject(object);
      if(index < 0) {
         viewItem = this.emptyView(currentView, parent);
      } else {
         Class holderClass = (Class)this.mHoldersList.get(index).second;
         G7ViewHolder holderInstance = currentView != null?(G7ViewHolder)currentView.getTag(R.id.tag_first):null;
         if(currentView == null || holderInstance == null || !holderInstance.getClass().equals(holderClass) || !holderInstance.fitObject(object, currentView)) {
            try {
               holderInstance = (G7ViewHolder)holderClass.newInstance();
               // Each new holder gets the listener current at its creation; a reused holder keeps
               // the one it was built with.
               holderInstance.setChildViewOnClickListener(this.mChildViewOnClickListener);
               viewItem = holderInstance.inflateView(this.mContext, object, parent);
            } catch (Exception e) {
               e.printStackTrace();
            }
         } else {
            viewItem = currentView;
         }

         if(viewItem != null) {
            // The holder is read back from the tag that inflateView sets, so fresh and reused
            // views are filled through the same showData path.
            holderInstance = (G7ViewHolder)viewItem.getTag(R.id.tag_first);
            if(holderInstance != null) {
               holderInstance.showData(this.mContext, object);
            }
         }

         if(viewItem == null) {
            viewItem = this.emptyView(currentView, parent);
         }
      }

      return viewItem;
   }

   public View emptyView(View currentView, ViewGroup parent) {
      // Reuses the recycled view when it already is an EmptyView, otherwise builds a new one.
      return !(currentView instanceof G7BaseAdapter.EmptyView)?new G7BaseAdapter.EmptyView(this.mContext):currentView;
   }

   /**
    * Returns the index of an exact class match at once. Otherwise it returns the last registered
    * superclass or interface match, or -1. With holders for [Object, CharSequence], a String gets
    * 1, because both match and the later one wins.
    */
   public int getHolderIndexForObject(Object object) {
      int genericIndex = -1;
      int index = 0;

      while(true) {
         while(index < this.mHoldersList.size()) {
            Pair pair = this.mHoldersList.get(index);
            if(((Class)pair.first).equals(object.getClass())) {
               return index;
            }

            if(((Class)pair.first).isAssignableFrom(object.getClass())) {
               genericIndex = index;
            }

            ++index;
         }

         return genericIndex;
      }
   }

   /**
    * Blank placeholder row for items without a usable holder.
    */
   public static class EmptyView extends View {
      public EmptyView(Context context) {
         super(context);
      }
   }

   public static class GroupFooter extends G7BaseAdapter.GroupTitle {
      public GroupFooter(String title) {
         super(title);
      }
   }

   /**
    * Marker that wraps a group title string so a holder can be registered for it.
    */
   public static class GroupTitle {
      private String mTitle;

      public GroupTitle(String title) {
         this.mTitle = title;
      }

      public String getTitle() {
         return this.mTitle;
      }
   }
}
