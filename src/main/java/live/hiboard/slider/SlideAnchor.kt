/*
 * Tells which drag directions remain; HiBoardSlider uses ONLY_UP at its maximum and ONLY_DOWN at
 * its minimum.
 */
package live.hiboard.slider

enum class SlideAnchor {
    ANY,
    ONLY_UP,
    ONLY_DOWN
}
