/*
 * Declares an empty subclass of MviState, adding no members or behavior of its own.
 */
package live.torlarex.gesture.span

import app.live.mvi.MviState

class VSTextClickListener : MviState()
