/*
 * Holds named int identifiers for animation resources as public static final constants, with no
 * methods and no state beyond them. Values rise with declaration order from 2130771968 to
 * 2130772131. The api package's R$anim repeats every name here with the same number, so either
 * class yields equal ints for the same name.
 */
package com.bytedance.android.live.room;

/**
 * Final and made only of static members. Each constant is a compile-time constant, which javac
 * copies into every class that reads it, so a changed number reaches those classes only when they
 * are recompiled as well.
 */
public final class R$anim {
    /**
     * The lowest value in the class. Each later constant is larger than the one before it, which
     * keeps every identifier here unique.
     */
    public static final int abc_fade_in = 2130771968;
    public static final int abc_fade_out = 2130771969;
    public static final int abc_grow_fade_in_from_bottom = 2130771970;
    public static final int abc_popup_enter = 2130771971;
    public static final int abc_popup_exit = 2130771972;
    public static final int abc_shrink_fade_out_from_bottom = 2130771973;
    public static final int abc_slide_in_bottom = 2130771974;
    public static final int abc_slide_in_top = 2130771975;
    public static final int abc_slide_out_bottom = 2130771976;
    public static final int abc_slide_out_top = 2130771977;
    public static final int abc_tooltip_enter = 2130771978;
    public static final int abc_tooltip_exit = 2130771979;
    /**
     * The numbers are not contiguous: abc_tooltip_exit is 2130771979 and this is 2130771985, so
     * the five ints between them have no name here. No identifier should be derived by adding an
     * offset to a neighbour.
     */
    public static final int annie_slide_in_bottom = 2130771985;
    public static final int annie_slide_in_right = 2130771986;
    public static final int annie_slide_out_bottom = 2130771987;
    public static final int annie_slide_out_right = 2130771988;
    public static final int design_bottom_sheet_slide_in = 2130772004;
    public static final int design_bottom_sheet_slide_out = 2130772005;
    public static final int design_snackbar_in = 2130772006;
    public static final int design_snackbar_out = 2130772007;
    /**
     * Another gap: 2130772026 here, then 2130772029 for slide_in_left, leaving 2130772027 and
     * 2130772028 unnamed in this class.
     */
    public static final int slide_in_bottom = 2130772026;
    public static final int slide_in_left = 2130772029;
    public static final int slide_in_left_top = 2130772030;
    public static final int slide_in_right = 2130772031;
    public static final int slide_in_right_bottom = 2130772032;
    public static final int slide_in_top = 2130772033;
    public static final int slide_out_bottom = 2130772034;
    public static final int slide_out_left = 2130772035;
    public static final int slide_out_left_top = 2130772036;
    public static final int slide_out_right = 2130772037;
    public static final int slide_out_right_bottom = 2130772038;
    public static final int slide_out_top = 2130772041;
    /**
     * Entries are ordered by value, not by name, which is why these names follow the slide names.
     * A constant inserted by alphabet would break the rising order without any compile error.
     */
    public static final int garvinia_alpha_in = 2130772043;
    public static final int garvinia_alpha_out = 2130772044;
    public static final int garvinia_count_down = 2130772058;
    public static final int garvinia_dialog_popup_enter = 2130772059;
    public static final int garvinia_dialog_popup_exit = 2130772060;
    public static final int garvinia_effect_slide_in_bottom = 2130772061;
    public static final int garvinia_effect_slide_out_bottom = 2130772062;
    public static final int garvinia_fan_ticket_slide_up_in = 2130772063;
    public static final int garvinia_fan_ticket_slide_up_out = 2130772064;
    public static final int garvinia_fragment_slide_enter = 2130772065;
    public static final int garvinia_fragment_slide_exit = 2130772066;
    public static final int garvinia_input_slide_in_bottom = 2130772072;
    public static final int garvinia_input_slide_out_bottom = 2130772073;
    public static final int garvinia_loading_dialog_animation = 2130772076;
    public static final int garvinia_popup_enter = 2130772082;
    public static final int garvinia_popup_exit = 2130772083;
    public static final int garvinia_quality_slide_in_bottom = 2130772084;
    public static final int garvinia_quality_slide_out_bottom = 2130772085;
    public static final int garvinia_slide_in_bottom = 2130772087;
    public static final int garvinia_slide_in_bottom_fast = 2130772088;
    public static final int garvinia_slide_in_bottom_normal = 2130772089;
    public static final int garvinia_slide_in_left = 2130772090;
    public static final int garvinia_slide_in_right = 2130772091;
    public static final int garvinia_slide_in_top = 2130772092;
    public static final int garvinia_slide_out_bottom = 2130772093;
    public static final int garvinia_slide_out_bottom_fast = 2130772094;
    public static final int garvinia_slide_out_bottom_normal = 2130772095;
    public static final int garvinia_slide_out_left = 2130772096;
    public static final int garvinia_slide_out_right = 2130772097;
    public static final int garvinia_slide_out_top = 2130772098;
    public static final int garvinia_standard_slide_in_bottom = 2130772099;
    public static final int garvinia_standard_slide_in_bottom_interpolator = 2130772100;
    public static final int garvinia_standard_slide_in_right = 2130772101;
    public static final int garvinia_standard_slide_in_top = 2130772102;
    public static final int garvinia_standard_slide_out_bottom = 2130772103;
    public static final int garvinia_standard_slide_out_bottom_interpolator = 2130772104;
    public static final int garvinia_standard_slide_out_right = 2130772105;
    public static final int garvinia_view_popup_dis_above = 2130772113;
    public static final int garvinia_view_popup_dis_below = 2130772114;
    public static final int garvinia_view_popup_dis_interpolator = 2130772115;
    public static final int garvinia_view_popup_dis_left = 2130772116;
    public static final int garvinia_view_popup_dis_right = 2130772117;
    public static final int garvinia_view_popup_show_above = 2130772118;
    public static final int garvinia_view_popup_show_below = 2130772119;
    public static final int garvinia_view_popup_show_interpolator = 2130772120;
    public static final int garvinia_view_popup_show_left = 2130772121;
    public static final int garvinia_view_popup_show_right = 2130772122;
    /**
     * The highest value in the class. No other class in this package reuses a number from this
     * range, since the animator constants start at 2130837504.
     */
    public static final int uicomponent_pickerview_slide_in_bottom = 2130772130;
    public static final int uicomponent_pickerview_slide_out_bottom = 2130772131;

    /**
     * The constructor does nothing and no member needs an instance; callers reach the constants
     * through the class name. Because they are constant ints, they can also serve as case labels
     * in a switch.
     */
    public R$anim() {
    }
}
