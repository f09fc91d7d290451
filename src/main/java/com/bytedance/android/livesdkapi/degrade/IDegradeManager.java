/*
 * Declares integer business codes and degrade levels, plus methods to read the current level and
 * to register or unregister a BaseDegradeTask under an int key.
 */
package com.bytedance.android.livesdkapi.degrade;

import androidx.annotation.Keep;

import app.live.Marker;

@Keep
public interface IDegradeManager extends Marker {
    /**
     * Codes are grouped by hundreds. Each area's COMMON code sits on the round hundred, with
     * specific kinds in steps of ten above it, such as 500 for revenue and 510 to 540 for its
     * parts; BASIC_LOCATION at 101 is the exception.
     */
    public static final int BUSINESS_BASIC_COMMON = 100;
    public static final int BUSINESS_BASIC_ECOM = 110;
    public static final int BUSINESS_BASIC_LIVE_CORE = 120;
    public static final int BUSINESS_BASIC_LOCATION = 101;
    public static final int BUSINESS_BASIC_PULL = 140;
    public static final int BUSINESS_BASIC_RTC = 130;
    public static final int BUSINESS_GAME_COMMON = 600;
    public static final int BUSINESS_OTHER_COMMON = 900;
    public static final int BUSINESS_OTHER_MEDIA = 920;
    public static final int BUSINESS_OTHER_OFFICIAL = 940;
    public static final int BUSINESS_OTHER_RECORD = 930;
    public static final int BUSINESS_OTHER_THIRD_PARTY = 910;
    public static final int BUSINESS_REVENUE_COMMON = 500;
    public static final int BUSINESS_REVENUE_EFFECT = 540;
    public static final int BUSINESS_REVENUE_GIFT = 530;
    public static final int BUSINESS_REVENUE_LINK_MIC = 520;
    public static final int BUSINESS_REVENUE_PK = 510;
    public static final int BUSINESS_SOCIAL_COMMON = 200;
    public static final int BUSINESS_SOCIAL_DANMU = 230;
    public static final int BUSINESS_SOCIAL_DIGG = 220;
    public static final int BUSINESS_SOCIAL_MESSAGE = 210;
    public static final int BUSINESS_VERTICAL_AUDIO = 310;
    public static final int BUSINESS_VERTICAL_COMMON = 300;
    public static final int BUSINESS_VERTICAL_KTV = 330;
    public static final int BUSINESS_VERTICAL_VIDEO = 320;
    public static final int BUSINESS_VS_COMMON = 400;
    /**
     * Levels are 0, 1, 2 and 11, so the values are not contiguous.
     */
    public static final int DEGRADE_LEVEL_0 = 0;
    public static final int DEGRADE_LEVEL_1 = 1;
    public static final int DEGRADE_LEVEL_11 = 11;
    public static final int DEGRADE_LEVEL_2 = 2;

    int getCurrentDegradeLevel();

    void registerDegradeTask(int i, BaseDegradeTask baseDegradeTask);

    void unregisterDegradeTask(int i);
}
