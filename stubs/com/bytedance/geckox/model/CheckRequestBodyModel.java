// Stand-in for the Gecko offline-resource SDK's CheckRequestBodyModel (com.bytedance.geckox.model).
package com.bytedance.geckox.model;

/**
 * The body of a Gecko update-check request. The app's code only names its nested TargetChannel
 * type (the channels to check, per access key), so neither class has members.
 */
public class CheckRequestBodyModel {

    /** One channel the check asks about. */
    public static class TargetChannel {
    }
}
