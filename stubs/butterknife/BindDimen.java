// Replaces the view-binding library's dimension annotation (butterknife.BindDimen), kept at run
// time like BindView: ButterKnife.bind sets the field to the dimension's pixel size (int field) or
// value (float field).
package butterknife;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface BindDimen {
    int value();
}
