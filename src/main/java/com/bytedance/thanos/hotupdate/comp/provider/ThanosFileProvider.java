package com.bytedance.thanos.hotupdate.comp.provider;

import compat.core.content.BaseFileProvider;

/**
 * File provider of the Thanos hot-update components.
 */
public class ThanosFileProvider extends BaseFileProvider {
}
