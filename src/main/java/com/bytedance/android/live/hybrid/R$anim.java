/*
 * Maps each animation resource name to the int identifier that Android resource lookups use to
 * find it. Every field is a public static final int, and there is no logic, shared state or
 * required call order. All values share the upper bytes 0x7f01 and differ only in the lower index.
 * That prefix keeps them apart from the other resource kinds in this package, such as animators
 * under 0x7f02 and integers under 0x7f0c, so one kind's ID is never mistaken for another's.
 */
package com.bytedance.android.live.hybrid;

/**
 * The class holds only constants. Because it is final it cannot be subclassed, so the set of IDs
 * changes only by editing these fields.
 */
public final class R$anim {
        /**
         * Each field is a static final int set from a literal, so Java treats it as a compile-time
         * constant and copies the value into every class that reads it. Changing a number here
         * therefore has no effect on callers that are already compiled until they are rebuilt as
         * well.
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

        public static final int abc_tooltip_exit = 0x7f01000b;

        /**
         * The lower index jumps here from 0x0b to 0x11, and similar jumps occur further down, such
         * as 0x27 to 0x3a and 0x75 to 0x77. An ID can therefore never be derived from its
         * neighbour by adding one; refer to it by its constant instead.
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
         * A similar name does not mean the same resource. For example, slide_in_bottom is
         * 0x7f01003a while abc_slide_in_bottom is 0x7f010006, and the two distinct IDs resolve to
         * distinct entries.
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

        public static final int garvinia_alpha_in = 0x7f01004b;

        public static final int garvinia_alpha_out = 0x7f01004c;

        public static final int garvinia_count_down = 0x7f01005a;

        public static final int garvinia_dialog_popup_enter = 0x7f01005b;

        public static final int garvinia_dialog_popup_exit = 0x7f01005c;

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

        public static final int garvinia_standard_slide_in_bottom_interpolator = 0x7f010084;

        public static final int garvinia_standard_slide_in_right = 0x7f010085;

        public static final int garvinia_standard_slide_in_top = 0x7f010086;

        public static final int garvinia_standard_slide_out_bottom = 0x7f010087;

        public static final int garvinia_standard_slide_out_bottom_interpolator = 0x7f010088;

        public static final int garvinia_standard_slide_out_right = 0x7f010089;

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

        public static final int uicomponent_pickerview_slide_in_bottom = 0x7f0100a2;

        public static final int uicomponent_pickerview_slide_out_bottom = 0x7f0100a3;

        /**
         * The public no-argument constructor is the only member that is not a constant. An
         * instance gives access to nothing beyond what the static fields already provide.
         */
        public R$anim() {}

    }
