/*
 * Binds each Template to a model_cell row that shows the template text and an edit icon. Rows are
 * recycled through a TemplateViewHolder stored in the view tag. Each bind sets a fresh
 * EditIconClickListener, so a recycled icon acts on the template it currently shows.
 */
package me.garsavio.GarsavioDoctorClient.my.settings;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import me.garsavio.GarsavioDoctorClient.R;
import me.garsavio.GarsavioDoctorClient.adapter.PagingSectionAdapter;
import me.garsavio.support.template.TemplateManager.Template;

public class TemplateAdapter extends PagingSectionAdapter<Template> {

	/**
	 * EditIconClickListener reads this context and casts it to ProblemTemplateActivity.
	 */
	Context context;
	
    private static class TemplateViewHolder {
    	public TextView titleView;
    	public ImageView editIcon;
    }
    
	public TemplateAdapter(Context context) {
		super(context);
		this.context = context;
	}

	@Override
	public View getItemView(final Template template, View view, ViewGroup parent) {
		// Only a view whose id is model_cell carries a holder tag, so any other view, such as the
		// empty view, is replaced here.
		if (view == null || view.getId() != R.id.model_cell) {
			view = inflater.inflate(R.layout.model_cell, parent, false);
			TemplateViewHolder holder = new TemplateViewHolder();
			if (view == null) {
				// no cell view could be inflated, fall back to the empty view
				view = inflater.inflate(R.layout.empty_view, parent, false);
				return view;
			}

			holder.titleView = (TextView) view.findViewById(R.id.model);
			holder.editIcon = (ImageView) view.findViewById(R.id.edit_icon);
			
			view.setTag(holder);
		}
		
		TemplateViewHolder tag = (TemplateViewHolder) view.getTag();
		
		tag.titleView.setText(template.mTemplate);
		tag.editIcon.setOnClickListener(new EditIconClickListener(this, template));
		return view;
	}

}
