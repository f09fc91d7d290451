package com.bytedance.android.ec.adapter.api.message.model;

import androidx.annotation.Keep;

import app.model.goods.GoodsItem;

/**
 * Adds no fields or behaviour of its own; it only gives GoodsItem a distinct type for this
 * message.
 */
@Keep
public class UpdatedHotAtmosphere extends GoodsItem {
}
