/*
 * JSON model of one analysis. AnalysisMoreClickListener sends typeId, title and indexNum to the
 * records screen. images holds the charts and templateList the ready-made texts.
 */
package me.garsavio.GarsavioDoctorClient.Module.Wear.Model;

import java.util.ArrayList;

import me.garsavio.json.JsonModel;
import me.garsavio.json.annotation.JsonField;

/** One data type of a report: charts, values, the doctor's analysis and its templates. */
public class WearAnalysisItem extends JsonModel {
    @JsonField(key = "type_id")
    public int typeId;
    @JsonField(key = "title")
    public String title;
    @JsonField(key = "index_num")
    public int indexNum;
    @JsonField(key = "images")
    public ArrayList<WearImageItem> images;
    @JsonField(key = "data_list")
    public ArrayList<ReportDataItem> dataList;
    /**
     * The analysis text as loaded. The text that gets committed goes into
     * WearAnalysisResult.detail.
     */
    @JsonField(key = "detail")
    public String detail;
    @JsonField(key = "template_list")
    public ArrayList<WearTemplateItem> templateList;
}
