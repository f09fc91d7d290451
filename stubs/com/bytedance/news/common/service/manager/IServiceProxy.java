// Replaces the maker's service-locator factory (com.bytedance.news.common.service.manager.IServiceProxy):
// a registered proxy that makes the service instance when it is first asked for.
package com.bytedance.news.common.service.manager;

public interface IServiceProxy<T> {
    T newInstance();
}
