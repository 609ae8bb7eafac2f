/*
 * List adapter that lays out a series of groups as flat rows. Each group contributes a title row
 * when its title is non-empty, then its data items, then a footer row when its footer is
 * non-empty. ListGroups holds the GroupEntry list and converts a flat position into a group and an
 * offset by walking the groups and subtracting their sizes. getView uses that to choose a title,
 * footer or item view, and subclasses draw data rows through getItemView. The add methods
 * invalidate the data set after changing the groups.
 */
package me.garsavio.G7Annotation.Adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import me.garsavio.GarsavioDoctorClient.R;

@Deprecated
public abstract class GroupedAdapter<T> extends BaseListAdapter {
   /**
    * All row data lives here; getCount, getItem and getView read only this structure.
    */
   protected GroupedAdapter.ListGroups<T> items = new GroupedAdapter.ListGroups();

   public GroupedAdapter(Context context) {
      super(context);
   }

   public void addGroup(String title, List<T> items, Object tag) {
      this.items.addGroup(title, items, tag);
      this.notifyDataSetInvalidated();
   }

   public void addGroup(String title, List<T> items) {
      this.items.addGroup(title, items);
      this.notifyDataSetInvalidated();
   }

   public void addGroup(String title, String footer, List<T> items, Object tag) {
      this.items.addGroup(title, footer, items, tag);
      this.notifyDataSetInvalidated();
   }

   public void addGroup(String title, String footer, List<T> items) {
      this.items.addGroup(title, footer, items);
      this.notifyDataSetInvalidated();
   }

   /**
    * Wraps one item in a single-element group.
    */
   public void addSingle(String title, String footer, T item, Object tag) {
      ArrayList list = new ArrayList();
      list.add(item);
      this.items.addGroup(title, footer, list, tag);
      this.notifyDataSetInvalidated();
   }

   public void addSingle(String title, String footer, T item) {
      ArrayList list = new ArrayList();
      list.add(item);
      this.items.addGroup(title, footer, list);
      this.notifyDataSetInvalidated();
   }

   public int getGroupCount() {
      return this.items.getGroupCount();
   }

   public void removeGroupAt(int index) {
      // Out-of-range indices are ignored, and unlike the add methods this does not invalidate the
      // data set.
      this.items.removeGroupAt(index);
   }

   public List<T> getGroupItems(int index) {
      // Returns the entry's own list, not the caller's original: GroupEntry copies it, so edits
      // here show in the adapter, while edits to the list passed to addGroup do not.
      return ((GroupedAdapter.GroupEntry)this.items.groups.get(index)).items;
   }

   /**
    * Index of the group containing the flat position, or -1 past the end.
    */
   public int getGroupId(int itemPosition) {
      return this.items.findGroup(itemPosition);
   }

   public Object getGroupTag(int itemPosition) {
      return this.items.getGroup(itemPosition).tag;
   }

   /**
    * Group titles for a section index; a null title becomes an empty string so every group has an
    * entry.
    */
   public String[] getGroups() {
      String[] groups = new String[this.items.getGroupCount()];

      for(int i = 0; i < this.items.getGroupCount(); ++i) {
         groups[i] = this.items.getGroup(i).title == null?"":this.items.getGroup(i).title;
      }

      return groups;
   }

   /**
    * Flat position of a group's first row, counting the title and footer rows of earlier groups.
    * With group sizes 3 and 4, section 1 gives 3, and a section at or beyond the group count gives
    * the total row count.
    */
   public int getPositionForSection(int section) {
      int position = 0;

      for(int i = 0; i < this.items.getGroupCount() && i != section; ++i) {
         position += this.items.getGroup(i).getSize();
      }

      return position;
   }

   public void clear() {
      this.items.clear();
      this.notifyDataSetInvalidated();
   }

   public int getItemCount() {
      return this.items.getItemCount();
   }

   /**
    * Title and footer rows are reported disabled through isEnabled, so not every row is enabled.
    */
   public boolean areAllItemsEnabled() {
      return false;
   }

   public boolean isEnabled(int position) {
      return !this.items.isTitle(position) && !this.items.isFooter(position);
   }

   public int getCount() {
      return this.items.getCount();
   }

   public Object getItem(int position) {
      return this.items.getItem(position);
   }

   public void setItem(int position, Object item) {
      this.items.setItem(position, item);
   }

   public long getItemId(int position) {
      // The flat position serves as the id, so ids change when rows are added or removed before
      // it.
      return (long)position;
   }

   /**
    * A recycled view is kept only if its id matches the row kind: group_title for titles,
    * group_footer for footers, and neither for items. This way title and footer views never reach
    * getItemView.
    */
   public View getView(int position, View convertView, ViewGroup parent) {
      Object obj = this.getItem(position);
      View view = null;
      if(this.items.isTitle(position)) {
         if(convertView != null && convertView.getId() != R.id.group_title) {
            convertView = null;
         }

         view = this.getTitleView((String)obj, convertView, parent);
      } else if(this.items.isFooter(position)) {
         if(convertView != null && convertView.getId() != R.id.group_footer) {
            convertView = null;
         }

         view = this.getFooterView((String)obj, convertView, parent);
      } else {
         if(convertView != null && (convertView.getId() == R.id.group_title || convertView.getId() == R.id.group_footer)) {
            convertView = null;
         }

         view = this.getItemView((T)obj, convertView, parent);
      }

      return view;
   }

   /**
    * For a non-empty title, inflates list_group_title when nothing is recycled and writes the text
    * into its group_title view; an empty title yields null.
    */
   protected View getTitleView(String title, View convertView, ViewGroup parent) {
      View view = convertView;
      if(title != null && title.length() != 0) {
         if(convertView == null) {
            view = this.getInflater().inflate(R.layout.list_group_title, parent, false);
         }

         ((TextView)view.findViewById(R.id.group_title)).setText(title);
         return view;
      } else {
         return null;
      }
   }

   /**
    * Unlike titles, the footer view itself is cast to TextView, so the footer layout's root must
    * be the text view.
    */
   protected View getFooterView(String footer, View convertView, ViewGroup parent) {
      if(footer != null && footer.length() != 0) {
         View view = null;
         if(convertView != null) {
            view = convertView;
         } else {
            view = this.getInflater().inflate(R.layout.list_group_footer, parent, false);
         }

         ((TextView)view).setText(footer);
         return view;
      } else {
         return null;
      }
   }

   public abstract View getItemView(T item, View convertView, ViewGroup parent);

   /**
    * Flat-position index over the groups; every lookup walks the list from the first group.
    */
   protected static class ListGroups<T> {
      private List<GroupedAdapter.GroupEntry<T>> groups = new LinkedList();

      public int getGroupCount() {
         return this.groups.size();
      }

      public int getCount() {
         int cnt = 0;

         for(GroupedAdapter.GroupEntry<T> group : this.groups) {
            cnt += group.getSize();
         }

         return cnt;
      }

      public int getItemCount() {
         int cnt = 0;

         for(GroupedAdapter.GroupEntry<T> group : this.groups) {
            cnt += group.getDataCount();
         }

         return cnt;
      }

      /**
       * Subtracts each group's size until the position falls inside one; the row is a title only
       * at offset 0 of a group that has a title. With sizes 3 and 4, position 3 is offset 0 of the
       * second group.
       */
      public boolean isTitle(int position) {
         for(GroupedAdapter.GroupEntry<T> group : this.groups) {
            if(position < group.getSize()) {
               return position == 0 && group.hasTitle();
            }

            if(position < group.getSize()) {
               return false;
            }

            position -= group.getSize();
         }

         return false;
      }

      /**
       * Same walk as isTitle, but matching the last offset of a group. With sizes 3 and 4 and a
       * footer on the second group, position 6 becomes offset 3 there, which equals 4 - 1.
       */
      public boolean isFooter(int position) {
         for(GroupedAdapter.GroupEntry<T> group : this.groups) {
            if(position == group.getSize() - 1) {
               return group.hasFooter();
            }

            if(position < group.getSize() - 1) {
               return false;
            }

            position -= group.getSize();
         }

         return false;
      }

      /**
       * Returns the title or footer string for those rows, otherwise the data item, and null past
       * the end. position - cnt + size is the offset inside the group: with sizes 3 and 4,
       * position 5 gives 5 - 7 + 4 = 2.
       */
      public Object getItem(int position) {
         int cnt = 0;

         for(GroupedAdapter.GroupEntry<T> group : this.groups) {
            cnt += group.getSize();
            if(position < cnt) {
               int index = position - cnt + group.getSize();
               return group.getItemAt(index);
            }
         }

         return null;
      }

      /**
       * Title and footer offsets are ignored by setItemAt, and positions past the end change
       * nothing.
       */
      public void setItem(int position, Object item) {
         int cnt = 0;

         for(GroupedAdapter.GroupEntry<T> group : this.groups) {
            cnt += group.getSize();
            if(position < cnt) {
               int index = position - cnt + group.getSize();
               group.setItemAt(index, item);
               break;
            }
         }
      }

      public int findGroup(int position) {
         int groupNo = 0;
         int cnt = 0;

         for(GroupedAdapter.GroupEntry<T> group : this.groups) {
            cnt += group.getSize();
            if(position < cnt) {
               return groupNo;
            }

            ++groupNo;
         }

         return -1;
      }

      public void addGroup(String title, List<T> items, Object tag) {
         this.groups.add(new GroupedAdapter.GroupEntry(title, items, tag));
      }

      public void addGroup(String title, List<T> items) {
         this.groups.add(new GroupedAdapter.GroupEntry(title, items));
      }

      public void addGroup(String title, String footer, List<T> items) {
         this.groups.add(new GroupedAdapter.GroupEntry(title, footer, items));
      }

      public void addGroup(String title, String footer, List<T> items, Object tag) {
         this.groups.add(new GroupedAdapter.GroupEntry(title, footer, items, tag));
      }

      public GroupedAdapter.GroupEntry<T> getGroup(int index) {
         return (GroupedAdapter.GroupEntry)this.groups.get(index);
      }

      public void removeGroupAt(int index) {
         if(index < this.groups.size()) {
            this.groups.remove(index);
         }

      }

      public void clear() {
         this.groups.clear();
      }
   }

   /**
    * One group's title, optional footer, data and caller-supplied tag.
    */
   private static class GroupEntry<T> {
      public String title;
      public String footer;
      public List<T> items;
      public Object tag;

      public GroupEntry(String title, List<T> items, Object tag) {
         this(title, null, items, tag);
      }

      /**
       * Copies the items into a new list so later changes to the caller's list do not alter the
       * group; a null list gives a group with no data rows.
       */
      public GroupEntry(String title, String footer, List<T> items, Object tag) {
         this.title = title;
         if(items == null) {
            this.items = null;
         } else {
            this.items = new ArrayList(items.size());
            this.items.addAll(items);
         }

         this.tag = tag;
         this.footer = footer;
      }

      public GroupEntry(String title, List<T> items) {
         this(title, null, items, null);
      }

      public GroupEntry(String title, String footer, List<T> items) {
         this(title, footer, items, null);
      }

      public int getSize() {
         // Row count is one for a non-empty title, plus the data items, plus one for a non-empty
         // footer: a title, 2 items and no footer give 3.
         return (this.hasTitle()?1:0) + (this.items == null?0:this.items.size()) + (this.hasFooter()?1:0);
      }

      public int getDataCount() {
         return this.items.size();
      }

      public Object getItemAt(int index) {
         if(this.hasTitle() && index == 0) {
            return this.title;
         } else {
            // The footer is checked before the data, so the last offset returns the footer string
            // when one exists.
            return this.hasFooter() && index == this.getSize() - 1?this.footer:this.items.get(this.toDataIndex(index));
         }
      }

      public void setItemAt(int index, Object item) {
         if((!this.hasTitle() || index != 0) && (!this.hasFooter() || index != this.getSize() - 1)) {
            int dIndex = this.toDataIndex(index);
            this.items.set(dIndex, (T) item);
         }

      }

      public boolean hasTitle() {
         return !TextUtils.isEmpty(this.title);
      }

      public boolean hasFooter() {
         return !TextUtils.isEmpty(this.footer);
      }

      public int toDataIndex(int index) {
         // Offset 0 is the title row when there is one, so data starts one row later: with a
         // title, offset 2 maps to items[1].
         return this.hasTitle()?index - 1:index;
      }
   }
}
