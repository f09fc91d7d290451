package app.pipeline;

import com.meituan.robust.ChangeQuickRedirect;

import app.pipeline.event.ErrorHandler;

/**
 * One link of a filter chain (the update pipeline's interceptor): it is given the chain and the
 * input, does its part and hands its result on with {@link FilterChain#proceed}. The
 * update filters (app/update/filter) extend it.
 */
public abstract class ChainFilter<IN, OUT> {

    public static ChangeQuickRedirect changeQuickRedirect;

    /** Told of this filter's failures; none by default. */
    public ErrorHandler errorHandler;

    /** The rest of the chain this filter last ran in (set by the chain before it runs). */
    public FilterChain chain;

    /** Takes the filter's set-up arguments before it first runs; none by default. */
    public void init(Object... args) {
    }

    /** Handles the input and returns the result of the rest of the chain (or its own). */
    public abstract Object intercept(FilterChain<IN> chain, IN input);
}
