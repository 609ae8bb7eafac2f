/*
 * Runtime, inherited class annotation that BaseHttpRequest reads for the body charset and HTTP
 * method; a subclass changes either by annotating itself.
 */
package me.garsavio.network;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Inherited;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Documented
@Inherited
@Retention(RetentionPolicy.RUNTIME)
@Target(value = { ElementType.TYPE })
public @interface RequestConfig
{
	String charset() default "utf-8";
	HttpMethod method() default HttpMethod.GET;
	boolean ssl() default false;
}
