package live.interact.audience.presenter;

import app.pk.base.BasePresenter2;
import g.a.a.b.a.r.callback.ResultCallback;

/**
 * Presenter base for the audience alert screen, bound to an AudienceAlertView.
 */
public abstract class AudienceAlertPresenter extends BasePresenter2<AudienceAlertView> {
    /** The page waiting for this presenter's results; the invite list sets itself on create and clears it on destroy. */
    public ResultCallback callback;

    public AudienceAlertPresenter(AudienceAlertView view) {
        super(view);
    }

    /**
     * Applies an alert option chosen by type, mode and display text.
     */
    public abstract void applyOption(int type, int mode, String text);
}
