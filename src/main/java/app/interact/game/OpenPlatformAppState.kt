/*
 * Four named lifecycle states for an open platform app, unusable through running.
 */
package app.interact.game

enum class OpenPlatformAppState {
    OpenPlatformAppStateUnusable,
    OpenPlatformAppStateReady,
    OpenPlatformAppStateInitializing,
    OpenPlatformAppStateRunning,
}
