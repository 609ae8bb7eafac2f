/*
 * Supplies the phone number fragment's layout and attaches click listeners to the tips text, the
 * get-card button and the delete icon. It then fills the three view fields from the same root.
 */
package me.garsavio.GarsavioDoctorClient.home.invite;

import android.content.Context;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import me.garsavio.GarsavioDoctorClient.R;
import me.garsavio.g7anno.processor.V4FragmentProcessor;

public class ExaminationCardPhoneNumFragment$$Processor<T extends ExaminationCardPhoneNumFragment> extends V4FragmentProcessor<T> {
    @Override
    protected int layoutResource(T Instance, Context context) {
        return R.layout.activity_examination_card_phonenum;
    }

    @Override
    protected void bindViewsInternal(T Instance, View root) {
        // Each listener lookup passes null as the default. A listener is attached only when the
        // view exists in the layout, and each listener receives both this processor and the
        // fragment.
        View v2 = getView(root, R.id.common_tips, null);
        if (v2 != null) {
            v2.setOnClickListener(new PhoneNumCommonTipsClickListener(this, Instance));
        }
        View v3 = getView(root, R.id.get_electric_card_button, null);
        if (v3 != null) {
            v3.setOnClickListener(new PhoneNumGetCardClickListener(this, Instance));
        }
        View v4 = getView(root, R.id.ivDeleteText, null);
        if (v4 != null) {
            v4.setOnClickListener(new PhoneNumDeleteClickListener(this, Instance));
        }
        // common_tips and ivDeleteText are looked up a second time here to fill the fields, each
        // passing the field's current value as the last argument.
        Instance.mCommonTips = (TextView) getView(root, R.id.common_tips, Instance.mCommonTips);
        Instance.mPhoneNumber = (EditText) getView(root, R.id.phone_number, Instance.mPhoneNumber);
        Instance.mDelView = (ImageView) getView(root, R.id.ivDeleteText, Instance.mDelView);
    }
}
