// Replaces the effect SDK's third-party effect page (com.ss.android.ugc.effectmanager.effect.model
// .ProviderEffectModel); the app reads none of its members.
package com.ss.android.ugc.effectmanager.effect.model;

public class ProviderEffectModel {
}
