package app.live.player.battle;

import app.live.room.config.GridSceneData;
import app.live.player.user.sei.InteractSeiParser;

/**
 * Groups the listener, observer, tag and error-handler types for battles.
 */
public interface BattleContract {

    /**
     * onUpdate should only be called after canHandle returns true for the type.
     */
    interface BattleListener {

        public boolean canHandle(int type);

        public void onUpdate(GridSceneData sceneData);
    }

    /**
     * Also receives the parsed interact SEI of the link's video.
     */
    public interface BattleObserver extends BattleListener {

        public void onSeiDataReceived(InteractSeiParser seiInfo);
    }

    /**
     * Receives the "video_info" part of a SEI, as JSON text.
     */
    public interface BattleTag {

        public void onVideoInfo(String videoInfo);
    }

    /**
     * Receives battle error messages as text.
     */
    public interface BattleErrorHandler {

        public void onMessage(String msg );
    }
}
