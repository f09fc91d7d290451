// Replaces the hybrid container's bundle depend (com.bytedance.ies.android.rifle.initializer.depend.global):
// the host's depend that the container builder takes (setBundleDepend); the app calls none of its members.
package com.bytedance.ies.android.rifle.initializer.depend.global

interface IBundleDepend
