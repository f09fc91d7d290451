package app.base;

import android.content.Context;

/**
 * Supplies the context that AppContextHolder returns to its callers.
 */
public interface ContextProvider {
    Context getContext();
}
