// Replaces the RTC engine SDK's environment constant (RtcEnv): which RTC servers a guest-link session
// talks to, the product ones or the BOE test ones. The stand-in engine only keeps the value.
package com.rtc.engine.base.config;

public enum RtcEnv {
    ENV_PRODUCT,
    ENV_BOE
}
