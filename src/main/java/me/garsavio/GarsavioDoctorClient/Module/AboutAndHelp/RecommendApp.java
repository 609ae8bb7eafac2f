/*
 * JSON model of one entry in the recommended-apps answer, filled by key through JsonField;
 * AppItemClickListener opens its url and ignores entries whose url is empty.
 */
package me.garsavio.GarsavioDoctorClient.Module.AboutAndHelp;

import me.garsavio.json.JsonModel;
import me.garsavio.json.annotation.JsonField;

/**
 * One recommended app of /api/recommend_apps/doc_client_android.
 */
public class RecommendApp extends JsonModel {
    @JsonField(key = "title")
    public String title;

    @JsonField(key = "info")
    public String info;

    @JsonField(key = "text")
    public String text;

    @JsonField(key = "image")
    public String imageUrl;

    /** Download page of the app. */
    @JsonField(key = "url")
    public String url;
}
