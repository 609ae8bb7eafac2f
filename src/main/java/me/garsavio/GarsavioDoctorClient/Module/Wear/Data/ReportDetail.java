/*
 * JSON model filled through the @JsonField keys. DetailCallback keeps it in the detail fragment,
 * and ExpandClickListener reads bigImage from it to show the large chart.
 */
package me.garsavio.GarsavioDoctorClient.Module.Wear.Data;

import java.util.ArrayList;

import me.garsavio.json.JsonModel;
import me.garsavio.json.annotation.JsonField;

/** One record of a data type: the headline value, its chart and its values. */
public class ReportDetail extends JsonModel {
    @JsonField(key = "record_id")
    public int recordId;
    @JsonField(key = "datetime")
    public String datetime;
    @JsonField(key = "type_image")
    public String typeImage;
    @JsonField(key = "primary_num")
    public String primaryNum;
    @JsonField(key = "primary_unit")
    public String primaryUnit;
    @JsonField(key = "small_image")
    public String smallImage;
    @JsonField(key = "big_image")
    public String bigImage;
    /**
     * Holds Data.ReportDataItem, not the class of the same name in the Model package.
     */
    @JsonField(key = "data_list")
    public ArrayList<ReportDataItem> dataList;
}
