/*
 * Receives events for a videoshop VideoContext: lifecycle steps of a LifecycleOwner from create to
 * destroy, app background and foreground, context attach and release, network changes, and
 * full-screen changes. Two callbacks return booleans, onBackPressed and onInterceptFullScreen. The
 * nested EmptyVideoContextListener answers false to both and leaves every other callback empty, so
 * subclasses override only what they need. Its reset method is extra to the interface and does
 * nothing.
 */
package app.player.listener;

import android.content.Context;
import android.content.Intent;

import com.bytedance.common.utility.NetworkUtils;
import com.ss.android.videoshop.context.VideoContext;

import androidx.lifecycle.LifecycleOwner;

public interface VideoContextListener {

    void onAppBackground(VideoContext ctx, boolean enabled);

    void onAppForeground(VideoContext ctx, boolean enabled);

    /**
     * LifecycleOwner owner is the lifecycle owner whose lifecycle events are forwarded.
     */
    void onLifecycleCreate(LifecycleOwner owner, VideoContext ctx);

    void onContextAttached(VideoContext ctx);

    void onLifecycleStart(LifecycleOwner owner, VideoContext ctx);

    void onNetworkChanged(NetworkUtils.NetworkType netType, VideoContext ctx, Context context, Intent intent);

    void onLifecycleResume(LifecycleOwner owner, VideoContext ctx);

    boolean onBackPressed(VideoContext ctx);

    void onLifecyclePause(LifecycleOwner owner, VideoContext ctx);

    void onContextReleased(VideoContext ctx);

    void onLifecycleStop(LifecycleOwner owner, VideoContext ctx);

    /**
     * Unlike the other callbacks, the full-screen pair receives no VideoContext, only a flag, an
     * int and a second flag.
     */
    void onFullScreenChanged(boolean enabled, int enc, boolean connected);

    void onLifecycleDestroy(LifecycleOwner owner, VideoContext ctx);

    /**
     * Takes the same arguments as onFullScreenChanged, but returns a boolean.
     */
    boolean onInterceptFullScreen(boolean enabled, int enc, boolean connected);

    /**
     * Parameter names in this class differ from the interface declarations; Java binds overrides
     * by position, so arguments arrive in interface order.
     */
    class EmptyVideoContextListener implements VideoContextListener {

        @Override
        public void onAppBackground(VideoContext ctx, boolean backgrounded) {

        }

        @Override
        public void onAppForeground(VideoContext ctx, boolean foregrounded) {

        }

        @Override
        public void onLifecycleCreate(LifecycleOwner owner, VideoContext ctx) {

        }

        @Override
        public void onContextAttached(VideoContext ctx) {

        }

        @Override
        public void onLifecycleStart(LifecycleOwner owner, VideoContext ctx) {

        }

        @Override
        public void onNetworkChanged(NetworkUtils.NetworkType netType, VideoContext ctx, Context context, Intent intent) {
        }

        @Override
        public void onLifecycleResume(LifecycleOwner owner, VideoContext ctx) {

        }

        /**
         * Answers false for every VideoContext.
         */
        @Override
        public boolean onBackPressed(VideoContext ctx) {
            return false;
        }

        @Override
        public void onLifecyclePause(LifecycleOwner owner, VideoContext ctx) {

        }

        @Override
        public void onContextReleased(VideoContext ctx) {

        }

        @Override
        public void onLifecycleStop(LifecycleOwner owner, VideoContext ctx) {

        }

        @Override
        public void onFullScreenChanged(boolean activated, int type, boolean enabled) {

        }

        @Override
        public void onLifecycleDestroy(LifecycleOwner owner, VideoContext ctx) {

        }

        @Override
        public boolean onInterceptFullScreen(boolean activated, int type, boolean enabled) {
            return false;
        }

        /**
         * Not declared by VideoContextListener, so it is callable only through an
         * EmptyVideoContextListener reference; its body is empty.
         */
        public void reset() {
        }
    }

}
