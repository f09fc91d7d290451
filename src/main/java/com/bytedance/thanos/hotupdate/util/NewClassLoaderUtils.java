/*
 * Returns the providers list of the ProviderStubManager singleton itself, as the current process's
 * providers.
 */
package com.bytedance.thanos.hotupdate.util;

import android.content.pm.ProviderInfo;

import hotupdate.provider.ProviderStubManager;

import java.util.List;

public class NewClassLoaderUtils {

    public static List<ProviderInfo> getCurrentProcessProviders( ) {
        return ProviderStubManager.getInstance().providers;
    }

}
