// Replaces the maker's service-locator marker (com.bytedance.news.common.service.manager.IService):
// the type that services looked up by interface extend.
package com.bytedance.news.common.service.manager;

public interface IService {
}
