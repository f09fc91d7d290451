/*
 * A mutable pair: a changed flag and a version number.
 */
package base.player.core

class PreviewCacheEntry(var changed: Boolean, var version: Int)
