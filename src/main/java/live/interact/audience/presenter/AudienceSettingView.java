/*
 * View contract for the audience settings screen: renderSettings receives a list of LinkPlayerInfo
 * to render.
 */
package live.interact.audience.presenter;

import app.sytato.platform.model.LinkPlayerInfo;
import app.pk.base.BaseView;

import java.util.List;

public abstract class AudienceSettingView extends BaseView<AudienceSettingPresenter> {
    public abstract void renderSettings(List<LinkPlayerInfo> linkUserList);
}
