/*
 * Runtime class annotation naming the layout to inflate; @Inherited lets subclasses of an
 * annotated class use it too.
 */
package me.garsavio.g7anno.annotation;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Inherited;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Layout of an Activity, Fragment or DialogFragment.
 */
@Documented
@Inherited
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.TYPE})
public @interface ContentView {

    // 0 means unset; generated resource ids are never 0.
    int id() default 0;

    /** Layout name, looked up with getIdentifier(name, "layout", package) when id is 0. */
    String idStr() default "";
}
