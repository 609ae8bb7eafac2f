/*
 * Builds the rows of a grouped doctor ranking list. getItemView turns each RankRequest.RankItem
 * into one of three rows: a null item gets a bare empty_view, an item with emptyText or awardText
 * shows only that message, and any other item shows a full doctor row with name, title, hospital,
 * rank, avatar and either a salary or a rank hint. Full rows come from rank_detail_row, whose
 * views are bound once into a RankViewHolder stored as the view's tag and then reused.
 * getTitleView supplies the section headers.
 */
package me.garsavio.GarsavioDoctorClient.Module.Achievement;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import me.garsavio.GarsavioDoctorClient.Base.GroupedAdapter;
import me.garsavio.support.widget.image.WebImageView;
import me.garsavio.support.network.ServerConfig;
import me.garsavio.GarsavioDoctorClient.R;
import me.garsavio.g7anno.annotation.ViewBinding;
import me.garsavio.G7Annotation.Utils.ViewBinder;

public class RankListAdapter extends GroupedAdapter<RankRequest.RankItem> {
    /**
     * Holds one row's views. ViewBinder.bindView fills each field by looking up its idStr, and the
     * holder is kept as the row's tag so a reused row skips those lookups.
     */
    private static final class RankViewHolder {
        @ViewBinding(idStr = "title")
        public TextView titleView;
        @ViewBinding(idStr = "name")
        public TextView nameView;
        @ViewBinding(idStr = "hospital")
        public TextView hospitalView;
        @ViewBinding(idStr = "rank_field")
        public View rankField;
        @ViewBinding(idStr = "avatar")
        public WebImageView avatarView;
        @ViewBinding(idStr = "salary")
        public TextView salaryView;
        @ViewBinding(idStr = "rank")
        public TextView rankView;
        @ViewBinding(idStr = "rank_hint")
        public TextView rankHintView;
        @ViewBinding(idStr = "rank_text")
        public TextView rankTextView;
        @ViewBinding(idStr = "empty")
        public TextView emptyView;
        @ViewBinding(idStr = "award")
        public TextView awardView;
        @ViewBinding(idStr = "doc_detail_field")
        public View docDetailField;
        @ViewBinding(idStr = "rank_salary_field")
        public View rankSalaryField;

        private RankViewHolder() {
        }
    }

    /**
     * Color for the rank hint label. The mine color is used when the item is the current user's
     * own entry, and rankTextHintColor is used for everyone else; both are parsed once from hex
     * strings in the constructor.
     */
    private int rankTextHintMineColor;
    private int rankTextHintColor;

    public RankListAdapter(Context context) {
        super(context);
        this.rankTextHintMineColor = 0;
        this.rankTextHintColor = 0;
        this.rankTextHintColor = Color.parseColor("#000000");
        this.rankTextHintMineColor = Color.parseColor("#d93100");
    }

    // Hides the doctor detail views when hide is true, shows them otherwise.
    private void hideOrShowHolderViews(RankViewHolder holder, boolean hide) {
        holder.titleView.setVisibility(hide ? View.GONE : View.VISIBLE);
        holder.nameView.setVisibility(hide ? View.GONE : View.VISIBLE);
        holder.hospitalView.setVisibility(hide ? View.GONE : View.VISIBLE);
        holder.rankField.setVisibility(hide ? View.GONE : View.VISIBLE);
        holder.avatarView.setVisibility(hide ? View.GONE : View.VISIBLE);
        holder.salaryView.setVisibility(hide ? View.GONE : View.VISIBLE);
        holder.rankView.setVisibility(hide ? View.GONE : View.VISIBLE);
        holder.rankHintView.setVisibility(hide ? View.GONE : View.VISIBLE);
        holder.rankHintView.setVisibility(hide ? View.GONE : View.VISIBLE);
        holder.docDetailField.setVisibility(hide ? View.GONE : View.VISIBLE);
        holder.rankSalaryField.setVisibility(hide ? View.GONE : View.VISIBLE);
    }

    @Override
    public View getItemView(RankRequest.RankItem item, View convertView, ViewGroup parent) {
        RankViewHolder holder;
        if (item == null) {
            return this.inflater.inflate(R.layout.empty_view, parent, false);
        }
        View ret = convertView;
        // A recycled view is reused only when its id is doctor_rank. Any other view, such as an
        // empty_view returned earlier for a null item, was never tagged with a RankViewHolder, so
        // the cast at the getTag call would fail on it.
        if (!(convertView != null && convertView.getId() == R.id.doctor_rank)) {
            convertView = this.inflater.inflate(R.layout.rank_detail_row, parent, false);
            ret = convertView;
            if (convertView == null) {
                return this.inflater.inflate(R.layout.empty_view, parent, false);
            }
            holder = new RankViewHolder();
            ViewBinder.bindView(ret, holder);
            ret.setTag(holder);
        }
        // Whether the view was just inflated or reused, the holder is read back from the tag, so
        // both paths continue with the same code.
        holder = (RankViewHolder) ret.getTag();
        // emptyText is checked before awardText, so an item that carries both shows only the empty
        // message.
        if (item.emptyText != null) {
            holder.emptyView.setVisibility(View.VISIBLE);
            holder.emptyView.setText(item.emptyText);
            hideOrShowHolderViews(holder, true);
            holder.awardView.setVisibility(View.GONE);
        } else {
            holder.emptyView.setVisibility(View.GONE);
            if (item.awardText != null) {
                holder.awardView.setVisibility(View.VISIBLE);
                holder.awardView.setText(item.awardText);
                hideOrShowHolderViews(holder, true);
            } else {
                holder.awardView.setVisibility(View.GONE);
                hideOrShowHolderViews(holder, false);
                holder.nameView.setText(item.name);
                holder.titleView.setText(item.title);
                holder.hospitalView.setText(item.hospital);
                holder.rankView.setText(String.valueOf(item.rank));
                // Smaller text for ranks with more digits
                int rankSize = 12;
                // Worked example: rank 7 gets size 19, rank 42 gets 14, and rank 150 falls through
                // to 12. TextView.setTextSize(float) treats these values as sp.
                if (item.rank < 10) {
                    rankSize = 19;
                } else if (item.rank < 100) {
                    rankSize = 14;
                }
                holder.rankView.setTextSize(rankSize);
                // The cast assumes rankField sits inside a LinearLayout. If it has no layout
                // params yet, this call returns a fresh empty_view instead of the bound row.
                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) holder.rankField.getLayoutParams();
                if (params == null) {
                    return this.inflater.inflate(R.layout.empty_view, parent, false);
                }
                // Type 0 rows show a salary in place of the rank hint, formatted with %d so that,
                // for example, 1200 displays as ￥1200. Any other type shows the rank hint and the
                // optional rank text.
                if (item.type == 0) {
                    holder.salaryView.setVisibility(View.VISIBLE);
                    holder.salaryView.setText(String.format("￥%d", item.salary));
                    holder.rankHintView.setVisibility(View.GONE);
                    holder.rankTextView.setVisibility(View.GONE);
                    // Layout margins are raw pixels. The salary layout sits rankField 3 px from
                    // the top, and the hint layout uses 9 px.
                    params.topMargin = 3;
                } else {
                    params.topMargin = 9;
                    holder.salaryView.setVisibility(View.GONE);
                    holder.rankHintView.setVisibility(View.VISIBLE);
                    holder.rankTextView.setVisibility(View.VISIBLE);
                    if (item.isMine) {
                        holder.rankHintView.setText("您的排名");
                        holder.rankHintView.setTextColor(this.rankTextHintMineColor);
                    } else {
                        holder.rankHintView.setText("排名");
                        holder.rankHintView.setTextColor(this.rankTextHintColor);
                    }
                    holder.rankView.setText(String.valueOf(item.rank));
                    holder.rankTextView.setText(item.rankText);
                    // This overrides the VISIBLE set just above, so a null or empty rankText takes
                    // up no space.
                    if (TextUtils.isEmpty(item.rankText)) {
                        holder.rankTextView.setVisibility(View.GONE);
                    } else {
                        holder.rankTextView.setVisibility(View.VISIBLE);
                    }
                }
                holder.rankView.setGravity(Gravity.CENTER);
                holder.rankField.setLayoutParams(params);
                holder.avatarView.setImageURL(ServerConfig.getMediaImageUrl(item.avatar), this.mContext.get());
            }
        }
        return ret;
    }

    @Override
    protected View getTitleView(String title, View convertView, ViewGroup parent) {
        // A null or empty title yields no header view. Otherwise a recycled convertView is reused
        // as-is, and only its title text is replaced.
        if (title == null || title.length() == 0) {
            return null;
        }
        View v = convertView;
        if (v == null) {
            v = this.inflater.inflate(R.layout.rank_list_title_view, parent, false);
        }
        if (v == null) {
            return this.inflater.inflate(R.layout.empty_view, parent, false);
        }
        ((TextView) v.findViewById(R.id.title)).setText(title);
        return v;
    }
}
