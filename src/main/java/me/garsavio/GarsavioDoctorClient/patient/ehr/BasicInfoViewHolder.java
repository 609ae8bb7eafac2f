/*
 * Holds the views of the basic-info panel so the fragment's dialog and picker listeners can change
 * text and visibility without looking views up again. initViewHolder must run on the inflated
 * panel before any listener uses these fields, because they start out null.
 */
package me.garsavio.GarsavioDoctorClient.patient.ehr;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import me.garsavio.GarsavioDoctorClient.R;

public class BasicInfoViewHolder {
    /**
     * Value labels. Listeners write display text here, such as a height with a "cm" suffix or the
     * localized yes or no strings.
     */
    public TextView sexTV;
    public TextView birthdayTV;
    public TextView heightTV;
    public TextView weightTV;
    public TextView marriageTV;
    public TextView givenBirthTV;
    public TextView pregnantTV;
    public TextView dueDateTV;

    /**
     * Row containers for the editable items. The due-date row and dueDateLayoutDivider are shown
     * or hidden together, depending on the pregnancy answer.
     */
    public LinearLayout heightLayout;
    public LinearLayout weightLayout;
    public LinearLayout hasGivenBirthLayout;
    public LinearLayout marriageLayout;
    public LinearLayout pregnantLayout;
    public LinearLayout dueDateLayout;
    public View pregnantLayoutDivider;
    public View dueDateLayoutDivider;

    /**
     * Finds each field by id under the given root. findViewById returns null for an id that is not
     * in that tree, and the failure then shows up later as a NullPointerException in whichever
     * listener reads the field. A view of another type under one of these ids fails here with
     * ClassCastException.
     */
    public void initViewHolder(View basicInfoRootView) {
        sexTV = (TextView) basicInfoRootView
                .findViewById(R.id.basic_info_sex_tv);
        birthdayTV = (TextView) basicInfoRootView
                .findViewById(R.id.basic_info_birthday_tv);
        heightTV = (TextView) basicInfoRootView
                .findViewById(R.id.basic_info_height_tv);
        weightTV = (TextView) basicInfoRootView
                .findViewById(R.id.basic_info_weight_tv);
        marriageTV = (TextView) basicInfoRootView
                .findViewById(R.id.basic_info_marriage_tv);
        givenBirthTV = (TextView) basicInfoRootView
                .findViewById(R.id.basic_info_has_given_birth_tv);
        pregnantTV = (TextView) basicInfoRootView
                .findViewById(R.id.basic_info_is_pregnant_tv);
        dueDateTV = (TextView) basicInfoRootView
                .findViewById(R.id.basic_info_due_date_tv);

        this.heightLayout = (LinearLayout) basicInfoRootView
                .findViewById(R.id.basic_info_height_layout);
        this.weightLayout = (LinearLayout) basicInfoRootView
                .findViewById(R.id.basic_info_weight_layout);
        this.marriageLayout = (LinearLayout) basicInfoRootView
                .findViewById(R.id.basic_info_marriage_layout);
        this.hasGivenBirthLayout = (LinearLayout) basicInfoRootView
                .findViewById(R.id.basic_info_has_given_birth_layout);
        this.pregnantLayout = (LinearLayout) basicInfoRootView
                .findViewById(R.id.basic_info_is_pregnant_layout);
        this.dueDateLayout = (LinearLayout) basicInfoRootView
                .findViewById(R.id.basic_info_due_date_layout);
        this.pregnantLayoutDivider = basicInfoRootView
                .findViewById(R.id.pregnant_divider);
        this.dueDateLayoutDivider = basicInfoRootView
                .findViewById(R.id.due_date_layout_divider);
    }
}
