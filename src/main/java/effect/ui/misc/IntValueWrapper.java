package effect.ui.misc;

/**
 * Holds no state; the constructor keeps nothing.
 */
public class IntValueWrapper {

    // The argument is not kept
    public IntValueWrapper(int value) {
    }
}
