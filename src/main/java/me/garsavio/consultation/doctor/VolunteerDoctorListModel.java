/*
 * Pages through the volunteer doctor list. A requested range becomes a page number, the reply
 * parses as ConsultationDoctorList, and its doctor_list entries become the rows.
 */
package me.garsavio.consultation.doctor;

import android.content.Context;

import java.util.List;
import java.util.Locale;

import me.garsavio.network.RequestManager;
import me.garsavio.support.model.ResponseDataTask;
import me.garsavio.support.network.request.ObjectRequest;

public class VolunteerDoctorListModel extends ResponseDataTask {
    private Context mContext;

    public VolunteerDoctorListModel(Context context) {
        this.mContext = context;
    }

    /**
     * The first argument acts as the offset and is the one passed to defaultHttpCallback; the
     * second acts as the page size. For example, 40 and 20 give page 3, 25 and 20 round down to
     * page 2, and a second argument of 0 throws ArithmeticException.
     */
    @Override
    protected void getDataByRange(int limit, int start) {
        // the server pages are numbered from 1
        String path = String.format(Locale.US, "/chat_group/consultation/volunteer_list/?page=%d", Integer.valueOf((limit / start) + 1));
        RequestManager.getInstance(this.mContext).sendRequest(new ObjectRequest(path, ConsultationDoctorList.class), defaultHttpCallback(limit));
    }

    @Override
    public List extractListFromData(Object data) {
        ConsultationDoctorList list = (ConsultationDoctorList) data;
        // Gives null, not an empty list, when the reply or its doctor_list is missing.
        if (list == null || list.mConsultationDoctors == null) {
            return null;
        }
        return list.mConsultationDoctors;
    }
}
