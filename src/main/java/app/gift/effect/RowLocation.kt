/*
 * Immutable pair of start and end row positions.
 */
package app.gift.effect

data class RowLocation(val startRowLocation: Int, val endRowLocation: Int)
