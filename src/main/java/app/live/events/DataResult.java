package app.live.events;

import app.gift.message2.GiftInfo;

public class DataResult {
    public GiftInfo data;

    public boolean ready;
    public int count;

    /**
     * The argument is kept as the result data.
     */
    public DataResult(GiftInfo data) {
        this.data = data;
    }

    public DataResult(GiftInfo data, int c) {
        this.data = data;
        this.count = c;
        ready = false;
    }
}
