/*
 * Mutable pair of a name and a code; the constructor takes the name first, the reverse of the
 * field order.
 */
package me.garsavio.GarsavioDoctorClient.services.personal.setting;

public class NameCodePair {
    public String mCode;
    public String mName;

    public NameCodePair(String mName,String mCode) {
        this.mName = mName;
        this.mCode = mCode;
    }
}
