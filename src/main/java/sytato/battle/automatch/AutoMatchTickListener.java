/*
 * Receives countdown ticks, the stop signal and precision-match room update messages.
 */
package sytato.battle.automatch;

import app.live.message.SytaToBattlePrecisionMatchMessage;

public interface AutoMatchTickListener {
    void onStop();
    void onTick(long remaining);
    void onRoomUpdate(SytaToBattlePrecisionMatchMessage sytaToBattlePrecisionMatchMessage);
}
