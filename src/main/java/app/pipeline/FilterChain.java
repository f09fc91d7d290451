package app.pipeline;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The filters of a pipeline and the position reached in it. proceed hands the input to the next
 * filter, which gets the chain from the filter after it; past the last filter the input itself is
 * the result. The update filters (app/update/filter) call it.
 */
public class FilterChain<T> {

    private final List<? extends ChainFilter> filters;
    private final int index;
    /** Values the filters of one run share (the whole chain sees the same map). */
    private final Map<String, Object> pipelineData;

    public FilterChain(List<? extends ChainFilter> filters) {
        this(filters, 0, new ConcurrentHashMap<String, Object>());
    }

    private FilterChain(List<? extends ChainFilter> filters, int index, Map<String, Object> pipelineData) {
        this.filters = filters;
        this.index = index;
        this.pipelineData = pipelineData;
    }

    public void setPipelineData(String key, Object value) {
        if (value == null) {
            pipelineData.remove(key);
        } else {
            pipelineData.put(key, value);
        }
    }

    public Object getPipelineData(String key) {
        return pipelineData.get(key);
    }

    @SuppressWarnings("unchecked")
    public Object proceed(T input) {
        if (filters == null || index >= filters.size()) {
            return input;
        }
        ChainFilter filter = filters.get(index);
        FilterChain<T> next = new FilterChain<>(filters, index + 1, pipelineData);
        filter.chain = next;
        return filter.intercept(next, input);
    }
}
