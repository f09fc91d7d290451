/*
 * Mutable boxed Int, starting at 1, that callers can share and update.
 */
package app.interact.pk.adapter

data class IntHolder(var value: Int = 1)
