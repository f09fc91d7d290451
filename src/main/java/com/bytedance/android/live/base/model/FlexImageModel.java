/*
 * Gives ImageModel a separate type name while adding no members.
 */
package com.bytedance.android.live.base.model;

import androidx.annotation.Keep;

@Keep
public class FlexImageModel extends ImageModel {
}
