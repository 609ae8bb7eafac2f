/*
 * Runtime retention lets reflection read key and defValue while fields are mapped to and from
 * JSON, and the annotation can only be placed on fields.
 */
package me.garsavio.json.annotation;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Maps a field to a JSON key. With several keys the first one present in the JSON is read, and
 * the first one is written. defValue (text, coerced to the field type) is used when no key is present.
 */
@Documented
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface JsonField {
    /**
     * key has no default value, so every use of the annotation must supply it.
     */
    String[] key();

    String defValue() default "";
}
