/*
 * Presenter that stores an enter-animation widget and a message item, both final and fixed at
 * construction, and is typed as an enter-animation state listener.
 */
package app.live.enteranim;

import com.bytedance.android.livesdk.interactivity.enteranim.EnterAnimWidget;
import com.meituan.robust.ChangeQuickRedirect;

import app.model.item.MessageItem;
import app.live.enteranim.manager.EnterAnimManager;

public class EnterAnimWidgetPresenter implements EnterAnimManager.EnterAnimStateListener{
    public static ChangeQuickRedirect changeQuickRedirect;

    public final EnterAnimWidget widget;
    public final MessageItem config;

    public EnterAnimWidgetPresenter(EnterAnimWidget widget, MessageItem config) {
        this.widget = widget;
        this.config = config;
    }

}
