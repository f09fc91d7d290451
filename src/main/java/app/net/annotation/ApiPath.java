/*
 * Deprecated method annotation kept at runtime, so reflection can read its single optional string
 * value.
 */
package app.net.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Deprecated
@Target(ElementType.METHOD)
@Retention(RetentionPolicy.RUNTIME)
public @interface ApiPath {

    String value() default "";
}
