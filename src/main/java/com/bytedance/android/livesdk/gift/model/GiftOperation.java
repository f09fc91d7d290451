package com.bytedance.android.livesdk.gift.model;

/** A gift's operation block, as the gift list sends it; nothing of it is read yet. */
public class GiftOperation {
}
