package com.bytedance.android.live.core.verify.responbean;

/** The data of the certification entrance answer; nothing of it is read yet. */
public class CertificationAuthData {
}
