/*
 * Plain holder of one stamp's fields: its type, id and status numbers, title and description, two
 * urls, icon and thumbnail images, and two extra strings.
 */
package com.bytedance.android.livesdk.message.model;

import com.bytedance.android.live.base.model.ImageModel;

/** One stamp (a mini-app entry) of a stamp message. */
public class StampMessageInfo {
    public int type;

    public String id;

    public String title;

    public String openUrl;

    public String webUrl;

    public ImageModel icon;

    public int status;

    public String description;

    public ImageModel thumbnail;

    public String logExtra;

    public String extra;
}
