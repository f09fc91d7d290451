package app.paging.source;

/**
 * 分页配置的标记接口
 */
public interface PagedSourceProvider<V> {
}
