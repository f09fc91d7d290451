// Replaces the network speed predictor's record type (com.bytedance.vcloud.networkpredictor.
// ISpeedRecordOld). The app's record class implements it and keeps its own fields.
package com.bytedance.vcloud.networkpredictor;

/** One measured download, as handed to the speed predictor. */
public interface ISpeedRecordOld {
}
