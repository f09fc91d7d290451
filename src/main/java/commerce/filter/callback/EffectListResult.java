/*
 * Pairs a title with a list of integer effect ids.
 */
package commerce.filter.callback;

import java.util.List;

public class EffectListResult {
    public String title;
    public List<Integer> effectIds;
}
