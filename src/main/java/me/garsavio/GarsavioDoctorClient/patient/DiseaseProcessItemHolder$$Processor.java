/*
 * Binds the holder's six view fields inside one list cell. Each field gets the result of getView
 * for the same resource id its ViewBinding annotation names, with the field's current value passed
 * as the last argument. setData dereferences every one of these fields, so binding has to happen
 * before any data is set.
 */
package me.garsavio.GarsavioDoctorClient.patient;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import me.garsavio.GarsavioDoctorClient.R;
import me.garsavio.g7anno.processor.GeneralProcessor;

public class DiseaseProcessItemHolder$$Processor <T extends DiseaseProcessItemHolder> extends GeneralProcessor<T> {
    @Override
    protected void bindViewsInternal(T viewHolder, View container) {

        viewHolder.mContentView = getView(container, R.id.cell_disease_process_item_tv_content, viewHolder.mContentView);

        viewHolder.mResultView = getView(container, R.id.cell_disease_process_item_tv_result, viewHolder.mResultView);

        viewHolder.mSymptomView = getView(container, R.id.cell_disease_process_item_tv_symptom, viewHolder.mSymptomView);

        viewHolder.mAdviceView = getView(container, R.id.cell_disease_process_item_tv_advice, viewHolder.mAdviceView);

        viewHolder.mUsingDrugs = getView(container, R.id.cell_disease_process_item_tv_drugs, viewHolder.mUsingDrugs);

        viewHolder.mUsingDrugsLayout = getView(container, R.id.using_drugs_layout, viewHolder.mUsingDrugsLayout);
    }
}
