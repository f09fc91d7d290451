/*
 * Holds a room id and its owner id; the no-argument constructor sets both to zero.
 */
package g.a.a.a.v1.feedback.session

data class FeedbackSession(val roomId: Long, val roomOwnerId: Long) {
    constructor(): this(0, 0)
}
