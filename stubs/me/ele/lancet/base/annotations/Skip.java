// Replaces the code-weaving library's annotation that names the classes a hook leaves alone
// (me.ele.lancet.base.annotations.Skip). No weaving runs in this build: it is kept only as a marker.
package me.ele.lancet.base.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.CLASS)
@Target({ElementType.METHOD})
public @interface Skip {
    String[] value() default {};
}
