/*
 * JSON model listed in WearReportInfo.InterventionInfo.interventionList. title names the
 * intervention, detail holds its text and templateList its ready-made texts.
 */
package me.garsavio.GarsavioDoctorClient.Module.Wear.Model;

import java.util.ArrayList;

import me.garsavio.json.JsonModel;
import me.garsavio.json.annotation.JsonField;

/** One behaviour intervention the doctor writes, with its templates. */
public class WearInterventionItem extends JsonModel {
    @JsonField(key = "title")
    public String title;
    @JsonField(key = "detail")
    public String detail;
    @JsonField(key = "template_list")
    public ArrayList<WearTemplateItem> templateList;
}
