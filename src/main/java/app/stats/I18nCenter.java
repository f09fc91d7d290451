package app.stats;

import java.util.Locale;

/** The locale that the live SDK's texts are shown in (set at the SDK's init). */
public final class I18nCenter {
    public static com.meituan.robust.ChangeQuickRedirect changeQuickRedirect;

    private static final I18nCenter INSTANCE = new I18nCenter();

    private volatile Locale locale = Locale.getDefault();

    private I18nCenter() {
    }

    public static I18nCenter getInstance() {
        return INSTANCE;
    }

    public void setLocale(Locale locale) {
        this.locale = locale;
    }

    public Locale getLocale() {
        return locale;
    }

    /**
     * The text of a server text key in the current locale, or null when none is known; callers
     * then show the message's default pattern. No text package is loaded in this app.
     */
    public String translate(String key) {
        return null;
    }
}
