// Replaces the maker's service-locator factory (com.bytedance.news.common.service.manager.IServiceProxy):
// a registered proxy that makes the service instance when it is first asked for.
package com.bytedance.news.common.service.manager;

import java.util.Map;

public interface IServiceProxy<T> {
    T newInstance();

    /** Adds the proxy's interface and implementation names to the registry's map; no registry reads it here. */
    default void collectService(Map<String, String> serviceMap) {
    }
}
