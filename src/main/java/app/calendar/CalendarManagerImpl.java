package app.calendar;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.provider.CalendarContract;
import android.text.TextUtils;

import com.google.gson.Gson;

import java.util.TimeZone;

import app.reminder.api.EventService;
import io.reactivex.Single;
import kotlin.Pair;

/**
 * The calendar reminders of live events (ILiveService.getCalendarManager, used by the JS bridge's
 * calendar method): adds, finds and removes an event of the device's calendar. An event is found
 * again by its event id, kept as the calendar event's UID; the anchor id is kept as its app uri.
 * Times are milliseconds. Without the calendar permission every call answers NoPermission.
 */
public class CalendarManagerImpl implements EventService {
    private final Context context;

    public CalendarManagerImpl(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    @Override
    public ResultCode insertEvent(String userId, String payload) {
        AnchoredEventRecord record;
        try {
            record = new Gson().fromJson(payload, AnchoredEventRecord.class);
        } catch (Exception e) {
            return ResultCode.ArgumentError;
        }
        if (record == null) {
            return ResultCode.ArgumentError;
        }
        return insert(record);
    }

    @Override
    public Pair<ResultCode, EventRecord> queryEvents(String id) {
        if (TextUtils.isEmpty(id)) {
            return new Pair<>(ResultCode.ArgumentError, null);
        }
        try (Cursor cursor = context.getContentResolver().query(CalendarContract.Events.CONTENT_URI,
                new String[]{CalendarContract.Events._ID, CalendarContract.Events.DTSTART, CalendarContract.Events.DTEND,
                        CalendarContract.Events.TITLE, CalendarContract.Events.DESCRIPTION},
                CalendarContract.Events.UID_2445 + "=? AND " + CalendarContract.Events.DELETED + "=0", new String[]{id}, null)) {
            if (cursor == null || !cursor.moveToFirst()) {
                return new Pair<>(ResultCode.NotFound, null);
            }
            EventRecord record = new EventRecord();
            record.eventId = id;
            record.startTime = cursor.getLong(1);
            record.endTime = cursor.getLong(2);
            record.title = cursor.getString(3);
            record.description = cursor.getString(4);
            record.alarmMinutes = queryAlarmMinutes(cursor.getLong(0));
            return new Pair<>(ResultCode.Success, record);
        } catch (SecurityException e) {
            return new Pair<>(ResultCode.NoPermission, null);
        } catch (Exception e) {
            return new Pair<>(ResultCode.Unknown, null);
        }
    }

    /** The permission answers come from the source first; the event is added once all are granted. */
    @Override
    public Single<ResultCode> syncEvents(AnchoredEventRecord record, AlarmIdsSource source) {
        return source.fetchAlarmIds().map(results -> {
            for (int result : results) {
                if (result != PackageManager.PERMISSION_GRANTED) {
                    return ResultCode.NoPermission;
                }
            }
            return insert(record);
        });
    }

    @Override
    public ResultCode removeEvent(String eventId, String anchorId) {
        if (TextUtils.isEmpty(eventId)) {
            return ResultCode.ArgumentError;
        }
        String selection = CalendarContract.Events.UID_2445 + "=?";
        String[] args = new String[]{eventId};
        if (!TextUtils.isEmpty(anchorId)) {
            selection += " AND " + CalendarContract.Events.CUSTOM_APP_URI + "=?";
            args = new String[]{eventId, anchorId};
        }
        try {
            int deleted = context.getContentResolver().delete(CalendarContract.Events.CONTENT_URI, selection, args);
            return deleted > 0 ? ResultCode.Success : ResultCode.NotFound;
        } catch (SecurityException e) {
            return ResultCode.NoPermission;
        } catch (Exception e) {
            return ResultCode.Unknown;
        }
    }

    private ResultCode insert(AnchoredEventRecord record) {
        if (TextUtils.isEmpty(record.eventId) || record.startTime <= 0) {
            return ResultCode.ArgumentError;
        }
        ContentResolver resolver = context.getContentResolver();
        try {
            Pair<ResultCode, EventRecord> existing = queryEvents(record.eventId);
            if (existing.getFirst() == ResultCode.Success) {
                return ResultCode.AlreadyExists;
            }
            long calendarId = -1;
            try (Cursor cursor = resolver.query(CalendarContract.Calendars.CONTENT_URI, new String[]{CalendarContract.Calendars._ID},
                    CalendarContract.Calendars.VISIBLE + "=1", null, null)) {
                if (cursor != null && cursor.moveToFirst()) {
                    calendarId = cursor.getLong(0);
                }
            }
            if (calendarId < 0) {
                return ResultCode.NoAccount;
            }
            ContentValues values = new ContentValues();
            values.put(CalendarContract.Events.CALENDAR_ID, calendarId);
            values.put(CalendarContract.Events.TITLE, record.title);
            values.put(CalendarContract.Events.DESCRIPTION, record.description);
            values.put(CalendarContract.Events.DTSTART, record.startTime);
            values.put(CalendarContract.Events.DTEND, record.endTime > record.startTime ? record.endTime : record.startTime);
            values.put(CalendarContract.Events.EVENT_TIMEZONE, TimeZone.getDefault().getID());
            values.put(CalendarContract.Events.UID_2445, record.eventId);
            if (!TextUtils.isEmpty(record.anchorId)) {
                values.put(CalendarContract.Events.CUSTOM_APP_PACKAGE, context.getPackageName());
                values.put(CalendarContract.Events.CUSTOM_APP_URI, record.anchorId);
            }
            if (record.alarmMinutes != null) {
                values.put(CalendarContract.Events.HAS_ALARM, 1);
            }
            Uri uri = resolver.insert(CalendarContract.Events.CONTENT_URI, values);
            if (uri == null) {
                return ResultCode.Unknown;
            }
            if (record.alarmMinutes != null) {
                ContentValues reminder = new ContentValues();
                reminder.put(CalendarContract.Reminders.EVENT_ID, ContentUris.parseId(uri));
                reminder.put(CalendarContract.Reminders.MINUTES, record.alarmMinutes);
                reminder.put(CalendarContract.Reminders.METHOD, CalendarContract.Reminders.METHOD_ALERT);
                resolver.insert(CalendarContract.Reminders.CONTENT_URI, reminder);
            }
            return ResultCode.Success;
        } catch (SecurityException e) {
            return ResultCode.NoPermission;
        } catch (Exception e) {
            return ResultCode.Unknown;
        }
    }

    private Integer queryAlarmMinutes(long eventId) {
        try (Cursor cursor = context.getContentResolver().query(CalendarContract.Reminders.CONTENT_URI,
                new String[]{CalendarContract.Reminders.MINUTES}, CalendarContract.Reminders.EVENT_ID + "=?",
                new String[]{String.valueOf(eventId)}, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                return cursor.getInt(0);
            }
        }
        return null;
    }
}
