// Replaces the adaptive bit-rate module's decision (com.bytedance.vcloud.abrmodule.ABRResult). The
// app only passes it on; it reads none of its members.
package com.bytedance.vcloud.abrmodule;

public class ABRResult {
}
