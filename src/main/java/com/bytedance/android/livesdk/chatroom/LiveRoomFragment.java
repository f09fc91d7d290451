package com.bytedance.android.livesdk.chatroom;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import app.common.activity.BaseFragment;

import com.meituan.robust.ChangeQuickRedirect;

public class LiveRoomFragment extends BaseFragment {
    public static ChangeQuickRedirect changeQuickRedirect;

    public View backgroundView;

    public static LiveRoomFragment newInstance(long roomId, Bundle bundle) {
        LiveRoomFragment fragment = new LiveRoomFragment();
        Bundle args = bundle != null ? new Bundle(bundle) : new Bundle();
        args.putLong("live.intent.extra.ROOM_ID", roomId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        FrameLayout root = new FrameLayout(inflater.getContext());
        backgroundView = new View(inflater.getContext());
        backgroundView.setBackgroundColor(Color.BLACK);
        root.addView(backgroundView, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return root;
    }
}
