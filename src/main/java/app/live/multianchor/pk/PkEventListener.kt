package app.live.multianchor.pk

/**
 * 标记接口
 */
interface PkEventListener
