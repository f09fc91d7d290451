// Replaces the video cloud's model component manager (com.bytedance.vcloud.mlcomponent_api
// .MLComponentManager): an engine. The app only hands a manager on; it calls none of its members.
package com.bytedance.vcloud.mlcomponent_api;

public class MLComponentManager {
}
