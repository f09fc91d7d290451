package app.pipeline.event;

import com.meituan.robust.ChangeQuickRedirect;

import app.pipeline.ChainFilter;
import app.pipeline.FilterChain;

/** Told when a filter of a pipeline fails: the chain it ran in, the filter and the failure. */
public abstract class ErrorHandler {

    public static ChangeQuickRedirect changeQuickRedirect;

    public abstract void onError(FilterChain chain, ChainFilter filter, Throwable error);
}
