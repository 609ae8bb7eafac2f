/*
 * Handles a tap on an option: the listener, if any, gets the option string, then the tapped index
 * becomes the selection and the popup closes.
 */
package me.garsavio.GarsavioDoctorClient.home.problems.appoint;

import android.view.View;
import android.widget.AdapterView;

class SelectItemClickListener implements AdapterView.OnItemClickListener {

    final SelectPopupWindow popup;

    SelectItemClickListener(SelectPopupWindow popup) {
        this.popup = popup;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
        if (popup.mSelectListener != null) {
            // The listener receives the text, not the index, and runs before mSelected changes.
            popup.mSelectListener.onSelected(popup.selects.get(position));
        }
        popup.mSelected = position;
        popup.dismiss();
    }
}
