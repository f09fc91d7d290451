/*
 * Declares six flavor filters, each built from a name, plus one combined filter built by chaining
 * extend over four of them.
 */
package app.config5;

import app.flavor.FlavorFilter;

import java.util.ArrayList;

public class ChannelConfig {

    public static final FlavorFilter greatwallChannel = new FlavorFilter("greatwall");
    public static final FlavorFilter hozonChannel = new FlavorFilter("hozon");
    public static final FlavorFilter tmallChannel = new FlavorFilter("tmall");
    public static final FlavorFilter xiaoduChannel = new FlavorFilter("xiaodu");
    public static final FlavorFilter xiaoaiChannel = new FlavorFilter("xiaoai");
    public static final FlavorFilter jdChannel = new FlavorFilter("jd");

    /**
     * Starts from the tmall filter and extends it with the xiaodu, xiaoai and jd filters; the
     * first two declared filters are not part of it.
     */
    public static final FlavorFilter mergedChannel = tmallChannel.extend(xiaoduChannel).extend(xiaoaiChannel).extend(jdChannel);

    static {
        // 各车型名称，结果未被使用
        new ArrayList<>().add("bux06");
        new ArrayList<>().add("bux10");
        new ArrayList<>().add("anbofu");
        new ArrayList<>().add("proj");
        new ArrayList<>().add("v3");
    }
}
