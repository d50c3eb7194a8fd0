/*
 * Turns a root view inflated from a known layout into its data binding object. getDataBinder maps
 * the R.layout id through layoutIds to a local index from 1 to 60, insists that the view carries a
 * tag, sends the index to one of two group methods in blocks of fifty, and there matches the tag
 * against exact strings so each layout folder variant gets its own binding class. getLayoutId goes
 * the other way, from a tag string to an R.layout id, and convertBrIdToString turns a small id
 * into a name. Every table is static and filled once when its class is initialized.
 */
package app.databinding;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;

import es.velvitro.vodafone.R;

import app.databinding2.ActivityChangePassBindingImpl;
import app.databinding2.ActivityRecoverPassBindingImpl;
import app.databinding2.ActivitySettingsLanguageBindingImpl;
import app.databinding2.ActivitySignUpBindingImpl;
import app.databinding2.AddReminderBinding;
import app.databinding2.BookCoverBinding;
import app.databinding2.ChangePasswordBindingImpl;
import app.databinding2.CustomBottomListsDialogBindingImpl;
import app.databinding2.CustomBottomSheetDialogBindingImpl;
import app.databinding2.CustomProgressDialogBindingImpl;
import app.databinding2.DeactivateDeviceBinding;
import app.databinding2.FragmentDeactivateBindingLargeImpl;
import app.databinding2.DeactivateDeviceBindingImpl;
import app.databinding2.DialogSelectCoverBindingImpl;
import app.databinding2.ActivityEditUserListBindingImpl;
import app.databinding2.ActivityEditUserListBindingLargeImpl;
import app.databinding2.EmptyListMessageBinding;
import app.databinding2.EmptyMessageBinding;
import app.databinding2.EmptyMessageBindingImpl;
import app.databinding2.EmptyStateBindingImpl;
import app.databinding2.ErrorFramesBinding;
import app.databinding2.FloatingListsBinding;
import app.databinding2.FollowedAuthorItemBindingImpl;
import app.databinding2.FollowedAuthorsDetailBinding;
import app.databinding2.FollowedUserListsBinding;
import app.databinding2.FragmentFavoritesBindingImpl;
import app.databinding2.FragmentInvitationsBinding;
import app.databinding2.FragmentPurchaseSuggestBindingImpl;
import app.databinding2.FragmentSettingsBindingImpl;
import app.databinding2.FragmentUserListsBindingImpl;
import app.databinding2.HistoryFragmentBindingImpl;
import app.databinding2.HoldItemBinding;
import app.databinding2.HoldsFragmentBindingImpl;
import app.databinding2.InvitationItemBinding;
import app.databinding2.InvitationsBinding;
import app.databinding2.IntroductionBinding;
import app.databinding2.IntroductionBindingImpl;
import app.databinding2.ItemCustomBottomListsBinding;
import app.databinding2.ItemCustomBottomSheetDialogBindingImpl;
import app.databinding2.ItemDeactivateDeviceBinding;
import app.databinding2.ItemFollowedAuthorResultBindingImpl;
import app.databinding2.ItemHistoryBinding;
import app.databinding2.ItemHistoryBindingImpl;
import app.databinding2.ItemHoldBindingImpl;
import app.databinding2.ItemPurchaseSuggestionBinding;
import app.databinding2.ItemRecordListBinding;
import app.databinding2.ItemTitleDescriptionBinding;
import app.databinding2.ItemUserListBinding;
import app.databinding2.VisualizationItemBinding;
import app.databinding2.NavigationDrawerAltBindingImpl;
import app.databinding2.NavigationDrawerBindingImpl;
import app.databinding2.NotificationBindingImpl;
import app.databinding2.NotificationListItemBindingImpl;
import app.databinding2.OtkWebViewBindingImpl;
import app.databinding2.FragmentOwnUserListsBindingImpl;
import app.databinding2.PaginatedListBindingImpl;
import app.databinding2.PromoCodeBinding;
import app.databinding2.PromoCodeFooterBinding;
import app.databinding2.RecoverPassBinding;
import app.databinding2.ReminderBindingImpl;
import app.databinding2.FragmentSettingsReminderBindingImpl;
import app.databinding2.ReminderTimeBinding;
import app.databinding2.SettingsDownloadBinding;
import app.databinding2.SettingsFragmentBinding;
import app.databinding2.SettingsItemsBinding;
import app.databinding2.SettingsRecommendationsBindingImpl;
import app.databinding2.FragmentSettingsRecommendationsBindingImpl;
import app.databinding2.SettingsRowsBinding;
import app.databinding2.SettingsScreenBindingImpl;
import app.databinding2.CyraVelStatusBinding;
import app.databinding2.UserAccountInfoBinding;
import app.databinding2.UserAccountMenuOptionBinding;
import app.databinding2.FragmentUserListDetailBindingImpl;
import app.databinding2.UserProfileBinding;
import app.databinding2.VisualizationsBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Keeps no per-instance state: every field is static, so all instances give the same answers and
 * share the same tables, and the methods can be called in any order.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Maps each known R.layout id to a local index; the indices run 1 to 60 with no gaps and are
   * exactly the case labels of the two group methods. Zero must never be used as an index, because
   * SparseIntArray.get returns 0 for an absent key and getDataBinder reads 0 as an unknown layout.
   * The 60 is only a starting capacity; the array grows if more entries are put.
   */
  private static final SparseIntArray layoutIds = new SparseIntArray(60);

  static {
    // Indices follow the alphabetical order of the layout names. Inserting a layout in the middle
    // would shift every later index, so each later put, its case label and, across the 50/51
    // boundary, its group method would all have to move together; appending a new layout as 61,
    // with a matching case in the second group, leaves the existing numbers alone.
    layoutIds.put(R.layout.activity_changed_pass, 1);
    layoutIds.put(R.layout.activity_edit_user_list, 2);
    layoutIds.put(R.layout.activity_introduction_layout, 3);
    layoutIds.put(R.layout.activity_recover_pass, 4);
    layoutIds.put(R.layout.activity_settings_language, 5);
    layoutIds.put(R.layout.activity_sign_up, 6);
    layoutIds.put(R.layout.custom_bottom_lists_dialog, 7);
    layoutIds.put(R.layout.custom_bottom_sheet_dialog, 8);
    layoutIds.put(R.layout.device_list_empty_item_layout, 9);
    layoutIds.put(R.layout.device_list_item_layout, 10);
    layoutIds.put(R.layout.dialog_filter_suggest_purchase, 11);
    layoutIds.put(R.layout.dialog_select_cover, 12);
    layoutIds.put(R.layout.floating_list_view, 13);
    layoutIds.put(R.layout.fragment_deactivate, 14);
    layoutIds.put(R.layout.fragment_favorites, 15);
    layoutIds.put(R.layout.fragment_followed_authors_detail, 16);
    layoutIds.put(R.layout.fragment_followed_user_lists, 17);
    layoutIds.put(R.layout.fragment_holds, 18);
    layoutIds.put(R.layout.fragment_invitations, 19);
    layoutIds.put(R.layout.fragment_main_item, 20);
    layoutIds.put(R.layout.fragment_more, 21);
    layoutIds.put(R.layout.fragment_notification, 22);
    layoutIds.put(R.layout.fragment_notification_info, 23);
    layoutIds.put(R.layout.fragment_otk_web_view, 24);
    layoutIds.put(R.layout.fragment_own_user_lists, 25);
    layoutIds.put(R.layout.fragment_promotional_code, 26);
    layoutIds.put(R.layout.fragment_purchase_suggest, 27);
    layoutIds.put(R.layout.fragment_settings, 28);
    layoutIds.put(R.layout.fragment_settings_add_reminder, 29);
    layoutIds.put(R.layout.fragment_settings_bookshelves, 30);
    layoutIds.put(R.layout.fragment_settings_holds, 31);
    layoutIds.put(R.layout.fragment_settings_recommendations, 32);
    layoutIds.put(R.layout.fragment_settings_reminder, 33);
    layoutIds.put(R.layout.fragment_settings_screen, 34);
    layoutIds.put(R.layout.fragment_user_account, 35);
    layoutIds.put(R.layout.fragment_user_list_detail, 36);
    layoutIds.put(R.layout.fragment_user_lists, 37);
    layoutIds.put(R.layout.fragment_visualization, 38);
    layoutIds.put(R.layout.history_fragment, 39);
    layoutIds.put(R.layout.item_account_menu, 40);
    layoutIds.put(R.layout.item_custom_bottom_lists_dialog, 41);
    layoutIds.put(R.layout.item_custom_bottom_sheet_dialog, 42);
    layoutIds.put(R.layout.item_followed_author, 43);
    layoutIds.put(R.layout.item_followed_author_result, 44);
    layoutIds.put(R.layout.item_history, 45);
    layoutIds.put(R.layout.item_hold, 46);
    layoutIds.put(R.layout.item_invitations, 47);
    layoutIds.put(R.layout.item_list_adapter, 48);
    layoutIds.put(R.layout.item_record_adapter, 49);
    layoutIds.put(R.layout.item_visualization, 50);
    layoutIds.put(R.layout.layout_custom_progress_dialog, 51);
    layoutIds.put(R.layout.layout_settings_reminder_row, 52);
    layoutIds.put(R.layout.list_item_purchase_suggest, 53);
    layoutIds.put(R.layout.notification_list_item_layout, 54);
    layoutIds.put(R.layout.recycler_records_view, 55);
    layoutIds.put(R.layout.user_lists_item, 56);
    layoutIds.put(R.layout.view_empty_lists, 57);
    layoutIds.put(R.layout.view_no_reminder, 58);
    layoutIds.put(R.layout.view_sleeping, 59);
    // Index 60 is the highest; (60 - 1) / 50 = 1 sends it to the second group. An index of 101 or
    // more would give group 2, which getDataBinder has no case for, so it would return null.
    layoutIds.put(R.layout.view_sleeping_binding, 60);
  }

  /**
   * Builds a new list on each call holding the mapper from the data binding library's baseAdapters
   * package, as the one further mapper this one depends on.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Capacity 1 matches the single mapper added below.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * Returns a new binding for a view whose layout is listed in layoutIds and whose tag names a
   * known variant, and null for an unlisted layout. It throws RuntimeException for a listed layout
   * with no tag, and the group method throws IllegalArgumentException when the tag matches none of
   * that layout's variants. Each successful call constructs a new binding object around the given
   * view.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
    // An unlisted layoutId yields 0 here, the SparseIntArray default, which skips the whole block;
    // the view's tag is then never read, so an untagged view of an unlisted layout returns null
    // rather than throwing.
    int localizedLayoutId = layoutIds.get(layoutId);
    // Any index above 0 means a listed layout; the lowest stored index is 1.
    if(localizedLayoutId > 0) {
      // The tag is what tells the layout variants apart below, so a listed layout whose root view
      // has no tag fails here before any binding class is chosen.
      Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Integer division splits indices into blocks of fifty: index 1 gives (1 - 1) / 50 = 0 and
      // index 50 gives 49 / 50 = 0, both the first group, while 51 gives 50 / 50 = 1 and 60 gives
      // 59 / 50 = 1, the second group. The group method receives the local index, not the R.layout
      // id.
      switch((localizedLayoutId - 1) / 50) {
        case 0:  {
          return createFirstGroupBinding(bindingComponent, view, localizedLayoutId, tag);
        }
        case 1:  {
          return createSecondGroupBinding(bindingComponent, view, localizedLayoutId, tag);
        }
      }
    }
    // Reached for a layoutId not in layoutIds, or for an index whose group has no case.
    return null;
  }

  /**
   * Handles indices 1 to 50. Each case tests the tag against that layout's known tag strings, one
   * per layout folder, and returns the binding class picked for that folder; a layout here has
   * one, two or four variants. Because equals is called on the string literal, a tag of any type
   * is accepted and a non-String tag simply matches nothing. A failed match throws
   * IllegalArgumentException naming the layout and the tag received.
   */
  private final ViewDataBinding createFirstGroupBinding(DataBindingComponent bindingComponent,
      View view, int localizedLayoutId, Object tag) {
    // The switch works on the local index, so its labels must equal the values put into layoutIds;
    // a label with no matching put is never reached, and a put without a label falls through to
    // the null at the end.
    switch(localizedLayoutId) {
      case  1: {
        // Worked case: a tag of "layout-large/activity_changed_pass_0" fails this test, passes the
        // next one and yields a ChangePasswordBindingImpl, whereas the plain layout tag yields an
        // ActivityChangePassBindingImpl.
        if ("layout/activity_changed_pass_0".equals(tag)) {
                  return new ActivityChangePassBindingImpl(bindingComponent, view);
        }
        if ("layout-large/activity_changed_pass_0".equals(tag)) {
                  return new ChangePasswordBindingImpl(bindingComponent, view);
        }
        // The message ends with the received tag, so a view inflated from an unexpected folder
        // shows which tag it carried.
        throw new IllegalArgumentException("The tag for activity_changed_pass is invalid. Received: " + tag);
      }
      case  2: {
        if ("layout/activity_edit_user_list_0".equals(tag)) {
                  return new ActivityEditUserListBindingImpl(bindingComponent, view);
        }
        if ("layout-large/activity_edit_user_list_0".equals(tag)) {
                  return new ActivityEditUserListBindingLargeImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_edit_user_list is invalid. Received: " + tag);
      }
      case  3: {
        // Checks test exact equality, so at most one branch can match and their order does not
        // change the result; here the large variant simply comes first.
        if ("layout-large/activity_introduction_layout_0".equals(tag)) {
                  return new IntroductionBindingImpl(bindingComponent, view);
        }
        if ("layout/activity_introduction_layout_0".equals(tag)) {
                  // The plain tag of activity_introduction_layout builds IntroductionBinding while
                  // the large one builds IntroductionBindingImpl; the Impl suffix does not mark
                  // the plain variant throughout this mapper.
                  return new IntroductionBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_introduction_layout is invalid. Received: " + tag);
      }
      case  4: {
        if ("layout/activity_recover_pass_0".equals(tag)) {
                  return new ActivityRecoverPassBindingImpl(bindingComponent, view);
        }
        if ("layout-large/activity_recover_pass_0".equals(tag)) {
                  return new RecoverPassBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_recover_pass is invalid. Received: " + tag);
      }
      case  5: {
        // Layouts with a single variant accept only the plain "layout/" tag; any other string,
        // including a "layout-large/" one, ends in the exception below.
        if ("layout/activity_settings_language_0".equals(tag)) {
                  return new ActivitySettingsLanguageBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_settings_language is invalid. Received: " + tag);
      }
      case  6: {
        if ("layout/activity_sign_up_0".equals(tag)) {
                  return new ActivitySignUpBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_sign_up is invalid. Received: " + tag);
      }
      case  7: {
        if ("layout/custom_bottom_lists_dialog_0".equals(tag)) {
                  return new CustomBottomListsDialogBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for custom_bottom_lists_dialog is invalid. Received: " + tag);
      }
      case  8: {
        if ("layout/custom_bottom_sheet_dialog_0".equals(tag)) {
                  return new CustomBottomSheetDialogBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for custom_bottom_sheet_dialog is invalid. Received: " + tag);
      }
      case  9: {
        if ("layout/device_list_empty_item_layout_0".equals(tag)) {
                  return new DeactivateDeviceBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for device_list_empty_item_layout is invalid. Received: " + tag);
      }
      case  10: {
        if ("layout/device_list_item_layout_0".equals(tag)) {
                  return new ItemDeactivateDeviceBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for device_list_item_layout is invalid. Received: " + tag);
      }
      case  11: {
        if ("layout/dialog_filter_suggest_purchase_0".equals(tag)) {
                  return new CyraVelStatusBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for dialog_filter_suggest_purchase is invalid. Received: " + tag);
      }
      case  12: {
        if ("layout/dialog_select_cover_0".equals(tag)) {
                  return new DialogSelectCoverBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for dialog_select_cover is invalid. Received: " + tag);
      }
      case  13: {
        if ("layout/floating_list_view_0".equals(tag)) {
                  return new FloatingListsBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for floating_list_view is invalid. Received: " + tag);
      }
      case  14: {
        // The plain variant here builds DeactivateDeviceBinding, while
        // device_list_empty_item_layout builds DeactivateDeviceBindingImpl; the two class names
        // differ only by that suffix, so keep them apart when editing either case.
        if ("layout/fragment_deactivate_0".equals(tag)) {
                  return new DeactivateDeviceBinding(bindingComponent, view);
        }
        if ("layout-large/fragment_deactivate_0".equals(tag)) {
                  return new FragmentDeactivateBindingLargeImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_deactivate is invalid. Received: " + tag);
      }
      case  15: {
        if ("layout/fragment_favorites_0".equals(tag)) {
                  return new FragmentFavoritesBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_favorites is invalid. Received: " + tag);
      }
      case  16: {
        if ("layout/fragment_followed_authors_detail_0".equals(tag)) {
                  return new FollowedAuthorsDetailBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_followed_authors_detail is invalid. Received: " + tag);
      }
      case  17: {
        if ("layout/fragment_followed_user_lists_0".equals(tag)) {
                  return new FollowedUserListsBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_followed_user_lists is invalid. Received: " + tag);
      }
      case  18: {
        if ("layout/fragment_holds_0".equals(tag)) {
                  return new HoldsFragmentBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_holds is invalid. Received: " + tag);
      }
      case  19: {
        if ("layout-large/fragment_invitations_0".equals(tag)) {
                  return new InvitationsBinding(bindingComponent, view);
        }
        if ("layout/fragment_invitations_0".equals(tag)) {
                  return new FragmentInvitationsBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_invitations is invalid. Received: " + tag);
      }
      case  20: {
        if ("layout/fragment_main_item_0".equals(tag)) {
                  return new ErrorFramesBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_main_item is invalid. Received: " + tag);
      }
      case  21: {
        if ("layout/fragment_more_0".equals(tag)) {
                  return new NavigationDrawerAltBindingImpl(bindingComponent, view);
        }
        if ("layout-large/fragment_more_0".equals(tag)) {
                  return new NavigationDrawerBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_more is invalid. Received: " + tag);
      }
      case  22: {
        if ("layout/fragment_notification_0".equals(tag)) {
                  return new NotificationBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_notification is invalid. Received: " + tag);
      }
      case  23: {
        if ("layout/fragment_notification_info_0".equals(tag)) {
                  return new ItemTitleDescriptionBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_notification_info is invalid. Received: " + tag);
      }
      case  24: {
        if ("layout/fragment_otk_web_view_0".equals(tag)) {
                  return new OtkWebViewBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_otk_web_view is invalid. Received: " + tag);
      }
      case  25: {
        if ("layout/fragment_own_user_lists_0".equals(tag)) {
                  return new FragmentOwnUserListsBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_own_user_lists is invalid. Received: " + tag);
      }
      case  26: {
        if ("layout/fragment_promotional_code_0".equals(tag)) {
                  return new PromoCodeBinding(bindingComponent, view);
        }
        if ("layout-large/fragment_promotional_code_0".equals(tag)) {
                  return new PromoCodeFooterBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_promotional_code is invalid. Received: " + tag);
      }
      case  27: {
        if ("layout/fragment_purchase_suggest_0".equals(tag)) {
                  return new FragmentPurchaseSuggestBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_purchase_suggest is invalid. Received: " + tag);
      }
      case  28: {
        // fragment_settings has four variants. A tag of "layout-sw720dp/fragment_settings_0" fails
        // the three earlier tests and yields a SettingsItemsBinding; a "layout/" tag yields
        // FragmentSettingsBindingImpl.
        if ("layout-sw600dp/fragment_settings_0".equals(tag)) {
                  return new SettingsRowsBinding(bindingComponent, view);
        }
        if ("layout-large/fragment_settings_0".equals(tag)) {
                  return new SettingsFragmentBinding(bindingComponent, view);
        }
        if ("layout/fragment_settings_0".equals(tag)) {
                  return new FragmentSettingsBindingImpl(bindingComponent, view);
        }
        if ("layout-sw720dp/fragment_settings_0".equals(tag)) {
                  return new SettingsItemsBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_settings is invalid. Received: " + tag);
      }
      case  29: {
        // Both variants of fragment_settings_add_reminder build the same AddReminderBinding class,
        // so the returned type does not tell the caller which folder the view came from.
        if ("layout/fragment_settings_add_reminder_0".equals(tag)) {
                  return new AddReminderBinding(bindingComponent, view);
        }
        if ("layout-large/fragment_settings_add_reminder_0".equals(tag)) {
                  return new AddReminderBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_settings_add_reminder is invalid. Received: " + tag);
      }
      case  30: {
        // fragment_settings_bookshelves builds SettingsDownloadBinding; binding class names do not
        // always echo the layout name, so this switch is the only record of which class belongs to
        // which layout.
        if ("layout/fragment_settings_bookshelves_0".equals(tag)) {
                  return new SettingsDownloadBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_settings_bookshelves is invalid. Received: " + tag);
      }
      case  31: {
        if ("layout/fragment_settings_holds_0".equals(tag)) {
                  return new SettingsRecommendationsBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_settings_holds is invalid. Received: " + tag);
      }
      case  32: {
        if ("layout/fragment_settings_recommendations_0".equals(tag)) {
                  return new FragmentSettingsRecommendationsBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_settings_recommendations is invalid. Received: " + tag);
      }
      case  33: {
        if ("layout-large/fragment_settings_reminder_0".equals(tag)) {
                  return new ReminderBindingImpl(bindingComponent, view);
        }
        if ("layout/fragment_settings_reminder_0".equals(tag)) {
                  return new FragmentSettingsReminderBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_settings_reminder is invalid. Received: " + tag);
      }
      case  34: {
        if ("layout/fragment_settings_screen_0".equals(tag)) {
                  return new SettingsScreenBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_settings_screen is invalid. Received: " + tag);
      }
      case  35: {
        if ("layout/fragment_user_account_0".equals(tag)) {
                  return new UserAccountInfoBinding(bindingComponent, view);
        }
        if ("layout-large/fragment_user_account_0".equals(tag)) {
                  return new UserProfileBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_user_account is invalid. Received: " + tag);
      }
      case  36: {
        if ("layout/fragment_user_list_detail_0".equals(tag)) {
                  return new FragmentUserListDetailBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_user_list_detail is invalid. Received: " + tag);
      }
      case  37: {
        if ("layout/fragment_user_lists_0".equals(tag)) {
                  return new FragmentUserListsBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_user_lists is invalid. Received: " + tag);
      }
      case  38: {
        if ("layout/fragment_visualization_0".equals(tag)) {
                  return new VisualizationsBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_visualization is invalid. Received: " + tag);
      }
      case  39: {
        if ("layout/history_fragment_0".equals(tag)) {
                  return new HistoryFragmentBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for history_fragment is invalid. Received: " + tag);
      }
      case  40: {
        if ("layout/item_account_menu_0".equals(tag)) {
                  return new UserAccountMenuOptionBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_account_menu is invalid. Received: " + tag);
      }
      case  41: {
        if ("layout/item_custom_bottom_lists_dialog_0".equals(tag)) {
                  return new ItemCustomBottomListsBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_custom_bottom_lists_dialog is invalid. Received: " + tag);
      }
      case  42: {
        if ("layout/item_custom_bottom_sheet_dialog_0".equals(tag)) {
                  return new ItemCustomBottomSheetDialogBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_custom_bottom_sheet_dialog is invalid. Received: " + tag);
      }
      case  43: {
        if ("layout/item_followed_author_0".equals(tag)) {
                  return new FollowedAuthorItemBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_followed_author is invalid. Received: " + tag);
      }
      case  44: {
        if ("layout/item_followed_author_result_0".equals(tag)) {
                  return new ItemFollowedAuthorResultBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_followed_author_result is invalid. Received: " + tag);
      }
      case  45: {
        if ("layout-large/item_history_0".equals(tag)) {
                  return new ItemHistoryBinding(bindingComponent, view);
        }
        if ("layout/item_history_0".equals(tag)) {
                  return new ItemHistoryBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_history is invalid. Received: " + tag);
      }
      case  46: {
        if ("layout-large/item_hold_0".equals(tag)) {
                  return new HoldItemBinding(bindingComponent, view);
        }
        if ("layout/item_hold_0".equals(tag)) {
                  return new ItemHoldBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_hold is invalid. Received: " + tag);
      }
      case  47: {
        if ("layout/item_invitations_0".equals(tag)) {
                  return new InvitationItemBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_invitations is invalid. Received: " + tag);
      }
      case  48: {
        if ("layout/item_list_adapter_0".equals(tag)) {
                  return new BookCoverBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_list_adapter is invalid. Received: " + tag);
      }
      case  49: {
        if ("layout/item_record_adapter_0".equals(tag)) {
                  return new ItemRecordListBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_record_adapter is invalid. Received: " + tag);
      }
      case  50: {
        if ("layout/item_visualization_0".equals(tag)) {
                  return new VisualizationItemBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_visualization is invalid. Received: " + tag);
      }
    }
    // Every index from 1 to 50 has a case above and getDataBinder routes only that range here, so
    // this null is reached only if the cases and layoutIds stop matching.
    return null;
  }

  /**
   * Handles indices 51 to 60 under the same rules as the first group; every layout here has a
   * single plain "layout/" variant.
   */
  private final ViewDataBinding createSecondGroupBinding(DataBindingComponent bindingComponent,
      View view, int localizedLayoutId, Object tag) {
    switch(localizedLayoutId) {
      // Index 51 is the first one routed here: (51 - 1) / 50 = 1.
      case  51: {
        if ("layout/layout_custom_progress_dialog_0".equals(tag)) {
                  return new CustomProgressDialogBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for layout_custom_progress_dialog is invalid. Received: " + tag);
      }
      case  52: {
        if ("layout/layout_settings_reminder_row_0".equals(tag)) {
                  return new ReminderTimeBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for layout_settings_reminder_row is invalid. Received: " + tag);
      }
      case  53: {
        if ("layout/list_item_purchase_suggest_0".equals(tag)) {
                  return new ItemPurchaseSuggestionBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for list_item_purchase_suggest is invalid. Received: " + tag);
      }
      case  54: {
        if ("layout/notification_list_item_layout_0".equals(tag)) {
                  return new NotificationListItemBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for notification_list_item_layout is invalid. Received: " + tag);
      }
      case  55: {
        if ("layout/recycler_records_view_0".equals(tag)) {
                  return new PaginatedListBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for recycler_records_view is invalid. Received: " + tag);
      }
      case  56: {
        if ("layout/user_lists_item_0".equals(tag)) {
                  return new ItemUserListBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for user_lists_item is invalid. Received: " + tag);
      }
      case  57: {
        if ("layout/view_empty_lists_0".equals(tag)) {
                  return new EmptyStateBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for view_empty_lists is invalid. Received: " + tag);
      }
      case  58: {
        if ("layout/view_no_reminder_0".equals(tag)) {
                  return new EmptyMessageBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for view_no_reminder is invalid. Received: " + tag);
      }
      case  59: {
        if ("layout/view_sleeping_0".equals(tag)) {
                  return new EmptyMessageBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for view_sleeping is invalid. Received: " + tag);
      }
      case  60: {
        // view_sleeping_binding, index 60, is the last listed layout; view_sleeping at 59 builds a
        // different class, EmptyMessageBinding.
        if ("layout/view_sleeping_binding_0".equals(tag)) {
                  return new EmptyListMessageBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for view_sleeping_binding is invalid. Received: " + tag);
      }
    }
    // Returned only for an index in the second block that has no case; with layoutIds as filled,
    // 51 to 60 are all covered.
    return null;
  }

  /**
   * Overload for a binding built over several root views. It returns null for a null or empty
   * array and throws RuntimeException when the layout is listed but the first view has no tag; in
   * every other case it also returns null, since no listed layout is bound here from several
   * views.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
    // A null or empty array returns before any lookup, so no tag is checked in that case.
    if(views == null || views.length == 0) {
      return null;
    }
    // Only views[0] is examined, and only for a listed layout; the tags of later views are never
    // read.
    if (layoutIds.get(layoutId) > 0) {
      // The first view's tag is checked only for null; its value is not compared with any string.
      if(views[0].getTag() == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  /**
   * Reverse lookup from a tag string to its R.layout id, returning 0 for a null or unknown tag.
   * Only the plain "layout/" tags are in the table, so a variant tag such as
   * "layout-large/item_hold_0" gives 0 even though getDataBinder accepts it, while
   * "layout/item_hold_0" gives R.layout.item_hold, which layoutIds maps to index 46.
   */
  @Override
  public int getLayoutId(String tag) {
    // A null tag returns 0 at once instead of reaching the map lookup.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // HashMap.get returns null for a missing key; testing for null before unboxing turns that into
    // 0 instead of a NullPointerException.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Turns a binding variable id into its name via InnerBrLookup. Any id without an entry gives
   * null, the SparseArray default for an absent key.
   */
  @Override
  public String convertBrIdToString(int localId) {
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Being a nested class, its table is built when sKeys is first read, at the first
   * convertBrIdToString call, not when the outer class is loaded.
   */
  private static class InnerBrLookup {
    /**
     * Starting capacity 3 matches the three ids put below.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(3);

    static {
      // A repeated put under the same id would replace the earlier name, since SparseArray keeps
      // one value per key.
      sKeys.put(0, "_all");
      sKeys.put(1, "viewModel");
      // Id 2 is the highest; 3 and above give null.
      sKeys.put(2, "fragment");
    }
  }

  /**
   * Built when getLayoutId first reads sKeys. It holds 60 entries, one per key of layoutIds, each
   * keyed by "layout/", the layout name and "_0"; its values are the same R.layout ids that
   * layoutIds uses as keys, so an id returned by getLayoutId can be passed straight to
   * getDataBinder.
   */
  private static class InnerLayoutIdLookup {
    /**
     * Starting capacity 60 matches the number of entries; HashMap may still resize while they are
     * added, since its default load factor is below one.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(60);

    static {
      // Tag strings here carry the "_0" suffix exactly as the group methods compare them; a key
      // spelled differently would make getLayoutId return 0.
      sKeys.put("layout/activity_changed_pass_0", R.layout.activity_changed_pass);
      sKeys.put("layout/activity_edit_user_list_0", R.layout.activity_edit_user_list);
      sKeys.put("layout/activity_introduction_layout_0", R.layout.activity_introduction_layout);
      sKeys.put("layout/activity_recover_pass_0", R.layout.activity_recover_pass);
      sKeys.put("layout/activity_settings_language_0", R.layout.activity_settings_language);
      sKeys.put("layout/activity_sign_up_0", R.layout.activity_sign_up);
      sKeys.put("layout/custom_bottom_lists_dialog_0", R.layout.custom_bottom_lists_dialog);
      sKeys.put("layout/custom_bottom_sheet_dialog_0", R.layout.custom_bottom_sheet_dialog);
      sKeys.put("layout/device_list_empty_item_layout_0", R.layout.device_list_empty_item_layout);
      sKeys.put("layout/device_list_item_layout_0", R.layout.device_list_item_layout);
      sKeys.put("layout/dialog_filter_suggest_purchase_0", R.layout.dialog_filter_suggest_purchase);
      sKeys.put("layout/dialog_select_cover_0", R.layout.dialog_select_cover);
      sKeys.put("layout/floating_list_view_0", R.layout.floating_list_view);
      sKeys.put("layout/fragment_deactivate_0", R.layout.fragment_deactivate);
      sKeys.put("layout/fragment_favorites_0", R.layout.fragment_favorites);
      sKeys.put("layout/fragment_followed_authors_detail_0", R.layout.fragment_followed_authors_detail);
      sKeys.put("layout/fragment_followed_user_lists_0", R.layout.fragment_followed_user_lists);
      sKeys.put("layout/fragment_holds_0", R.layout.fragment_holds);
      sKeys.put("layout/fragment_invitations_0", R.layout.fragment_invitations);
      sKeys.put("layout/fragment_main_item_0", R.layout.fragment_main_item);
      sKeys.put("layout/fragment_more_0", R.layout.fragment_more);
      sKeys.put("layout/fragment_notification_0", R.layout.fragment_notification);
      sKeys.put("layout/fragment_notification_info_0", R.layout.fragment_notification_info);
      sKeys.put("layout/fragment_otk_web_view_0", R.layout.fragment_otk_web_view);
      sKeys.put("layout/fragment_own_user_lists_0", R.layout.fragment_own_user_lists);
      sKeys.put("layout/fragment_promotional_code_0", R.layout.fragment_promotional_code);
      sKeys.put("layout/fragment_purchase_suggest_0", R.layout.fragment_purchase_suggest);
      sKeys.put("layout/fragment_settings_0", R.layout.fragment_settings);
      sKeys.put("layout/fragment_settings_add_reminder_0", R.layout.fragment_settings_add_reminder);
      sKeys.put("layout/fragment_settings_bookshelves_0", R.layout.fragment_settings_bookshelves);
      sKeys.put("layout/fragment_settings_holds_0", R.layout.fragment_settings_holds);
      sKeys.put("layout/fragment_settings_recommendations_0", R.layout.fragment_settings_recommendations);
      sKeys.put("layout/fragment_settings_reminder_0", R.layout.fragment_settings_reminder);
      sKeys.put("layout/fragment_settings_screen_0", R.layout.fragment_settings_screen);
      sKeys.put("layout/fragment_user_account_0", R.layout.fragment_user_account);
      sKeys.put("layout/fragment_user_list_detail_0", R.layout.fragment_user_list_detail);
      sKeys.put("layout/fragment_user_lists_0", R.layout.fragment_user_lists);
      sKeys.put("layout/fragment_visualization_0", R.layout.fragment_visualization);
      sKeys.put("layout/history_fragment_0", R.layout.history_fragment);
      sKeys.put("layout/item_account_menu_0", R.layout.item_account_menu);
      sKeys.put("layout/item_custom_bottom_lists_dialog_0", R.layout.item_custom_bottom_lists_dialog);
      sKeys.put("layout/item_custom_bottom_sheet_dialog_0", R.layout.item_custom_bottom_sheet_dialog);
      sKeys.put("layout/item_followed_author_0", R.layout.item_followed_author);
      sKeys.put("layout/item_followed_author_result_0", R.layout.item_followed_author_result);
      sKeys.put("layout/item_history_0", R.layout.item_history);
      sKeys.put("layout/item_hold_0", R.layout.item_hold);
      sKeys.put("layout/item_invitations_0", R.layout.item_invitations);
      sKeys.put("layout/item_list_adapter_0", R.layout.item_list_adapter);
      sKeys.put("layout/item_record_adapter_0", R.layout.item_record_adapter);
      sKeys.put("layout/item_visualization_0", R.layout.item_visualization);
      sKeys.put("layout/layout_custom_progress_dialog_0", R.layout.layout_custom_progress_dialog);
      sKeys.put("layout/layout_settings_reminder_row_0", R.layout.layout_settings_reminder_row);
      sKeys.put("layout/list_item_purchase_suggest_0", R.layout.list_item_purchase_suggest);
      sKeys.put("layout/notification_list_item_layout_0", R.layout.notification_list_item_layout);
      sKeys.put("layout/recycler_records_view_0", R.layout.recycler_records_view);
      sKeys.put("layout/user_lists_item_0", R.layout.user_lists_item);
      sKeys.put("layout/view_empty_lists_0", R.layout.view_empty_lists);
      sKeys.put("layout/view_no_reminder_0", R.layout.view_no_reminder);
      sKeys.put("layout/view_sleeping_0", R.layout.view_sleeping);
      // A new layout needs both its tag entry here and its index in layoutIds; a layout present in
      // only one table fails the other lookup, giving 0 from getLayoutId or null from
      // getDataBinder.
      sKeys.put("layout/view_sleeping_binding_0", R.layout.view_sleeping_binding);
    }
  }
}
