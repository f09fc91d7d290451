// Replaces the network speed predictor's result set (com.bytedance.vcloud.networkpredictor
// .SpeedPredictorResultCollection). The app only passes it on; it reads none of its members.
package com.bytedance.vcloud.networkpredictor;

public class SpeedPredictorResultCollection {
}
