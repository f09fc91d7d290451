/*
 * Extends the request hooks with a paged variant that takes a page number and a long time value.
 */
package commerce.filter.callback;

public interface TimedEffectRequestCallback extends EffectRequestCallback {
    void requestEffectsPaged(String panel, int page, long time);
}
