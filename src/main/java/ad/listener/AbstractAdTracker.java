/*
 * Declares an abstract TrackerCallback whose bind and release must come from subclasses, typed by
 * its settings class.
 */
package ad.listener;

import com.meituan.robust.ChangeQuickRedirect;

import ad.config.TrackerSettings;

public abstract class AbstractAdTracker<SETTING extends TrackerSettings> implements TrackerCallback {
    public static ChangeQuickRedirect changeQuickRedirect;
}
