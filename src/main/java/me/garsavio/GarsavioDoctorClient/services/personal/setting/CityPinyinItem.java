/*
 * Holds one public string, set by the constructor and writable afterward.
 */
package me.garsavio.GarsavioDoctorClient.services.personal.setting;

public class CityPinyinItem {
    public CityPinyinItem(String mFirstPinyin) {
        this.mFirstPinyin = mFirstPinyin;
    }

    public String mFirstPinyin;
}
