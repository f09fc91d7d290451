/*
 * Declares an open subclass of EventParams that adds no members of its own.
 */
package app.live.sdk.core.stats.params

import live.search.params.EventParams

open class AnchorEventParams : EventParams()
