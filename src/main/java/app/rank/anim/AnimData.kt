/*
 * Common contract for animation payloads that carry the next RankPage to show.
 */
package app.rank.anim

interface AnimData {

    val nextData: RankPage
}
