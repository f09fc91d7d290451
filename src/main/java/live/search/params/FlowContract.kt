/*
 * Pairs an optional live mode with an optional tag, both null by default.
 */
package live.search.params

import app.live.model3.LiveMode

data class FlowContract(var model: LiveMode? = null, var tag: String? = null)
