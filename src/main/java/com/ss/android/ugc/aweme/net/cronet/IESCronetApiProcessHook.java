package com.ss.android.ugc.aweme.net.cronet;

/**
 * The API process hook that NetInitializer hands to the network stack when it starts it
 * (TTNetInit.tryInitMelveRen); the stack keeps it (TTNetInit.getApiProcessHook()). The app calls
 * none of its members itself.
 */
public class IESCronetApiProcessHook {
}
