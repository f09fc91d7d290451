/*
 * Presenter holding two int match settings and a session string; setTime writes both ints to the
 * fields and to the persisted setting keys they were initialised from, then pushes the first value
 * to the attached view if there is one.
 */
package app.live.interact.pk.presenter;

import com.meituan.robust.ChangeQuickRedirect;

import app.pk.base.UserPresenter;
import app.pk.base.UserView;
import app.prefs.LiveSettingKeys2;

public class PkMatchParams extends UserPresenter {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * minRivals and maxRivals take PK_DURATION and PK_DURATION_INDEX as they stand.
     */
    public int minRivals = LiveSettingKeys2.PK_DURATION.get();
    public int maxRivals = LiveSettingKeys2.PK_DURATION_INDEX.get();
    public String sessionId;

    public PkMatchParams(UserView userView) {
        super(userView);
    }

    public void setTheme(String sessionId) {
        this.sessionId = sessionId;
    }

    public void setTime(int minRivals, int maxRivals) {
        this.minRivals = minRivals;
        this.maxRivals = maxRivals;
        LiveSettingKeys2.PK_DURATION.setValue(minRivals);
        LiveSettingKeys2.PK_DURATION_INDEX.setValue(maxRivals);
        // When no view is attached, the values are still saved to both fields and settings.
        if (view != null) {
            view.setTime(minRivals);
        }
    }
}
