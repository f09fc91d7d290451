package app.live.dslimit

/**
 * 标记接口
 */
interface VerifyMarker
