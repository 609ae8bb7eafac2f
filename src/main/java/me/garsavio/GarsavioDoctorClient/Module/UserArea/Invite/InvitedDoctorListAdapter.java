/*
 * Builds one list row per invited doctor from the score detail cell layout, putting the doctor's
 * name in the detail view and the online time in the score type view. Each new row gets a holder
 * bound by ViewBinder and kept in the view's tag, and recycled rows reuse that holder. A null item
 * gets an empty view.
 */
package me.garsavio.GarsavioDoctorClient.Module.UserArea.Invite;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import me.garsavio.GarsavioDoctorClient.R;
import me.garsavio.Common.Adapter.LoadMoreGroupedAdapter;
import me.garsavio.g7anno.annotation.ViewBinding;
import me.garsavio.G7Annotation.Utils.ViewBinder;

public class InvitedDoctorListAdapter extends LoadMoreGroupedAdapter<InvitedDoctors.InvitedDoctor> {
	public InvitedDoctorListAdapter(Context context) {
		super(context);
	}

	/**
	 * The idStr values must match view ids in the score detail cell for ViewBinder to fill these
	 * fields.
	 */
	static private final class InvitedDoctorViewHolder {
		@ViewBinding(idStr = "score_type")
		public TextView scoreTypeView;
		@ViewBinding(idStr = "detail")
		public TextView detailView;
	}

	@Override
	public View getItemView(InvitedDoctors.InvitedDoctor item, View convertView, ViewGroup parent) {
		final View view;

		if (item == null) {
			view = inflater.inflate(R.layout.empty_view, parent, false);
		} else {
			// Only a recycled view whose id is score_cell is reused, since only such views carry
			// an InvitedDoctorViewHolder tag; any other view, such as an empty view, leads to a
			// fresh inflate.
			if ((convertView == null) || (convertView.getId() != R.id.score_cell)) {
				view = inflater.inflate(R.layout.score_detail_list_cell, parent, false);
				// fall back to the empty view if the cell could not be inflated
				if (view == null) {
					convertView = inflater.inflate(R.layout.empty_view, parent, false);
					return convertView;
				}
				InvitedDoctorViewHolder holder = new InvitedDoctorViewHolder();

				ViewBinder.bindView(view, holder);
				view.setTag(holder);
			} else {
				view = convertView;
			}
			final InvitedDoctorViewHolder holder = (InvitedDoctorViewHolder) view.getTag();

			holder.detailView.setText(item.mDoctorName);
			holder.scoreTypeView.setText(item.mOnlineTime);
		}
		return view;
	}
}
