package announcement.weekday;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import java.util.Calendar;
import java.util.Locale;

/**
 * The announcement time labels name the weekday with the formatter's own short labels (周一 ...),
 * whatever the device's language.
 */
public class WeekdayFormatterTest {
    @Test
    public void datePartNamesTheWeekdayWithItsShortLabelOnAnEnglishDevice() {
        Locale before = Locale.getDefault();
        Locale.setDefault(Locale.US);
        try {
            Calendar monday = Calendar.getInstance();
            monday.clear();
            monday.set(2026, Calendar.DECEMBER, 21, 9, 30);
            assertEquals("12月21日 周一", WeekdayFormatter.INSTANCE.formatDatePart(monday.getTime()));
        } finally {
            Locale.setDefault(before);
        }
    }
}
