package app.recharge.contract

/**
 * 由 PanelHost.createPanel 返回的标记接口
 */
interface PanelMarker
