package live.interact.audience.presenter;

import java.util.List;

import app.pk.base.BaseView;
import app.sytato.platform.model.LinkPlayerInfo;

/**
 * View contract for the audience alert screen: the presenter hands it a loaded page of players or
 * the error of the request.
 */
public abstract class AudienceAlertView extends BaseView<AudienceAlertPresenter> {
    /** A page of players was loaded. */
    public abstract void onSuccess(List<LinkPlayerInfo> players);

    /** The request failed; the error is passed on unchanged. */
    public abstract void onError(Throwable throwable);
}
