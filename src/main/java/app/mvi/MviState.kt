package app.mvi

/**
 * 状态，用于控制view层显示，由 renderState 决定如何显示它
 */
abstract class MviState
