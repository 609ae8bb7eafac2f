/*
 * Loads one doctor's assessments page by page. The range the list asks for is turned into a page
 * number, the reply is parsed as DoctorAssessList, and its assess_list entries become the list
 * rows.
 */
package me.garsavio.consultation.doctor;

import android.content.Context;

import java.util.List;
import java.util.Locale;

import me.garsavio.network.RequestManager;
import me.garsavio.support.model.ResponseDataTask;
import me.garsavio.support.network.request.ObjectRequest;

public class DoctorAssessListModel extends ResponseDataTask {
    private Context mContext;
    private String mDoctorId;

    public DoctorAssessListModel(Context context, String doctorId) {
        this.mContext = context;
        this.mDoctorId = doctorId;
    }

    /**
     * The page formula uses integer division: start 40 with count 20 gives page 3, an offset
     * inside a page such as 25 rounds down to page 2, and a count of 0 throws ArithmeticException.
     */
    @Override
    protected void getDataByRange(int start, int count) {
        // the server pages are numbered from 1
        int page = (start / count) + 1;
        // The callback is built from start, not from the computed page.
        RequestManager.getInstance(this.mContext).sendRequest(new ObjectRequest(String.format(Locale.US, "/chat_group/consultation/%s/assess/?page=%d", this.mDoctorId, Integer.valueOf(page)), DoctorAssessList.class), defaultHttpCallback(start));
    }

    @Override
    public List extractListFromData(Object data) {
        DoctorAssessList doctorAssessList = (DoctorAssessList) data;
        // A missing reply or a missing assess_list gives null, not an empty list.
        if (doctorAssessList == null || doctorAssessList.assessList == null) {
            return null;
        }
        return doctorAssessList.assessList;
    }
}
