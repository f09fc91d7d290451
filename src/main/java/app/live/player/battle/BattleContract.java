package app.live.player.battle;

import app.live.room.config.GridSceneData;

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
     * Adds nothing to BattleListener; used as a distinct type.
     */
    public interface BattleObserver extends BattleListener {

    }

    /**
     * Empty tag interface.
     */
    public interface BattleTag {

    }

    /**
     * Receives battle error messages as text.
     */
    public interface BattleErrorHandler {

        public void onMessage(String msg );
    }
}
