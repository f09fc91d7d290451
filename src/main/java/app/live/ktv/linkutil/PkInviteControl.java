/*
 * Applies frequency limits to PK invites and starts, with records persisted in LiveSettingKeys2
 * and limits read from the LIVE_PK_INVITE_CONFIG PkLimitConfig. recordInvite stores per-anchor
 * timestamps that canInvite checks, and recordPkTime stores timestamps that canStartPk checks.
 * canStartPk also stamps the last start time whenever it allows one. Each blocking check shows a
 * toast and logs a frequency control event through showControlToast, while canInviteToday
 * separately keeps, per PK type, the days of the year on which it returned true.
 */
package app.live.ktv.linkutil;

import com.bytedance.android.live.renberex.R;
import com.bytedance.android.livesdk.config.LiveConfigSettingKeys;
import com.bytedance.android.livesdkapi.depend.model.live.Room;

import app.live.config.PkLimitConfig;
import app.live.stats.EventTracker;
import live.search.params.CrossRoomParams;
import app.prefs.LiveSettingKeys2;
import app.statusbar.ValueParser;
import live.base.robust.link.LinkCrossRoomDataHolder;
import app.common.util.ToastUtils;
import live.util2.LiveUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Map;

public class PkInviteControl {
    /**
     * Indexed by nonConnectionWay in showControlToast. Values 0 to 2 pick a label, and any other
     * value adds none.
     */
    public static String[] connectionTypes = new String[]{"manual_pk", "random_pk", "non_connection_screen"};

    /**
     * Only connection type 2 is limited, and only while disableFrequencyControl is true. Anchors
     * with no record, with fewer than refusedTimesLimit entries, or under a non-positive limit
     * pass.
     */
    public static boolean canInvite(String anchorId, int connectionType, int roomType) {
        if (connectionType != 2) {
            return true;
        }
        if (!getControlConfig().disableFrequencyControl) {
            return true;
        }
        List<Double> offsets = LiveSettingKeys2.PK_REJECTED_RECORD_MAP.getValue().get(anchorId);
        if (offsets == null) {
            return true;
        }
        int limit = getControlConfig().refusedTimesLimit;
        if (offsets.size() < limit || getControlConfig().refusedTimesLimit <= 0) {
            return true;
        }
        // Example: a limit of 3 with timestamps [100, 200, 300, 400] gives the entry at index 1,
        // which is 200, the start of the last three records.
        double firstOffset = offsets.get(offsets.size() - getControlConfig().refusedTimesLimit);
        double lastOffset = (Double) LiveUtils.getFromEndAt(offsets, 1);
        // Passes when enough time has gone by since lastOffset, or when the windowed records span
        // at least the continuous interval. Otherwise the invite is blocked with a toast.
        if (System.currentTimeMillis() - lastOffset >= getControlConfig().refusedLimitInterval || lastOffset - firstOffset >= getControlConfig().continuousRefusedLimitInterval) {
            return true;
        }
        ToastUtils.showResToast(R.string.garvinia_interact_pok_another_invite);
        showControlToast("rejection_control", roomType, ValueParser.parseLong(anchorId), 0);
        return false;
    }

    /**
     * Returns true at most once per day of the year for each PK type, and never again once four
     * days are recorded. Each true result saves the day before returning.
     */
    public static boolean canInviteToday(int pkType) {
        Map<String, List<String>> record = LiveSettingKeys2.PK_TIPS_SHOW_RECORD.getValue();
        // Calendar field 6 is the day of the year.
        int day = Calendar.getInstance().get(6);
        String pkTypeKey = String.valueOf(pkType);
        if (record.get(pkTypeKey) == null) {
            ArrayList<String> newList = new ArrayList<>();
            newList.add(String.valueOf(day));
            record.put(pkTypeKey, newList);
            LiveSettingKeys2.PK_TIPS_SHOW_RECORD.setValue(record);
            return true;
        }
        List<String> dayList = record.get(pkTypeKey);
        if (dayList.size() > 3 || dayList.contains(String.valueOf(day))) {
            return false;
        }
        dayList.add(String.valueOf(day));
        LiveSettingKeys2.PK_TIPS_SHOW_RECORD.setValue(record);
        return true;
    }

    public static boolean canStartPk(int connectionType, int roomType, long successUserId, int nonConnectionWay) {
        if (connectionType != 2) {
            return true;
        }
        if (!getControlConfig().disableFrequencyControl) {
            return true;
        }
        long lastStartTs = LiveSettingKeys2.LAST_START_PK_TIME.getValue();
        // Blocks a start within startLimitInterval of the last allowed start. That timestamp is
        // written only at the end, when the start passes.
        if (System.currentTimeMillis() - lastStartTs < getControlConfig().startLimitInterval) {
            ToastUtils.showResToast(R.string.garvinia_interact_pk_often);
            showControlToast("10s_control", roomType, successUserId, nonConnectionWay);
            return false;
        }
        List<Double> cancelRecord = LiveSettingKeys2.PK_CANCEL_RECORD.getValue();
        if (cancelRecord != null) {
            // Any exception here is swallowed and the start is allowed. An example is an
            // out-of-range index when initiativeEndTimesLimit is zero or negative.
            try {
                if (cancelRecord.size() >= getControlConfig().initiativeEndTimesLimit) {
                    // Example: a limit of 3 with record [10, 20, 30, 40] gives windowStart 20 and
                    // lastTs 40. The start is blocked when 40 - 20 and now - 40 are both under
                    // endLimitInterval.
                    double windowStart = cancelRecord.get(cancelRecord.size() - getControlConfig().initiativeEndTimesLimit);
                    double lastTs = cancelRecord.get(cancelRecord.size() - 1);
                    boolean withinEndLimit = lastTs - windowStart < getControlConfig().endLimitInterval
                            && System.currentTimeMillis() - lastTs < getControlConfig().endLimitInterval;
                    if (withinEndLimit) {
                        ToastUtils.showResToast(R.string.garvinia_interact_pk_cancel_often);
                        showControlToast("times_control", roomType, successUserId, nonConnectionWay);
                        return false;
                    }
                }
            } catch (Exception ignored) {
            }
        }
        LiveSettingKeys2.LAST_START_PK_TIME.setValue(System.currentTimeMillis());
        return true;
    }

    public static PkLimitConfig getControlConfig() {
        return LiveConfigSettingKeys.LIVE_PK_INVITE_CONFIG.getValue();
    }

    public static void showControlToast(String controlType, int roomType, long successUserId, int nonConnectionWay) {
        Map<String, String> params = LiveUtils.singletonMap("control_type", controlType);
        CrossRoomParams crossRoomParams = new CrossRoomParams();
        // Negative room types and non-positive user ids are left out. The user id goes into the
        // roomId field.
        if (roomType >= 0) {
            crossRoomParams.setRoomType(roomType);
        }
        if (successUserId > 0) {
            crossRoomParams.roomId = successUserId;
        }
        if (nonConnectionWay < connectionTypes.length && nonConnectionWay >= 0) {
            params.put("connection_type", connectionTypes[nonConnectionWay]);
        }
        EventTracker.getInstance().sendLog("livesdk_pk_frequency_control_toast_show",
                params, crossRoomParams,
                LinkCrossRoomDataHolder.getInstance().getLogParams(), Room.class);
    }

    public static void recordPkTime() {
        List<Double> cancelRecord = LiveSettingKeys2.PK_CANCEL_RECORD.getValue();
        // Appends the current time in milliseconds. canStartPk reads the last
        // initiativeEndTimesLimit entries of this list.
        cancelRecord.add(Double.valueOf(System.currentTimeMillis()));
        LiveSettingKeys2.PK_CANCEL_RECORD.setValue(cancelRecord);
    }

    public static void recordInvite(String anchorId) {
        Map<String, List<Double>> rejectedRecordMap = LiveSettingKeys2.PK_REJECTED_RECORD_MAP.getValue();
        if (rejectedRecordMap.get(anchorId) == null) {
            rejectedRecordMap.put(anchorId, new ArrayList<>());
        }
        // Timestamps accumulate under each anchor key, and canInvite reads the latest
        // refusedTimesLimit of them.
        rejectedRecordMap.get(anchorId).add(Double.valueOf(System.currentTimeMillis()));
        LiveSettingKeys2.PK_REJECTED_RECORD_MAP.setValue(rejectedRecordMap);
    }
}
