package app.live.broadcast.toolbar;

import android.view.View;

import com.bytedance.ies.sdk.widgets.DataCenter;

import app.reddot.DotInfo;

/**
 * What a toolbar button's behaviour is told by the toolbar.
 */
public final class ToolbarContract {
    private ToolbarContract() {
    }

    /**
     * The behaviour of one toolbar button. The toolbar calls {@link #onLoad}, {@link #onUnload},
     * {@link #onClick}, {@link #onCommand} and {@link #isAvailable}; behaviours override one name of
     * each family, and the defaults pass each call down its family (onLoad, bind, bindView, onBind,
     * setupView; onUnload, unbind, unbindView, onUnbind, onViewDetached; onCommand,
     * onToolbarEvent, onWidgetEvent, attach; isAvailable, shouldShow, isEnabled, isToolbarEnabled),
     * so the one overridden is reached.
     */
    public interface ToolbarListener {
        default void onLoad(View view, DataCenter dataCenter) {
            bind(view, dataCenter);
        }

        default void bind(View view, DataCenter dataCenter) {
            bindView(view, dataCenter);
        }

        default void bindView(View view, DataCenter dataCenter) {
            onBind(view, dataCenter);
        }

        default void onBind(View view, DataCenter dataCenter) {
            setupView(view, dataCenter);
        }

        default void setupView(View view, DataCenter dataCenter) {
        }

        default void onUnload(View view, DataCenter dataCenter) {
            unbind(view, dataCenter);
        }

        default void unbind(View view, DataCenter dataCenter) {
            unbindView(view, dataCenter);
        }

        default void unbindView(View view, DataCenter dataCenter) {
            onUnbind(view, dataCenter);
        }

        default void onUnbind(View view, DataCenter dataCenter) {
            onViewDetached(view, dataCenter);
        }

        default void onViewDetached(View view, DataCenter dataCenter) {
        }

        default void onClick(View view) {
        }

        /** The button's red dot, null when it has none. */
        default DotInfo getDotInfo() {
            return null;
        }

        default void onCommand(ToolbarEvent command) {
            onToolbarEvent(command);
        }

        default void onToolbarEvent(ToolbarEvent event) {
            onWidgetEvent(event);
        }

        default void onWidgetEvent(ToolbarEvent event) {
            attach(event);
        }

        default void attach(ToolbarEvent event) {
        }

        default boolean isAvailable() {
            return shouldShow();
        }

        default boolean shouldShow() {
            return isEnabled();
        }

        default boolean isEnabled() {
            return isToolbarEnabled();
        }

        default boolean isToolbarEnabled() {
            return true;
        }
    }
}
