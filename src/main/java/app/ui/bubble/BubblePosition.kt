/*
 * Six singleton cases naming where a popover opens; PopoverHelper turns each one into a gravity
 * and offsets.
 */
package app.ui.bubble

/**
 * 指示窗口弹出位置
 */

sealed class BubblePosition {
    object Left : BubblePosition()
    object Start : BubblePosition()
    object Right : BubblePosition()
    object Top : BubblePosition()
    object End : BubblePosition()
    object Bottom : BubblePosition()
}
