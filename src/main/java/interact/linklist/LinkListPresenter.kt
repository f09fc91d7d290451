package interact.linklist

import live.interact.audience.presenter.AudienceSettingPresenter
import live.interact.audience.presenter.AudienceSettingView

/**
 * Adds nothing to AudienceSettingPresenter.
 */
internal class LinkListPresenter(
    view: AudienceSettingView
):AudienceSettingPresenter(view) {
}
