/*
 * Runtime field annotation naming the view or fragment placed in the field.
 */
package me.garsavio.g7anno.annotation;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Inherited;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Fills a View or Fragment field by id (or id name); the current field value is the default.
 */
@Documented
@Inherited
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.FIELD})
public @interface ViewBinding {

    // 0 means unset; generated resource ids are never 0, so a real id always takes priority over
    // idStr.
    int id() default 0;

    /** View id name, used when id is 0. */
    String idStr() default "";
}
