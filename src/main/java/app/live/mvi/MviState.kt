package app.live.mvi

/**
 * Mvi 状态的基类
 */
abstract class MviState
