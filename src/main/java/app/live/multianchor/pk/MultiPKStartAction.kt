/*
 * Data class that carries an optional BattleSetting as a PkEventListener.
 */
package app.live.multianchor.pk

import app.live.model3.BattleSetting

data class MultiPKStartAction(val battleSetting: BattleSetting?) : PkEventListener
