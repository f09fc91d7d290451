// Replaces the view-binding library's field annotation (butterknife.BindView). The served
// annotations jar keeps it only in class files and needs an annotation processor; here it is kept
// at run time, so ButterKnife.bind can bind the fields of classes that have no generated binding.
package butterknife;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface BindView {
    int value();
}
