package com.bytedance.thanos.hotupdate.comp.provider;

import androidx.core.content.FileProvider;

/**
 * File provider of the Thanos hot-update components.
 */
public class ThanosFileProvider extends FileProvider {
}
