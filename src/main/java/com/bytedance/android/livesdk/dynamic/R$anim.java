/*
 * Maps each animation resource name to the int ID that Android's resource calls take, so code
 * passes a field such as abc_fade_in wherever an animation resource is wanted. The class holds
 * only constants and no behaviour: a caller reads a field and hands the value to a loader. Each
 * name maps to its own value, and no two fields share one.
 */
package com.bytedance.android.livesdk.dynamic;

public final class R$anim {
    /**
     * Every value here shares the upper half 0x7f01 and differs only in the low half, so
     * abc_fade_in is 0x7f010000 and abc_fade_out is 0x7f010001, one apart. Each field is a static
     * final int with a constant initializer, so Java copies its value into any class that reads
     * it, and a changed value reaches those callers only once they are rebuilt.
     */
    public static final int abc_fade_in = 0x7f010000;
    public static final int abc_fade_out = 0x7f010001;
    public static final int abc_grow_fade_in_from_bottom = 0x7f010002;
    public static final int abc_popup_enter = 0x7f010003;
    public static final int abc_popup_exit = 0x7f010004;
    public static final int abc_shrink_fade_out_from_bottom = 0x7f010005;
    public static final int abc_slide_in_bottom = 0x7f010006;
    public static final int abc_slide_in_top = 0x7f010007;
    public static final int abc_slide_out_bottom = 0x7f010008;
    public static final int abc_slide_out_top = 0x7f010009;
    public static final int abc_tooltip_enter = 0x7f01000a;
    /**
     * The values are not always consecutive. After abc_tooltip_exit at 0x7f01000b, the next field,
     * annie_slide_in_bottom, is 0x7f010011, so no ID can be worked out from another by adding an
     * offset.
     */
    public static final int abc_tooltip_exit = 0x7f01000b;
    /**
     * Prefixes keep names unique in one flat namespace. slide_in_bottom, annie_slide_in_bottom and
     * garvinia_slide_in_bottom are separate resources with separate IDs.
     */
    public static final int annie_slide_in_bottom = 0x7f010011;
    public static final int annie_slide_in_right = 0x7f010012;
    public static final int annie_slide_out_bottom = 0x7f010013;
    public static final int annie_slide_out_right = 0x7f010014;
    public static final int design_bottom_sheet_slide_in = 0x7f010024;
    public static final int design_bottom_sheet_slide_out = 0x7f010025;
    public static final int design_snackbar_in = 0x7f010026;
    public static final int design_snackbar_out = 0x7f010027;
    /**
     * The unprefixed slide_ group ends at slide_out_top, 0x7f010049, which comes straight after
     * slide_out_right_bottom at 0x7f010046, and no field here holds 0x7f010047 or 0x7f010048.
     */
    public static final int slide_in_bottom = 0x7f01003a;
    public static final int slide_in_left = 0x7f01003d;
    public static final int slide_in_left_top = 0x7f01003e;
    public static final int slide_in_right = 0x7f01003f;
    public static final int slide_in_right_bottom = 0x7f010040;
    public static final int slide_in_top = 0x7f010041;
    public static final int slide_out_bottom = 0x7f010042;
    public static final int slide_out_left = 0x7f010043;
    public static final int slide_out_left_top = 0x7f010044;
    public static final int slide_out_right = 0x7f010045;
    public static final int slide_out_right_bottom = 0x7f010046;
    public static final int slide_out_top = 0x7f010049;
    /**
     * Fields appear in ascending value order throughout the class, from 0x7f010000 up to
     * 0x7f0100a3, so a value's place in the list follows from its number.
     */
    public static final int garvinia_alpha_in = 0x7f01004b;
    public static final int garvinia_alpha_out = 0x7f01004c;
    public static final int garvinia_count_down = 0x7f01005a;
    public static final int garvinia_dialog_popup_enter = 0x7f01005b;
    public static final int garvinia_dialog_popup_exit = 0x7f01005c;
    public static final int garvinia_effect_slide_in_bottom = 0x7f01005d;
    public static final int garvinia_effect_slide_out_bottom = 0x7f01005e;
    public static final int garvinia_fan_ticket_slide_up_in = 0x7f01005f;
    public static final int garvinia_fan_ticket_slide_up_out = 0x7f010060;
    public static final int garvinia_fragment_slide_enter = 0x7f010061;
    public static final int garvinia_fragment_slide_exit = 0x7f010062;
    public static final int garvinia_input_slide_in_bottom = 0x7f010068;
    public static final int garvinia_input_slide_out_bottom = 0x7f010069;
    public static final int garvinia_loading_dialog_animation = 0x7f01006c;
    public static final int garvinia_popup_enter = 0x7f010072;
    public static final int garvinia_popup_exit = 0x7f010073;
    public static final int garvinia_quality_slide_in_bottom = 0x7f010074;
    public static final int garvinia_quality_slide_out_bottom = 0x7f010075;
    public static final int garvinia_slide_in_bottom = 0x7f010077;
    public static final int garvinia_slide_in_bottom_fast = 0x7f010078;
    public static final int garvinia_slide_in_bottom_normal = 0x7f010079;
    public static final int garvinia_slide_in_left = 0x7f01007a;
    public static final int garvinia_slide_in_right = 0x7f01007b;
    public static final int garvinia_slide_in_top = 0x7f01007c;
    public static final int garvinia_slide_out_bottom = 0x7f01007d;
    public static final int garvinia_slide_out_bottom_fast = 0x7f01007e;
    public static final int garvinia_slide_out_bottom_normal = 0x7f01007f;
    public static final int garvinia_slide_out_left = 0x7f010080;
    public static final int garvinia_slide_out_right = 0x7f010081;
    public static final int garvinia_slide_out_top = 0x7f010082;
    public static final int garvinia_standard_slide_in_bottom = 0x7f010083;
    /**
     * This interpolator-named entry sits in the animation class, so its value 0x7f010084 carries
     * the 0x7f01 prefix, not the 0x7f0d prefix of the R$interpolator fields. It sits one above its
     * slide_in_bottom partner at 0x7f010083.
     */
    public static final int garvinia_standard_slide_in_bottom_interpolator = 0x7f010084;
    public static final int garvinia_standard_slide_in_right = 0x7f010085;
    public static final int garvinia_standard_slide_in_top = 0x7f010086;
    public static final int garvinia_standard_slide_out_bottom = 0x7f010087;
    public static final int garvinia_standard_slide_out_bottom_interpolator = 0x7f010088;
    public static final int garvinia_standard_slide_out_right = 0x7f010089;
    /**
     * The dis and show groups each give one ID per side (above, below, left, right) plus an
     * interpolator. The dis IDs run from 0x7f010091 to 0x7f010095 and the show IDs from 0x7f010096
     * to 0x7f01009a.
     */
    public static final int garvinia_view_popup_dis_above = 0x7f010091;
    public static final int garvinia_view_popup_dis_below = 0x7f010092;
    public static final int garvinia_view_popup_dis_interpolator = 0x7f010093;
    public static final int garvinia_view_popup_dis_left = 0x7f010094;
    public static final int garvinia_view_popup_dis_right = 0x7f010095;
    public static final int garvinia_view_popup_show_above = 0x7f010096;
    public static final int garvinia_view_popup_show_below = 0x7f010097;
    public static final int garvinia_view_popup_show_interpolator = 0x7f010098;
    public static final int garvinia_view_popup_show_left = 0x7f010099;
    public static final int garvinia_view_popup_show_right = 0x7f01009a;
    /**
     * The uicomponent pair ends the class, and slide_out_bottom at 0x7f0100a3 is the largest value
     * in it.
     */
    public static final int uicomponent_pickerview_slide_in_bottom = 0x7f0100a2;
    public static final int uicomponent_pickerview_slide_out_bottom = 0x7f0100a3;
}
