package live.interact.audience.presenter;

import app.pk.base.BaseView;

/**
 * View contract for the audience alert screen; it declares no methods of its own.
 */
public abstract class AudienceAlertView extends BaseView<AudienceAlertPresenter> {
}
