package live.interact.audience.presenter;

import app.pk.base.BasePresenter2;

/**
 * Presenter base for the audience alert screen, bound to an AudienceAlertView.
 */
public abstract class AudienceAlertPresenter extends BasePresenter2<AudienceAlertView> {
    public AudienceAlertPresenter(AudienceAlertView view) {
        super(view);
    }

    /**
     * Applies an alert option chosen by type, mode and display text.
     */
    public abstract void applyOption(int type, int mode, String text);
}
