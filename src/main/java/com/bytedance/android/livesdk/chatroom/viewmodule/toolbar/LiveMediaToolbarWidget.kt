package com.bytedance.android.livesdk.chatroom.viewmodule.toolbar

/**
 * Toolbar of audience media rooms, hosted by LiveMediaToolbarLayer (which shows exactly where
 * LiveToolbarLayer hides) and listed in the widget preload list (PreloadWidgetCache). It keeps the
 * live toolbar's behaviour.
 */
class LiveMediaToolbarWidget : LiveToolbarWidget()
