package app.base;

import android.content.Context;

/**
 * The application context for the live SDK's code; ContextBindTask sets it at start.
 */
public class ContextHolder {
    public static volatile Context context;
}
