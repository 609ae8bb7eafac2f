/*
 * Request for one expert's detail, parsed as CommitteeModels.Expert. The ids are formatted into
 * the path, so committee 5 and expert 17 give /api/committee/5/expert/17/.
 */
package me.garsavio.GarsavioDoctorClient.Module.UserArea.Committee;

import java.util.Locale;

import me.garsavio.Common.Network.WebOperation;
import me.garsavio.GarsavioDoctorClient.Global.CommitteeModels;
import me.garsavio.GarsavioDoctorClient.Global.Network.ApiRequest;

/**
 * One expert of a committee: /api/committee/<id>/expert/<expert id>/.
 */
class ExpertListRequest extends ApiRequest {
    ExpertListRequest(int committeeId, int expertId, WebOperation.OperationCallback callback) {
        // Locale.US keeps the formatted digits ASCII whatever the device locale is.
        super(String.format(Locale.US, "/api/committee/%d/expert/%d/", committeeId, expertId),
                CommitteeModels.Expert.class, callback);
    }
}
