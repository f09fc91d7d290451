/*
 * Uses reflection to reset a static field to null, first making the field accessible so that
 * private fields can be written too.
 */
package patch.file;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.lang.reflect.Field;

public class ReflectFieldUtils {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static void clearStaticField(Field field, Object obj) throws IllegalAccessException {
        if (!PatchProxy.proxy(new Object[]{field, null}, (Object) null, changeQuickRedirect, true, 103834).isSupported && !PatchProxy.proxy(new Object[]{field, null, null}, (Object) null, changeQuickRedirect, true, 103833).isSupported) {
            if (!field.isAccessible()) {
                field.setAccessible(true);
            }
            // A null receiver is passed, which reflection accepts only for static fields.
            field.set((Object) null, (Object) null);
        }
    }
}
