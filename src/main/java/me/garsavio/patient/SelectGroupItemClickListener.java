/*
 * Records a tapped group row as the choice and closes the screen. The static
 * GroupSelectAdapter.mCurrentSelectedPosition is set first, then setClickResult(position) runs
 * before finish().
 */
package me.garsavio.patient;

import android.view.View;
import android.widget.AdapterView;

class SelectGroupItemClickListener implements AdapterView.OnItemClickListener {
    final SelectGroupActivity activity;

    SelectGroupItemClickListener(SelectGroupActivity selectGroupActivity) {
        this.activity = selectGroupActivity;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        GroupSelectAdapter.mCurrentSelectedPosition = position;
        this.activity.setClickResult(position);
        this.activity.finish();
    }
}
