package app.live.room.callback;

/** The live play controller of the live service (it has none: getLivePlayController answers null). */
public interface LivePlayController {
}
