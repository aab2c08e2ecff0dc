/*
 * Holds a flat table of named integer values, one public static field per name, with no methods
 * and no behaviour of its own. Callers read a field by name and pass the number on to whatever
 * takes it; nothing here checks or resolves the value. Each field is set once by its initializer
 * when the class is initialized. The values rise strictly in the fields' textual name order, so no
 * two names share a number. Because the fields are not final, any code can reassign one at
 * runtime, and every later read anywhere in the program sees the new value.
 */
package app.resources;

/**
 * Declared abstract although it has no abstract methods, so it cannot be created with new and is
 * only used through its static fields; a subclass would reach these same single fields rather than
 * copies. The fields are plain static, not static final, so they are not compile-time constants:
 * the compiler does not inline their values into callers, each read happens at runtime, and none
 * of them can serve as a case label in a switch statement.
 */
public abstract class ColorResources {



    /**
     * Lowest value in the table, 2131099648, and every following field holds a larger number.
     * Names starting with an underscore come first because the underscore character sorts before
     * lowercase letters, and the numbering follows that same text order.
     */
    public static int _xpopup_content_color=2131099648;



    public static int _xpopup_dark_color=2131099649;



    public static int _xpopup_light_color=2131099650;



    public static int _xpopup_list_dark_divider=2131099651;



    public static int _xpopup_list_divider=2131099652;



    public static int _xpopup_title_color=2131099653;



    public static int _xpopup_white_color=2131099654;



    /**
     * The abc_ names sort after the _xpopup_ names and continue the count without a break, from
     * 2131099654 to 2131099655.
     */
    public static int abc_background_cache_hint_selector_material_dark=2131099655;



    public static int abc_background_cache_hint_selector_material_light=2131099656;



    public static int abc_btn_colored_borderless_text_material=2131099657;



    public static int abc_btn_colored_text_material=2131099658;



    public static int abc_color_highlight_material=2131099659;



    public static int abc_decor_view_status_guard=2131099660;



    public static int abc_decor_view_status_guard_light=2131099661;



    public static int abc_hint_foreground_material_dark=2131099662;



    public static int abc_hint_foreground_material_light=2131099663;



    public static int abc_primary_text_disable_only_material_dark=2131099664;



    public static int abc_primary_text_disable_only_material_light=2131099665;



    public static int abc_primary_text_material_dark=2131099666;



    public static int abc_primary_text_material_light=2131099667;



    public static int abc_search_url_text=2131099668;



    public static int abc_search_url_text_normal=2131099669;



    public static int abc_search_url_text_pressed=2131099670;



    public static int abc_search_url_text_selected=2131099671;



    public static int abc_secondary_text_material_dark=2131099672;



    public static int abc_secondary_text_material_light=2131099673;



    public static int abc_tint_btn_checkable=2131099674;



    /**
     * From _xpopup_content_color through accent_material_light the values rise by exactly one per
     * field, so inside that run a field's value minus 2131099648 gives its position in the class:
     * this field is 2131099675 - 2131099648 = 27 places after the first. That arithmetic holds
     * only within the run.
     */
    public static int abc_tint_default=2131099675;



    public static int abc_tint_edittext=2131099676;



    public static int abc_tint_seek_thumb=2131099677;



    public static int abc_tint_spinner=2131099678;



    public static int abc_tint_switch_track=2131099679;



    public static int accent_material_dark=2131099680;



    public static int accent_material_light=2131099681;



    /**
     * The sequence jumps here from 2131099681 to 2131099690, so the numbers are not contiguous
     * across the class. A value derived from a neighbour by adding an offset can land on a number
     * that no field here holds.
     */
    public static int androidx_core_ripple_material_light=2131099690;



    public static int androidx_core_secondary_text_default_material_light=2131099691;



    /**
     * Another jump, from 2131099691 to 2131099718, and smaller ones follow from 2131099721 to
     * 2131099723 and from 2131099734 to 2131099737. A reverse lookup from number to name has to
     * match exact values, since a range test would also accept the unassigned numbers in between.
     */
    public static int background_floating_material_dark=2131099718;



    public static int background_floating_material_light=2131099719;



    public static int background_material_dark=2131099720;



    public static int background_material_light=2131099721;



    public static int bright_foreground_disabled_material_dark=2131099723;



    public static int bright_foreground_disabled_material_light=2131099724;



    public static int bright_foreground_inverse_material_dark=2131099725;



    public static int bright_foreground_inverse_material_light=2131099726;



    public static int bright_foreground_material_dark=2131099727;



    public static int bright_foreground_material_light=2131099728;



    public static int button_material_dark=2131099733;



    public static int button_material_light=2131099734;



    public static int cardview_dark_background=2131099737;



    public static int cardview_light_background=2131099738;



    public static int cardview_shadow_end_color=2131099739;



    public static int cardview_shadow_start_color=2131099740;



    public static int design_bottom_navigation_shadow_color=2131099769;



    public static int design_box_stroke_color=2131099770;



    /**
     * The dark_default and default groups list the same thirteen suffixes in the same order and
     * form one unbroken run. As a result, each design_dark_default_color_X is exactly 13 below
     * design_default_color_X; for example, primary is 2131099778 here against 2131099791 in the
     * default group.
     */
    public static int design_dark_default_color_background=2131099771;



    public static int design_dark_default_color_error=2131099772;



    public static int design_dark_default_color_on_background=2131099773;



    public static int design_dark_default_color_on_error=2131099774;



    public static int design_dark_default_color_on_primary=2131099775;



    public static int design_dark_default_color_on_secondary=2131099776;



    public static int design_dark_default_color_on_surface=2131099777;



    public static int design_dark_default_color_primary=2131099778;



    public static int design_dark_default_color_primary_dark=2131099779;



    public static int design_dark_default_color_primary_variant=2131099780;



    public static int design_dark_default_color_secondary=2131099781;



    public static int design_dark_default_color_secondary_variant=2131099782;



    public static int design_dark_default_color_surface=2131099783;



    public static int design_default_color_background=2131099784;



    public static int design_default_color_error=2131099785;



    public static int design_default_color_on_background=2131099786;



    public static int design_default_color_on_error=2131099787;



    public static int design_default_color_on_primary=2131099788;



    public static int design_default_color_on_secondary=2131099789;



    public static int design_default_color_on_surface=2131099790;



    public static int design_default_color_primary=2131099791;



    public static int design_default_color_primary_dark=2131099792;



    public static int design_default_color_primary_variant=2131099793;



    public static int design_default_color_secondary=2131099794;



    public static int design_default_color_secondary_variant=2131099795;



    public static int design_default_color_surface=2131099796;



    public static int design_error=2131099797;



    public static int design_fab_shadow_end_color=2131099798;



    public static int design_fab_shadow_mid_color=2131099799;



    public static int design_fab_shadow_start_color=2131099800;



    public static int design_fab_stroke_end_inner_color=2131099801;



    public static int design_fab_stroke_end_outer_color=2131099802;



    public static int design_fab_stroke_top_inner_color=2131099803;



    public static int design_fab_stroke_top_outer_color=2131099804;



    public static int design_icon_tint=2131099805;



    public static int design_snackbar_background_color=2131099806;



    public static int dim_foreground_disabled_material_dark=2131099807;



    public static int dim_foreground_disabled_material_light=2131099808;



    public static int dim_foreground_material_dark=2131099809;



    public static int dim_foreground_material_light=2131099810;



    public static int error_color_material_dark=2131099821;



    public static int error_color_material_light=2131099822;



    public static int foreground_material_dark=2131099823;



    public static int foreground_material_light=2131099824;



    public static int highlighted_text_material_dark=2131099825;



    public static int highlighted_text_material_light=2131099826;



    /**
     * Largest jump in the table: from 2131099826 to 2131100262, a span of 436 numbers with no
     * field here, after which the material_ names begin.
     */
    public static int material_blue_grey_800=2131100262;



    public static int material_blue_grey_900=2131100263;



    public static int material_blue_grey_950=2131100264;



    public static int material_cursor_color=2131100265;



    public static int material_deep_teal_200=2131100266;



    public static int material_deep_teal_500=2131100267;



    public static int material_grey_100=2131100342;



    public static int material_grey_300=2131100343;



    /**
     * The numeric suffix does not set the order: material_grey_50 holds 2131100344, between
     * grey_300 at 2131100343 and grey_600 at 2131100345, because the names sort as text and "50"
     * follows "300". Code that expects the values to follow the shade numbers would pick the wrong
     * field.
     */
    public static int material_grey_50=2131100344;



    public static int material_grey_600=2131100345;



    public static int material_grey_800=2131100346;



    public static int material_grey_850=2131100347;



    public static int material_grey_900=2131100348;



    public static int material_on_background_disabled=2131100353;



    public static int material_on_background_emphasis_high_type=2131100354;



    public static int material_on_background_emphasis_medium=2131100355;



    public static int material_on_primary_disabled=2131100356;



    public static int material_on_primary_emphasis_high_type=2131100357;



    public static int material_on_primary_emphasis_medium=2131100358;



    public static int material_on_surface_disabled=2131100359;



    public static int material_on_surface_emphasis_high_type=2131100360;



    public static int material_on_surface_emphasis_medium=2131100361;



    public static int material_on_surface_stroke=2131100362;



    /**
     * The slider and timepicker entries form one unbroken run from 2131100415 to 2131100425, after
     * a gap that follows material_on_surface_stroke at 2131100362.
     */
    public static int material_slider_active_tick_marks_color=2131100415;



    public static int material_slider_active_track_color=2131100416;



    public static int material_slider_halo_color=2131100417;



    public static int material_slider_inactive_tick_marks_color=2131100418;



    public static int material_slider_inactive_track_color=2131100419;



    public static int material_slider_thumb_color=2131100420;



    public static int material_timepicker_button_background=2131100421;



    public static int material_timepicker_button_stroke=2131100422;



    public static int material_timepicker_clock_text_color=2131100423;



    public static int material_timepicker_clockface=2131100424;



    public static int material_timepicker_modebutton_tint=2131100425;



    /**
     * The mtrl_ block starts at 2131100454 and rises by one per field through mtrl_scrim_color at
     * 2131100493.
     */
    public static int mtrl_btn_bg_color_selector=2131100454;



    public static int mtrl_btn_ripple_color=2131100455;



    public static int mtrl_btn_stroke_color_selector=2131100456;



    public static int mtrl_btn_text_btn_bg_color_selector=2131100457;



    public static int mtrl_btn_text_btn_ripple_color=2131100458;



    public static int mtrl_btn_text_color_disabled=2131100459;



    public static int mtrl_btn_text_color_selector=2131100460;



    public static int mtrl_btn_transparent_bg_color=2131100461;



    public static int mtrl_calendar_item_stroke_color=2131100462;



    public static int mtrl_calendar_selected_range=2131100463;



    public static int mtrl_card_view_foreground=2131100464;



    public static int mtrl_card_view_ripple=2131100465;



    public static int mtrl_chip_background_color=2131100466;



    public static int mtrl_chip_close_icon_tint=2131100467;



    public static int mtrl_chip_surface_color=2131100468;



    public static int mtrl_chip_text_color=2131100469;



    public static int mtrl_choice_chip_background_color=2131100470;



    public static int mtrl_choice_chip_ripple_color=2131100471;



    public static int mtrl_choice_chip_text_color=2131100472;



    public static int mtrl_error=2131100473;



    public static int mtrl_fab_bg_color_selector=2131100474;



    public static int mtrl_fab_icon_text_color_selector=2131100475;



    public static int mtrl_fab_ripple_color=2131100476;



    public static int mtrl_filled_background_color=2131100477;



    public static int mtrl_filled_icon_tint=2131100478;



    public static int mtrl_filled_stroke_color=2131100479;



    public static int mtrl_indicator_text_color=2131100480;



    public static int mtrl_navigation_bar_colored_item_tint=2131100481;



    public static int mtrl_navigation_bar_colored_ripple_color=2131100482;



    public static int mtrl_navigation_bar_item_tint=2131100483;



    public static int mtrl_navigation_bar_ripple_color=2131100484;



    public static int mtrl_navigation_item_background_color=2131100485;



    public static int mtrl_navigation_item_icon_tint=2131100486;



    public static int mtrl_navigation_item_text_color=2131100487;



    public static int mtrl_on_primary_text_btn_text_color_selector=2131100488;



    public static int mtrl_on_surface_ripple_color=2131100489;



    public static int mtrl_outlined_icon_tint=2131100490;



    public static int mtrl_outlined_stroke_color=2131100491;



    public static int mtrl_popupmenu_overlay_color=2131100492;



    public static int mtrl_scrim_color=2131100493;



    /**
     * Four numbers, 2131100494 to 2131100497, fall between mtrl_scrim_color and this field without
     * a name here. From this point on, counting fields no longer matches the value difference:
     * this is the 41st mtrl_ field, yet its value is 44 above mtrl_btn_bg_color_selector.
     */
    public static int mtrl_tabs_colored_ripple_color=2131100498;



    public static int mtrl_tabs_icon_color_selector=2131100499;



    public static int mtrl_tabs_icon_color_selector_colored=2131100500;



    public static int mtrl_tabs_legacy_text_color_selector=2131100501;



    public static int mtrl_tabs_ripple_color=2131100502;



    public static int mtrl_text_btn_text_color_selector=2131100503;



    public static int mtrl_textinput_default_box_stroke_color=2131100504;



    public static int mtrl_textinput_disabled_color=2131100505;



    public static int mtrl_textinput_filled_box_default_background_color=2131100506;



    public static int mtrl_textinput_focused_box_stroke_color=2131100507;



    public static int mtrl_textinput_hovered_box_stroke_color=2131100508;



    public static int notification_action_color_filter=2131100509;



    public static int notification_icon_bg_color=2131100510;



    /**
     * After a two-number gap from 2131100510, the names ending in _dark and _light come in
     * adjacent pairs, with the dark one exactly one below the light one, e.g. 2131100513 and
     * 2131100514. Switching variant by adding or subtracting one is valid only for these pairs,
     * which run through switch_thumb_normal_material_light.
     */
    public static int primary_dark_material_dark=2131100513;



    public static int primary_dark_material_light=2131100514;



    public static int primary_material_dark=2131100515;



    public static int primary_material_light=2131100516;



    public static int primary_text_default_material_dark=2131100517;



    public static int primary_text_default_material_light=2131100518;



    public static int primary_text_disabled_material_dark=2131100519;



    public static int primary_text_disabled_material_light=2131100520;



    public static int ripple_material_dark=2131100521;



    public static int ripple_material_light=2131100522;



    public static int secondary_text_default_material_dark=2131100523;



    public static int secondary_text_default_material_light=2131100524;



    public static int secondary_text_disabled_material_dark=2131100525;



    public static int secondary_text_disabled_material_light=2131100526;



    public static int switch_thumb_disabled_material_dark=2131100527;



    public static int switch_thumb_disabled_material_light=2131100528;



    public static int switch_thumb_material_dark=2131100529;



    public static int switch_thumb_material_light=2131100530;



    public static int switch_thumb_normal_material_dark=2131100531;



    public static int switch_thumb_normal_material_light=2131100532;



    /**
     * The tooltip pair follows a one-number gap after 2131100532 and keeps the same layout, with
     * the dark value one below the light.
     */
    public static int tooltip_background_dark=2131100534;



    /**
     * Highest value in the table, 2131100535. It and every other field stay 16383112 or more below
     * Integer.MAX_VALUE (2147483647), so all values are positive and fit an int without overflow.
     */
    public static int tooltip_background_light=2131100535;
}
