/*
 * Fills MyScoreEntryActivity's warm-tip title and content once a ClinicCopywriter model has
 * loaded. Loading and error statuses return early, so the views keep whatever text they had.
 */
package me.garsavio.GarsavioDoctorClient.my.header;

import me.garsavio.clinic.ClinicCopywriter;
import me.garsavio.support.model.BaseModel;

class ScoreWarmTipCallback implements BaseModel.OnModelStatusChangedListener {
    final MyScoreEntryActivity activity;
    
    ScoreWarmTipCallback(MyScoreEntryActivity activity) {
      super();
      this.activity = activity;
      return;
    }
    
    @Override
    public void onModelStatusChanged(BaseModel model, int status, Exception exception) {
        if(status != BaseModel.STATUS_LOADED)
            return;
        ClinicCopywriter clinicCopywriter = (ClinicCopywriter)model.getData();
        activity.mWarmTitle.setText(clinicCopywriter.title);
        // Each content entry goes through toString and is followed by a newline. For example,
        // entries a and b give a, newline, b, newline, so the text always ends with a newline.
        StringBuffer stringBuffer = new StringBuffer();
        for(int i=0; i<clinicCopywriter.content.size(); i++) {
            stringBuffer.append(clinicCopywriter.content.get(i).toString());
            stringBuffer.append("\n");
        }
        activity.mWarmContent.setText(stringBuffer.toString());
    }
}
