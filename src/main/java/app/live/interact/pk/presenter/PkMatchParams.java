package app.live.interact.pk.presenter;

import com.meituan.robust.ChangeQuickRedirect;

import app.pk.base.UserPresenter;
import app.pk.base.UserView;
import app.prefs.LiveSettingKeys2;

/**
 * Holds match settings read once at construction from the stored PK settings.
 */
public class PkMatchParams extends UserPresenter {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * minRivals and maxRivals take pkDuration and pkDurationIndex as they stand.
     */
    public int minRivals = LiveSettingKeys2.pkDuration.get();
    public int maxRivals = LiveSettingKeys2.pkDurationIndex.get();
    public String sessionId;

    public PkMatchParams(UserView userView) {
        super(userView);
    }
}
