package live.base.robust;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.lang.reflect.Field;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

/**
 * Dialog fragment that marks itself as shown through the superclass's fields by reflection
 * and then adds itself with its own transaction.
 */
public class ReflectiveDialogFragment extends DialogFragment {

    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public void show(FragmentManager manager, String tag) {
        if (PatchProxy.proxy(new Object[]{manager, tag}, this, changeQuickRedirect, false, 2805).isSupported) {
            return;
        }
        // These fields are set in the superclass by name; if a field is missing the failure is
        // ignored and showing continues.
        setSuperField("mDismissed", false);
        setSuperField("mShownByMe", true);
        FragmentTransaction transaction = manager.beginTransaction();
        // Adds this fragment with no container and the given tag before committing.
        transaction.add(this, tag);
        transaction.commit();
    }

    // Commits at once; if that fails, falls back to the ordinary commit.
    @Override
    public void showNow(FragmentManager manager, String tag) {
        if (PatchProxy.proxy(new Object[]{manager, tag}, this, changeQuickRedirect, false, 2806).isSupported) {
            return;
        }
        setSuperField("mDismissed", false);
        setSuperField("mShownByMe", true);
        FragmentTransaction transaction = manager.beginTransaction();
        transaction.add(this, tag);
        try {
            transaction.commitNow();
        } catch (Throwable e) {
            transaction.commit();
        }
    }

    /**
     * 使用反射给父类中声明的字段赋值，失败时忽略。
     *
     * @param fieldName  a {@link java.lang.String} object.
     * @param fieldValue a {@link java.lang.Object} object.
     */
    public final void setSuperField(String fieldName, Object fieldValue) {
        if (PatchProxy.proxy(new Object[]{fieldName, fieldValue}, this, changeQuickRedirect, false, 2804).isSupported) {
            return;
        }
        try {
            // Looks only in the direct superclass; fields declared higher up are not found and are
            // skipped silently.
            Field field = ReflectiveDialogFragment.class.getSuperclass().getDeclaredField(fieldName);
            field.setAccessible(true);
            field.set(this, fieldValue);
        } catch (Exception ignored) {
        }
    }
}
