package app.live.service;

import app.live.broadcast.api.ForenoticeListener;
import app.live.model2.LiveMarkerInterface;

/**
 * What the forenotice detail dialog that the live service opens reports to: the service and the
 * caller's listener (LiveServiceApiImpl.openLiveForenoticeDetailDialog).
 */
public class ForenoticeDetailCallback implements LiveMarkerInterface {
    public final LiveServiceApiImpl service;
    public final ForenoticeListener listener;

    public ForenoticeDetailCallback(LiveServiceApiImpl service, ForenoticeListener listener) {
        this.service = service;
        this.listener = listener;
    }
}
