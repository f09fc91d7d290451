/*
 * Holds a mutable scroll direction that starts as UP.
 */
package app.scroll.state

class ScrollState {
	var direction = Direction.UP

	enum class Direction {
		UP, DOWN
	}
}
