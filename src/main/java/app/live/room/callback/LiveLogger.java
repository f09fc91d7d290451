package app.live.room.callback;

/** The live logger that the live service hands out (app.live.stats.DefaultInstanceHolder). */
public interface LiveLogger {
}
