package app.live.game;

/**
 * The host's game center, when the host has one (IHostApp.getGameCenterService()).
 */
public interface GameCenterService {
}
