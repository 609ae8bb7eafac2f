/*
 * Runtime class marker; @Inherited makes subclasses of a marked Activity carry it too.
 */
package me.garsavio.g7anno.annotation;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Inherited;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Activity shown without title and status bar.
 */
@Documented
@Inherited
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.TYPE})
public @interface FullScreen {

    // True by default, so a bare @FullScreen is enough; a subclass can restate it with its own
    // value.
    boolean value() default true;
}
