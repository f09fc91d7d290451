/*
 * Gives each view attribute name a fixed int id. There is one public static final field per name
 * and nothing else: no methods and no instance state. Every id is 0x7F040000 (2130968576) plus the
 * field's entry index, so all ids share the high half 0x7F04 and the low half rises by one per
 * field in declaration order, from actionBarDivider at entry 0 to yearTodayStyle at entry 1566
 * (0x61E). Names mostly run in ASCII order, but the whole garvinia_ run sits after ttcIndex.
 * Because each field is a compile-time constant, callers that read one get its literal copied into
 * their own code.
 */
package com.ss.android.ugc.aweme;

/**
 * Declared final and holding only constants, so no caller needs an instance; since no constructor
 * is declared, Java still supplies a default one. Each initializer is an int literal, which makes
 * every field a constant expression. Users may put these ids in switch case labels, and a class
 * compiled against them keeps the old literal until it is recompiled, so changing a value here
 * does not reach such classes by itself.
 */
public final class R$attr {
    /**
     * Entry 0, so this id is exactly the base 2130968576 (0x7F040000). For any other field, the
     * entry is its id minus this base. For example, actionBarSize, 2130968579, is entry 3, and the
     * action names that start here end with actionViewClass at entry 35.
     */
    public static final int actionBarDivider = 2130968576;
    public static final int actionBarItemBackground = 2130968577;
    public static final int actionBarPopupTheme = 2130968578;
    public static final int actionBarSize = 2130968579;
    public static final int actionBarSplitStyle = 2130968580;
    public static final int actionBarStyle = 2130968581;
    public static final int actionBarTabBarStyle = 2130968582;
    public static final int actionBarTabStyle = 2130968583;
    public static final int actionBarTabTextStyle = 2130968584;
    public static final int actionBarTheme = 2130968585;
    public static final int actionBarWidgetTheme = 2130968586;
    public static final int actionButtonStyle = 2130968587;
    public static final int actionDropDownStyle = 2130968588;
    public static final int actionLayout = 2130968589;
    public static final int actionMenuTextAppearance = 2130968590;
    public static final int actionMenuTextColor = 2130968591;
    public static final int actionModeBackground = 2130968592;
    public static final int actionModeCloseButtonStyle = 2130968593;
    public static final int actionModeCloseContentDescription = 2130968594;
    public static final int actionModeCloseDrawable = 2130968595;
    public static final int actionModeCopyDrawable = 2130968596;
    public static final int actionModeCutDrawable = 2130968597;
    public static final int actionModeFindDrawable = 2130968598;
    public static final int actionModePasteDrawable = 2130968599;
    public static final int actionModePopupWindowStyle = 2130968600;
    public static final int actionModeSelectAllDrawable = 2130968601;
    public static final int actionModeShareDrawable = 2130968602;
    public static final int actionModeSplitBackground = 2130968603;
    public static final int actionModeStyle = 2130968604;
    public static final int actionModeTheme = 2130968605;
    public static final int actionModeWebSearchDrawable = 2130968606;
    public static final int actionOverflowButtonStyle = 2130968607;
    public static final int actionOverflowMenuStyle = 2130968608;
    public static final int actionProviderClass = 2130968609;
    public static final int actionTextColorAlpha = 2130968610;
    public static final int actionViewClass = 2130968611;
    public static final int activityChooserViewStyle = 2130968612;
    /**
     * actualImageResource, actualImageScaleType and actualImageUri take entries 37 to 39 (0x25 to
     * 0x27). For example, actualImageUri is 2130968576 + 39 = 2130968615.
     */
    public static final int actualImageResource = 2130968613;
    public static final int actualImageScaleType = 2130968614;
    public static final int actualImageUri = 2130968615;
    /**
     * ad_marker_color is entry 40 and ad_marker_width is entry 41. They sort before
     * alertDialogButtonGroupStyle, entry 42, because their second letter d comes before l.
     * played_ad_marker_color, entry 833, is a different attribute even though it ends with the
     * same words.
     */
    public static final int ad_marker_color = 2130968616;
    public static final int ad_marker_width = 2130968617;
    public static final int alertDialogButtonGroupStyle = 2130968618;
    public static final int alertDialogCenterButtons = 2130968619;
    public static final int alertDialogStyle = 2130968620;
    public static final int alertDialogTheme = 2130968621;
    public static final int alignCenter = 2130968622;
    public static final int allowSingleTap = 2130968623;
    public static final int allowStacking = 2130968624;
    public static final int alpha = 2130968625;
    public static final int alphabeticModifiers = 2130968626;
    /**
     * The alv_ names hold entries 51 to 55, ids 2130968627 to 2130968631. They follow
     * alphabeticModifiers at entry 50 because v sorts after p in the third letter.
     */
    public static final int alv_circle_duration = 2130968627;
    public static final int alv_end_color = 2130968628;
    public static final int alv_rotate_duration = 2130968629;
    public static final int alv_start_color = 2130968630;
    public static final int alv_status = 2130968631;
    public static final int anim_size = 2130968632;
    public static final int animateOnClick = 2130968633;
    public static final int animationMode = 2130968634;
    public static final int animation_enabled = 2130968635;
    public static final int appBarLayoutStyle = 2130968636;
    public static final int arrowHeadLength = 2130968637;
    public static final int arrowShaftLength = 2130968638;
    /**
     * authorSrc (entry 63) and author_src (entry 64) are two attributes one id apart, not one name
     * in two spellings. Capital S (0x53) sorts before the underscore (0x5F), which puts the
     * camel-case form first. The same rule orders vSrc (1495) before v_src (1497).
     */
    public static final int authorSrc = 2130968639;
    public static final int author_src = 2130968640;
    public static final int autoCompleteTextViewStyle = 2130968641;
    public static final int autoRegisterObserver = 2130968642;
    public static final int autoSizeMaxTextSize = 2130968643;
    public static final int autoSizeMinTextSize = 2130968644;
    public static final int autoSizePresetSizes = 2130968645;
    public static final int autoSizeStepGranularity = 2130968646;
    public static final int autoSizeTextType = 2130968647;
    public static final int auto_show = 2130968648;
    /**
     * avatar is entry 73 and avatar_size is entry 74. garvinia_avatar_border_size (1380) and
     * garvinia_avatar_size (1381) are other ids, so code reading an avatar size has to name the
     * exact field it wants.
     */
    public static final int avatar = 2130968649;
    public static final int avatar_size = 2130968650;
    /**
     * background (75), backgroundColor (76) and background_color (87) are three ids, not aliases.
     * bg_color (116), garvinia_backgroundColor (1382) and garvinia_effect_background_color (1391)
     * are three more. The eleven names from backgroundColor to backgroundTintMode, entries 76 to
     * 86, come between background and background_color because capitals sort before the
     * underscore.
     */
    public static final int background = 2130968651;
    public static final int backgroundColor = 2130968652;
    public static final int backgroundImage = 2130968653;
    public static final int backgroundInsetBottom = 2130968654;
    public static final int backgroundInsetEnd = 2130968655;
    public static final int backgroundInsetStart = 2130968656;
    public static final int backgroundInsetTop = 2130968657;
    public static final int backgroundOverlayColorAlpha = 2130968658;
    public static final int backgroundSplit = 2130968659;
    public static final int backgroundStacked = 2130968660;
    public static final int backgroundTint = 2130968661;
    public static final int backgroundTintMode = 2130968662;
    public static final int background_color = 2130968663;
    /**
     * The five badge names fill entries 88 to 92, from badgeColor (2130968664) to badgeTextColor
     * (2130968668).
     */
    public static final int badgeColor = 2130968664;
    public static final int badgeGravity = 2130968665;
    public static final int badgeMode = 2130968666;
    public static final int badgeStyle = 2130968667;
    public static final int badgeTextColor = 2130968668;
    /**
     * barLength is entry 93, and bar_gravity, bar_height and bar_radius follow at 94 to 96.
     * garvinia_bar_padding (1384) and garvinia_effect_bar_padding (1392) are separate ids eight
     * entries apart.
     */
    public static final int barLength = 2130968669;
    public static final int bar_gravity = 2130968670;
    public static final int bar_height = 2130968671;
    public static final int bar_radius = 2130968672;
    public static final int barrierAllowsGoneWidgets = 2130968673;
    public static final int barrierDirection = 2130968674;
    /**
     * bd_lottie_renderMode, entry 99, sorts under b and lies far from the lottie_ names that start
     * at entry 669. It shares no id with any of them.
     */
    public static final int bd_lottie_renderMode = 2130968675;
    /**
     * begin_color (100), endColor (370), end_color (385), startColor (1180) and start_color (1192)
     * are five separate ids, with no numeric link between them.
     */
    public static final int begin_color = 2130968676;
    /**
     * The behavior_ names are eleven consecutive entries, 101 to 111. Ids here step by exactly
     * one, so the gap between two ids counts the names between them: behavior_skipCollapsed minus
     * behavior_autoHide is 2130968687 - 2130968677 = 10.
     */
    public static final int behavior_autoHide = 2130968677;
    public static final int behavior_autoShrink = 2130968678;
    public static final int behavior_draggable = 2130968679;
    public static final int behavior_expandedOffset = 2130968680;
    public static final int behavior_fitToContents = 2130968681;
    public static final int behavior_halfExpandedRatio = 2130968682;
    public static final int behavior_hideable = 2130968683;
    public static final int behavior_overlapTop = 2130968684;
    public static final int behavior_peekHeight = 2130968685;
    public static final int behavior_saveFlags = 2130968686;
    public static final int behavior_skipCollapsed = 2130968687;
    /**
     * behindOffset, behindScrollScale and behindWidth are entries 112 to 114. touchModeBehind
     * (1359), viewAbove (1502) and viewBehind (1504) use similar words but are separate ids.
     */
    public static final int behindOffset = 2130968688;
    public static final int behindScrollScale = 2130968689;
    public static final int behindWidth = 2130968690;
    public static final int bgCornerRadius = 2130968691;
    public static final int bg_color = 2130968692;
    /**
     * borderWidth is entry 117. riv_border_width (954) and w_riv_border_width (1508) share its
     * words but are their own attributes, 837 and 1391 entries further on.
     */
    public static final int borderWidth = 2130968693;
    public static final int borderlessButtonStyle = 2130968694;
    public static final int bottomAppBarStyle = 2130968695;
    public static final int bottomNavigationStyle = 2130968696;
    public static final int bottomOffset = 2130968697;
    public static final int bottomSheetDialogTheme = 2130968698;
    public static final int bottomSheetStyle = 2130968699;
    public static final int bottomShow = 2130968700;
    /**
     * The box names run from boxBackgroundColor at 125 to boxStrokeWidthFocused at 135.
     * boxStrokeWidth (134) sorts just before boxStrokeWidthFocused because a name that is a prefix
     * of another comes first.
     */
    public static final int boxBackgroundColor = 2130968701;
    public static final int boxBackgroundMode = 2130968702;
    public static final int boxCollapsedPaddingTop = 2130968703;
    public static final int boxCornerRadiusBottomEnd = 2130968704;
    public static final int boxCornerRadiusBottomStart = 2130968705;
    public static final int boxCornerRadiusTopEnd = 2130968706;
    public static final int boxCornerRadiusTopStart = 2130968707;
    public static final int boxStrokeColor = 2130968708;
    public static final int boxStrokeErrorColor = 2130968709;
    public static final int boxStrokeWidth = 2130968710;
    public static final int boxStrokeWidthFocused = 2130968711;
    /**
     * bubbleScroller_highlightColor to bubbleScroller_textSize are entries 136 to 139.
     * bubble_bg_color (140) and bubble_orientation (141) come after them because, at the seventh
     * character, capital S sorts below the underscore.
     */
    public static final int bubbleScroller_highlightColor = 2130968712;
    public static final int bubbleScroller_highlightSize = 2130968713;
    public static final int bubbleScroller_textColor = 2130968714;
    public static final int bubbleScroller_textSize = 2130968715;
    public static final int bubble_bg_color = 2130968716;
    public static final int bubble_orientation = 2130968717;
    public static final int buffered_color = 2130968718;
    /**
     * The five buttonBar names occupy entries 143 to 147. buttonBarStyle (147) comes after
     * buttonBarPositiveButtonStyle (146) because S sorts after P.
     */
    public static final int buttonBarButtonStyle = 2130968719;
    public static final int buttonBarNegativeButtonStyle = 2130968720;
    public static final int buttonBarNeutralButtonStyle = 2130968721;
    public static final int buttonBarPositiveButtonStyle = 2130968722;
    public static final int buttonBarStyle = 2130968723;
    public static final int buttonCompat = 2130968724;
    public static final int buttonGravity = 2130968725;
    public static final int buttonIconDimen = 2130968726;
    public static final int buttonPanelSideLayout = 2130968727;
    public static final int buttonStyle = 2130968728;
    public static final int buttonStyleSmall = 2130968729;
    public static final int buttonTint = 2130968730;
    public static final int buttonTintMode = 2130968731;
    /**
     * button_type, entry 156, closes the button names. It follows buttonTintMode at 155 because
     * the underscore sorts after every capital letter.
     */
    public static final int button_type = 2130968732;
    public static final int cancel_text_color = 2130968733;
    /**
     * The card names run from cardBackgroundColor at 158 to cardViewStyle at 165.
     * cardUseCompatPadding (164) and useCompatPadding (1488) are different ids.
     */
    public static final int cardBackgroundColor = 2130968734;
    public static final int cardCornerRadius = 2130968735;
    public static final int cardElevation = 2130968736;
    public static final int cardForegroundColor = 2130968737;
    public static final int cardMaxElevation = 2130968738;
    public static final int cardPreventCornerOverlap = 2130968739;
    public static final int cardUseCompatPadding = 2130968740;
    public static final int cardViewStyle = 2130968741;
    public static final int chainUseRtl = 2130968742;
    public static final int checkboxStyle = 2130968743;
    /**
     * checkedButton to checkedTextViewStyle fill entries 168 to 174. checkedIcon (170) comes
     * before checkedIconEnabled (171) because the shorter name is a prefix of the longer one.
     */
    public static final int checkedButton = 2130968744;
    public static final int checkedChip = 2130968745;
    public static final int checkedIcon = 2130968746;
    public static final int checkedIconEnabled = 2130968747;
    public static final int checkedIconTint = 2130968748;
    public static final int checkedIconVisible = 2130968749;
    public static final int checkedTextViewStyle = 2130968750;
    /**
     * The chip names are twenty consecutive entries, from 175 (chipBackgroundColor) to 194
     * (chipSurfaceColor). chipSpacing, chipSpacingHorizontal and chipSpacingVertical are three
     * ids, 186 to 188.
     */
    public static final int chipBackgroundColor = 2130968751;
    public static final int chipCornerRadius = 2130968752;
    public static final int chipEndPadding = 2130968753;
    public static final int chipGroupStyle = 2130968754;
    public static final int chipIcon = 2130968755;
    public static final int chipIconEnabled = 2130968756;
    public static final int chipIconSize = 2130968757;
    public static final int chipIconTint = 2130968758;
    public static final int chipIconVisible = 2130968759;
    public static final int chipMinHeight = 2130968760;
    public static final int chipMinTouchTargetSize = 2130968761;
    public static final int chipSpacing = 2130968762;
    public static final int chipSpacingHorizontal = 2130968763;
    public static final int chipSpacingVertical = 2130968764;
    public static final int chipStandaloneStyle = 2130968765;
    public static final int chipStartPadding = 2130968766;
    public static final int chipStrokeColor = 2130968767;
    public static final int chipStrokeWidth = 2130968768;
    public static final int chipStyle = 2130968769;
    public static final int chipSurfaceColor = 2130968770;
    /**
     * The circle_ names take entries 195 to 199. circle_min_stroke_width (198) and
     * circle_stroke_width (199) are separate from stroke_width (1205) and garvinia_stroke_width
     * (1455).
     */
    public static final int circle_back_color = 2130968771;
    public static final int circle_border = 2130968772;
    public static final int circle_front_color = 2130968773;
    public static final int circle_min_stroke_width = 2130968774;
    public static final int circle_stroke_width = 2130968775;
    public static final int clickableBackground = 2130968776;
    public static final int clock_stroke_width = 2130968777;
    /**
     * closeIcon through closeIconVisible fill entries 202 to 208, and closeItemLayout follows at
     * 209. closeIcon comes first because it is a prefix of the other six closeIcon names.
     */
    public static final int closeIcon = 2130968778;
    public static final int closeIconEnabled = 2130968779;
    public static final int closeIconEndPadding = 2130968780;
    public static final int closeIconSize = 2130968781;
    public static final int closeIconStartPadding = 2130968782;
    public static final int closeIconTint = 2130968783;
    public static final int closeIconVisible = 2130968784;
    public static final int closeItemLayout = 2130968785;
    public static final int collapseContentDescription = 2130968786;
    public static final int collapseIcon = 2130968787;
    public static final int collapsedTitleGravity = 2130968788;
    public static final int collapsedTitleTextAppearance = 2130968789;
    /**
     * color is entry 214, and color1 to color3 follow at 215 to 217. colorAccent comes only at 218
     * because digits (0x31 onward) sort below capital letters (0x41 onward).
     */
    public static final int color = 2130968790;
    public static final int color1 = 2130968791;
    public static final int color2 = 2130968792;
    public static final int color3 = 2130968793;
    public static final int colorAccent = 2130968794;
    public static final int colorBackgroundFloating = 2130968795;
    public static final int colorButtonNormal = 2130968796;
    public static final int colorControlActivated = 2130968797;
    public static final int colorControlHighlight = 2130968798;
    public static final int colorControlNormal = 2130968799;
    /**
     * colorError is 224, and the six colorOn names fill 225 to 230. colorOnPrimary (227) comes
     * before colorOnPrimarySurface (228) as its prefix, and colorPrimary at 231 starts the next
     * group.
     */
    public static final int colorError = 2130968800;
    public static final int colorOnBackground = 2130968801;
    public static final int colorOnError = 2130968802;
    public static final int colorOnPrimary = 2130968803;
    public static final int colorOnPrimarySurface = 2130968804;
    public static final int colorOnSecondary = 2130968805;
    public static final int colorOnSurface = 2130968806;
    public static final int colorPrimary = 2130968807;
    public static final int colorPrimaryDark = 2130968808;
    public static final int colorPrimarySurface = 2130968809;
    public static final int colorPrimaryVariant = 2130968810;
    public static final int colorSecondary = 2130968811;
    public static final int colorSecondaryVariant = 2130968812;
    public static final int colorSurface = 2130968813;
    public static final int colorSwitchThumbNormal = 2130968814;
    public static final int commitIcon = 2130968815;
    /**
     * constraintSet (240) and constraint_referenced_ids (241) sit side by side because capital S
     * sorts below the underscore. The layout_constraint names come much later, at 569 to 607.
     */
    public static final int constraintSet = 2130968816;
    public static final int constraint_referenced_ids = 2130968817;
    public static final int content = 2130968818;
    public static final int contentDescription = 2130968819;
    /**
     * The six contentInset names are entries 244 to 249, and the five contentPadding names follow
     * at 250 to 254. contentInsetEnd (244) precedes contentInsetEndWithActions (245) as its
     * prefix.
     */
    public static final int contentInsetEnd = 2130968820;
    public static final int contentInsetEndWithActions = 2130968821;
    public static final int contentInsetLeft = 2130968822;
    public static final int contentInsetRight = 2130968823;
    public static final int contentInsetStart = 2130968824;
    public static final int contentInsetStartWithNavigation = 2130968825;
    public static final int contentPadding = 2130968826;
    public static final int contentPaddingBottom = 2130968827;
    public static final int contentPaddingLeft = 2130968828;
    public static final int contentPaddingRight = 2130968829;
    public static final int contentPaddingTop = 2130968830;
    public static final int contentScrim = 2130968831;
    public static final int contentTextSize = 2130968832;
    public static final int controlBackground = 2130968833;
    /**
     * controller_layout_id is entry 258 and player_layout_id is entry 835. They are 577 entries
     * apart and cannot stand in for each other.
     */
    public static final int controller_layout_id = 2130968834;
    public static final int coordinatorLayoutStyle = 2130968835;
    /**
     * cornerFamily and its four corner forms are 260 to 264, cornerRadius and its four forms are
     * 265 to 269, and cornerSize and its four forms are 270 to 274. The rcf_corner_ names (892 to
     * 899) and riv_corner_radius (955) are separate ids.
     */
    public static final int cornerFamily = 2130968836;
    public static final int cornerFamilyBottomLeft = 2130968837;
    public static final int cornerFamilyBottomRight = 2130968838;
    public static final int cornerFamilyTopLeft = 2130968839;
    public static final int cornerFamilyTopRight = 2130968840;
    public static final int cornerRadius = 2130968841;
    public static final int cornerRadiusLeftBottom = 2130968842;
    public static final int cornerRadiusLeftTop = 2130968843;
    public static final int cornerRadiusRightBottom = 2130968844;
    public static final int cornerRadiusRightTop = 2130968845;
    public static final int cornerSize = 2130968846;
    public static final int cornerSizeBottomLeft = 2130968847;
    public static final int cornerSizeBottomRight = 2130968848;
    public static final int cornerSizeTopLeft = 2130968849;
    public static final int cornerSizeTopRight = 2130968850;
    /**
     * count_down (275) and count_down_time_second (276) come before the counter names (277 to 282)
     * because, after "count", the underscore (0x5F) sorts below e (0x65).
     */
    public static final int count_down = 2130968851;
    public static final int count_down_time_second = 2130968852;
    public static final int counterEnabled = 2130968853;
    public static final int counterMaxLength = 2130968854;
    public static final int counterOverflowTextAppearance = 2130968855;
    public static final int counterOverflowTextColor = 2130968856;
    public static final int counterTextAppearance = 2130968857;
    public static final int counterTextColor = 2130968858;
    /**
     * The cpv_ names are eleven entries, 283 to 293, with cpv_thickness last at 2130968869.
     * currentNumber takes the next id, entry 294.
     */
    public static final int cpv_animAutostart = 2130968859;
    public static final int cpv_animDuration = 2130968860;
    public static final int cpv_animSteps = 2130968861;
    public static final int cpv_animSwoopDuration = 2130968862;
    public static final int cpv_animSyncDuration = 2130968863;
    public static final int cpv_color = 2130968864;
    public static final int cpv_indeterminate = 2130968865;
    public static final int cpv_maxProgress = 2130968866;
    public static final int cpv_progress = 2130968867;
    public static final int cpv_startAngle = 2130968868;
    public static final int cpv_thickness = 2130968869;
    /**
     * currentNumber (entry 294) is a separate attribute from garvinia_currentNumber (entry 1385).
     * The same holds for startNumber, endNumber and rowNumber and their garvinia_ counterparts.
     */
    public static final int currentNumber = 2130968870;
    /**
     * current_level is entry 295, one after currentNumber, because capital N sorts below the
     * underscore. level_count (635) and max_level (759) are separate attributes.
     */
    public static final int current_level = 2130968871;
    public static final int cursorColor = 2130968872;
    public static final int cursorWidth = 2130968873;
    public static final int customNavigationLayout = 2130968874;
    /**
     * dateTextColor and dateTextSize are entries 299 and 300. garvinia_dateTextColor and
     * garvinia_dateTextSize are 1386 and 1387, which is 1087 entries later, and are separate ids.
     */
    public static final int dateTextColor = 2130968875;
    public static final int dateTextSize = 2130968876;
    /**
     * dayInvalidStyle to dayTodayStyle fill 301 to 304. The year names that close the class fill
     * 1564 to 1566, so the two groups are 1263 entries apart.
     */
    public static final int dayInvalidStyle = 2130968877;
    public static final int daySelectedStyle = 2130968878;
    public static final int dayStyle = 2130968879;
    public static final int dayTodayStyle = 2130968880;
    public static final int defaultButtonStyle = 2130968881;
    /**
     * defaultButtonStyle (305) starts the default names. The six defaultRifle names take 311 to
     * 316, between defaultQueryHint (310) and defaultTitleText (317), because R sorts between Q
     * and T.
     */
    public static final int defaultButtonText = 2130968882;
    public static final int defaultDescText = 2130968883;
    public static final int defaultExtraText = 2130968884;
    public static final int defaultImagePlaceHolder = 2130968885;
    public static final int defaultQueryHint = 2130968886;
    public static final int defaultRifleButtonStyle = 2130968887;
    public static final int defaultRifleButtonText = 2130968888;
    public static final int defaultRifleDescText = 2130968889;
    public static final int defaultRifleExtraText = 2130968890;
    public static final int defaultRifleImagePlaceHolder = 2130968891;
    public static final int defaultRifleTitleText = 2130968892;
    public static final int defaultTitleText = 2130968893;
    /**
     * default_artwork (318), default_icon (319) and default_state (320) follow defaultTitleText
     * (317). Any default name with a capital letter next sorts below default_.
     */
    public static final int default_artwork = 2130968894;
    public static final int default_icon = 2130968895;
    public static final int default_state = 2130968896;
    public static final int dialogCornerRadius = 2130968897;
    public static final int dialogPreferredPadding = 2130968898;
    public static final int dialogTheme = 2130968899;
    public static final int diameter = 2130968900;
    public static final int disable_text = 2130968901;
    public static final int displayOptions = 2130968902;
    /**
     * divider is entry 327, and the dividerColor to dividerVertical names are 328 to 333.
     * garvinia_dividerColor, garvinia_dividerLength and garvinia_dividerStroke are separate ids at
     * 1388 to 1390.
     */
    public static final int divider = 2130968903;
    public static final int dividerColor = 2130968904;
    public static final int dividerHorizontal = 2130968905;
    public static final int dividerLength = 2130968906;
    public static final int dividerPadding = 2130968907;
    public static final int dividerStroke = 2130968908;
    public static final int dividerVertical = 2130968909;
    public static final int dot_radius = 2130968910;
    /**
     * The drawable names run from drawableBottom (335) to drawableWidth (349). Each Compat form
     * follows its base name where both exist, as drawableBottom (335) and drawableBottomCompat
     * (336) show.
     */
    public static final int drawableBottom = 2130968911;
    public static final int drawableBottomCompat = 2130968912;
    public static final int drawableEndCompat = 2130968913;
    public static final int drawableHeight = 2130968914;
    public static final int drawableLeft = 2130968915;
    public static final int drawableLeftCompat = 2130968916;
    public static final int drawableRight = 2130968917;
    public static final int drawableRightCompat = 2130968918;
    public static final int drawableSize = 2130968919;
    public static final int drawableStartCompat = 2130968920;
    public static final int drawableTint = 2130968921;
    public static final int drawableTintMode = 2130968922;
    public static final int drawableTop = 2130968923;
    public static final int drawableTopCompat = 2130968924;
    public static final int drawableWidth = 2130968925;
    public static final int drawerArrowStyle = 2130968926;
    public static final int dropDownListViewStyle = 2130968927;
    public static final int dropdownListPreferredItemHeight = 2130968928;
    public static final int dx = 2130968929;
    public static final int dy = 2130968930;
    public static final int edge_width = 2130968931;
    public static final int editTextBackground = 2130968932;
    public static final int editTextColor = 2130968933;
    public static final int editTextStyle = 2130968934;
    public static final int elevation = 2130968935;
    public static final int elevationOverlayColor = 2130968936;
    public static final int elevationOverlayEnabled = 2130968937;
    public static final int emptyVisibility = 2130968938;
    public static final int enableClear = 2130968939;
    /**
     * The six endButton names fill entries 364 to 369, from endButtonText (2130968940) to
     * endButtonVisible (2130968945).
     */
    public static final int endButtonText = 2130968940;
    public static final int endButtonTextBackground = 2130968941;
    public static final int endButtonTextColor = 2130968942;
    public static final int endButtonTextSize = 2130968943;
    public static final int endButtonType = 2130968944;
    public static final int endButtonVisible = 2130968945;
    /**
     * endColor is entry 370, and end_color comes later at 385. The two names are fifteen entries
     * apart because everything from endDrawable to endTextVisible, with a capital after "end",
     * sorts first.
     */
    public static final int endColor = 2130968946;
    public static final int endDrawable = 2130968947;
    /**
     * endIcon to endIconTintMode fill entries 372 to 378. endIcon (372) comes before
     * endIconCheckable (373) as its prefix.
     */
    public static final int endIcon = 2130968948;
    public static final int endIconCheckable = 2130968949;
    public static final int endIconContentDescription = 2130968950;
    public static final int endIconDrawable = 2130968951;
    public static final int endIconMode = 2130968952;
    public static final int endIconTint = 2130968953;
    public static final int endIconTintMode = 2130968954;
    /**
     * endNumber is entry 379, and garvinia_endNumber is entry 1421, 1042 entries later.
     */
    public static final int endNumber = 2130968955;
    public static final int endStyle = 2130968956;
    /**
     * endText to endTextVisible take entries 381 to 384, just below end_color at 385.
     */
    public static final int endText = 2130968957;
    public static final int endTextColor = 2130968958;
    public static final int endTextSize = 2130968959;
    public static final int endTextVisible = 2130968960;
    public static final int end_color = 2130968961;
    public static final int enforceMaterialTheme = 2130968962;
    public static final int enforceTextAppearance = 2130968963;
    public static final int ensureMinTouchTargetSize = 2130968964;
    /**
     * envelop_progress is entry 389 and envelop_progress_color is 390. The shorter name comes
     * first as the prefix of the longer.
     */
    public static final int envelop_progress = 2130968965;
    public static final int envelop_progress_color = 2130968966;
    /**
     * The eight error names fill 391 to 398, from errorContentDescription to errorTextColor.
     * errorIconDrawable, errorIconTint and errorIconTintMode are 393 to 395.
     */
    public static final int errorContentDescription = 2130968967;
    public static final int errorEnabled = 2130968968;
    public static final int errorIconDrawable = 2130968969;
    public static final int errorIconTint = 2130968970;
    public static final int errorIconTintMode = 2130968971;
    public static final int errorLineColor = 2130968972;
    public static final int errorTextAppearance = 2130968973;
    public static final int errorTextColor = 2130968974;
    public static final int exit_button_valid = 2130968975;
    public static final int expandActivityOverflowButtonDrawable = 2130968976;
    public static final int expandText = 2130968977;
    public static final int expanded = 2130968978;
    /**
     * The seven expandedTitle names are entries 403 to 409. expandedTitleMargin (404) precedes its
     * four side forms (405 to 408).
     */
    public static final int expandedTitleGravity = 2130968979;
    public static final int expandedTitleMargin = 2130968980;
    public static final int expandedTitleMarginBottom = 2130968981;
    public static final int expandedTitleMarginEnd = 2130968982;
    public static final int expandedTitleMarginStart = 2130968983;
    public static final int expandedTitleMarginTop = 2130968984;
    public static final int expandedTitleTextAppearance = 2130968985;
    public static final int extendMotionSpec = 2130968986;
    public static final int extendedFloatingActionButtonStyle = 2130968987;
    /**
     * The seven fab names fill 412 to 418, from fabAlignmentMode to fabSize.
     */
    public static final int fabAlignmentMode = 2130968988;
    public static final int fabAnimationMode = 2130968989;
    public static final int fabCradleMargin = 2130968990;
    public static final int fabCradleRoundedCornerRadius = 2130968991;
    public static final int fabCradleVerticalOffset = 2130968992;
    public static final int fabCustomSize = 2130968993;
    public static final int fabSize = 2130968994;
    public static final int fadeDegree = 2130968995;
    public static final int fadeDuration = 2130968996;
    public static final int fadeEnabled = 2130968997;
    /**
     * failureImage (422) and failureImageScaleType (423) are separate ids from placeholderImage
     * (826), progressBarImage (855) and retryImage (906).
     */
    public static final int failureImage = 2130968998;
    public static final int failureImageScaleType = 2130968999;
    public static final int fastScrollEnabled = 2130969000;
    public static final int fastScrollHorizontalThumbDrawable = 2130969001;
    public static final int fastScrollHorizontalTrackDrawable = 2130969002;
    public static final int fastScrollVerticalThumbDrawable = 2130969003;
    public static final int fastScrollVerticalTrackDrawable = 2130969004;
    public static final int firstBaselineToTopHeight = 2130969005;
    /**
     * flagText, flagTextColor and flagTextSize are entries 430 to 432. Their garvinia_
     * counterparts are 1423 to 1425, which is exactly 993 entries later, but they are still
     * separate ids.
     */
    public static final int flagText = 2130969006;
    public static final int flagTextColor = 2130969007;
    public static final int flagTextSize = 2130969008;
    public static final int floatingActionButtonStyle = 2130969009;
    public static final int foldText = 2130969010;
    /**
     * font is entry 435 and fontFamily is 436. The seven fontProvider names fill 437 to 443, and
     * fontStyle through fontWeight finish at 447.
     */
    public static final int font = 2130969011;
    public static final int fontFamily = 2130969012;
    public static final int fontProviderAuthority = 2130969013;
    public static final int fontProviderCerts = 2130969014;
    public static final int fontProviderFetchStrategy = 2130969015;
    public static final int fontProviderFetchTimeout = 2130969016;
    public static final int fontProviderPackage = 2130969017;
    public static final int fontProviderQuery = 2130969018;
    public static final int fontProviderSystemFontFamily = 2130969019;
    public static final int fontStyle = 2130969020;
    public static final int fontType = 2130969021;
    public static final int fontVariationSettings = 2130969022;
    public static final int fontWeight = 2130969023;
    public static final int forceExcludeFontPadding = 2130969024;
    public static final int forceIncludeFontPadding = 2130969025;
    public static final int foregroundColor = 2130969026;
    public static final int foregroundInsidePadding = 2130969027;
    public static final int frMode = 2130969028;
    public static final int gapBetweenBars = 2130969029;
    public static final int gapWidth = 2130969030;
    public static final int gestureInsetBottomIgnored = 2130969031;
    public static final int goIcon = 2130969032;
    /**
     * guest_lyric_text_align is entry 457, and singer_lyric_text_align is entry 1097. The two
     * share an ending but are separate attributes.
     */
    public static final int guest_lyric_text_align = 2130969033;
    /**
     * hSpacing is entry 458. vSpacing (1494), verticalSpacing (1501) and garvinia_verticalSpacing
     * (1471) are three more separate ids.
     */
    public static final int hSpacing = 2130969034;
    public static final int haloColor = 2130969035;
    public static final int haloRadius = 2130969036;
    public static final int handle = 2130969037;
    /**
     * hasShadow (462) comes before has_loading_state (463) because capital S sorts below the
     * underscore.
     */
    public static final int hasShadow = 2130969038;
    public static final int has_loading_state = 2130969039;
    public static final int headerLayout = 2130969040;
    public static final int height = 2130969041;
    /**
     * The four helperText names take entries 466 to 469. helperText itself is first as the prefix
     * of the other three.
     */
    public static final int helperText = 2130969042;
    public static final int helperTextEnabled = 2130969043;
    public static final int helperTextTextAppearance = 2130969044;
    public static final int helperTextTextColor = 2130969045;
    /**
     * hideLine (470) to hide_on_touch (477) are the eight hide names. hide_during_ads (476) and
     * hide_on_touch follow the camel-case ones, and hideYang (475) is separate from yangTextSize
     * (1563).
     */
    public static final int hideLine = 2130969046;
    public static final int hideMotionSpec = 2130969047;
    public static final int hideOnContentScroll = 2130969048;
    public static final int hideOnScroll = 2130969049;
    public static final int hideRightIcon = 2130969050;
    public static final int hideYang = 2130969051;
    public static final int hide_during_ads = 2130969052;
    public static final int hide_on_touch = 2130969053;
    public static final int highlight_color = 2130969054;
    /**
     * hint is entry 479, followed by its five camel-case forms up to hintTextColor at 484.
     * queryHint (876) and defaultQueryHint (310) are unrelated ids.
     */
    public static final int hint = 2130969055;
    public static final int hintAnimationEnabled = 2130969056;
    public static final int hintEnabled = 2130969057;
    public static final int hintText = 2130969058;
    public static final int hintTextAppearance = 2130969059;
    public static final int hintTextColor = 2130969060;
    public static final int homeAsUpIndicator = 2130969061;
    public static final int homeLayout = 2130969062;
    public static final int horizontalOffset = 2130969063;
    public static final int hotspot_feed_text_color = 2130969064;
    public static final int hotspot_feed_text_stroke_color = 2130969065;
    public static final int hotspot_feed_text_stroke_width = 2130969066;
    public static final int hoveredFocusedTranslationZ = 2130969067;
    /**
     * icon is entry 492, and the camel-case icon names from iconEndPadding to iconTintMode fill
     * 493 to 499. iconSize (496) is a separate id from icon_size (503) and garvinia_icon_size
     * (1427).
     */
    public static final int icon = 2130969068;
    public static final int iconEndPadding = 2130969069;
    public static final int iconGravity = 2130969070;
    public static final int iconPadding = 2130969071;
    public static final int iconSize = 2130969072;
    public static final int iconStartPadding = 2130969073;
    public static final int iconTint = 2130969074;
    public static final int iconTintMode = 2130969075;
    /**
     * The icon_ names fill 500 to 503. iconifiedByDefault (504) comes after them because the
     * lowercase i sorts above the underscore.
     */
    public static final int icon_horizontal_margin = 2130969076;
    public static final int icon_margin_bottom = 2130969077;
    public static final int icon_margin_top = 2130969078;
    public static final int icon_size = 2130969079;
    public static final int iconifiedByDefault = 2130969080;
    public static final int imageButtonStyle = 2130969081;
    public static final int indeterminateProgressStyle = 2130969082;
    /**
     * The indicator_ names are entries 507 to 510. They are separate from pstsIndicatorColor (861)
     * and tab_indicator_color (1258).
     */
    public static final int indicator_base_color = 2130969083;
    public static final int indicator_radius = 2130969084;
    public static final int indicator_selected_color = 2130969085;
    public static final int indicator_space = 2130969086;
    public static final int initialActivityCount = 2130969087;
    public static final int inner_radius = 2130969088;
    public static final int inputTextSize = 2130969089;
    public static final int input_type = 2130969090;
    public static final int insetForeground = 2130969091;
    public static final int ios = 2130969092;
    /**
     * The seven names from isLightTheme to isTextUnderLine take entries 517 to 523.
     */
    public static final int isLightTheme = 2130969093;
    public static final int isMaterialTheme = 2130969094;
    public static final int isMustFill = 2130969095;
    public static final int isOpened = 2130969096;
    public static final int isSetParentClick = 2130969097;
    public static final int isShowUnderLine = 2130969098;
    public static final int isTextUnderLine = 2130969099;
    /**
     * The camel-case item names run from itemBackground (524) to itemWidth (548).
     * itemShapeAppearance (534) precedes itemShapeAppearanceOverlay (535) as its prefix.
     */
    public static final int itemBackground = 2130969100;
    public static final int itemFillColor = 2130969101;
    public static final int itemHorizontalPadding = 2130969102;
    public static final int itemHorizontalTranslationEnabled = 2130969103;
    public static final int itemIconPadding = 2130969104;
    public static final int itemIconSize = 2130969105;
    public static final int itemIconTint = 2130969106;
    public static final int itemMaxLines = 2130969107;
    public static final int itemPadding = 2130969108;
    public static final int itemRippleColor = 2130969109;
    public static final int itemShapeAppearance = 2130969110;
    public static final int itemShapeAppearanceOverlay = 2130969111;
    public static final int itemShapeFillColor = 2130969112;
    public static final int itemShapeInsetBottom = 2130969113;
    public static final int itemShapeInsetEnd = 2130969114;
    public static final int itemShapeInsetStart = 2130969115;
    public static final int itemShapeInsetTop = 2130969116;
    public static final int itemSpacing = 2130969117;
    public static final int itemStrokeColor = 2130969118;
    public static final int itemStrokeWidth = 2130969119;
    public static final int itemTextAppearance = 2130969120;
    public static final int itemTextAppearanceActive = 2130969121;
    public static final int itemTextAppearanceInactive = 2130969122;
    public static final int itemTextColor = 2130969123;
    public static final int itemWidth = 2130969124;
    /**
     * item_bg_color to item_text_size fill 549 to 552, after itemWidth because the underscore
     * sorts above capitals. item_text_color (551) and itemTextColor (547) are distinct.
     */
    public static final int item_bg_color = 2130969125;
    public static final int item_radius = 2130969126;
    public static final int item_text_color = 2130969127;
    public static final int item_text_size = 2130969128;
    public static final int keep_content_on_player_reset = 2130969129;
    public static final int keylines = 2130969130;
    public static final int labelBehavior = 2130969131;
    public static final int labelStyle = 2130969132;
    public static final int labelVisibilityMode = 2130969133;
    public static final int lastBaselineToBottomHeight = 2130969134;
    /**
     * layout (559), layoutManager (560) and layoutMode (561) come before layout_anchor (562)
     * because capitals sort below the underscore.
     */
    public static final int layout = 2130969135;
    public static final int layoutManager = 2130969136;
    public static final int layoutMode = 2130969137;
    public static final int layout_anchor = 2130969138;
    public static final int layout_anchorGravity = 2130969139;
    public static final int layout_behavior = 2130969140;
    public static final int layout_collapseMode = 2130969141;
    public static final int layout_collapseParallaxMultiplier = 2130969142;
    public static final int layout_constrainedHeight = 2130969143;
    public static final int layout_constrainedWidth = 2130969144;
    /**
     * The layout_constraint names span entries 569 (layout_constraintBaseline_creator) to 607
     * (layout_constraintWidth_percent), ids 2130969145 to 2130969183.
     */
    public static final int layout_constraintBaseline_creator = 2130969145;
    public static final int layout_constraintBaseline_toBaselineOf = 2130969146;
    public static final int layout_constraintBottom_creator = 2130969147;
    public static final int layout_constraintBottom_toBottomOf = 2130969148;
    public static final int layout_constraintBottom_toTopOf = 2130969149;
    public static final int layout_constraintCircle = 2130969150;
    public static final int layout_constraintCircleAngle = 2130969151;
    public static final int layout_constraintCircleRadius = 2130969152;
    public static final int layout_constraintDimensionRatio = 2130969153;
    public static final int layout_constraintEnd_toEndOf = 2130969154;
    public static final int layout_constraintEnd_toStartOf = 2130969155;
    public static final int layout_constraintGuide_begin = 2130969156;
    public static final int layout_constraintGuide_end = 2130969157;
    public static final int layout_constraintGuide_percent = 2130969158;
    public static final int layout_constraintHeight_default = 2130969159;
    public static final int layout_constraintHeight_max = 2130969160;
    public static final int layout_constraintHeight_min = 2130969161;
    public static final int layout_constraintHeight_percent = 2130969162;
    public static final int layout_constraintHorizontal_bias = 2130969163;
    public static final int layout_constraintHorizontal_chainStyle = 2130969164;
    public static final int layout_constraintHorizontal_weight = 2130969165;
    public static final int layout_constraintLeft_creator = 2130969166;
    public static final int layout_constraintLeft_toLeftOf = 2130969167;
    public static final int layout_constraintLeft_toRightOf = 2130969168;
    public static final int layout_constraintRight_creator = 2130969169;
    public static final int layout_constraintRight_toLeftOf = 2130969170;
    public static final int layout_constraintRight_toRightOf = 2130969171;
    public static final int layout_constraintStart_toEndOf = 2130969172;
    public static final int layout_constraintStart_toStartOf = 2130969173;
    public static final int layout_constraintTop_creator = 2130969174;
    public static final int layout_constraintTop_toBottomOf = 2130969175;
    public static final int layout_constraintTop_toTopOf = 2130969176;
    public static final int layout_constraintVertical_bias = 2130969177;
    public static final int layout_constraintVertical_chainStyle = 2130969178;
    public static final int layout_constraintVertical_weight = 2130969179;
    public static final int layout_constraintWidth_default = 2130969180;
    public static final int layout_constraintWidth_max = 2130969181;
    public static final int layout_constraintWidth_min = 2130969182;
    public static final int layout_constraintWidth_percent = 2130969183;
    public static final int layout_dodgeInsetEdges = 2130969184;
    /**
     * layout_editor_absoluteX and layout_editor_absoluteY are entries 609 and 610. X sorts before
     * Y in the last character.
     */
    public static final int layout_editor_absoluteX = 2130969185;
    public static final int layout_editor_absoluteY = 2130969186;
    /**
     * The six layout_goneMargin names fill 611 to 616, from Bottom to Top in ASCII order of the
     * side name.
     */
    public static final int layout_goneMarginBottom = 2130969187;
    public static final int layout_goneMarginEnd = 2130969188;
    public static final int layout_goneMarginLeft = 2130969189;
    public static final int layout_goneMarginRight = 2130969190;
    public static final int layout_goneMarginStart = 2130969191;
    public static final int layout_goneMarginTop = 2130969192;
    public static final int layout_insetEdge = 2130969193;
    public static final int layout_keyline = 2130969194;
    public static final int layout_optimizationLevel = 2130969195;
    public static final int layout_scrollFlags = 2130969196;
    public static final int layout_scrollInterpolator = 2130969197;
    /**
     * layout_srlBackgroundColor (622) and layout_srlSpinnerStyle (623) belong to the layout_
     * names. They are separate from the srl run that begins at srlAccentColor, entry 1114.
     */
    public static final int layout_srlBackgroundColor = 2130969198;
    public static final int layout_srlSpinnerStyle = 2130969199;
    /**
     * The left names fill entries 624 to 634, from leftBottomRound to leftTopRound. leftIcon (625)
     * precedes leftIconResize (626) as its prefix.
     */
    public static final int leftBottomRound = 2130969200;
    public static final int leftIcon = 2130969201;
    public static final int leftIconResize = 2130969202;
    public static final int leftPart = 2130969203;
    public static final int leftShow = 2130969204;
    public static final int leftStyle = 2130969205;
    public static final int leftSwipe = 2130969206;
    public static final int leftText = 2130969207;
    public static final int leftTextColor = 2130969208;
    public static final int leftTextSize = 2130969209;
    public static final int leftTopRound = 2130969210;
    /**
     * level_count, level_dot_color and level_dot_radius are entries 635 to 637. lg_height (638)
     * follows because g sorts above e.
     */
    public static final int level_count = 2130969211;
    public static final int level_dot_color = 2130969212;
    public static final int level_dot_radius = 2130969213;
    public static final int lg_height = 2130969214;
    public static final int liftOnScroll = 2130969215;
    public static final int liftOnScrollTargetViewId = 2130969216;
    /**
     * lineColor to lineVisible take 641 to 645. errorLineColor (396) and themeLineHeight (1311)
     * are separate ids.
     */
    public static final int lineColor = 2130969217;
    public static final int lineHeight = 2130969218;
    public static final int lineNumberDist = 2130969219;
    public static final int lineSpacing = 2130969220;
    public static final int lineVisible = 2130969221;
    /**
     * The five listChoice names are 646 to 650. Each Animated form follows its base name, as
     * listChoiceIndicatorMultiple (647) and listChoiceIndicatorMultipleAnimated (648) show.
     */
    public static final int listChoiceBackgroundIndicator = 2130969222;
    public static final int listChoiceIndicatorMultiple = 2130969223;
    public static final int listChoiceIndicatorMultipleAnimated = 2130969224;
    public static final int listChoiceIndicatorSingle = 2130969225;
    public static final int listChoiceIndicatorSingleAnimated = 2130969226;
    public static final int listDividerAlertDialog = 2130969227;
    public static final int listItemLayout = 2130969228;
    public static final int listLayout = 2130969229;
    public static final int listMenuViewStyle = 2130969230;
    public static final int listPopupWindowStyle = 2130969231;
    /**
     * The seven listPreferredItem names fill 656 to 662. The three heights come first, then the
     * four paddings, because H sorts below P.
     */
    public static final int listPreferredItemHeight = 2130969232;
    public static final int listPreferredItemHeightLarge = 2130969233;
    public static final int listPreferredItemHeightSmall = 2130969234;
    public static final int listPreferredItemPaddingEnd = 2130969235;
    public static final int listPreferredItemPaddingLeft = 2130969236;
    public static final int listPreferredItemPaddingRight = 2130969237;
    public static final int listPreferredItemPaddingStart = 2130969238;
    public static final int liveTagHeight = 2130969239;
    public static final int liveTagWidth = 2130969240;
    public static final int live_strokeWidth = 2130969241;
    public static final int loadLayoutProgressDrawable = 2130969242;
    public static final int logo = 2130969243;
    public static final int logoDescription = 2130969244;
    /**
     * The lottie_ names are split around the diamond names. lottie_autoPlay to lottie_colorFilter
     * are 669 to 671, lottie_diamond_ is 672 to 685, and lottie_enableMergePathsForKitKatAndAbove
     * to lottie_url are 686 to 695, because d falls between c and e.
     */
    public static final int lottie_autoPlay = 2130969245;
    public static final int lottie_cacheStrategy = 2130969246;
    public static final int lottie_colorFilter = 2130969247;
    /**
     * The fourteen lottie_diamond_ names match the thirteen plain lottie_ endings plus
     * lottie_diamond_auto_recycle_bitmap (673). Each is its own id; for example,
     * lottie_diamond_fileName is 677 while lottie_fileName is 687.
     */
    public static final int lottie_diamond_autoPlay = 2130969248;
    public static final int lottie_diamond_auto_recycle_bitmap = 2130969249;
    public static final int lottie_diamond_cacheStrategy = 2130969250;
    public static final int lottie_diamond_colorFilter = 2130969251;
    public static final int lottie_diamond_enableMergePathsForKitKatAndAbove = 2130969252;
    public static final int lottie_diamond_fileName = 2130969253;
    public static final int lottie_diamond_imageAssetsFolder = 2130969254;
    public static final int lottie_diamond_loop = 2130969255;
    public static final int lottie_diamond_progress = 2130969256;
    public static final int lottie_diamond_rawRes = 2130969257;
    public static final int lottie_diamond_repeatCount = 2130969258;
    public static final int lottie_diamond_repeatMode = 2130969259;
    public static final int lottie_diamond_scale = 2130969260;
    public static final int lottie_diamond_url = 2130969261;
    public static final int lottie_enableMergePathsForKitKatAndAbove = 2130969262;
    public static final int lottie_fileName = 2130969263;
    public static final int lottie_imageAssetsFolder = 2130969264;
    public static final int lottie_loop = 2130969265;
    public static final int lottie_progress = 2130969266;
    public static final int lottie_rawRes = 2130969267;
    public static final int lottie_repeatCount = 2130969268;
    public static final int lottie_repeatMode = 2130969269;
    public static final int lottie_scale = 2130969270;
    public static final int lottie_url = 2130969271;
    /**
     * The lsb_ names are twenty-three entries, 696 (lsb_background) to 718 (lsb_unchecked_text),
     * ids 2130969272 to 2130969294.
     */
    public static final int lsb_background = 2130969272;
    public static final int lsb_border_width = 2130969273;
    public static final int lsb_button_color = 2130969274;
    public static final int lsb_checked = 2130969275;
    public static final int lsb_checked_color = 2130969276;
    public static final int lsb_checked_text = 2130969277;
    public static final int lsb_checkedbutton_color = 2130969278;
    public static final int lsb_checkline_color = 2130969279;
    public static final int lsb_checkline_width = 2130969280;
    public static final int lsb_effect_duration = 2130969281;
    public static final int lsb_enable_effect = 2130969282;
    /**
     * lsb_isChecked (707) is a different id from lsb_checked (699), eight entries earlier.
     */
    public static final int lsb_isChecked = 2130969283;
    public static final int lsb_shadow_color = 2130969284;
    public static final int lsb_shadow_effect = 2130969285;
    public static final int lsb_shadow_offset = 2130969286;
    public static final int lsb_shadow_radius = 2130969287;
    public static final int lsb_show_indicator = 2130969288;
    public static final int lsb_uncheck_color = 2130969289;
    public static final int lsb_uncheckbutton_color = 2130969290;
    public static final int lsb_uncheckcircle_color = 2130969291;
    public static final int lsb_uncheckcircle_radius = 2130969292;
    public static final int lsb_uncheckcircle_width = 2130969293;
    public static final int lsb_unchecked_text = 2130969294;
    /**
     * lsp_dark is entry 719 and stands alone between the lsb_ and lynx_ names.
     */
    public static final int lsp_dark = 2130969295;
    /**
     * The seven lynx_wheelview_ names (720 to 726) have the same endings in the same order as the
     * seven picker_ names (819 to 825). Each pair is 99 entries apart, but every name is its own
     * attribute.
     */
    public static final int lynx_wheelview_dividerColor = 2130969296;
    public static final int lynx_wheelview_dividerWidth = 2130969297;
    public static final int lynx_wheelview_gravity = 2130969298;
    public static final int lynx_wheelview_lineSpacingMultiplier = 2130969299;
    public static final int lynx_wheelview_textColorCenter = 2130969300;
    public static final int lynx_wheelview_textColorOut = 2130969301;
    public static final int lynx_wheelview_textSize = 2130969302;
    /**
     * The material names fill 727 to 746, from materialAlertDialogBodyTextStyle to
     * materialThemeOverlay. The eight materialCalendar names sit in the middle at 735 to 744.
     */
    public static final int materialAlertDialogBodyTextStyle = 2130969303;
    public static final int materialAlertDialogTheme = 2130969304;
    public static final int materialAlertDialogTitleIconStyle = 2130969305;
    public static final int materialAlertDialogTitlePanelStyle = 2130969306;
    public static final int materialAlertDialogTitleTextStyle = 2130969307;
    public static final int materialButtonOutlinedStyle = 2130969308;
    public static final int materialButtonStyle = 2130969309;
    public static final int materialButtonToggleGroupStyle = 2130969310;
    public static final int materialCalendarDay = 2130969311;
    public static final int materialCalendarFullscreenTheme = 2130969312;
    public static final int materialCalendarHeaderConfirmButton = 2130969313;
    public static final int materialCalendarHeaderDivider = 2130969314;
    public static final int materialCalendarHeaderLayout = 2130969315;
    public static final int materialCalendarHeaderSelection = 2130969316;
    public static final int materialCalendarHeaderTitle = 2130969317;
    public static final int materialCalendarHeaderToggleButton = 2130969318;
    public static final int materialCalendarStyle = 2130969319;
    public static final int materialCalendarTheme = 2130969320;
    public static final int materialCardViewStyle = 2130969321;
    public static final int materialThemeOverlay = 2130969322;
    /**
     * max is entry 747, and the camel-case max names follow at 748 to 756. The max_ names come
     * after them at 757 to 762.
     */
    public static final int max = 2130969323;
    public static final int maxActionInlineWidth = 2130969324;
    public static final int maxButtonHeight = 2130969325;
    public static final int maxCharacterCount = 2130969326;
    public static final int maxFoldedLine = 2130969327;
    public static final int maxHeight = 2130969328;
    public static final int maxImageSize = 2130969329;
    public static final int maxLines = 2130969330;
    public static final int maxNumber = 2130969331;
    public static final int maxWidth = 2130969332;
    public static final int max_columns = 2130969333;
    /**
     * max_height (758) is separate from maxHeight (752). The same holds for maxWidth (756) and
     * tt_rwl_maxWidth (1377).
     */
    public static final int max_height = 2130969334;
    public static final int max_level = 2130969335;
    public static final int max_percent = 2130969336;
    public static final int max_radius = 2130969337;
    public static final int max_rows = 2130969338;
    public static final int measureWithLargestChild = 2130969339;
    public static final int menu = 2130969340;
    public static final int minTouchTargetSize = 2130969341;
    public static final int min_height = 2130969342;
    public static final int mode = 2130969343;
    /**
     * The mrl_ names are twelve entries, 768 to 779, from mrl_rippleAlpha to
     * mrl_rippleRoundedCorners.
     */
    public static final int mrl_rippleAlpha = 2130969344;
    public static final int mrl_rippleBackground = 2130969345;
    public static final int mrl_rippleColor = 2130969346;
    public static final int mrl_rippleDelayClick = 2130969347;
    public static final int mrl_rippleDimension = 2130969348;
    public static final int mrl_rippleDuration = 2130969349;
    public static final int mrl_rippleFadeDuration = 2130969350;
    public static final int mrl_rippleHover = 2130969351;
    public static final int mrl_rippleInAdapter = 2130969352;
    public static final int mrl_rippleOverlay = 2130969353;
    public static final int mrl_ripplePersistent = 2130969354;
    public static final int mrl_rippleRoundedCorners = 2130969355;
    /**
     * ms_switchMinWidth, ms_switchPadding, ms_thumb and ms_track are entries 780 to 783.
     * switchMinWidth (1222), switchPadding (1223) and track (1361) are separate ids.
     */
    public static final int ms_switchMinWidth = 2130969356;
    public static final int ms_switchPadding = 2130969357;
    public static final int ms_thumb = 2130969358;
    public static final int ms_track = 2130969359;
    public static final int multiChoiceItemLayout = 2130969360;
    public static final int myIconSize = 2130969361;
    public static final int navigationContentDescription = 2130969362;
    public static final int navigationIcon = 2130969363;
    public static final int navigationMode = 2130969364;
    public static final int navigationViewStyle = 2130969365;
    /**
     * normal_color (790) and normal_text (791) sort after navigationViewStyle (789) because o
     * comes after a in the second letter.
     */
    public static final int normal_color = 2130969366;
    public static final int normal_text = 2130969367;
    public static final int number = 2130969368;
    public static final int numericModifiers = 2130969369;
    /**
     * offColor (794) and offColorDark (795) are consecutive because the shorter name is the
     * prefix.
     */
    public static final int offColor = 2130969370;
    public static final int offColorDark = 2130969371;
    public static final int orientation = 2130969372;
    public static final int originText = 2130969373;
    public static final int outer_radius = 2130969374;
    public static final int overlapAnchor = 2130969375;
    public static final int overlayImage = 2130969376;
    /**
     * The padding names fill 801 to 807. paddingEnd (803) and paddingStart (806) sit among the
     * SystemWindowInsets forms according to their letters.
     */
    public static final int paddingBottomNoButtons = 2130969377;
    public static final int paddingBottomSystemWindowInsets = 2130969378;
    public static final int paddingEnd = 2130969379;
    public static final int paddingLeftSystemWindowInsets = 2130969380;
    public static final int paddingRightSystemWindowInsets = 2130969381;
    public static final int paddingStart = 2130969382;
    public static final int paddingTopNoTitle = 2130969383;
    public static final int panelBackground = 2130969384;
    public static final int panelMenuListTheme = 2130969385;
    public static final int panelMenuListWidth = 2130969386;
    /**
     * The five passwordToggle names are entries 811 to 815, from passwordToggleContentDescription
     * to passwordToggleTintMode.
     */
    public static final int passwordToggleContentDescription = 2130969387;
    public static final int passwordToggleDrawable = 2130969388;
    public static final int passwordToggleEnabled = 2130969389;
    public static final int passwordToggleTint = 2130969390;
    public static final int passwordToggleTintMode = 2130969391;
    public static final int percent = 2130969392;
    public static final int photo_hint = 2130969393;
    public static final int photo_placeholder = 2130969394;
    /**
     * picker_dividerColor to picker_textSize are entries 819 to 825, ids 2130969395 to 2130969401.
     */
    public static final int picker_dividerColor = 2130969395;
    public static final int picker_dividerWidth = 2130969396;
    public static final int picker_gravity = 2130969397;
    public static final int picker_lineSpacingMultiplier = 2130969398;
    public static final int picker_textColorCenter = 2130969399;
    public static final int picker_textColorOut = 2130969400;
    public static final int picker_textSize = 2130969401;
    public static final int placeholderImage = 2130969402;
    public static final int placeholderImageScaleType = 2130969403;
    public static final int placeholderImageSrc = 2130969404;
    public static final int placeholderText = 2130969405;
    public static final int placeholderTextAppearance = 2130969406;
    public static final int placeholderTextColor = 2130969407;
    /**
     * play_mode (832), played_ad_marker_color (833), played_color (834) and player_layout_id (835)
     * are in this order because the underscore sorts below lowercase letters and "played" sorts
     * below "player". unplayed_color (1485) is separate.
     */
    public static final int play_mode = 2130969408;
    public static final int played_ad_marker_color = 2130969409;
    public static final int played_color = 2130969410;
    public static final int player_layout_id = 2130969411;
    public static final int popupMenuBackground = 2130969412;
    public static final int popupMenuStyle = 2130969413;
    public static final int popupTheme = 2130969414;
    public static final int popupWindowStyle = 2130969415;
    public static final int popup_position = 2130969416;
    /**
     * prefixText to prefixTextColor are 841 to 843. The matching suffix names are at 1214 to 1216.
     */
    public static final int prefixText = 2130969417;
    public static final int prefixTextAppearance = 2130969418;
    public static final int prefixTextColor = 2130969419;
    public static final int preserveIconSpacing = 2130969420;
    public static final int pressedStateOverlayImage = 2130969421;
    public static final int pressedTranslationZ = 2130969422;
    /**
     * The five price names take entries 847 to 851, from priceBold to priceTextSize.
     */
    public static final int priceBold = 2130969423;
    public static final int priceDecimalTextSize = 2130969424;
    public static final int priceText = 2130969425;
    public static final int priceTextColor = 2130969426;
    public static final int priceTextSize = 2130969427;
    public static final int primaryColor = 2130969428;
    public static final int primaryColorDark = 2130969429;
    /**
     * The five progressBar names are 854 to 858. progressBarImage (855) comes before
     * progressBarImageScaleType (856) as its prefix.
     */
    public static final int progressBarAutoRotateInterval = 2130969430;
    public static final int progressBarImage = 2130969431;
    public static final int progressBarImageScaleType = 2130969432;
    public static final int progressBarPadding = 2130969433;
    public static final int progressBarStyle = 2130969434;
    /**
     * The psts names are thirteen entries, 859 to 871, ids 2130969435 to 2130969447. tab_ names
     * with similar endings (1255 onward) are separate.
     */
    public static final int pstsDividerColor = 2130969435;
    public static final int pstsDividerPadding = 2130969436;
    public static final int pstsIndicatorColor = 2130969437;
    public static final int pstsIndicatorHeight = 2130969438;
    public static final int pstsIndicatorPadding = 2130969439;
    public static final int pstsScrollOffset = 2130969440;
    public static final int pstsShouldExpand = 2130969441;
    public static final int pstsTabBackground = 2130969442;
    public static final int pstsTabPaddingLeftRight = 2130969443;
    public static final int pstsTabSpaceing = 2130969444;
    public static final int pstsTextAllCaps = 2130969445;
    public static final int pstsUnderlineColor = 2130969446;
    public static final int pstsUnderlineHeight = 2130969447;
    /**
     * q_layer, q_layout and q_orientation are entries 872 to 874. orientation (796) is separate
     * from q_orientation.
     */
    public static final int q_layer = 2130969448;
    public static final int q_layout = 2130969449;
    public static final int q_orientation = 2130969450;
    public static final int queryBackground = 2130969451;
    public static final int queryHint = 2130969452;
    public static final int radioButtonStyle = 2130969453;
    /**
     * radius is entry 878, and the four radiusStroke names follow at 879 to 882. garvinia_radius
     * (1433), rounded_radius (977) and riv_corner_radius (955) are separate ids.
     */
    public static final int radius = 2130969454;
    public static final int radiusStrokeColor = 2130969455;
    public static final int radiusStrokeDashGapWidth = 2130969456;
    public static final int radiusStrokeDashWidth = 2130969457;
    public static final int radiusStrokeWidth = 2130969458;
    public static final int rangeFillColor = 2130969459;
    /**
     * The four rateText names fill 884 to 887, from rateTextBackground to rateTextSize.
     */
    public static final int rateTextBackground = 2130969460;
    public static final int rateTextColor = 2130969461;
    public static final int rateTextOrientation = 2130969462;
    public static final int rateTextSize = 2130969463;
    public static final int ratingBarStyle = 2130969464;
    public static final int ratingBarStyleIndicator = 2130969465;
    public static final int ratingBarStyleSmall = 2130969466;
    public static final int ratioAspect = 2130969467;
    /**
     * The rcf_corner_ names are eight entries, 892 to 899, ordered first by side (left, right),
     * then by edge (bottom, top), then by axis (x, y).
     */
    public static final int rcf_corner_left_bottom_x = 2130969468;
    public static final int rcf_corner_left_bottom_y = 2130969469;
    public static final int rcf_corner_left_top_x = 2130969470;
    public static final int rcf_corner_left_top_y = 2130969471;
    public static final int rcf_corner_right_bottom_x = 2130969472;
    public static final int rcf_corner_right_bottom_y = 2130969473;
    public static final int rcf_corner_right_top_x = 2130969474;
    public static final int rcf_corner_right_top_y = 2130969475;
    /**
     * reached_color (900) and reached_height (901) sort after rcf_ because e comes after c in the
     * second letter.
     */
    public static final int reached_color = 2130969476;
    public static final int reached_height = 2130969477;
    public static final int real_view_name = 2130969478;
    public static final int recyclerViewStyle = 2130969479;
    public static final int repeat_toggle_modes = 2130969480;
    public static final int resize_mode = 2130969481;
    public static final int retryImage = 2130969482;
    public static final int retryImageScaleType = 2130969483;
    /**
     * reverse (908) and reverseLayout (909) come before the reverse_ names because the bare word
     * is a prefix of them and capital L sorts below the underscore.
     */
    public static final int reverse = 2130969484;
    public static final int reverseLayout = 2130969485;
    /**
     * The reverse_ names fill entries 910 to 936, from reverse_bgContainer to reverse_tTertiary2.
     * Numbered forms such as reverse_bgContainer2 to reverse_bgContainer4 (911 to 913) follow
     * their base name.
     */
    public static final int reverse_bgContainer = 2130969486;
    public static final int reverse_bgContainer2 = 2130969487;
    public static final int reverse_bgContainer3 = 2130969488;
    public static final int reverse_bgContainer4 = 2130969489;
    public static final int reverse_bgInput = 2130969490;
    public static final int reverse_bgInput2 = 2130969491;
    public static final int reverse_bgStatusBar = 2130969492;
    public static final int reverse_bgView = 2130969493;
    public static final int reverse_button_border = 2130969494;
    public static final int reverse_button_solid = 2130969495;
    public static final int reverse_cell_background = 2130969496;
    public static final int reverse_icPrimary = 2130969497;
    public static final int reverse_icSecondary = 2130969498;
    public static final int reverse_icTertiary = 2130969499;
    public static final int reverse_icTertiary2 = 2130969500;
    public static final int reverse_lPrimary = 2130969501;
    public static final int reverse_lSecondary = 2130969502;
    public static final int reverse_lSecondary2 = 2130969503;
    public static final int reverse_link = 2130969504;
    public static final int reverse_link2 = 2130969505;
    public static final int reverse_primary = 2130969506;
    public static final int reverse_primary2 = 2130969507;
    public static final int reverse_secondary = 2130969508;
    public static final int reverse_tPrimary = 2130969509;
    public static final int reverse_tSecondary = 2130969510;
    public static final int reverse_tTertiary = 2130969511;
    public static final int reverse_tTertiary2 = 2130969512;
    /**
     * The ri_ attributes (entries 937 to 941) are distinct from the garvinia_ri_ attributes (entries
     * 1438 to 1442) with the same suffixes.
     */
    public static final int ri_count = 2130969513;
    public static final int ri_default_color = 2130969514;
    public static final int ri_selected_color = 2130969515;
    public static final int ri_size = 2130969516;
    public static final int ri_space = 2130969517;
    /**
     * The right names fill entries 942 to 948, from rightBottomRound to rightTopRound. Unlike the
     * left names, this run has no TextColor name.
     */
    public static final int rightBottomRound = 2130969518;
    public static final int rightIcon = 2130969519;
    public static final int rightShow = 2130969520;
    public static final int rightStyle = 2130969521;
    public static final int rightText = 2130969522;
    public static final int rightTextSize = 2130969523;
    public static final int rightTopRound = 2130969524;
    /**
     * rippleColor (949), ripple_color (950), ripple_inner_radius (951) and ripple_repeat (952) are
     * four ids, with the camel-case one first. tabRippleColor (1249) and itemRippleColor (533) are
     * separate.
     */
    public static final int rippleColor = 2130969525;
    public static final int ripple_color = 2130969526;
    public static final int ripple_inner_radius = 2130969527;
    public static final int ripple_repeat = 2130969528;
    /**
     * The riv_ run fills entries 953 to 964. It is separate from the w_riv_ run (entries 1507 to
     * 1518) and from the garvinia_riv_ tile modes (entries 1445 to 1447).
     */
    public static final int riv_border_color = 2130969529;
    public static final int riv_border_width = 2130969530;
    public static final int riv_corner_radius = 2130969531;
    public static final int riv_corner_radius_bottom_left = 2130969532;
    public static final int riv_corner_radius_bottom_right = 2130969533;
    public static final int riv_corner_radius_top_left = 2130969534;
    public static final int riv_corner_radius_top_right = 2130969535;
    public static final int riv_mutate_background = 2130969536;
    public static final int riv_oval = 2130969537;
    public static final int riv_tile_mode = 2130969538;
    public static final int riv_tile_mode_x = 2130969539;
    public static final int riv_tile_mode_y = 2130969540;
    /**
     * round is entry 965 and roundAsCircle is 966. The eight corner names from roundBottomEnd to
     * roundTopStart are 967 to 974, and roundWithOverlayColor, roundedCornerRadius and
     * rounded_radius follow at 975 to 977.
     */
    public static final int round = 2130969541;
    public static final int roundAsCircle = 2130969542;
    public static final int roundBottomEnd = 2130969543;
    public static final int roundBottomLeft = 2130969544;
    public static final int roundBottomRight = 2130969545;
    public static final int roundBottomStart = 2130969546;
    public static final int roundTopEnd = 2130969547;
    public static final int roundTopLeft = 2130969548;
    public static final int roundTopRight = 2130969549;
    public static final int roundTopStart = 2130969550;
    public static final int roundWithOverlayColor = 2130969551;
    public static final int roundedCornerRadius = 2130969552;
    /**
     * rounded_radius (977) comes after roundedCornerRadius (976), and both come before the
     * roundingBorder names (978 to 980), because "roundedC" and "rounded_" sort below "roundi".
     */
    public static final int rounded_radius = 2130969553;
    public static final int roundingBorderColor = 2130969554;
    public static final int roundingBorderPadding = 2130969555;
    public static final int roundingBorderWidth = 2130969556;
    /**
     * rowNumber is entry 981, and garvinia_rowNumber is entry 1449, 468 entries later.
     */
    public static final int rowNumber = 2130969557;
    /**
     * The rsb_ names are fifty entries, 982 (rsb_gravity) to 1031 (rsb_tick_mark_text_size), ids
     * 2130969558 to 2130969607. The indicator names take 983 to 999.
     */
    public static final int rsb_gravity = 2130969558;
    public static final int rsb_indicator_arrow_size = 2130969559;
    public static final int rsb_indicator_background_color = 2130969560;
    public static final int rsb_indicator_drawable = 2130969561;
    public static final int rsb_indicator_drawable_use_default = 2130969562;
    public static final int rsb_indicator_height = 2130969563;
    public static final int rsb_indicator_margin = 2130969564;
    public static final int rsb_indicator_padding_bottom = 2130969565;
    public static final int rsb_indicator_padding_left = 2130969566;
    public static final int rsb_indicator_padding_right = 2130969567;
    public static final int rsb_indicator_padding_top = 2130969568;
    public static final int rsb_indicator_radius = 2130969569;
    public static final int rsb_indicator_show_mode = 2130969570;
    public static final int rsb_indicator_text_color = 2130969571;
    public static final int rsb_indicator_text_gravity = 2130969572;
    public static final int rsb_indicator_text_size = 2130969573;
    public static final int rsb_indicator_width = 2130969574;
    public static final int rsb_max = 2130969575;
    public static final int rsb_min = 2130969576;
    public static final int rsb_min_interval = 2130969577;
    public static final int rsb_mode = 2130969578;
    public static final int rsb_progress_color = 2130969579;
    public static final int rsb_progress_default_color = 2130969580;
    public static final int rsb_progress_drawable = 2130969581;
    public static final int rsb_progress_drawable_default = 2130969582;
    public static final int rsb_progress_height = 2130969583;
    public static final int rsb_progress_radius = 2130969584;
    public static final int rsb_step_auto_bonding = 2130969585;
    public static final int rsb_step_circle_style = 2130969586;
    public static final int rsb_step_color = 2130969587;
    public static final int rsb_step_drawable = 2130969588;
    public static final int rsb_step_height = 2130969589;
    public static final int rsb_step_radius = 2130969590;
    public static final int rsb_step_start_end_lines = 2130969591;
    public static final int rsb_step_width = 2130969592;
    public static final int rsb_steps = 2130969593;
    public static final int rsb_thumb_drawable = 2130969594;
    public static final int rsb_thumb_height = 2130969595;
    public static final int rsb_thumb_inactivated_drawable = 2130969596;
    public static final int rsb_thumb_scale_ratio = 2130969597;
    public static final int rsb_thumb_width = 2130969598;
    public static final int rsb_tick_mark_gravity = 2130969599;
    public static final int rsb_tick_mark_in_range_text_color = 2130969600;
    public static final int rsb_tick_mark_layout_gravity = 2130969601;
    /**
     * The rsb_tick_mark_ names fill 1023 to 1031. rsb_tick_mark_text_array (1028) comes before
     * rsb_tick_mark_text_color (1029) because a sorts before c.
     */
    public static final int rsb_tick_mark_mode = 2130969602;
    public static final int rsb_tick_mark_number = 2130969603;
    public static final int rsb_tick_mark_text_array = 2130969604;
    public static final int rsb_tick_mark_text_color = 2130969605;
    public static final int rsb_tick_mark_text_margin = 2130969606;
    public static final int rsb_tick_mark_text_size = 2130969607;
    /**
     * scaleIfSelect is entry 1032. The three scrim names follow at 1033 to 1035, since c sorts
     * after a in the second letter.
     */
    public static final int scaleIfSelect = 2130969608;
    public static final int scrimAnimationDuration = 2130969609;
    public static final int scrimBackground = 2130969610;
    public static final int scrimVisibleHeightTrigger = 2130969611;
    /**
     * The scrubber_ names take entries 1036 to 1040, from scrubber_color to scrubber_enabled_size.
     */
    public static final int scrubber_color = 2130969612;
    public static final int scrubber_disabled_size = 2130969613;
    public static final int scrubber_dragged_size = 2130969614;
    public static final int scrubber_drawable = 2130969615;
    public static final int scrubber_enabled_size = 2130969616;
    /**
     * searchHintIcon, searchIcon and searchViewStyle are 1041 to 1043. search_bar_bg (1044)
     * follows them because capitals sort below the underscore.
     */
    public static final int searchHintIcon = 2130969617;
    public static final int searchIcon = 2130969618;
    public static final int searchViewStyle = 2130969619;
    public static final int search_bar_bg = 2130969620;
    public static final int seekBarStyle = 2130969621;
    public static final int select_direction = 2130969622;
    public static final int selectableItemBackground = 2130969623;
    public static final int selectableItemBackgroundBorderless = 2130969624;
    /**
     * selectedBold (1049) comes before the selected_ names (1050 to 1053). selected_color (1051)
     * is separate from unselected_color (1486).
     */
    public static final int selectedBold = 2130969625;
    public static final int selected_button_valid = 2130969626;
    public static final int selected_color = 2130969627;
    public static final int selected_text_color = 2130969628;
    public static final int selected_text_size = 2130969629;
    public static final int selectionRequired = 2130969630;
    public static final int selectorDrawable = 2130969631;
    public static final int selectorEnabled = 2130969632;
    public static final int service_name = 2130969633;
    /**
     * shader is 1058. The four shadow names fill 1059 to 1062, with shadowColor first and
     * shadowWidth last.
     */
    public static final int shader = 2130969634;
    public static final int shadowColor = 2130969635;
    public static final int shadowDrawable = 2130969636;
    public static final int shadowLimit = 2130969637;
    public static final int shadowWidth = 2130969638;
    public static final int shape = 2130969639;
    /**
     * shape is 1063, and shapeAppearance through shapeAppearanceSmallComponent fill 1064 to 1068.
     * transitionShapeAppearance (1368) and itemShapeAppearance (534) are separate.
     */
    public static final int shapeAppearance = 2130969640;
    public static final int shapeAppearanceLargeComponent = 2130969641;
    public static final int shapeAppearanceMediumComponent = 2130969642;
    public static final int shapeAppearanceOverlay = 2130969643;
    public static final int shapeAppearanceSmallComponent = 2130969644;
    /**
     * The camel-case show names fill 1069 to 1079, from showAsAction to showTitle. The show_ names
     * follow at 1080 to 1088.
     */
    public static final int showAsAction = 2130969645;
    public static final int showBottomLine = 2130969646;
    public static final int showCancelBtn = 2130969647;
    public static final int showDeleteLine = 2130969648;
    public static final int showDividers = 2130969649;
    public static final int showMaxLine = 2130969650;
    public static final int showMotionSpec = 2130969651;
    public static final int showNumberLimit = 2130969652;
    public static final int showText = 2130969653;
    public static final int showTipAfterExpand = 2130969654;
    public static final int showTitle = 2130969655;
    /**
     * show_buffering to show_vr_button are nine entries, 1080 to 1088, ids 2130969656 to
     * 2130969664.
     */
    public static final int show_buffering = 2130969656;
    public static final int show_fastforward_button = 2130969657;
    public static final int show_next_button = 2130969658;
    public static final int show_previous_button = 2130969659;
    public static final int show_rewind_button = 2130969660;
    public static final int show_shuffle_button = 2130969661;
    public static final int show_subtitle_button = 2130969662;
    public static final int show_timeout = 2130969663;
    public static final int show_vr_button = 2130969664;
    public static final int shrinkMotionSpec = 2130969665;
    public static final int shutter_background_color = 2130969666;
    /**
     * The six sidebar_ names take 1091 to 1096, from sidebar_lazy_respond to sidebar_text_size.
     */
    public static final int sidebar_lazy_respond = 2130969667;
    public static final int sidebar_max_offset = 2130969668;
    public static final int sidebar_position = 2130969669;
    public static final int sidebar_text_alignment = 2130969670;
    public static final int sidebar_text_color = 2130969671;
    public static final int sidebar_text_size = 2130969672;
    public static final int singer_lyric_text_align = 2130969673;
    public static final int singleChoiceItemLayout = 2130969674;
    public static final int singleLine = 2130969675;
    public static final int singleSelection = 2130969676;
    public static final int sliderStyle = 2130969677;
    public static final int snackbarButtonStyle = 2130969678;
    public static final int snackbarStyle = 2130969679;
    public static final int snackbarTextViewStyle = 2130969680;
    public static final int space = 2130969681;
    public static final int spaceSize = 2130969682;
    public static final int spanCount = 2130969683;
    public static final int speed = 2130969684;
    public static final int spinBars = 2130969685;
    public static final int spinnerDropDownItemStyle = 2130969686;
    public static final int spinnerStyle = 2130969687;
    public static final int splitTrack = 2130969688;
    public static final int srcCompat = 2130969689;
    /**
     * The srl names span 65 entries, 1114 (srlAccentColor) to 1178 (srlTextUpdate), ids 2130969690
     * to 2130969754. The srlEnable names alone fill 1126 to 1146.
     */
    public static final int srlAccentColor = 2130969690;
    public static final int srlAnimatingColor = 2130969691;
    public static final int srlClassicsSpinnerStyle = 2130969692;
    public static final int srlDisableContentWhenLoading = 2130969693;
    public static final int srlDisableContentWhenRefresh = 2130969694;
    public static final int srlDragRate = 2130969695;
    public static final int srlDrawableArrow = 2130969696;
    public static final int srlDrawableArrowSize = 2130969697;
    public static final int srlDrawableMarginRight = 2130969698;
    public static final int srlDrawableProgress = 2130969699;
    public static final int srlDrawableProgressSize = 2130969700;
    public static final int srlDrawableSize = 2130969701;
    public static final int srlEnableAutoLoadMore = 2130969702;
    public static final int srlEnableClipFooterWhenFixedBehind = 2130969703;
    public static final int srlEnableClipHeaderWhenFixedBehind = 2130969704;
    public static final int srlEnableFooterFollowWhenLoadFinished = 2130969705;
    public static final int srlEnableFooterFollowWhenNoMoreData = 2130969706;
    public static final int srlEnableFooterTranslationContent = 2130969707;
    public static final int srlEnableHeaderTranslationContent = 2130969708;
    public static final int srlEnableHorizontalDrag = 2130969709;
    public static final int srlEnableLastTime = 2130969710;
    public static final int srlEnableLoadMore = 2130969711;
    public static final int srlEnableLoadMoreWhenContentNotFull = 2130969712;
    public static final int srlEnableNestedScrolling = 2130969713;
    public static final int srlEnableOverScrollBounce = 2130969714;
    public static final int srlEnableOverScrollDrag = 2130969715;
    public static final int srlEnablePreviewInEditMode = 2130969716;
    public static final int srlEnablePullToCloseTwoLevel = 2130969717;
    public static final int srlEnablePureScrollMode = 2130969718;
    public static final int srlEnableRefresh = 2130969719;
    public static final int srlEnableScrollContentWhenLoaded = 2130969720;
    public static final int srlEnableScrollContentWhenRefreshed = 2130969721;
    public static final int srlEnableTwoLevel = 2130969722;
    public static final int srlFinishDuration = 2130969723;
    public static final int srlFixedFooterViewId = 2130969724;
    public static final int srlFixedHeaderViewId = 2130969725;
    public static final int srlFloorDuration = 2130969726;
    public static final int srlFloorRage = 2130969727;
    public static final int srlFooterHeight = 2130969728;
    public static final int srlFooterInsetStart = 2130969729;
    public static final int srlFooterMaxDragRate = 2130969730;
    public static final int srlFooterTranslationViewId = 2130969731;
    public static final int srlFooterTriggerRate = 2130969732;
    public static final int srlHeaderHeight = 2130969733;
    public static final int srlHeaderInsetStart = 2130969734;
    public static final int srlHeaderMaxDragRate = 2130969735;
    public static final int srlHeaderTranslationViewId = 2130969736;
    public static final int srlHeaderTriggerRate = 2130969737;
    public static final int srlMaxRage = 2130969738;
    public static final int srlNormalColor = 2130969739;
    public static final int srlPrimaryColor = 2130969740;
    public static final int srlReboundDuration = 2130969741;
    public static final int srlRefreshRage = 2130969742;
    /**
     * The twelve srlText names fill 1167 to 1178. srlTextSecondary (1174) sorts before
     * srlTextSizeTime (1175) because e comes before i.
     */
    public static final int srlTextFailed = 2130969743;
    public static final int srlTextFinish = 2130969744;
    public static final int srlTextLoading = 2130969745;
    public static final int srlTextNothing = 2130969746;
    public static final int srlTextPulling = 2130969747;
    public static final int srlTextRefreshing = 2130969748;
    public static final int srlTextRelease = 2130969749;
    public static final int srlTextSecondary = 2130969750;
    public static final int srlTextSizeTime = 2130969751;
    public static final int srlTextSizeTitle = 2130969752;
    public static final int srlTextTimeMarginTop = 2130969753;
    public static final int srlTextUpdate = 2130969754;
    public static final int stackFromEnd = 2130969755;
    /**
     * startColor is 1180, and the startIcon names follow at 1181 to 1186. start_color comes at
     * 1192, after startTextSize (1191).
     */
    public static final int startColor = 2130969756;
    public static final int startIcon = 2130969757;
    public static final int startIconCheckable = 2130969758;
    public static final int startIconContentDescription = 2130969759;
    public static final int startIconDrawable = 2130969760;
    public static final int startIconTint = 2130969761;
    public static final int startIconTintMode = 2130969762;
    /**
     * startNumber is entry 1187, and garvinia_startNumber is entry 1452.
     */
    public static final int startNumber = 2130969763;
    public static final int startSubText = 2130969764;
    public static final int startText = 2130969765;
    public static final int startTextColor = 2130969766;
    public static final int startTextSize = 2130969767;
    public static final int start_color = 2130969768;
    /**
     * The six state_ names take entries 1193 to 1198, from state_above_anchor to state_lifted.
     */
    public static final int state_above_anchor = 2130969769;
    public static final int state_collapsed = 2130969770;
    public static final int state_collapsible = 2130969771;
    public static final int state_dragged = 2130969772;
    public static final int state_liftable = 2130969773;
    public static final int state_lifted = 2130969774;
    /**
     * statusBarBackground, statusBarForeground and statusBarScrim are 1199 to 1201.
     */
    public static final int statusBarBackground = 2130969775;
    public static final int statusBarForeground = 2130969776;
    public static final int statusBarScrim = 2130969777;
    /**
     * strokeColor (1202), strokeWidth (1203), stroke_color (1204) and stroke_width (1205) are four
     * ids. garvinia_stroke_color (1454) and garvinia_stroke_width (1455) are two more.
     */
    public static final int strokeColor = 2130969778;
    public static final int strokeWidth = 2130969779;
    public static final int stroke_color = 2130969780;
    public static final int stroke_width = 2130969781;
    public static final int subMenuArrow = 2130969782;
    public static final int subTextColor = 2130969783;
    public static final int subTextSize = 2130969784;
    public static final int submitBackground = 2130969785;
    /**
     * subtitle is 1210, and subtitleTextAppearance, subtitleTextColor and subtitleTextStyle follow
     * at 1211 to 1213.
     */
    public static final int subtitle = 2130969786;
    public static final int subtitleTextAppearance = 2130969787;
    public static final int subtitleTextColor = 2130969788;
    public static final int subtitleTextStyle = 2130969789;
    /**
     * suffixText to suffixTextColor are 1214 to 1216, 373 entries after the prefix names.
     */
    public static final int suffixText = 2130969790;
    public static final int suffixTextAppearance = 2130969791;
    public static final int suffixTextColor = 2130969792;
    public static final int suggestionRowLayout = 2130969793;
    public static final int support_multi_select = 2130969794;
    public static final int surface_type = 2130969795;
    public static final int sweeping_color = 2130969796;
    public static final int swipeEnable = 2130969797;
    /**
     * switchMinWidth to switchTextAppearance take 1222 to 1225. switcher_text_color (1226) and
     * switcher_text_size (1227) follow them as longer names.
     */
    public static final int switchMinWidth = 2130969798;
    public static final int switchPadding = 2130969799;
    public static final int switchStyle = 2130969800;
    public static final int switchTextAppearance = 2130969801;
    public static final int switcher_text_color = 2130969802;
    public static final int switcher_text_size = 2130969803;
    /**
     * The camel-case tab names run from tabBackground (1228) to tabUnboundedRipple (1254), ids
     * 2130969804 to 2130969830.
     */
    public static final int tabBackground = 2130969804;
    public static final int tabContentStart = 2130969805;
    public static final int tabGravity = 2130969806;
    public static final int tabIconTint = 2130969807;
    public static final int tabIconTintMode = 2130969808;
    public static final int tabIndicator = 2130969809;
    public static final int tabIndicatorAnimationDuration = 2130969810;
    public static final int tabIndicatorColor = 2130969811;
    public static final int tabIndicatorFullWidth = 2130969812;
    public static final int tabIndicatorGravity = 2130969813;
    public static final int tabIndicatorHeight = 2130969814;
    public static final int tabIndicatorTextColor = 2130969815;
    public static final int tabInlineLabel = 2130969816;
    public static final int tabMaxWidth = 2130969817;
    public static final int tabMinWidth = 2130969818;
    public static final int tabMode = 2130969819;
    public static final int tabPadding = 2130969820;
    public static final int tabPaddingBottom = 2130969821;
    public static final int tabPaddingEnd = 2130969822;
    public static final int tabPaddingStart = 2130969823;
    public static final int tabPaddingTop = 2130969824;
    public static final int tabRippleColor = 2130969825;
    public static final int tabSelectedTextColor = 2130969826;
    public static final int tabStyle = 2130969827;
    public static final int tabTextAppearance = 2130969828;
    public static final int tabTextColor = 2130969829;
    public static final int tabUnboundedRipple = 2130969830;
    /**
     * The tab_ run (entries 1255 to 1271) is distinct from the tab* camel-case run before it, from
     * the psts run, and from garvinia_effect_tab_ (entries 1401 to 1416).
     */
    public static final int tab_background = 2130969831;
    public static final int tab_divider_color = 2130969832;
    public static final int tab_divider_padding = 2130969833;
    public static final int tab_indicator_color = 2130969834;
    public static final int tab_indicator_height = 2130969835;
    public static final int tab_indicator_radius = 2130969836;
    public static final int tab_indicator_width = 2130969837;
    public static final int tab_padding_left_right = 2130969838;
    public static final int tab_scroll_offset = 2130969839;
    public static final int tab_should_expand = 2130969840;
    public static final int tab_text_all_caps = 2130969841;
    public static final int tab_text_color = 2130969842;
    public static final int tab_text_select_size = 2130969843;
    public static final int tab_text_size = 2130969844;
    public static final int tab_typeface_style = 2130969845;
    public static final int tab_underline_color = 2130969846;
    public static final int tab_underline_height = 2130969847;
    /**
     * tabs_marginTop, entry 1272, follows tab_underline_height (1271) because s sorts above the
     * underscore.
     */
    public static final int tabs_marginTop = 2130969848;
    /**
     * textAllCaps is 1273, and the textAppearance names fill 1274 to 1295. pstsTextAllCaps (869)
     * and tab_text_all_caps (1265) are separate.
     */
    public static final int textAllCaps = 2130969849;
    public static final int textAppearanceBody1 = 2130969850;
    public static final int textAppearanceBody2 = 2130969851;
    public static final int textAppearanceButton = 2130969852;
    public static final int textAppearanceCaption = 2130969853;
    public static final int textAppearanceHeadline1 = 2130969854;
    public static final int textAppearanceHeadline2 = 2130969855;
    public static final int textAppearanceHeadline3 = 2130969856;
    public static final int textAppearanceHeadline4 = 2130969857;
    public static final int textAppearanceHeadline5 = 2130969858;
    public static final int textAppearanceHeadline6 = 2130969859;
    public static final int textAppearanceLargePopupMenu = 2130969860;
    public static final int textAppearanceLineHeightEnabled = 2130969861;
    public static final int textAppearanceListItem = 2130969862;
    public static final int textAppearanceListItemSecondary = 2130969863;
    public static final int textAppearanceListItemSmall = 2130969864;
    public static final int textAppearanceOverline = 2130969865;
    public static final int textAppearancePopupMenuHeader = 2130969866;
    public static final int textAppearanceSearchResultSubtitle = 2130969867;
    public static final int textAppearanceSearchResultTitle = 2130969868;
    public static final int textAppearanceSmallPopupMenu = 2130969869;
    public static final int textAppearanceSubtitle1 = 2130969870;
    public static final int textAppearanceSubtitle2 = 2130969871;
    /**
     * textColor is 1296 and textSize is 1304. text_color (1307), text_size (1309), txt_color
     * (1474), txt_size (1476), garvinia_textColor (1457) and garvinia_textSize (1463) are six more
     * separate ids.
     */
    public static final int textColor = 2130969872;
    public static final int textColorAlertDialogListItem = 2130969873;
    public static final int textColorSearchUrl = 2130969874;
    public static final int textCursorDrawable = 2130969875;
    public static final int textEndPadding = 2130969876;
    public static final int textInputLayoutFocusedRectEnabled = 2130969877;
    public static final int textInputStyle = 2130969878;
    public static final int textLocale = 2130969879;
    public static final int textSize = 2130969880;
    public static final int textSpec = 2130969881;
    public static final int textStartPadding = 2130969882;
    public static final int text_color = 2130969883;
    public static final int text_margin_top = 2130969884;
    public static final int text_size = 2130969885;
    /**
     * theme (1310) and themeLineHeight (1311) are consecutive, and thickness follows at 1312.
     * cpv_thickness (293) is separate.
     */
    public static final int theme = 2130969886;
    public static final int themeLineHeight = 2130969887;
    public static final int thickness = 2130969888;
    public static final int thinDecimal = 2130969889;
    /**
     * The six thumb names are entries 1314 to 1319, from thumbColor to thumbTintMode. The
     * garvinia_thumb_ names at 1465 to 1468 are separate.
     */
    public static final int thumbColor = 2130969890;
    public static final int thumbElevation = 2130969891;
    public static final int thumbRadius = 2130969892;
    public static final int thumbTextPadding = 2130969893;
    public static final int thumbTint = 2130969894;
    public static final int thumbTintMode = 2130969895;
    /**
     * tickColor to tickMarkTintMode fill 1320 to 1325. tickColor (1320) precedes tickColorActive
     * (1321) as its prefix.
     */
    public static final int tickColor = 2130969896;
    public static final int tickColorActive = 2130969897;
    public static final int tickColorInactive = 2130969898;
    public static final int tickMark = 2130969899;
    public static final int tickMarkTint = 2130969900;
    public static final int tickMarkTintMode = 2130969901;
    public static final int time_bar_min_update_interval = 2130969902;
    public static final int tint = 2130969903;
    public static final int tintMode = 2130969904;
    public static final int tipClickable = 2130969905;
    public static final int tipColor = 2130969906;
    public static final int tipGravity = 2130969907;
    /**
     * title is 1332, and the title names end with titleWidth at 1346. titleMargin (1334) and
     * titleMargins (1339) are different ids.
     */
    public static final int title = 2130969908;
    public static final int titleEnabled = 2130969909;
    public static final int titleMargin = 2130969910;
    public static final int titleMarginBottom = 2130969911;
    public static final int titleMarginEnd = 2130969912;
    public static final int titleMarginStart = 2130969913;
    public static final int titleMarginTop = 2130969914;
    public static final int titleMargins = 2130969915;
    public static final int titleOrientation = 2130969916;
    public static final int titleText = 2130969917;
    public static final int titleTextAppearance = 2130969918;
    public static final int titleTextColor = 2130969919;
    public static final int titleTextSize = 2130969920;
    public static final int titleTextStyle = 2130969921;
    public static final int titleWidth = 2130969922;
    /**
     * tone_interval and tone_num are entries 1347 and 1348.
     */
    public static final int tone_interval = 2130969923;
    public static final int tone_num = 2130969924;
    public static final int toolbarId = 2130969925;
    public static final int toolbarNavigationButtonStyle = 2130969926;
    public static final int toolbarStyle = 2130969927;
    public static final int tooltipForegroundColor = 2130969928;
    public static final int tooltipFrameBackground = 2130969929;
    public static final int tooltipStyle = 2130969930;
    public static final int tooltipText = 2130969931;
    public static final int topOffset = 2130969932;
    public static final int topShow = 2130969933;
    public static final int touchModeAbove = 2130969934;
    public static final int touchModeBehind = 2130969935;
    public static final int touch_target_height = 2130969936;
    /**
     * track is 1361, and the track names run to trackTintMode at 1367. garvinia_track_color (1469)
     * and garvinia_track_color_end (1470) are separate.
     */
    public static final int track = 2130969937;
    public static final int trackColor = 2130969938;
    public static final int trackColorActive = 2130969939;
    public static final int trackColorInactive = 2130969940;
    public static final int trackHeight = 2130969941;
    public static final int trackTint = 2130969942;
    public static final int trackTintMode = 2130969943;
    public static final int transitionShapeAppearance = 2130969944;
    public static final int triangle_edge = 2130969945;
    public static final int triangle_margin = 2130969946;
    public static final int triangle_right_margin = 2130969947;
    /**
     * The six tt_rwl_ names are entries 1372 to 1377. ttcIndex (1378) follows because c sorts
     * above the underscore.
     */
    public static final int tt_rwl_layout_alwaysShow = 2130969948;
    public static final int tt_rwl_layout_hasNestedScrollIndicator = 2130969949;
    public static final int tt_rwl_layout_ignoreOffset = 2130969950;
    public static final int tt_rwl_maxCollapsedHeight = 2130969951;
    public static final int tt_rwl_maxCollapsedHeightSmall = 2130969952;
    public static final int tt_rwl_maxWidth = 2130969953;
    /**
     * ttcIndex, entry 1378, is the last name before the garvinia_ run. The ids keep climbing by
     * one into that run, with no gap.
     */
    public static final int ttcIndex = 2130969954;
    /**
     * The garvinia_ run fills entries 1379 to 1473, ids 2130969955 to 2130970049. Many suffixes
     * repeat names found elsewhere in this class, such as flagText, dividerColor and textSize, but
     * every garvinia_ name is its own attribute.
     */
    public static final int garvinia_allRadius = 2130969955;
    /**
     * garvinia_avatar_border_size (1380) comes before garvinia_avatar_size (1381) because b sorts
     * before s.
     */
    public static final int garvinia_avatar_border_size = 2130969956;
    public static final int garvinia_avatar_size = 2130969957;
    /**
     * garvinia_backgroundColor is 1382 and garvinia_background_progress_color is 1383, with the
     * capital C first.
     */
    public static final int garvinia_backgroundColor = 2130969958;
    public static final int garvinia_background_progress_color = 2130969959;
    public static final int garvinia_bar_padding = 2130969960;
    /**
     * garvinia_currentNumber is entry 1385, 0x569, so its id is 0x7F040569 = 2130969961.
     */
    public static final int garvinia_currentNumber = 2130969961;
    public static final int garvinia_dateTextColor = 2130969962;
    public static final int garvinia_dateTextSize = 2130969963;
    /**
     * garvinia_dividerColor, garvinia_dividerLength and garvinia_dividerStroke take 1388 to 1390,
     * just before the garvinia_effect_ names.
     */
    public static final int garvinia_dividerColor = 2130969964;
    public static final int garvinia_dividerLength = 2130969965;
    public static final int garvinia_dividerStroke = 2130969966;
    /**
     * The garvinia_effect_ names fill entries 1391 to 1421 and sit inside the garvinia_ run, between
     * garvinia_dividerStroke and garvinia_endNumber.
     */
    public static final int garvinia_effect_background_color = 2130969967;
    public static final int garvinia_effect_bar_padding = 2130969968;
    public static final int garvinia_effect_followTextColor = 2130969969;
    public static final int garvinia_effect_lineWidth = 2130969970;
    public static final int garvinia_effect_loading_circle_radius = 2130969971;
    public static final int garvinia_effect_loading_circle_width = 2130969972;
    public static final int garvinia_effect_loading_max_progress = 2130969973;
    public static final int garvinia_effect_loading_progress = 2130969974;
    public static final int garvinia_effect_sliderRadius = 2130969975;
    public static final int garvinia_effect_step = 2130969976;
    /**
     * The garvinia_effect_tab_ names have the same endings as the tab_ names except
     * tab_text_select_size. Each garvinia_effect_tab_ name is 146 entries after its tab_ match;
     * for example, tab_background is 1255 and garvinia_effect_tab_background is 1401.
     */
    public static final int garvinia_effect_tab_background = 2130969977;
    public static final int garvinia_effect_tab_divider_color = 2130969978;
    public static final int garvinia_effect_tab_divider_padding = 2130969979;
    public static final int garvinia_effect_tab_indicator_color = 2130969980;
    public static final int garvinia_effect_tab_indicator_height = 2130969981;
    public static final int garvinia_effect_tab_indicator_radius = 2130969982;
    public static final int garvinia_effect_tab_indicator_width = 2130969983;
    public static final int garvinia_effect_tab_padding_left_right = 2130969984;
    public static final int garvinia_effect_tab_scroll_offset = 2130969985;
    public static final int garvinia_effect_tab_should_expand = 2130969986;
    public static final int garvinia_effect_tab_text_all_caps = 2130969987;
    public static final int garvinia_effect_tab_text_color = 2130969988;
    public static final int garvinia_effect_tab_text_size = 2130969989;
    public static final int garvinia_effect_tab_typeface_style = 2130969990;
    public static final int garvinia_effect_tab_underline_color = 2130969991;
    public static final int garvinia_effect_tab_underline_height = 2130969992;
    /**
     * garvinia_effect_text to garvinia_effect_textSize are 1417 to 1420. The last of these,
     * garvinia_effect_textSize, is the final garvinia_effect_ name.
     */
    public static final int garvinia_effect_text = 2130969993;
    public static final int garvinia_effect_textColor = 2130969994;
    public static final int garvinia_effect_textPadding = 2130969995;
    public static final int garvinia_effect_textSize = 2130969996;
    /**
     * garvinia_endNumber, entry 1421, directly follows garvinia_effect_textSize (1420).
     */
    public static final int garvinia_endNumber = 2130969997;
    public static final int garvinia_fit_des_text_size = 2130969998;
    public static final int garvinia_flagText = 2130969999;
    /**
     * Worked check near the middle of the garvinia_ run: garvinia_flagTextColor is entry 1424 (0x590),
     * and 0x7F040000 + 0x590 = 0x7F040590 = 2130970000.
     */
    public static final int garvinia_flagTextColor = 2130970000;
    /**
     * garvinia_flagTextSize is 1425 and garvinia_followTextColor is 1426.
     * garvinia_effect_followTextColor (1393) is separate.
     */
    public static final int garvinia_flagTextSize = 2130970001;
    public static final int garvinia_followTextColor = 2130970002;
    /**
     * garvinia_icon_size, entry 1427, is separate from icon_size (503) and iconSize (496).
     */
    public static final int garvinia_icon_size = 2130970003;
    /**
     * garvinia_leftBottomRadius (1428) and garvinia_leftTopRadius (1429) are separate from
     * garvinia_radius_bottom_left (1434) and garvinia_radius_top_left (1436).
     */
    public static final int garvinia_leftBottomRadius = 2130970004;
    public static final int garvinia_leftTopRadius = 2130970005;
    public static final int garvinia_lineWidth = 2130970006;
    public static final int garvinia_measure_depend_on_dragging_radius = 2130970007;
    public static final int garvinia_progress_height = 2130970008;
    /**
     * garvinia_radius is 1433, and the four garvinia_radius_ corner names follow at 1434 to 1437
     * because the shorter name is their prefix.
     */
    public static final int garvinia_radius = 2130970009;
    public static final int garvinia_radius_bottom_left = 2130970010;
    public static final int garvinia_radius_bottom_right = 2130970011;
    public static final int garvinia_radius_top_left = 2130970012;
    public static final int garvinia_radius_top_right = 2130970013;
    /**
     * garvinia_ri_count to garvinia_ri_space are 1438 to 1442. Each is 501 entries after the ri_
     * name with the same ending.
     */
    public static final int garvinia_ri_count = 2130970014;
    public static final int garvinia_ri_default_color = 2130970015;
    public static final int garvinia_ri_selected_color = 2130970016;
    public static final int garvinia_ri_size = 2130970017;
    public static final int garvinia_ri_space = 2130970018;
    public static final int garvinia_rightBottomRadius = 2130970019;
    public static final int garvinia_rightTopRadius = 2130970020;
    /**
     * garvinia_riv_tile_mode, garvinia_riv_tile_mode_x and garvinia_riv_tile_mode_y are 1445 to
     * 1447. They are 481 entries after riv_tile_mode (964 is riv_tile_mode_y) and separate from
     * w_riv_tile_mode (1516).
     */
    public static final int garvinia_riv_tile_mode = 2130970021;
    public static final int garvinia_riv_tile_mode_x = 2130970022;
    public static final int garvinia_riv_tile_mode_y = 2130970023;
    public static final int garvinia_round_point_style = 2130970024;
    /**
     * garvinia_rowNumber is entry 1449, 0x5A9, which gives 0x7F0405A9 = 2130970025.
     */
    public static final int garvinia_rowNumber = 2130970025;
    public static final int garvinia_secondary_progress_color = 2130970026;
    public static final int garvinia_sliderRadius = 2130970027;
    /**
     * garvinia_startNumber is 1452 and garvinia_step is 1453. garvinia_effect_step (1400) is
     * separate.
     */
    public static final int garvinia_startNumber = 2130970028;
    public static final int garvinia_step = 2130970029;
    /**
     * garvinia_stroke_color and garvinia_stroke_width are 1454 and 1455, 250 entries after
     * stroke_color and stroke_width.
     */
    public static final int garvinia_stroke_color = 2130970030;
    public static final int garvinia_stroke_width = 2130970031;
    /**
     * garvinia_text is 1456, and its camel-case forms from garvinia_textColor to
     * garvinia_textStart fill 1457 to 1464.
     */
    public static final int garvinia_text = 2130970032;
    public static final int garvinia_textColor = 2130970033;
    public static final int garvinia_textEnd = 2130970034;
    public static final int garvinia_textInterval = 2130970035;
    public static final int garvinia_textMarginBottom = 2130970036;
    public static final int garvinia_textMarginLeft = 2130970037;
    public static final int garvinia_textPadding = 2130970038;
    public static final int garvinia_textSize = 2130970039;
    public static final int garvinia_textStart = 2130970040;
    /**
     * garvinia_thumb_color to garvinia_thumb_radius_on_dragging take 1465 to 1468.
     * garvinia_thumb_radius (1467) precedes garvinia_thumb_radius_on_dragging (1468) as its
     * prefix.
     */
    public static final int garvinia_thumb_color = 2130970041;
    public static final int garvinia_thumb_outer_stroke_color = 2130970042;
    public static final int garvinia_thumb_radius = 2130970043;
    public static final int garvinia_thumb_radius_on_dragging = 2130970044;
    /**
     * garvinia_track_color (1469) and garvinia_track_color_end (1470) come after the thumb names
     * because r sorts after h.
     */
    public static final int garvinia_track_color = 2130970045;
    public static final int garvinia_track_color_end = 2130970046;
    public static final int garvinia_verticalSpacing = 2130970047;
    /**
     * garvinia_wheel_font_path (1472) and garvinia_wheel_item_align (1473) end the garvinia_ run.
     * txt_color takes the next id, 1474.
     */
    public static final int garvinia_wheel_font_path = 2130970048;
    public static final int garvinia_wheel_item_align = 2130970049;
    /**
     * txt_color, txt_shadow and txt_size are entries 1474 to 1476. This is where the ASCII order
     * of names continues after the garvinia_ run.
     */
    public static final int txt_color = 2130970050;
    public static final int txt_shadow = 2130970051;
    public static final int txt_size = 2130970052;
    /**
     * type is entry 1477, between txt_size (1476) and the ui names (1478 onward).
     */
    public static final int type = 2130970053;
    /**
     * The four uiComponentSwitchAndroid names fill 1478 to 1481. ui_button_size (1482) follows
     * because capital C sorts below the underscore.
     */
    public static final int uiComponentSwitchAndroidOff = 2130970054;
    public static final int uiComponentSwitchAndroidOffBg = 2130970055;
    public static final int uiComponentSwitchAndroidOn = 2130970056;
    public static final int uiComponentSwitchAndroidOnBg = 2130970057;
    public static final int ui_button_size = 2130970058;
    /**
     * unfoldText (1483) and unfoldTextColor (1484) are separate from foldText (434) and expandText
     * (402).
     */
    public static final int unfoldText = 2130970059;
    public static final int unfoldTextColor = 2130970060;
    /**
     * unplayed_color (1485) and unselected_color (1486) are separate from played_color (834) and
     * selected_color (1051).
     */
    public static final int unplayed_color = 2130970061;
    public static final int unselected_color = 2130970062;
    /**
     * useBackIcon to useMaterialThemeColors take 1487 to 1490, and use_artwork and use_controller
     * follow at 1491 and 1492.
     */
    public static final int useBackIcon = 2130970063;
    public static final int useCompatPadding = 2130970064;
    public static final int useItemDefaultBackground = 2130970065;
    public static final int useMaterialThemeColors = 2130970066;
    public static final int use_artwork = 2130970067;
    public static final int use_controller = 2130970068;
    /**
     * vAble (1493), vSpacing (1494), vSrc (1495), v_able (1496) and v_src (1497) are five ids.
     * Each camel-case form comes before its underscore form because capitals sort below the
     * underscore.
     */
    public static final int vAble = 2130970069;
    public static final int vSpacing = 2130970070;
    public static final int vSrc = 2130970071;
    public static final int v_able = 2130970072;
    public static final int v_src = 2130970073;
    /**
     * value (1498) and values (1499) are two attributes, the shorter name first. verticalOffset
     * (1500) and verticalSpacing (1501) come next.
     */
    public static final int value = 2130970074;
    public static final int values = 2130970075;
    public static final int verticalOffset = 2130970076;
    public static final int verticalSpacing = 2130970077;
    /**
     * viewAbove (1502), viewAspectRatio (1503), viewBehind (1504) and viewInflaterClass (1505) are
     * ordered by their capital letters: Ab, As, B, I.
     */
    public static final int viewAbove = 2130970078;
    public static final int viewAspectRatio = 2130970079;
    public static final int viewBehind = 2130970080;
    public static final int viewInflaterClass = 2130970081;
    public static final int voiceIcon = 2130970082;
    /**
     * The w_riv_ names repeat the twelve riv_ endings in the same order. Each is exactly 554
     * entries after its riv_ match; for example, riv_oval is 962 and w_riv_oval is 1515.
     */
    public static final int w_riv_border_color = 2130970083;
    public static final int w_riv_border_width = 2130970084;
    public static final int w_riv_corner_radius = 2130970085;
    public static final int w_riv_corner_radius_bottom_left = 2130970086;
    public static final int w_riv_corner_radius_bottom_right = 2130970087;
    public static final int w_riv_corner_radius_top_left = 2130970088;
    public static final int w_riv_corner_radius_top_right = 2130970089;
    public static final int w_riv_mutate_background = 2130970090;
    public static final int w_riv_oval = 2130970091;
    public static final int w_riv_tile_mode = 2130970092;
    public static final int w_riv_tile_mode_x = 2130970093;
    public static final int w_riv_tile_mode_y = 2130970094;
    /**
     * The wave_ names are twelve entries, 1519 (wave_animator_time) to 1530 (wave_width), ids
     * 2130970095 to 2130970106.
     */
    public static final int wave_animator_time = 2130970095;
    public static final int wave_corner = 2130970096;
    public static final int wave_count = 2130970097;
    public static final int wave_end_color = 2130970098;
    public static final int wave_margin = 2130970099;
    public static final int wave_max_height = 2130970100;
    public static final int wave_min_height = 2130970101;
    public static final int wave_progress_color = 2130970102;
    public static final int wave_progress_text = 2130970103;
    public static final int wave_progress_text_size = 2130970104;
    public static final int wave_start_color = 2130970105;
    public static final int wave_width = 2130970106;
    public static final int whRatio = 2130970107;
    /**
     * Fields with the wheel_ prefix fill entries 1532 to 1551. They are distinct from the
     * garvinia_wheel_ names (entries 1472 and 1473), even where the suffix item_align matches.
     */
    public static final int wheel_atmospheric = 2130970108;
    public static final int wheel_curtain = 2130970109;
    public static final int wheel_curtain_color = 2130970110;
    public static final int wheel_curved = 2130970111;
    public static final int wheel_cyclic = 2130970112;
    public static final int wheel_data = 2130970113;
    public static final int wheel_indicator = 2130970114;
    public static final int wheel_indicator_color = 2130970115;
    public static final int wheel_indicator_size = 2130970116;
    /**
     * wheel_item_align is entry 1541, while garvinia_wheel_item_align is 1473, 68 entries earlier.
     */
    public static final int wheel_item_align = 2130970117;
    public static final int wheel_item_space = 2130970118;
    public static final int wheel_item_text_color = 2130970119;
    public static final int wheel_item_text_size = 2130970120;
    public static final int wheel_maximum_width_text = 2130970121;
    public static final int wheel_maximum_width_text_position = 2130970122;
    public static final int wheel_same_width = 2130970123;
    public static final int wheel_selected_item_position = 2130970124;
    public static final int wheel_selected_item_text_color = 2130970125;
    public static final int wheel_selected_item_text_size = 2130970126;
    public static final int wheel_visible_item_count = 2130970127;
    /**
     * The ten window names take 1552 to 1561, from windowActionBar to windowNoTitle.
     * windowActionBar precedes windowActionBarOverlay as its prefix.
     */
    public static final int windowActionBar = 2130970128;
    public static final int windowActionBarOverlay = 2130970129;
    public static final int windowActionModeOverlay = 2130970130;
    public static final int windowFixedHeightMajor = 2130970131;
    public static final int windowFixedHeightMinor = 2130970132;
    public static final int windowFixedWidthMajor = 2130970133;
    public static final int windowFixedWidthMinor = 2130970134;
    public static final int windowMinWidthMajor = 2130970135;
    public static final int windowMinWidthMinor = 2130970136;
    public static final int windowNoTitle = 2130970137;
    public static final int yRate = 2130970138;
    /**
     * yangTextSize is entry 1563. It sorts after yRate (1562) because capital R sorts below
     * lowercase a.
     */
    public static final int yangTextSize = 2130970139;
    public static final int yearSelectedStyle = 2130970140;
    public static final int yearStyle = 2130970141;
    /**
     * Entry 1566, the last one: 2130968576 + 1566 = 2130970142 (0x7F04061E). The low half leaves
     * room up to entry 0xFFFF, id 2131034111, before the 0x7F04 high half would change.
     */
    public static final int yearTodayStyle = 2130970142;
}
