// Replaces the code-weaving library's hook scope (me.ele.lancet.base.Scope). No weaving runs in this
// build: the hooks stay plain methods that their own callers use.
package me.ele.lancet.base;

public enum Scope {
    SELF, DIRECT, ALL, LEAF, ALL_SELF, ALL_CHILDREN
}
