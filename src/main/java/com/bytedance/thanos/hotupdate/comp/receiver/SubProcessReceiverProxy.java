/*
 * Receives a wrapping broadcast, unpacks the intent and receiver name it carries, and passes them
 * to IncrementReceiverProxy for delivery. The four empty nested subclasses reuse this behaviour
 * under separate class names.
 */
package com.bytedance.thanos.hotupdate.comp.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import hotupdate.receiver.IncrementReceiverProxy;

/**
 * 每个进程一个BroadcastReceiver，分发消息到目标进程下对应的代理动态广播接收器
 */
public class SubProcessReceiverProxy extends BroadcastReceiver {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public void onReceive(Context context, Intent intent) {
        // If a Robust patch claims this call, its code has already run, so the normal delivery is
        // skipped.
        if (PatchProxy.proxy(new Object[]{context, intent}, this, changeQuickRedirect, false, 118770).isSupported) {
            return;
        }
        // Both extras are read without checks. A missing "targetIntent" or "targetReceiverName"
        // reaches deliverToTargetReceiver as null.
        IncrementReceiverProxy.deliverToTargetReceiver(context, (Intent) intent.getParcelableExtra("targetIntent"), intent.getStringExtra("targetReceiverName"));
    }

    /**
     * Inherits onReceive unchanged and differs only by class name, as do the three siblings below.
     */
    public static final class ReceiverProxyP4 extends SubProcessReceiverProxy { }

    public static final class ReceiverProxyP3 extends SubProcessReceiverProxy { }

    public static final class ReceiverProxyP2 extends SubProcessReceiverProxy { }

    public static final class ReceiverProxyP1 extends SubProcessReceiverProxy { }
}
