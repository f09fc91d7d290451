/*
 * Maps animation resource names to the int ids that Android resource APIs such as
 * AnimationUtils.loadAnimation accept. Each id packs three fields: the top byte 0x7f is the
 * application package, the next byte is the resource type, and the low 16 bits are the entry
 * index. For example, abc_fade_in = 0x7f010000 is package 0x7f, type 0x01, entry 0. Every field
 * here has type byte 0x01, and the ids rise in declaration order. The class has no state and no
 * methods; code reads the constants directly.
 */
package com.bytedance.android.live.performance.api;

/**
 * Each value must match its entry in the packaged resource table. A hand-edited id that matches no
 * entry makes a lookup throw Resources.NotFoundException, and one that matches another entry
 * silently loads the wrong animation. Because these are static final int compile-time constants,
 * classes that use them store the number itself, so a changed value reaches them only once they
 * are rebuilt. Entry indices skip values, for example from 0x0B for abc_tooltip_exit to 0x11 for
 * annie_slide_in_bottom. Resolve ids by value; never assume a dense range or use them as array
 * indices.
 */
public final class R$anim {

  /** anim */
  public static final int abc_fade_in = 0x7f010000;

  /** anim */
  public static final int abc_fade_out = 0x7f010001;

  /** anim */
  public static final int abc_grow_fade_in_from_bottom = 0x7f010002;

  /** anim */
  public static final int abc_popup_enter = 0x7f010003;

  /** anim */
  public static final int abc_popup_exit = 0x7f010004;

  /** anim */
  public static final int abc_shrink_fade_out_from_bottom = 0x7f010005;

  /** anim */
  public static final int abc_slide_in_bottom = 0x7f010006;

  /** anim */
  public static final int abc_slide_in_top = 0x7f010007;

  /** anim */
  public static final int abc_slide_out_bottom = 0x7f010008;

  /** anim */
  public static final int abc_slide_out_top = 0x7f010009;

  /** anim */
  public static final int abc_tooltip_enter = 0x7f01000A;

  /** anim */
  public static final int abc_tooltip_exit = 0x7f01000B;

  /** anim */
  public static final int annie_slide_in_bottom = 0x7f010011;

  /** anim */
  public static final int annie_slide_in_right = 0x7f010012;

  /** anim */
  public static final int annie_slide_out_bottom = 0x7f010013;

  /** anim */
  public static final int annie_slide_out_right = 0x7f010014;

  /** anim */
  public static final int design_bottom_sheet_slide_in = 0x7f010024;

  /** anim */
  public static final int design_bottom_sheet_slide_out = 0x7f010025;

  /** anim */
  public static final int design_snackbar_in = 0x7f010026;

  /** anim */
  public static final int design_snackbar_out = 0x7f010027;

  /** anim */
  public static final int slide_in_bottom = 0x7f01003A;

  /** anim */
  public static final int slide_in_left = 0x7f01003D;

  /** anim */
  public static final int slide_in_left_top = 0x7f01003E;

  /** anim */
  public static final int slide_in_right = 0x7f01003F;

  /** anim */
  public static final int slide_in_right_bottom = 0x7f010040;

  /** anim */
  public static final int slide_in_top = 0x7f010041;

  /** anim */
  public static final int slide_out_bottom = 0x7f010042;

  /** anim */
  public static final int slide_out_left = 0x7f010043;

  /** anim */
  public static final int slide_out_left_top = 0x7f010044;

  /** anim */
  public static final int slide_out_right = 0x7f010045;

  /** anim */
  public static final int slide_out_right_bottom = 0x7f010046;

  /** anim */
  public static final int slide_out_top = 0x7f010049;

  /** anim */
  public static final int garvinia_alpha_in = 0x7f01004B;

  /** anim */
  public static final int garvinia_alpha_out = 0x7f01004C;

  /** anim */
  public static final int garvinia_count_down = 0x7f01005A;

  /** anim */
  public static final int garvinia_dialog_popup_enter = 0x7f01005B;

  /** anim */
  public static final int garvinia_dialog_popup_exit = 0x7f01005C;

  /** anim */
  public static final int garvinia_fan_ticket_slide_up_in = 0x7f01005F;

  /** anim */
  public static final int garvinia_fan_ticket_slide_up_out = 0x7f010060;

  /** anim */
  public static final int garvinia_fragment_slide_enter = 0x7f010061;

  /** anim */
  public static final int garvinia_fragment_slide_exit = 0x7f010062;

  /** anim */
  public static final int garvinia_input_slide_in_bottom = 0x7f010068;

  /** anim */
  public static final int garvinia_input_slide_out_bottom = 0x7f010069;

  /** anim */
  public static final int garvinia_loading_dialog_animation = 0x7f01006C;

  /** anim */
  public static final int garvinia_popup_enter = 0x7f010072;

  /** anim */
  public static final int garvinia_popup_exit = 0x7f010073;

  /** anim */
  public static final int garvinia_quality_slide_in_bottom = 0x7f010074;

  /** anim */
  public static final int garvinia_quality_slide_out_bottom = 0x7f010075;

  /** anim */
  public static final int garvinia_slide_in_bottom = 0x7f010077;

  /** anim */
  public static final int garvinia_slide_in_bottom_fast = 0x7f010078;

  /** anim */
  public static final int garvinia_slide_in_bottom_normal = 0x7f010079;

  /** anim */
  public static final int garvinia_slide_in_left = 0x7f01007A;

  /** anim */
  public static final int garvinia_slide_in_right = 0x7f01007B;

  /** anim */
  public static final int garvinia_slide_in_top = 0x7f01007C;

  /** anim */
  public static final int garvinia_slide_out_bottom = 0x7f01007D;

  /** anim */
  public static final int garvinia_slide_out_bottom_fast = 0x7f01007E;

  /** anim */
  public static final int garvinia_slide_out_bottom_normal = 0x7f01007F;

  /** anim */
  public static final int garvinia_slide_out_left = 0x7f010080;

  /** anim */
  public static final int garvinia_slide_out_right = 0x7f010081;

  /** anim */
  public static final int garvinia_slide_out_top = 0x7f010082;

  /** anim */
  public static final int garvinia_standard_slide_in_bottom = 0x7f010083;

  /** anim */
  public static final int garvinia_standard_slide_in_bottom_interpolator = 0x7f010084;

  /** anim */
  public static final int garvinia_standard_slide_in_right = 0x7f010085;

  /** anim */
  public static final int garvinia_standard_slide_in_top = 0x7f010086;

  /** anim */
  public static final int garvinia_standard_slide_out_bottom = 0x7f010087;

  /** anim */
  public static final int garvinia_standard_slide_out_bottom_interpolator = 0x7f010088;

  /** anim */
  public static final int garvinia_standard_slide_out_right = 0x7f010089;

  /** anim */
  public static final int garvinia_view_popup_dis_above = 0x7f010091;

  /** anim */
  public static final int garvinia_view_popup_dis_below = 0x7f010092;

  /** anim */
  public static final int garvinia_view_popup_dis_interpolator = 0x7f010093;

  /** anim */
  public static final int garvinia_view_popup_dis_left = 0x7f010094;

  /** anim */
  public static final int garvinia_view_popup_dis_right = 0x7f010095;

  /** anim */
  public static final int garvinia_view_popup_show_above = 0x7f010096;

  /** anim */
  public static final int garvinia_view_popup_show_below = 0x7f010097;

  /** anim */
  public static final int garvinia_view_popup_show_interpolator = 0x7f010098;

  /** anim */
  public static final int garvinia_view_popup_show_left = 0x7f010099;

  /** anim */
  public static final int garvinia_view_popup_show_right = 0x7f01009A;

  /** anim */
  public static final int uicomponent_pickerview_slide_in_bottom = 0x7f0100A2;

  /** anim */
  public static final int uicomponent_pickerview_slide_out_bottom = 0x7f0100A3;
}
