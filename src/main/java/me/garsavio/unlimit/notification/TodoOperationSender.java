package me.garsavio.unlimit.notification;

import android.text.TextUtils;

import me.garsavio.chat.model2.DoctorHomeInfo;
import me.garsavio.chat.model2.PatientHomeInfo;
import me.garsavio.chat.request.ClearTodoRequest;
import me.garsavio.support.network.OperationSender;

public class TodoOperationSender {

    public static void clearBadgeByType(OperationSender sender, PatientHomeInfo info, String type) {
        // Sending stops unless the info, its ehrInfo, a user id of zero or more and a non-empty
        // record id are all present.
        if (info == null || info.ehrInfo == null || info.userId < 0 || TextUtils.isEmpty(info.ehrInfo.id)) {
            return;
        }

        if (info != null && info.mTodoList != null && info.ehrInfo != null) {
            for (DoctorHomeInfo.TodoItem item : info.mTodoList) {
                // The type match ignores case, and every matching item sends its own request, so
                // duplicate types send duplicate requests.
                if (type.equalsIgnoreCase(item.type)) {
                    // The user id is sent as a decimal string, and the request's result is ignored
                    // through EmptyOperationCallback.
                    ClearTodoRequest r = new ClearTodoRequest(new EmptyOperationCallback(), item.type, "" + info.userId, info.ehrInfo.id);
                    sender.sendOperation(r);
                }
            }
        }
    }

}
