/*
 * Holds named int constants for layout names as public static final fields, with no methods or
 * state. The seven names assigned in the static block are blank finals, read at run time after
 * class initialization. All the others are compile-time constants copied into readers.
 */
package com.evlevio.resources;

public final class LayoutResources {
   /**
    * The abc_ entries from here to abc_simple_dropdown_hint run one apart in declaration order,
    * from 2130903040 through 2130903062. Later entries jump; activity_main, for example, is
    * 2130903169.
    */
   public static final int abc_action_bar_title_item = 2130903040;
   public static final int abc_action_bar_up_container = 2130903041;
   public static final int abc_action_bar_view_list_nav_layout = 2130903042;
   public static final int abc_action_menu_item_layout = 2130903043;
   public static final int abc_action_menu_layout = 2130903044;
   public static final int abc_action_mode_bar = 2130903045;
   public static final int abc_action_mode_close_item_material = 2130903046;
   public static final int abc_activity_chooser_view = 2130903047;
   public static final int abc_activity_chooser_view_include = 2130903048;
   public static final int abc_activity_chooser_view_list_item = 2130903049;
   public static final int abc_expanded_menu_layout = 2130903050;
   public static final int abc_list_menu_item_checkbox = 2130903051;
   public static final int abc_list_menu_item_icon = 2130903052;
   public static final int abc_list_menu_item_layout = 2130903053;
   public static final int abc_list_menu_item_radio = 2130903054;
   public static final int abc_popup_menu_item_layout = 2130903055;
   public static final int abc_screen_content_include = 2130903056;
   public static final int abc_screen_simple = 2130903057;
   public static final int abc_screen_simple_overlay_action_mode = 2130903058;
   public static final int abc_screen_toolbar = 2130903059;
   public static final int abc_search_dropdown_item_icons_2line = 2130903060;
   public static final int abc_search_view = 2130903061;
   public static final int abc_simple_dropdown_hint = 2130903062;
   public static final int activity_main = 2130903169;
   /**
    * Blank final, like the other six set in the static block. Giving it an initializer instead
    * would make it a compile-time constant that readers inline.
    */
   public static final int cash_limit_edit_text;
   public static final int commonui_dialog_custom;
   public static final int commonui_dialog_loading;
   public static final int commonui_dialog_pwd;
   public static final int commonui_top_layout;
   public static final int customdialog_pwd = 2130903232;
   public static final int dialog_single_choice_item;
   public static final int dialogothernetworkl = 2130903249;
   public static final int random_keyboard;
   public static final int support_simple_spinner_dropdown_item = 2130903385;
   public static final int top_layout = 2130903391;

   static {
      // Assigns each blank final exactly once. For example, commonui_dialog_custom, _loading and
      // _pwd and commonui_top_layout take 2130903212 through 2130903215.
      cash_limit_edit_text = 2130903209;
      commonui_dialog_custom = 2130903212;
      commonui_dialog_loading = 2130903213;
      commonui_dialog_pwd = 2130903214;
      commonui_top_layout = 2130903215;
      dialog_single_choice_item = 2130903246;
      random_keyboard = 2130903362;
   }
}
