package app.live.interact.pk.presenter;

import com.meituan.robust.ChangeQuickRedirect;

import app.pk.base.LinkPresenter;
import app.pk.base.LinkView;
import app.prefs.LiveSettingKeys2;

/**
 * Presenter of the anchor's link/PK settings page: holds the PK duration and its picker index,
 * read once at construction from the stored PK settings; the page writes both back when the
 * duration picker reports a new choice.
 */
public class InteractPkSettingPresenter extends LinkPresenter {
    public static ChangeQuickRedirect changeQuickRedirect;
    public int duration = LiveSettingKeys2.PK_DURATION.get();
    public int durationIndex = LiveSettingKeys2.PK_DURATION_INDEX.get();

    public InteractPkSettingPresenter(LinkView view) {
        super(view);
    }
}
