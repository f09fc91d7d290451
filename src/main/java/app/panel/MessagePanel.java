/*
 * Contract for a message panel that a host shows, hides, enables, titles and feeds a DataCenter.
 * The panel reports back through PanelCallback with submitted text, a voice flag, duration, audio
 * path, extras and input state changes. PanelListener separately covers visibility, dismissal,
 * text and an active check.
 */
package app.panel;

import android.app.Activity;

import com.bytedance.ies.sdk.widgets.DataCenter;

import java.util.Map;

/**
 * 消息面板。
 */
public interface MessagePanel {
    void setCallback(PanelCallback callback);
    void hide();
    void setVisible(boolean visible);
    void setEnabled(boolean enabled);
    void setDataCenter(DataCenter dataCenter);
    void setTitle(String title);
    void openLink(Activity activity, String url);
    void release();

    /**
     * 面板事件回调。
     */
    interface PanelCallback {
        void onSubmit(String text, boolean isVoice, int duration, String audioPath, Map<String, Object> extras);
        void onState(CommentInputState state);
    }

    /**
     * 面板状态回调。
     */
    interface PanelListener {
        void onVisibility(boolean visible);
        void onDismiss();
        void onText(String text);
        boolean isActive();
    }
}
