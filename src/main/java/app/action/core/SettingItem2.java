package app.action.core;

import java.util.Map;
import java.util.WeakHashMap;

import app.client.core.car.base.component.card.FeedCardBinder;

/**
 * The settings that ActionRouter hands along when it builds an Action; as a page component it is
 * the page's stay-time monitor: from each resume to the following pause it measures how long the
 * page was visible and hands that time (ms) to onStayTime.
 */
public interface SettingItem2 extends FeedCardBinder {
    void onStayTime(long durationMillis);

    @Override
    default void onResume() {
        synchronized (StayTimes.RESUMED_AT) {
            StayTimes.RESUMED_AT.put(this, System.currentTimeMillis());
        }
    }

    @Override
    default void onPause() {
        Long resumedAt;
        synchronized (StayTimes.RESUMED_AT) {
            resumedAt = StayTimes.RESUMED_AT.remove(this);
        }
        if (resumedAt != null) {
            onStayTime(System.currentTimeMillis() - resumedAt);
        }
    }

    /** When each monitor's page was last resumed. */
    final class StayTimes {
        static final Map<SettingItem2, Long> RESUMED_AT = new WeakHashMap<>();

        private StayTimes() {
        }
    }
}
