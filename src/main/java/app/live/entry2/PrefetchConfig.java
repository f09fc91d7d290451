package app.live.entry2;

import com.bytedance.android.livesdk.config.LiveConfigSettingKeys;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;
import java.util.regex.PatternSyntaxException;

/**
 * The URL patterns of the pages that the offline web packages may answer, in three groups that
 * the web resource host applies in the order C, B, A. Group A holds the patterns of the setting
 * live_offline_pattern_list (an entry that is no valid pattern is skipped); groups B and C hold
 * the patterns that the host adds at run time and start empty.
 */
public class PrefetchConfig {
  public static final List<Pattern> patternsA = compile(LiveConfigSettingKeys.LIVE_OFFLINE_PATTERN_LIST.getValue());
  public static final List<Pattern> patternsB = new ArrayList<>();
  public static final List<Pattern> patternsC = new ArrayList<>();

  static List<Pattern> compile(List<String> regexes) {
    List<Pattern> patterns = new ArrayList<>();
    if (regexes == null) {
      return patterns;
    }
    for (String regex : regexes) {
      if (regex == null || regex.isEmpty()) {
        continue;
      }
      try {
        patterns.add(Pattern.compile(regex));
      } catch (PatternSyntaxException e) {
        // An invalid entry of the setting is left out.
      }
    }
    return patterns;
  }
}
