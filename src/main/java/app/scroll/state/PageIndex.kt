/*
 * Holds a fixed page index; the no-argument constructor sets -1.
 */
package app.scroll.state

class PageIndex {
	val index: Int

	constructor() {
		index = -1
	}

	constructor(index: Int) {
		this.index = index
	}
}
