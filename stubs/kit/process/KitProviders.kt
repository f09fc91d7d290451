// Stand-in for the hybrid-container SDK's kit provider types (bullet kit API: settings, delegates,
// instance API, global settings), which no registry serves. Only what the app's files name.
package kit.process

/** Per-page settings a kit hands out. */
interface KitSettingsProvider

/** Delegates a kit calls back into the host. */
interface KitDelegatesProvider

/** The API of one running kit instance. */
interface KitInstanceApi

/** Settings a kit takes once for the whole process. */
interface KitGlobalSettingsProvider
