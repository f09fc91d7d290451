package commerce.filter.callback;

import com.ss.android.ugc.effectmanager.effect.model.Effect;

import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Predicate;

/**
 * Checks the effects of a loaded panel against a condition (the loaders pass whether each effect
 * is downloaded) and keeps, per panel, the ids of the effects that meet it; each check of a panel
 * replaces the previous result.
 */
public class EffectChecker {
    private final Map<String, Set<String>> matchedByPanel = new HashMap<>();

    public synchronized void checkEffects(String panel, List<Effect> effects, Predicate<Effect> condition) {
        Set<String> matched = new HashSet<>();
        if (effects != null) {
            for (Effect effect : effects) {
                if (effect != null && condition.test(effect)) {
                    matched.add(effect.getEffectId());
                }
            }
        }
        matchedByPanel.put(panel, matched);
    }

    /** The ids of the panel's effects that met the condition at its last check. */
    public synchronized Set<String> getMatchedEffectIds(String panel) {
        Set<String> matched = matchedByPanel.get(panel);
        return matched == null ? Collections.<String>emptySet() : new HashSet<>(matched);
    }
}
