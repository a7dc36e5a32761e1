/*
 * Holds int constants that identify string resources, so code can pass these identifiers to
 * resource lookups instead of the text itself. It declares only static final int fields and no
 * methods, so it carries no state beyond these fixed values.
 */
package com.google.firebase.perf;

/**
 * Every field is a compile-time constant, which Java inlines at each use site, so changing a value
 * here has no effect on callers until they are recompiled.
 */
public final class R$string {
    /**
     * The abc_ entries form one unbroken run, each value one above the previous, in the same order
     * as their names sort.
     */
    public static final int abc_action_bar_home_description = 0x7f11000e;
    public static final int abc_action_bar_up_description = 0x7f11000f;
    public static final int abc_action_menu_overflow_description = 0x7f110010;
    public static final int abc_action_mode_done = 0x7f110011;
    public static final int abc_activity_chooser_view_see_all = 0x7f110012;
    public static final int abc_activitychooserview_choose_application = 0x7f110013;
    public static final int abc_capital_off = 0x7f110014;
    public static final int abc_capital_on = 0x7f110015;
    public static final int abc_menu_alt_shortcut_label = 0x7f110016;
    public static final int abc_menu_ctrl_shortcut_label = 0x7f110017;
    public static final int abc_menu_delete_shortcut_label = 0x7f110018;
    public static final int abc_menu_enter_shortcut_label = 0x7f110019;
    public static final int abc_menu_function_shortcut_label = 0x7f11001a;
    public static final int abc_menu_meta_shortcut_label = 0x7f11001b;
    public static final int abc_menu_shift_shortcut_label = 0x7f11001c;
    public static final int abc_menu_space_shortcut_label = 0x7f11001d;
    public static final int abc_menu_sym_shortcut_label = 0x7f11001e;
    public static final int abc_prepend_shortcut_label = 0x7f11001f;
    public static final int abc_search_hint = 0x7f110020;
    public static final int abc_searchview_description_clear = 0x7f110021;
    public static final int abc_searchview_description_query = 0x7f110022;
    public static final int abc_searchview_description_search = 0x7f110023;
    public static final int abc_searchview_description_submit = 0x7f110024;
    public static final int abc_searchview_description_voice = 0x7f110025;
    public static final int abc_shareactionprovider_share_with = 0x7f110026;
    public static final int abc_shareactionprovider_share_with_application = 0x7f110027;
    public static final int abc_toolbar_collapse_description = 0x7f110028;
    /**
     * From here the values are no longer consecutive, so no identifier can be derived from a
     * neighbour's by adding an offset.
     */
    public static final int common_google_play_services_unknown_issue = 0x7f110070;
    public static final int search_menu_title = 0x7f1101ae;
    /**
     * No two fields share a value, so each identifier maps back to exactly one name in this class.
     */
    public static final int status_bar_notification_info_overflow = 0x7f1101b9;
}
