/*
 * Runtime-retained method annotation naming an HTTP method, an optional path that defaults to
 * empty, and whether the call sends a body, which is false unless set.
 */
package net.jalvovia.annotation;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Documented
@Target(ElementType.METHOD)
@Retention(RetentionPolicy.RUNTIME)
public @interface HttpMethod{
    String method();
    String path() default "";
    boolean hasBody() default false;
}
