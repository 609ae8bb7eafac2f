/*
 * Keeps a list of previously used position strings, mapped to the JSON key position_list. New
 * entries are added without duplicates.
 */
package me.garsavio.GarsavioDoctorClient.home.addreg;

import java.util.ArrayList;
import java.util.Iterator;

import me.garsavio.json.JsonModel;
import me.garsavio.json.annotation.JsonField;

public class AddRegHistory extends JsonModel {
    public static final String sHistoryPosition = "addRegHistoryPosition";

    @JsonField(key = "position_list")
    public ArrayList<String> mPositionList = new ArrayList<String>();

    // Adds the item only if it is not in the list yet
    public void insertItem(String item) {
        // An empty list takes the item directly. Otherwise the loop compares with equals and
        // appends only when the iterator runs out. For example, with [A, B], inserting B changes
        // nothing and inserting C gives [A, B, C].
        if (this.mPositionList.size() != 0) {
            Iterator<String> iterator = this.mPositionList.iterator();
            do {
                if (!iterator.hasNext()) {
                    this.mPositionList.add(item);
                    break;
                } else if (iterator.next().equals(item)) {
                    break;
                }
            } while (true);
        } else {
            this.mPositionList.add(item);
            return;
        }
    }
}
