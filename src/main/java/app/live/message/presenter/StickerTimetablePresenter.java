/*
 * Abstract base for presenting a sticker timetable of mic seats. It resolves string resources,
 * logs a show event for special seats, and clears its RxJava subscriptions on destroy. The view
 * supplies sticker ids and renders the seat list.
 */
package app.live.message.presenter;

import android.text.TextUtils;

import app.broadcast.resolution.LiveScheduledInfo;
import app.common.util.ScreenUtils2;
import app.live.banner.LiveWidgetHost;
import app.live.stats.EventTracker;
import app.live.model3.MicSeat;

import io.reactivex.disposables.CompositeDisposable;

import java.util.HashMap;
import java.util.List;

public abstract class StickerTimetablePresenter extends BasePresenter2<StickerTimetablePresenter.TimetableView> {

    public LiveScheduledInfo dataManager;
    public CompositeDisposable disposables = new CompositeDisposable();

    public final String getText(int resId) {
        String string = ScreenUtils2.getString(resId);
        // Null and empty lookups both become "", so callers never get null.
        return TextUtils.isEmpty(string) ? "" : string;
    }

    @Override
    public TimetableView getView() {
        return view;
    }

    public void reportTimetable(MicSeat teacherSeat) {
        // Only special seats are logged, tagged with live_sticker as the entry source.
        if (teacherSeat.isSpecialSeat()) {
            HashMap<String, String> params = new HashMap<>();
            params.put("enter_from_merge", "live_sticker");
            EventTracker.getInstance().sendLog("live_timetable_show", params);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // clear disposes the current subscriptions but leaves the container usable, unlike
        // dispose.
        if(disposables != null) {
            disposables.clear();
        }
    }

    public void onRelease() {

    }

    public interface TimetableView extends LiveWidgetHost {

        int[] getStickerIds();

        void showTimetable(List<MicSeat> seatList);
    }


}
