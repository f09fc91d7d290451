package com.bytedance.android.live.broadcast.api;

import androidx.fragment.app.FragmentActivity;

import com.bytedance.android.livesdkapi.LiveActivityProxy;

/**
 * The broadcast module's start-live pages for the XT entry (activity types 16 and 17 of
 * LiveServiceApiImpl.getActivityProxy): the page shown before going live and the resource
 * download page.
 */
public interface IXTBroadcastService {
    LiveActivityProxy createXTBroadcastBeforeActivityProxy(FragmentActivity activity);

    LiveActivityProxy createXTBroadcastResDownloadActivityProxy(FragmentActivity activity);
}
