/*
 * Supplies the examination card screen's layout and fills its mQRScan field with the fragment
 * found under the examination_card id. The field's current value is passed as the last argument of
 * that lookup.
 */
package me.garsavio.GarsavioDoctorClient.home.invite;

import android.content.Context;

import me.garsavio.GarsavioDoctorClient.R;
import me.garsavio.g7anno.processor.ActivityProcessor;

public class ExaminationCardActivity$$Processor<T extends ExaminationCardActivity> extends ActivityProcessor<T> {
    @Override
    protected int layoutResource(T Instance, Context context) {
        return R.layout.activity_examination;
    }

    @Override
    protected void bindViewsInternal(T Instance) {
        Instance.mQRScan = (ExaminationCardQRFragment) getV4Fragment(Instance, R.id.examination_card, Instance.mQRScan);
    }
}
