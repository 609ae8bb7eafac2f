/*
 * Builds once per class, then caches, the instance field list that JsonConverter reads and writes,
 * and looks up field values by name through it.
 */
package me.garsavio.json;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class ReflectUtils2 {

    /**
     * Shared across threads; two threads may build one class's list at once, and the later put
     * replaces an equal list.
     */
    private static final Map<Class<?>, List<Field>> sFields = new ConcurrentHashMap<Class<?>, List<Field>>();

    /**
     * The instance fields of the class and its superclasses (private ones too, made accessible),
     * stopping at JsonModel or Object.
     */
    public static List<Field> getFields(Class<?> cls) {
        List<Field> fields = sFields.get(cls);
        if (fields == null) {
            fields = new ArrayList<Field>();
            // Subclass fields come first; the walk stops before JsonModel and Object, so fields
            // they declare are never included.
            for (Class<?> c = cls; c != null && c != Object.class && c != JsonModel.class; c = c.getSuperclass()) {
                for (Field f : c.getDeclaredFields()) {
                    if (Modifier.isStatic(f.getModifiers()) || f.isSynthetic()) {
                        continue;
                    }
                    f.setAccessible(true);
                    fields.add(f);
                }
            }
            sFields.put(cls, fields);
        }
        return fields;
    }

    public static Object getFieldValue(Object o, String name)
            throws NoSuchFieldException, IllegalAccessException {
        for (Field f : getFields(o.getClass())) {
            // The first match wins, so a subclass field hides a superclass field of the same name.
            if (f.getName().equals(name)) {
                return f.get(o);
            }
        }
        throw new NoSuchFieldException(name);
    }
}
