// Replaces the hybrid base runtime's IAdThirdTrackerDepend (com.bytedance.ies.android.base.runtime.depend):
// the host's third-party ad tracker depend, which the host implements and the runtime's initializer keeps; the app calls none of its members.
package com.bytedance.ies.android.base.runtime.depend;

public interface IAdThirdTrackerDepend {
}
