/*
 * Pairs a panel address with an enabled flag and defaults to disabled with no address.
 */
package app.live.config2

class PanelInfo (val panelUrl: String = "", val enabled: Boolean = false)
