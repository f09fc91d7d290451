// Stand-in for the offline-web (falconx) SDK's interception record
// (com.bytedance.falconx.statistic.InterceptorModel): what one page load took when it was served
// online.
package com.bytedance.falconx.statistic;

public class InterceptorModel {
    /** The page's online load time in ms (navigation start to response end); 0 until measured. */
    public long onlineDuration;
}
