/*
 * Extends IService so implementations can be fetched as a service, and its single method returns a
 * list of PoolSpec layout entries.
 */
package com.bytedance.platform.raster.viewpool.cache.registry;

import com.bytedance.news.common.service.manager.IService;

import app.inflate.cache.model.PoolSpec;

import java.util.List;

public interface IRegistry extends IService {
    List<PoolSpec> getLayoutRegistry();
}
