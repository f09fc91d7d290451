package com.bytedance.android.livesdk.gift.model;

/**
 * A doodle (hand-drawn) gift template that the gift list carries in its doodle_templates. No code
 * reads its content yet.
 */
public class DoodleTemplate {
}
