/*
 * Abstract picker step: subclasses do their work in execute and take a callback whose interface
 * declares no methods.
 */
package app.ui.util;

import com.meituan.robust.ChangeQuickRedirect;

public abstract class PickerTask {

    public static ChangeQuickRedirect changeQuickRedirect;

    public interface PickerTaskCallback {

    }

    public abstract void execute();

    public abstract void setCallback(PickerTaskCallback pickerTaskCallback);

}
