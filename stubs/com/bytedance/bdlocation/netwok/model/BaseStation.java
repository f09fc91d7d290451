// Replaces the location SDK's uploaded cell base station (com.bytedance.bdlocation.netwok.model.BaseStation): a data holder.
package com.bytedance.bdlocation.netwok.model;

public class BaseStation {
}
