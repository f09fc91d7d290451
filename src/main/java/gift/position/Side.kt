/*
 * Names which half of the split screen a layout covers, or both.
 */
package gift.position

enum class Side {
    LEFT, RIGHT, BOTH
}
