/*
 * Builds the list query from a status and a page number; ReportStatus holds the status strings
 * that callers pass in.
 */
package me.garsavio.GarsavioDoctorClient.Module.Wear.Operation;

import me.garsavio.GarsavioDoctorClient.Module.Wear.Data.ReportItem;
import me.garsavio.Common.Network.ListWebOperation;

/**
 * A page (20 a page) of the doctor's wearable reports of one status.
 */
public class ReportListOperation extends ListWebOperation {

    /**
     * The status is concatenated into the query as it is, so callers should pass one of these
     * plain strings.
     */
    public static class ReportStatus {
        public static final String NEW = "new";
        public static final String ASSIGNED = "assigned";
        public static final String FINISHED = "finished";
    }

    public ReportListOperation(int page, String status, OperationCallback callback) {
        // Example: page 2 with ReportStatus.NEW gives
        // /api/v5/wearable/report/list?status=new&page=2.
        super("/api/v5/wearable/report/list?status=" + status + "&page=" + page, ReportItem.class, callback);
    }
}
