/*
 * Full-screen popup that lists video study tags and reports the one the user picks. The
 * constructor loads tags from ClinicDataManager into mDataList, keeps only the first entry for
 * each tag text, and puts an "all" entry at the front. It then builds a ListView backed by the
 * inner TagAdapter, which reads the same mDataList. Tapping a row passes that row's VideoStudyTag
 * to the OnSelectListener and dismisses the popup. A touch that reaches the content view outside
 * the list also dismisses it, through DismissOnTouchListener. setSelectListener must be called
 * before any row is tapped, because onItemClick calls the listener without a null check.
 */
package me.garsavio.GarsavioDoctorClient.my.others.videoStudy;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import java.util.ArrayList;

import me.garsavio.GarsavioDoctorClient.R;
import me.garsavio.support.template.ClinicDataManager;

import org.json.JSONObject;

public class VideoTagPopupWindow extends PopupWindow implements AdapterView.OnItemClickListener {

    public static class ViewHolder {
        TextView textview;
    }

    private Context context;
    private OnSelectListener mSelectListener;
    public TagAdapter mAdapter;
    public ArrayList<VideoStudyTag> mDataList;

    public VideoTagPopupWindow(Context context) {
        super(context);
        this.context = context;
        // The adapter must exist before initView gives it to the ListView and before
        // refreshDataList(true) notifies it.
        this.mAdapter = new TagAdapter();
        refreshDataList(false);
        initView();
    }

    /**
     * Rebuilds mDataList from scratch; update=true also tells the adapter to redraw. For tags "a",
     * "b", "a" the list becomes [all, a, b]. If the manager returns null, mDataList stays empty
     * with no "all" entry, and the adapter is not notified even when update is true.
     */
    protected void refreshDataList(boolean update) {
        ArrayList<JSONObject> tags = ClinicDataManager.sharedInstance().getVideoStudyTag();
        this.mDataList = new ArrayList<>();

        if (tags != null) {
            // Skip tags already listed; an "all" entry is put first.
            ArrayList<String> exist = new ArrayList<>();
            for (JSONObject tag: tags) {
                // fromJSONObject's result is cast back to VideoStudyTag.
                VideoStudyTag videoTag = (VideoStudyTag) new VideoStudyTag().fromJSONObject(tag);

                // Duplicates are matched on tag text only, so a later tag with the same text but a
                // different clinic_no is dropped. The check is a linear search of the list.
                if (!exist.contains(videoTag.mVideoTag)) {
                    this.mDataList.add(videoTag);
                    exist.add(videoTag.mVideoTag);
                }
            }

            VideoStudyTag all = new VideoStudyTag();
            // The "all" entry has an empty clinic number and its label comes from a string
            // resource.
            all.mClinicNo = "";
            all.mVideoTag = this.context.getString(R.string.video_study_choose_tag_all);
            // The "all" entry is inserted at index 0 after the loop, so it always comes first and
            // is never part of the duplicate check.
            this.mDataList.add(0, all);

            if (update) {
                this.mAdapter.notifyDataSetChanged();
            }
        }
    }

    private void initView() {
        LayoutInflater inflater = LayoutInflater.from(this.context);
        final View contentView = inflater.inflate(R.layout.view_single_list_choose, null);

        setContentView(contentView);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        // The background drawable is non-null but holds no bitmap, so nothing is drawn behind the
        // content.
        setBackgroundDrawable(new BitmapDrawable(this.context.getResources(), (Bitmap)null));
        setFocusable(true);
        getContentView().setFocusableInTouchMode(true);
        // Touches that the list does not handle reach the content view and close the popup.
        getContentView().setOnTouchListener(new DismissOnTouchListener(this));

        ListView listView = (ListView)contentView.findViewById(R.id.single_list_choose_listview);
        listView.setAdapter(this.mAdapter);
        listView.setOnItemClickListener(this);
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        // The position indexes mDataList directly, so position 0 is always the "all" entry
        // whenever tags were loaded.
        VideoStudyTag tag = (VideoStudyTag) this.mDataList.get(position);
        this.mSelectListener.onSelected(tag);
        dismiss();
    }

    public void setSelectListener(OnSelectListener listener)
    {
        this.mSelectListener = listener;
    }

    public interface OnSelectListener {
        void onSelected(VideoStudyTag tag);
    }

    public class TagAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            // A null or empty list gives 0 rows.
            if ((VideoTagPopupWindow.this.mDataList == null) || (VideoTagPopupWindow.this.mDataList.size() == 0)) {
                return 0;
            }
            return VideoTagPopupWindow.this.mDataList.size();
        }

        @Override
        public Object getItem(int position) {
            // getItem returns null and getItemId returns 0; rows are read straight from mDataList
            // by getView and onItemClick instead.
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;

            // New row views are inflated only when there is no recycled view. A recycled view
            // reuses the ViewHolder stored in its tag, which avoids repeated findViewById calls.
            if (convertView == null) {
                convertView = LayoutInflater.from(VideoTagPopupWindow.this.context).inflate(R.layout.cell_single_list_choose_item, null);

                holder = new ViewHolder();
                holder.textview = (TextView)convertView.findViewById(R.id.single_list_choose_textview);

                convertView.setTag(holder);
            } else {
                holder = (ViewHolder)convertView.getTag();
            }

            holder.textview.setText(VideoTagPopupWindow.this.mDataList.get(position).mVideoTag);

            return convertView;
        }
    }
}
