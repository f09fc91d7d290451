/*
 * Formats strings with a fixed US locale, so "%.2f" with 1.5 gives "1.50" on every device. Any
 * formatting exception yields an empty string.
 */
package app.common.util;

import java.text.SimpleDateFormat;
import java.util.Locale;

public class TextFormatUtils {
  // 消息时间格式化
  private static final SimpleDateFormat MSG_TIME_NORMAL_FORMAT = new SimpleDateFormat("HH:mm:ss");
  private static final SimpleDateFormat MSG_TIME_SPLITTER_FORMAT = new SimpleDateFormat("HH:mm:ss SSS");
  private static final SimpleDateFormat MSG_TIME_MS_FORMAT = new SimpleDateFormat("HH:mm:ss.SSS");

  /**
   * 统一格式化，统一locale，格式错误时返回空串
   */
  public static String format(String format, Object... args) {
    String result = "";
    try {
      result = String.format(Locale.US, format, args);
    } catch (Exception e) {
    }
    return result;
  }


}
