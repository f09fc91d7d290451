package app.invoke;

import android.content.Context;

/**
 * Dispatches a command by instance, module and command name, with varargs data.
 */
public interface Invoker {
    Object invoke(Context context, String instance, String module, String command, Object... data);
}
