/*
 * Holds one CertificationAuthData field; @Keep stops shrinking from removing the class.
 */
package com.bytedance.android.live.core.verify.responbean;

import androidx.annotation.Keep;

@Keep
public class CertificationAuthResponse {
    public CertificationAuthData data;
}
