// Replaces the cast-screen SDK's bind callback (com.hpplay.sdk.source.api.IBindSdkListener): told
// whether binding the SDK worked.
package com.hpplay.sdk.source.api;

public interface IBindSdkListener {
    void onBindCallback(boolean success);
}
