/*
 * Supplies a Stream2 of Boolean values that callers observe for the enabled state.
 */
package app.live.banner

import app.state.rx.Stream2

interface EnabledProvider {
	fun observeEnabled(): Stream2<Boolean>
}
