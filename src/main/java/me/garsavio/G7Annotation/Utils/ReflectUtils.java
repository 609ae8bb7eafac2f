/*
 * Writes one named field by reflection, searching from the object's runtime class up through each
 * of its superclasses in turn.
 */
package me.garsavio.G7Annotation.Utils;

import java.lang.reflect.Field;

public class ReflectUtils {

    /**
     * Sets a field, private ones too, declared by the object's class or one of its superclasses.
     */
    public static void setFieldValue(Object object, String fieldName, Object value)
            throws NoSuchFieldException, IllegalAccessException {
        // The nearest declaration wins, so if a subclass field hides a superclass field of the
        // same name, the subclass field is the one set.
        for (Class<?> c = object.getClass(); c != null; c = c.getSuperclass()) {
            try {
                Field field = c.getDeclaredField(fieldName);
                field.setAccessible(true);
                field.set(object, value);
                return;
            } catch (NoSuchFieldException ignored) {
                // keep looking in the superclass
            }
        }
        throw new NoSuchFieldException(fieldName);
    }
}
