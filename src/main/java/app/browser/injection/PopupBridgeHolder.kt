package app.browser.injection

/**
 * Carries no state or members.
 */
class PopupBridgeHolder
