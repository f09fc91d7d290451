// Stand-in for the hybrid container SDK's IDisableSwipeHandler (outside code): a host hook that the container
// options may carry; the app's code only passes it along.
package com.bytedance.ies.android.rifle.initializer.depend.business;

public interface IDisableSwipeHandler {
}
