/*
 * Base presenter for the audience settings screen, bound to an AudienceSettingView.
 */
package live.interact.audience.presenter;

import app.pk.base.BasePresenter2;

public abstract class AudienceSettingPresenter extends BasePresenter2<AudienceSettingView> {
    public AudienceSettingPresenter(AudienceSettingView view) {
        super(view);
    }
}
