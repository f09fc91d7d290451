/*
 * Two fixed sets of tab type codes; 5 and 10 appear in both.
 */
package app.live.userinfo.constants

object AnchorTabType {

    @JvmField
    val ticketTypes: Set<Int> = setOf(1, 5, 10)

    @JvmField
    val diggTypes: Set<Int> = setOf(3, 5, 6, 9, 10, 11)
}
