package app.vs.gift.danmaku.view

/**
 * VS 自定义弹幕的类型标识。
 */
interface DanmakuMarker
