// Replaces the location SDK's point/area of interest (com.bytedance.bdlocation.PoiInfoEntity): a data holder listed on a BDLocation.
package com.bytedance.bdlocation;

public class PoiInfoEntity {
}
