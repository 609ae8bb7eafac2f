/*
 * Renders template rows showing each template's text. In editable mode it appends one add-template
 * row after the data. getCount counts that extra row, and getView finds it at the position equal
 * to the parent's count and gives its button a click listener. Every other position goes to the
 * parent adapter unchanged.
 */
package me.garsavio.GarsavioDoctorClient.Module.Problems.ProblemManage;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import me.garsavio.GarsavioDoctorClient.R;
import me.garsavio.Common.Adapter.LoadMoreGroupedAdapter;
import me.garsavio.support.template.TemplateManager;

public class ProblemTemplateAdapter extends LoadMoreGroupedAdapter<TemplateManager.Template> {

    private boolean isEditable = false;

    private static final class TemplateViewHolder {
        public TextView text;
    }

    public ProblemTemplateAdapter(Context context, boolean isEditable) {
        super(context);
        this.isEditable = isEditable;
    }

    @Override
    public int getCount() {
        // For example, 4 templates in edit mode give 5 positions, with the add row at position 4.
        return super.getCount() + (isEditable ? 1 : 0);
    }

    @Override
    public View getItemView(TemplateManager.Template data, View convertView, ViewGroup parent) {

        // A recycled view is reused only if its id is model_cell, so an add row or empty view is
        // never reused here.
        if (convertView == null || convertView.getId() != R.id.model_cell) {
            convertView = inflater.inflate(R.layout.model_cell, parent, false);
            TemplateViewHolder holder = new TemplateViewHolder();
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.empty_view, parent, false);
                return convertView;
            }
            holder.text= (TextView) convertView.findViewById(R.id.model);
            convertView.setTag(holder);
        }
        TemplateViewHolder holder = (TemplateViewHolder)convertView.getTag();
        holder.text.setText(data.mTemplate);

        return convertView;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        View view = null;

        // super.getCount() counts only the data, so this is the position just past the last
        // template.
        if (isEditable && position == super.getCount()) {

            if (convertView == null || convertView.getId() != R.id.add_template) {
                convertView = inflater.inflate(R.layout.template_list_add_cell, parent, false);
            }

            view = convertView;

            if (view == null) {
                view = inflater.inflate(R.layout.empty_view, parent, false);
            } else {
                // The click listener is attached again on every bind, including when the view is
                // reused.
                view.findViewById(R.id.add_template_btn).setOnClickListener(new AddTemplateClickListener(this));
            }
        } else {
            view = super.getView(position, convertView, parent);
        }

        return view;
    }
}
