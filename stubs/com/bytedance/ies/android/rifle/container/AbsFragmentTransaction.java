// Stands in for the hybrid container library's fragment transaction parameters: the container view id and the tag a cached fragment is kept under.
package com.bytedance.ies.android.rifle.container;

public class AbsFragmentTransaction {
    private final int containerId;
    private final String fragmentTag;

    public AbsFragmentTransaction(int containerId, String fragmentTag) {
        this.containerId = containerId;
        this.fragmentTag = fragmentTag;
    }

    public int getContainerId() {
        return containerId;
    }

    public String getFragmentTag() {
        return fragmentTag;
    }
}
