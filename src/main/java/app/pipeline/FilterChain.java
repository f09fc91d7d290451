package app.pipeline;

import java.util.List;

/**
 * The filters of a pipeline and the position reached in it. proceed hands the input to the next
 * filter, which gets the chain from the filter after it; past the last filter the input itself is
 * the result. Written from the update filters that call it (app/update/filter).
 */
public class FilterChain<T> {

    private final List<? extends ChainFilter> filters;
    private final int index;

    public FilterChain(List<? extends ChainFilter> filters) {
        this(filters, 0);
    }

    private FilterChain(List<? extends ChainFilter> filters, int index) {
        this.filters = filters;
        this.index = index;
    }

    @SuppressWarnings("unchecked")
    public Object proceed(T input) {
        if (filters == null || index >= filters.size()) {
            return input;
        }
        ChainFilter filter = filters.get(index);
        return filter.intercept(new FilterChain<>(filters, index + 1), input);
    }
}
