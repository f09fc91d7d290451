/*
 * Groups the player's generic event, source-switch, network-change and intercept callbacks. Only
 * onPlayerIntercept returns a value, and only onNetworkChanged is called without a player option
 * or VideoSource.
 */
package app.player.listener;

import app.video.model.VideoSource;

public interface PlayerEventListener {

    void onPlayerEvent(SettingItem2 videoOption, VideoSource item, boolean complete, int flags, boolean switchSource, boolean innerSource);

    void onPlayerSwitch(SettingItem2 videoOption, VideoSource item, PlayerOptions attr, boolean complete, int flags, boolean switchSource, boolean innerSource);

    void onNetworkChanged(boolean connected, int netType);

    boolean onPlayerIntercept(SettingItem2 config, VideoSource item, boolean complete, int flags, boolean switchSource);
}
