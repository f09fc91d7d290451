// Replaces Project Lombok's @SneakyThrows (lombok.SneakyThrows): the annotation alone. No
// annotation processing runs in this build; the annotated methods already declare or wrap the
// exceptions they throw.
package lombok;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.SOURCE)
@Target({ElementType.METHOD, ElementType.CONSTRUCTOR})
public @interface SneakyThrows {
    Class<? extends Throwable>[] value() default {};
}
