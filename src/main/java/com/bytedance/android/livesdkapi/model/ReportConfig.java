/*
 * Holds the personal card's report settings: show flags, an icon, and a text with its color as a
 * string.
 */
package com.bytedance.android.livesdkapi.model;

import com.bytedance.android.live.base.model.ImageModel;

public class ReportConfig {
    public PersonalCardConfig personalCardConfig;

    public static class PersonalCardConfig {
        public boolean showForUnauthorized;
        public boolean showReport;
        public boolean showIcon;
        public ImageModel icon;
        public String text;
        public String textColor;
    }
}
