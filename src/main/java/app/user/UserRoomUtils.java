package app.user;

import android.text.TextUtils;

import com.ss.android.ugc.aweme.profile.api.UserManager;
import com.ss.android.ugc.aweme.profile.model.User;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Helpers for the profile tags: the age told by a birthday and whether a user is the signed-in
 * one.
 */
public final class UserRoomUtils {
    private UserRoomUtils() {
    }

    /**
     * Whole years from a "yyyy-MM-dd" birthday to today; 0 for an empty or unreadable birthday
     * or one in the future.
     */
    public static int getAge(String birthday) {
        if (TextUtils.isEmpty(birthday)) {
            return 0;
        }
        Date date;
        try {
            date = new SimpleDateFormat("yyyy-MM-dd", Locale.US).parse(birthday);
        } catch (ParseException e) {
            return 0;
        }
        if (date == null) {
            return 0;
        }
        Calendar born = Calendar.getInstance();
        born.setTime(date);
        Calendar now = Calendar.getInstance();
        int age = now.get(Calendar.YEAR) - born.get(Calendar.YEAR);
        if (now.get(Calendar.DAY_OF_YEAR) < born.get(Calendar.DAY_OF_YEAR)) {
            age--;
        }
        return Math.max(age, 0);
    }

    /** True when the user is the signed-in user. */
    public static boolean isSelf(User user) {
        return user != null && !TextUtils.isEmpty(user.getUid())
                && TextUtils.equals(user.getUid(), UserManager.inst().getCurUserId());
    }
}
