/*
 * Bundles the player's state, error and event callbacks into a single listener type, and supplies
 * a base implementation whose callbacks do nothing. CompositePlayerListener declares no methods of
 * its own; it only extends the three listener interfaces, so one object can be registered wherever
 * any of them is expected. EmptyPlayerListener gives each callback an empty body, except
 * onPlayerIntercept, which returns false. A subclass can then override only the few callbacks it
 * cares about. Nothing here holds state.
 */
package app.player.listener;

import com.ss.ttvideoengine.Resolution;
import com.ss.ttvideoengine.VideoEngineInfos;
import com.ss.ttvideoengine.model.VideoInfo;
import com.ss.ttvideoengine.utils.Error;

import app.video.model.VideoSource;

import java.util.Map;

/**
 * Implementing this interface means supplying every abstract method of all three parents, which is
 * why the nested class carries one stub per callback.
 */
public interface CompositePlayerListener extends PlayerStateListener, PlayerErrorListener, PlayerEventListener {

    /**
     * Nested in an interface, so it is implicitly public and static; use it through new
     * CompositePlayerListener.EmptyPlayerListener() or an anonymous subclass that overrides just
     * the needed callbacks.
     */
    class EmptyPlayerListener implements CompositePlayerListener {
        @Override
        public void onPlayerReset(SettingItem2 videoOption, VideoSource item) {
        }

        @Override
        public void onLoopChanged(SettingItem2 videoOption, VideoSource item, boolean isLoop) {
        }

        /**
         * extraInfo is a raw Map, so an override gets no key or value types and must cast entries
         * itself.
         */
        @Override
        public void onExtraInfo(SettingItem2 videoOption, VideoSource item, int type, Map extraInfo) {
        }

        @Override
        public void onPlayerStop(SettingItem2 videoOption, VideoSource item) {
        }

        @Override
        public void onPlayerEvent(SettingItem2 videoOption, VideoSource item, boolean complete, int flags, boolean switchSource, boolean innerSource) {
        }

        @Override
        public void onPlayerStart(SettingItem2 videoOption, VideoSource item) {
        }

        @Override
        public void onEngineInfosReady(SettingItem2 videoOption, VideoSource item, VideoEngineInfos videoEngineInfos) {
        }

        @Override
        public void onVideoInfoReady(VideoInfo info) {
        }

        /**
         * Receives the same complete, flags, switchSource and innerSource values as onPlayerEvent
         * plus a PlayerOptions; the two are separate callbacks, so overriding one leaves the other
         * empty.
         */
        @Override
        public void onPlayerSwitch(SettingItem2 videoOption, VideoSource item, PlayerOptions attr, boolean complete, int flags, boolean switchSource, boolean innerSource) {
        }

        @Override
        public void onPlayerPlay(SettingItem2 videoOption, VideoSource item) {
        }

        @Override
        public void onPlayerError(SettingItem2 videoOption, VideoSource item, String playerSource, Error error) {
        }

        @Override
        public void onPlayerFailure(SettingItem2 videoOption, VideoSource item, Error error) {
        }

        @Override
        public void onPlayerPosition(SettingItem2 videoOption, VideoSource item, long position) {

        }

        @Override
        public void onPlayerCompletion(SettingItem2 videoOption, VideoSource item) {
        }

        @Override
        public void onPlayerPrepared(SettingItem2 videoOption, VideoSource item, int amount) {
        }

        @Override
        public void onPlayerRelease(SettingItem2 videoOption, VideoSource item) {
        }

        @Override
        public void onPlayerFlagChanged(SettingItem2 videoOption, VideoSource item, boolean enabled) {
        }

        @Override
        public void onVideoSizeChanged(SettingItem2 videoOption, VideoSource item, int width, int height) {
        }

        /**
         * The status int is passed through unchecked; this stub ignores it, so any meaning of its
         * values lives in the caller and in overrides.
         */
        @Override
        public void onPlayerStateChanged(SettingItem2 videoOption, VideoSource item, int status) {
        }

        @Override
        public void onFirstFrame(SettingItem2 videoOption, VideoSource item) {
        }

        @Override
        public void onRenderStart(SettingItem2 videoOption, VideoSource item) {
        }

        @Override
        public void onPlayerInfo(SettingItem2 videoOption, VideoSource item, int code, String data) {
        }

        @Override
        public void onPlayerCreated(SettingItem2 videoOption, VideoSource item) {
        }

        @Override
        public void onResolutionChanged(SettingItem2 videoOption, VideoSource item, Resolution resolution, int type) {
        }

        @Override
        public void onProgressChanged(SettingItem2 videoOption, VideoSource item, int progress, int focusType) {
        }

        @Override
        public void onScreenChanged(SettingItem2 videoOption, VideoSource item, boolean isFullScreen) {
        }

        @Override
        public void onPlayerAttached(SettingItem2 videoOption, VideoSource item) {
        }

        /**
         * This callback and onVideoInfoReady are the only ones here without a SettingItem2 or
         * VideoSource argument, so an override cannot tell from its arguments which player or item
         * they concern.
         */
        @Override
        public void onNetworkChanged(boolean available, int type) {
        }

        @Override
        public void onPlayerDetached(SettingItem2 videoOption, VideoSource item) {
        }

        @Override
        public void onBufferingUpdate(SettingItem2 videoOption, VideoSource item, int buffered, int duration) {
        }

        @Override
        public void onDurationChanged(SettingItem2 videoOption, VideoSource item, long duration) {
        }

        @Override
        public void onLoadingStart(SettingItem2 videoOption, VideoSource item) {
        }

        /**
         * The only callback here that returns a value, and it takes no switchSource flag, unlike
         * onPlayerEvent.
         */
        @Override
        public boolean onPlayerIntercept(SettingItem2 videoOption, VideoSource item, boolean complete, int flags, boolean innerSource) {
            // Returns false for any arguments; a subclass must override this to give callers a
            // different answer.
            return false;
        }

        @Override
        public void onPlaybackRateChanged(SettingItem2 videoOption, VideoSource item, int rate) {
        }

        @Override
        public void onPlayerWarning(SettingItem2 videoOption, VideoSource item, int code, String data) {
        }

        @Override
        public void onLoadingEnd(SettingItem2 videoOption, VideoSource item) {
        }

        /**
         * Separate from onBufferingUpdate, which gets buffered and duration values instead of a
         * percent; overriding one leaves the other empty.
         */
        @Override
        public void onBufferingPercent(SettingItem2 videoOption, VideoSource item, int percent) {
        }

        public void onSeekComplete(SettingItem2 videoOption, VideoSource item, boolean success) {
        }

        public void onPlayerPause(SettingItem2 videoOption, VideoSource item) {
        }

        @Override
        public void onPlayerEnd(SettingItem2 videoOption, VideoSource item) {
        }

        @Override
        public void onRetry(SettingItem2 videoOption, VideoSource item) {
        }

        @Override
        public void onSubtitleChanged(SettingItem2 videoOption, VideoSource item, int type) {
        }

        @Override
        public void onVolumeChanged(SettingItem2 videoOption, VideoSource item, int volume) {
        }

        @Override
        public void onPlayerIdle(SettingItem2 videoOption, VideoSource item) {
        }

        /**
         * Distinct from onResolutionChanged, which takes an int type rather than a start flag; a
         * subclass tracking resolution overrides each one it needs.
         */
        @Override
        public void onResolutionSwitched(SettingItem2 videoOption, VideoSource item, Resolution resolution, boolean start) {
        }

        /**
         * Distinct from onPlaybackRateChanged, which also receives a single int; overriding one
         * leaves the other a no-op.
         */
        @Override
        public void onPlayerSpeedChanged(SettingItem2 videoOption, VideoSource item, int speed) {
        }
    }
}
