/*
 * Marks a method that answers broadcasts, with action naming the action strings it handles; CLASS
 * retention keeps the mark in class files but not for runtime reflection.
 */
package me.garsavio.g7anno.annotation;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Inherited;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 响应广播的方法需指定此注释，通过 action 指定 Action Name。
 */
@Documented
@Inherited
@Retention(RetentionPolicy.CLASS)
@Target({ElementType.METHOD})
public @interface BroadcastResponder {

    /**
     * 任意的 Action。
     */
    String[] action() default {};

    Class[] actionTypes() default {};

}
