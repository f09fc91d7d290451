package app.banner

/**
 * Chooses the popup's dimensions. Only PORTRAIT_DANMAKU gets the smaller sizes.
 */
enum class PopupScene {
    PORTRAIT_DANMAKU, // 应用竖屏弹幕
    PORTRAIT_PUBLIC_SCREEN,  // 应用竖屏公屏
    LANDSCAPE_DANMAKU,  // 应用横屏弹幕
}
