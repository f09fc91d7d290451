package app.live.broadcast.api;

/** Hears of the live forenotice (schedule) dialog that the live service opens. */
public interface ForenoticeListener {
}
