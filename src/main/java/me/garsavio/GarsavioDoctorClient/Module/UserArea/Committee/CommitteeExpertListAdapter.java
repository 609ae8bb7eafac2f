/*
 * Builds one list row per committee expert, filling the title, name and academic title text views
 * from the model. A new row is inflated from the expert cell layout and bound once into a holder
 * that is stored as the view's tag. Later calls recycle such rows, and a null item gets a freshly
 * inflated empty view instead.
 */
package me.garsavio.GarsavioDoctorClient.Module.UserArea.Committee;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import me.garsavio.GarsavioDoctorClient.Global.CommitteeModels;
import me.garsavio.GarsavioDoctorClient.R;
import me.garsavio.Common.Adapter.LoadMoreGroupedAdapter;
import me.garsavio.g7anno.annotation.ViewBinding;
import me.garsavio.G7Annotation.Utils.ViewBinder;

public class CommitteeExpertListAdapter extends LoadMoreGroupedAdapter<CommitteeModels.Expert> {
	public CommitteeExpertListAdapter(Context context) {
		super(context);
	}

	/**
	 * ViewBinder fills these fields by matching each idStr to a view id in the inflated cell, so
	 * the strings must match ids in that layout.
	 */
	static private final class ExpertViewHolder {
		@ViewBinding(idStr = "title")
		public TextView titleView;
		@ViewBinding(idStr = "name")
		public TextView nameView;
		@ViewBinding(idStr = "academic_title")
		public TextView academicTitleView;
	}

	@Override
	public View getItemView(CommitteeModels.Expert item, View convertView, ViewGroup parent) {
		final View view;

		if (item == null) {
			view = inflater.inflate(R.layout.empty_view, parent, false);
		} else {
			// A recycled view is reused only when its id is expert_cell, so an empty view from a
			// null row is never cast to the holder; any view with that id must carry an
			// ExpertViewHolder tag.
			if ((convertView == null) || (convertView.getId() != R.id.expert_cell)) {
				view = inflater.inflate(R.layout.third_party_committee_expert_cell, parent, false);
				// fall back to the empty view if the cell could not be inflated
				if (view == null) {
					convertView = inflater.inflate(R.layout.empty_view, parent, false);
					return convertView;
				}
				ExpertViewHolder holder = new ExpertViewHolder();

				ViewBinder.bindView(view, holder);
				view.setTag(holder);
			} else {
				view = convertView;
			}
			final ExpertViewHolder holder = (ExpertViewHolder) view.getTag();

			holder.titleView.setText(item.mTitle);
			holder.nameView.setText(item.mName);
			holder.academicTitleView.setText(item.mAcademicTitle);
		}
		return view;
	}
}
