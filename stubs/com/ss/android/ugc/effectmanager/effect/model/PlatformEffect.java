// Replaces the effect SDK's scanned effect (com.ss.android.ugc.effectmanager.effect.model
// .PlatformEffect); the app reads none of its members.
package com.ss.android.ugc.effectmanager.effect.model;

public class PlatformEffect {
}
