package app.mvi

/**
 * MviIntent 是view层发起的意图的封装，由 MviPresenter 分发处理
 */
interface MviIntent
