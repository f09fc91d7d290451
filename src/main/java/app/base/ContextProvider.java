package app.base;

import android.content.Context;

/**
 * Gives AppContextHolder the context it hands out (the application's, set at start-up).
 */
public interface ContextProvider {
    Context getContext();
}
