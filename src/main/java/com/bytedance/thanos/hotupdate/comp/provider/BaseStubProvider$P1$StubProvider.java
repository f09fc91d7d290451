package com.bytedance.thanos.hotupdate.comp.provider;

import hotupdate.provider.ProxyContentProvider;

/**
 * Stub content provider slot.
 */
public class BaseStubProvider$P1$StubProvider extends ProxyContentProvider {
}
