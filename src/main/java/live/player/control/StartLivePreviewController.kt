package live.player.control

/**
 * 主播开播预览的播控对象
 */
interface StartLivePreviewController {
}
