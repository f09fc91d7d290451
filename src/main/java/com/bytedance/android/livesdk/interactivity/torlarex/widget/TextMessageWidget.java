package com.bytedance.android.livesdk.interactivity.torlarex.widget;

/**
 * The room's standard public-screen (text message) widget, which TorlaRexService.getTextWidget gives
 * for every room type but the mini window, and which PreloadWidgetCache preloads by name. It shows
 * the messages as the mini-window widget does (the same list, presenters and audio comments).
 * TorlaRexDegradeTask sets isDegraded for all instances at once while the device degrades the
 * public screen, and clears it on recovery.
 */
public class TextMessageWidget extends MiniBCTextMessageWidget {
    public static boolean isDegraded = false;
}
