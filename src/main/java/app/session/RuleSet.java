/*
 * Has no fields; its constructor takes three ints and a string list and keeps none.
 */
package app.session;

import java.util.List;

public class RuleSet {
    public RuleSet(int i, int i2, int i3, List<String> list) {
    }
}
