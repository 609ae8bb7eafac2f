/*
 * Plain holder with public fields; each stays null until AdInfoManager copies an ad into it.
 */
package me.garsavio.GarsavioDoctorClient.Module.Advertisement.Data;

/**
 * One ad of a page: its image, the page it opens and that page's title. Empty when the page has no ad.
 */
public class AdInfo {
    public String image;
    public String url;
    public String title;
}
