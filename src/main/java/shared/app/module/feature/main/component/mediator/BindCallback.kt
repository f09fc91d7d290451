package shared.app.module.feature.main.component.mediator

/**
 * The item-tree mediator under the name the detail page imports; all of it is
 * app.base.lib.aweme.core.panel.callback.BindCallback.
 */
class BindCallback : app.base.lib.aweme.core.panel.callback.BindCallback()
