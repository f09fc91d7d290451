package g.a.f0.c0;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * On a network service method: an HTTP GET of the relative path in {@link #value()}. On a
 * parameter of a form-encoded POST: the form field named {@link #value()}.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.METHOD, ElementType.PARAMETER})
public @interface e {
    String value() default "";
}
