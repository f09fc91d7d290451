package com.bytedance.android.livesdk.chatroom.viewmodule.toolbar

/**
 * Toolbar of audience media rooms, hosted by LiveMediaToolbarLayer (which shows exactly where
 * LiveToolbarLayer hides). It keeps the live toolbar's behaviour; written from LiveMediaToolbarLayer
 * and the widget preload list (PreloadWidgetCache).
 */
class LiveMediaToolbarWidget : LiveToolbarWidget()
