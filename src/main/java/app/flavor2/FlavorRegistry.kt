/*
 * Builds, in debug builds only, a table from flavor strings to the channel items each flavor may
 * use, and checks a calling stack frame against that table. Each channel is a lazily created
 * anonymous HeavyTinyCreator<FlavorItem>, keyed by a NAME constant. The init block reads every
 * channel into the per-flavor lists, so in a debug build all of them are created when
 * FlavorRegistry is first touched. checkFlavorRegister reads the table and compares a frame's
 * class and method names with those of the items listed for the flavor. In other builds the table
 * stays uninitialized, and the check returns at once.
 */
package app.flavor2

import java.util.concurrent.ConcurrentHashMap

/**
 * As a Kotlin object, its init block runs once, on first access, under the JVM class
 * initialization lock, so FLAVOR_MAP is filled before checkFlavorRegister can read it.
 */
object FlavorRegistry {

    /**
     * Each channel is built on first read and then cached. lazy with no mode argument is
     * synchronized, so concurrent first reads still create one instance, and that same instance
     * appears in every flavor list that names it. A channel is identified by the NAME constant
     * passed to the constructor, not by the property name, so match channels to providers or check
     * classes by that constant.
     */
    val baseChannel: FlavorItem by lazy { object : HeavyTinyCreator<FlavorItem>(BaseChannelProvider.NAME) {} }
    val coreChannel: FlavorItem by lazy { object : HeavyTinyCreator<FlavorItem>(TempAbStrategyProvider.NAME) {} }
    val networkChannel: FlavorItem by lazy { object : HeavyTinyCreator<FlavorItem>(FeedTopTabCheck.NAME) {} }
    /**
     * Private channels are reachable only through FLAVOR_MAP. Other code can read the public ones
     * directly, which creates them even in builds where the init block registers nothing.
     */
    private val fordChannel: FlavorItem by lazy { object : HeavyTinyCreator<FlavorItem>(CommentPanelStyleCheck.NAME) {} }
    val mediaChannel: FlavorItem by lazy { object : HeavyTinyCreator<FlavorItem>(ChildModeCheck.NAME) {} }
    val cloudChannel: FlavorItem by lazy { object : HeavyTinyCreator<FlavorItem>(CloudChannelProvider.NAME) {} }
    val cameraChannel: FlavorItem by lazy { object : HeavyTinyCreator<FlavorItem>(SpeedReminderBackgroundCheck.NAME) {} }
    private val harmanChannel: FlavorItem by lazy { object : HeavyTinyCreator<FlavorItem>(HarmanChannelProvider.NAME) {} }
    private val greatwallChannel: FlavorItem by lazy { object : HeavyTinyCreator<FlavorItem>(GreatwallChannelProvider.NAME) {} }
    val speakerChannel: FlavorItem by lazy { object : HeavyTinyCreator<FlavorItem>(SpeakerChannelProvider.NAME) {} }
    private val panelChannel: FlavorItem by lazy { object : HeavyTinyCreator<FlavorItem>(NetworkAvailableCheck.NAME) {} }
    private val remoteChannel: FlavorItem by lazy { object : HeavyTinyCreator<FlavorItem>(NetworkAvailableBCheck.NAME) {} }
    val storageChannel: FlavorItem by lazy { object : HeavyTinyCreator<FlavorItem>(NoiseSettingsProvider.NAME) {} }
    private val displayChannel: FlavorItem by lazy { object : HeavyTinyCreator<FlavorItem>(ScreenBizChannelProvider.NAME) {} }
    private val lightChannel: FlavorItem by lazy { object : HeavyTinyCreator<FlavorItem>(LightChannelProvider.NAME) {} }
    private val thermostatChannel: FlavorItem by lazy { object : HeavyTinyCreator<FlavorItem>(ThermostatChannelProvider.NAME) {} }
    private val doorChannel: FlavorItem by lazy { object : HeavyTinyCreator<FlavorItem>(AudioFocusChangeProvider.NAME) {} }
    private val curtainChannel: FlavorItem by lazy { object : HeavyTinyCreator<FlavorItem>(CurtainChanIconProvider.NAME) {} }
    val buxCommonChannel: FlavorItem by lazy { object : HeavyTinyCreator<FlavorItem>(BuxCommonChannelProvider.NAME) {} }
    private val plugChannel: FlavorItem by lazy { object : HeavyTinyCreator<FlavorItem>(CurtainChanPositionProvider.NAME) {} }
    private val switchChannel: FlavorItem by lazy { object : HeavyTinyCreator<FlavorItem>(SwitchChannelProvider.NAME) {} }
    private val sceneChannel: FlavorItem by lazy { object : HeavyTinyCreator<FlavorItem>(SceneChannelProvider.NAME) {} }
    private val alarmChannel: FlavorItem by lazy { object : HeavyTinyCreator<FlavorItem>(AlarmChannelProvider.NAME) {} }
    private val cameraFeedChannel: FlavorItem by lazy { object : HeavyTinyCreator<FlavorItem>(CameraFeedChannelProvider.NAME) {} }
    private val gatewayChannel: FlavorItem by lazy { object : HeavyTinyCreator<FlavorItem>(NetStateFrontProvider.NAME) {} }
    private val hubChannel: FlavorItem by lazy { object : HeavyTinyCreator<FlavorItem>(PlayerCacheAbSwitchProvider.NAME) {} }
    private val bridgeChannel: FlavorItem by lazy { object : HeavyTinyCreator<FlavorItem>(ConfigSourceProvider.NAME) {} }
    private val ventChannel: FlavorItem by lazy { object : HeavyTinyCreator<FlavorItem>(TelTicketPlayerProvider.NAME) {} }
    private val humidityChannel: FlavorItem by lazy { object : HeavyTinyCreator<FlavorItem>(RetryLoadSingleBtnProvider.NAME) {} }
    private val aerialChannel: FlavorItem by lazy { object : HeavyTinyCreator<FlavorItem>(AerialChannelProvider.NAME) {} }
    private val speedChannel: FlavorItem by lazy { object : HeavyTinyCreator<FlavorItem>(SpeedChannelProvider.NAME) {} }
    private val heaterChannel: FlavorItem by lazy { object : HeavyTinyCreator<FlavorItem>(StartMonitorProvider.NAME) {} }
    val buxCardChannel: FlavorItem by lazy { object : HeavyTinyCreator<FlavorItem>(BuxCardChannelProvider.NAME) {} }
    val buxFeedChannel: FlavorItem by lazy { object : HeavyTinyCreator<FlavorItem>(BuxFeedChannelProvider.NAME) {} }
    val buxEntityChannel: FlavorItem by lazy { object : HeavyTinyCreator<FlavorItem>(BuxEntityChannelProvider.NAME) {} }
    private val relayChannel: FlavorItem by lazy { object : HeavyTinyCreator<FlavorItem>(RelayChannelProvider.NAME) {} }
    private val ovenChannel: FlavorItem by lazy { object : HeavyTinyCreator<FlavorItem>(PlayerTypeSettingCheck.NAME) {} }
    private val fridgeChannel: FlavorItem by lazy { object : HeavyTinyCreator<FlavorItem>(TmallCodecReuseCheck.NAME) {} }
    private val washerChannel: FlavorItem by lazy { object : HeavyTinyCreator<FlavorItem>(TeenagerModeSupportCheck.NAME) {} }
    private val dryerChannel: FlavorItem by lazy { object : HeavyTinyCreator<FlavorItem>(TmallCrashFallbackCheck.NAME) {} }
    private val hoodChannel: FlavorItem by lazy { object : HeavyTinyCreator<FlavorItem>(TeenModeInterceptCheck.NAME) {} }
    private val kettleChannel: FlavorItem by lazy { object : HeavyTinyCreator<FlavorItem>(MonkeyMainThreadInitCheck.NAME) {} }
    private val tmallChannel: FlavorItem by lazy { object : HeavyTinyCreator<FlavorItem>(MonkeyProfileBlockCheck.NAME) {} }
    private val lampChannel: FlavorItem by lazy { object : HeavyTinyCreator<FlavorItem>(TmallMonkeyCheck.NAME) {} }
    val ledChannel: FlavorItem by lazy { object : HeavyTinyCreator<FlavorItem>(DefaultTabDataCheck.NAME) {} }
    private val clockChannel: FlavorItem by lazy { object : HeavyTinyCreator<FlavorItem>(XiaoduPlayerTypeProvider.NAME) {} }
    private val timerChannel: FlavorItem by lazy { object : HeavyTinyCreator<FlavorItem>(TimerChannelProvider.NAME) {} }
    private val meterChannel: FlavorItem by lazy { object : HeavyTinyCreator<FlavorItem>(CarplayTeenModeXiaoduProvider.NAME) {} }
    private val sensorHubChannel: FlavorItem by lazy { object : HeavyTinyCreator<FlavorItem>(SysTeenModeProvider.NAME) {} }
    private val lockChannel: FlavorItem by lazy { object : HeavyTinyCreator<FlavorItem>(LockChannelProvider.NAME) {} }
    private val doorbellChannel: FlavorItem by lazy { object : HeavyTinyCreator<FlavorItem>(DoorbellChannelProvider.NAME) {} }
    val vacuumChannel: FlavorItem by lazy { object : HeavyTinyCreator<FlavorItem>(VacuumChannelProvider.NAME) {} }
    val ovenProbeChannel: FlavorItem by lazy { object : HeavyTinyCreator<FlavorItem>(OvenProbeChannelProvider.NAME) {} }
    private val blindChannel: FlavorItem by lazy { object : HeavyTinyCreator<FlavorItem>(BlindChannelProvider.NAME) {} }
    private val rangeChannel: FlavorItem by lazy { object : HeavyTinyCreator<FlavorItem>(RangeChannelProvider.NAME) {} }
    private val humidifierChannel: FlavorItem by lazy { object : HeavyTinyCreator<FlavorItem>(TtsFocusListenerProvider.NAME) {} }
    private val purifierChannel: FlavorItem by lazy { object : HeavyTinyCreator<FlavorItem>(PurifierChannelProvider.NAME) {} }
    private val chargerChannel: FlavorItem by lazy { object : HeavyTinyCreator<FlavorItem>(ChargerChannelProvider.NAME) {} }
    private val routerChannel: FlavorItem by lazy { object : HeavyTinyCreator<FlavorItem>(ColdStartInterceptProvider.NAME) {} }
    private val pumpChannel: FlavorItem by lazy { object : HeavyTinyCreator<FlavorItem>(PumpChannelProvider.NAME) {} }
    private val boxChannel: FlavorItem by lazy { object : HeavyTinyCreator<FlavorItem>(BoxChannelProvider.NAME) {} }
    private val jdSpeakerChannel: FlavorItem by lazy { object : HeavyTinyCreator<FlavorItem>(JdSpeakerChannelProvider.NAME) {} }
    private val tvChannel: FlavorItem by lazy { object : HeavyTinyCreator<FlavorItem>(TvChannelProvider.NAME) {} }
    private val ceilingChannel: FlavorItem by lazy { object : HeavyTinyCreator<FlavorItem>(CeilingChannelProvider.NAME) {} }
    private val wallChannel: FlavorItem by lazy { object : HeavyTinyCreator<FlavorItem>(WallChannelProvider.NAME) {} }
    private val floorChannel: FlavorItem by lazy { object : HeavyTinyCreator<FlavorItem>(FloorChannelProvider.NAME) {} }

    /**
     * Assigned only in the debug branch of init. In any other build it stays uninitialized, and
     * reading it directly throws UninitializedPropertyAccessException, which is why
     * checkFlavorRegister tests isInitialized first. Keys are compared case-sensitively, and
     * because this is a public var, other code can replace it or add entries.
     */
    lateinit var FLAVOR_MAP: ConcurrentHashMap<String, List<FlavorItem>>

    /**
     * Debug-only check (PlatformFlavor calls it in debug builds) that the calling site [element]
     * is registered for [flavor]: one of the flavor's channels names its class and method.
     * Flavors without a registered list, and builds that registered nothing, are not checked.
     */
    fun checkFlavorRegister(flavor: String?, element: StackTraceElement) {
        // Returns without checking when the table was never built or no flavor is given, so
        // callers need not guard these cases themselves.
        if (!this::FLAVOR_MAP.isInitialized || flavor == null) {
            return
        }
        // A flavor with no key in the table is treated as unrestricted and passes; for example,
        // "JD" finds nothing, because only "jd" is registered.
        val items = FLAVOR_MAP[flavor] ?: return
        // Both names must match on the same item. For a frame com.x.Foo.bar, an item with
        // className com.x.Foo but methodName baz does not count. none is true on an empty list, so
        // an empty registration would reject every caller.
        if (items.none { it.className == element.className && it.methodName == element.methodName }) {
            // The message names the unregistered class, method and flavor, so the offending call
            // site is visible directly in the debug crash.
            throw IllegalStateException("${element.className}.${element.methodName} is not registered for flavor $flavor")
        }
    }

    // The per-flavor channel lists are only registered in debug builds.
    init {
        // Any build type string other than exactly "debug" skips registration and leaves every
        // check returning early.
        if (BuildConfig.BUILD_TYPE == "debug") {
            // Reading each channel property in the lists below triggers its lazy creation, so
            // every channel referenced here is built during object initialization.
            FLAVOR_MAP = ConcurrentHashMap()
            // Each assignment replaces any earlier list for that key. Order inside a list does not
            // affect the check, which only asks whether some item matches.
            FLAVOR_MAP["jd"] = listOf(
                baseChannel,
                coreChannel,
                networkChannel,
                storageChannel,
                jdSpeakerChannel
            )
            // ford accepts exactly one channel, so any site whose class and method differ from
            // fordChannel's fails the check under this flavor.
            FLAVOR_MAP["ford"] = listOf(fordChannel)
            FLAVOR_MAP["xiaoai"] = listOf(
                baseChannel,
                coreChannel,
                networkChannel,
                mediaChannel,
                storageChannel,
                vacuumChannel,
                tvChannel,
                ovenProbeChannel,
                ledChannel
            )
            // Shared channels such as baseChannel appear in many lists as the same object.
            // Removing one from this list affects only xiaodu.
            FLAVOR_MAP["xiaodu"] = listOf(
                baseChannel,
                coreChannel,
                storageChannel,
                networkChannel,
                clockChannel,
                timerChannel,
                meterChannel,
                vacuumChannel,
                sensorHubChannel,
                blindChannel,
                purifierChannel,
                lockChannel,
                doorbellChannel,
                humidifierChannel,
                chargerChannel,
                routerChannel,
                rangeChannel,
                pumpChannel,
                ovenProbeChannel,
                boxChannel)

            // speakerChannel is shared with bux10; greatwallChannel and displayChannel are listed
            // only here.
            FLAVOR_MAP["greatwall"] = listOf(
                greatwallChannel,
                speakerChannel,
                displayChannel
            )
            // tmall mixes the shared channels with ones listed only here, such as fridgeChannel
            // and kettleChannel.
            FLAVOR_MAP["tmall"] = listOf(
                mediaChannel,
                cloudChannel,
                baseChannel,
                coreChannel,
                networkChannel,
                ovenChannel,
                storageChannel,
                vacuumChannel,
                fridgeChannel,
                washerChannel,
                dryerChannel,
                hoodChannel,
                kettleChannel,
                tmallChannel,
                lampChannel,
                ovenProbeChannel,
                ledChannel)
            // These flavors accept only baseChannel, as does mijia; haier also accepts
            // coreChannel.
            FLAVOR_MAP["tcl"] = listOf(baseChannel)
            FLAVOR_MAP["viomi"] = listOf(baseChannel)
            FLAVOR_MAP["haier"] = listOf(baseChannel, coreChannel)
            FLAVOR_MAP["mijia"] = listOf(baseChannel)
            // bux and its numbered variants are separate keys. A flavor string matches only its
            // exact key, so bux06 does not inherit this list.
            FLAVOR_MAP["bux"] = listOf(
                baseChannel,
                cloudChannel,
                lightChannel,
                thermostatChannel,
                doorChannel,
                curtainChannel,
                panelChannel,
                remoteChannel,
                plugChannel,
                switchChannel,
                sceneChannel
            )
            // bux05 accepts only buxCommonChannel, which bux06, bux07 and bux10 also list.
            FLAVOR_MAP["bux05"] = listOf(buxCommonChannel)
            // bux06 differs from bux07 only by relayChannel; the card, feed and entity channels
            // are shared by both.
            FLAVOR_MAP["bux06"] = listOf(
                buxCardChannel, buxFeedChannel, buxEntityChannel,
                relayChannel,
                buxCommonChannel
            )
            FLAVOR_MAP["bux07"] = listOf(
                buxCardChannel, buxFeedChannel, buxEntityChannel, buxCommonChannel
            )
            // bux10 shares buxCommonChannel with the other bux variants and speakerChannel with
            // greatwall. Its other channels are listed only here.
            FLAVOR_MAP["bux10"] = listOf(
                alarmChannel,
                cameraFeedChannel,
                buxCommonChannel,
                gatewayChannel,
                hubChannel,
                ventChannel,
                humidityChannel,
                bridgeChannel,
                aerialChannel,
                speedChannel,
                heaterChannel,
                speakerChannel
            )
            // anbofu, huayang and harman all accept cameraChannel; harman also accepts
            // harmanChannel.
            FLAVOR_MAP["anbofu"] = listOf(cameraChannel)
            FLAVOR_MAP["huayang"] = listOf(cameraChannel)
            FLAVOR_MAP["harman"] = listOf(cameraChannel, harmanChannel)
            // a08 lists only its three channels and shares none of them with any other flavor.
            FLAVOR_MAP["a08"] = listOf(
                ceilingChannel,
                wallChannel,
                floorChannel
            )
        }
    }
}
