/*
 * EventSink view for gift presenters that can refresh and check a gift by id, gift string and
 * count.
 */
package g.a.a.b.gift.presenter;

import app.live.runtime.mvp.EventSink;

public interface PresenterView extends EventSink {
    void refresh();
    boolean checkGift(PresenterMarker obj, long id, String gift, long count);
}
