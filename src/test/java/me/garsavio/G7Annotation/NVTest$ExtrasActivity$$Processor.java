/*
 * Copies each extra from the Bundle into the activity's field, passing the field's current value
 * as the default. A missing key therefore leaves the field's initial value in place. Lists and
 * classes have no typed getter, so they are fetched with get, cast, and assigned only when the key
 * is present. A null bundle changes nothing.
 */
package me.garsavio.G7Annotation;

import android.net.Uri;
import android.os.Bundle;

import java.util.ArrayList;

import me.garsavio.g7anno.processor.ActivityProcessor;

// Written the way the app's $$Processor files read their extras.
public class NVTest$ExtrasActivity$$Processor<T extends NVTest.ExtrasActivity> extends ActivityProcessor<T> {

    @Override
    protected void parseExtrasInternal(T t, Bundle b) {
        if (b != null) {
            t.count = b.getInt("count", t.count);
            t.flag = b.getBoolean("flag", t.flag);
            t.stamp = b.getLong("stamp", t.stamp);
            t.price = b.getDouble("price", t.price);
            t.name = b.getString("name", t.name);
            t.missing = b.getString("missing", t.missing);
            if (b.containsKey("uris")) t.uris = (ArrayList<Uri>) b.get("uris");
            if (b.containsKey("fragment_class")) t.fragmentClass = (Class) b.get("fragment_class");
        }
    }
}
