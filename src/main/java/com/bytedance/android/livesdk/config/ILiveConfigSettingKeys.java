/*
 * Empty marker interface, kept from code shrinking by the Keep annotation.
 */
package com.bytedance.android.livesdk.config;

import androidx.annotation.Keep;

@Keep
public interface ILiveConfigSettingKeys {

}
