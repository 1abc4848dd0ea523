/*
 * Turns an inflated layout's root view into the generated binding class for that layout, covering
 * 38 activity and fragment layouts, and answers the reverse lookups a data binding mapper must
 * provide. A layout resource id is first translated through layoutIds into a local id from 1 to
 * 38, which selects a switch case. That case checks the root view's tag string before it
 * constructs the binding. InnerLayoutIdLookup maps the same tag strings back to resource ids for
 * getLayoutId, and InnerBrLookup maps binding-variable ids to names. All tables are static, filled
 * once in static initializers and only read afterwards, and collectDependencies adds the mappers
 * of two library modules.
 */
package com.cynemex.ai18_version2;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.cynemex.ai18_version2.databinding.ActivityAboutMeBindingImpl;
import com.cynemex.ai18_version2.databinding.ActivityChatAiBindingImpl;
import com.cynemex.ai18_version2.databinding.ActivityCollectBindingImpl;
import com.cynemex.ai18_version2.databinding.ActivityCreateChat2BindingImpl;
import com.cynemex.ai18_version2.databinding.ActivityCreateChatBindingImpl;
import com.cynemex.ai18_version2.databinding.ActivityCreationBindingImpl;
import com.cynemex.ai18_version2.databinding.ActivityCreationResultBindingImpl;
import com.cynemex.ai18_version2.databinding.ActivityFeedBackBindingImpl;
import com.cynemex.ai18_version2.databinding.ActivityFormula2BindingImpl;
import com.cynemex.ai18_version2.databinding.ActivityFormulaBindingImpl;
import com.cynemex.ai18_version2.databinding.ActivityHistoryDetailsBindingImpl;
import com.cynemex.ai18_version2.databinding.ActivityHistoryRecordBindingImpl;
import com.cynemex.ai18_version2.databinding.ActivityLoginAndRegisBindingImpl;
import com.cynemex.ai18_version2.databinding.ActivityLoginBindingImpl;
import com.cynemex.ai18_version2.databinding.ActivityMainBindingImpl;
import com.cynemex.ai18_version2.databinding.ActivityMainCreateChatBindingImpl;
import com.cynemex.ai18_version2.databinding.ActivityMineMainBindingImpl;
import com.cynemex.ai18_version2.databinding.ActivityNewsBindingImpl;
import com.cynemex.ai18_version2.databinding.ActivityPassWordHelpBindingImpl;
import com.cynemex.ai18_version2.databinding.ActivityPayBindingImpl;
import com.cynemex.ai18_version2.databinding.ActivityPrivacyBindingImpl;
import com.cynemex.ai18_version2.databinding.ActivityRegisterDaohang19BindingImpl;
import com.cynemex.ai18_version2.databinding.ActivityRegisterSmsBindingImpl;
import com.cynemex.ai18_version2.databinding.ActivityReportBindingImpl;
import com.cynemex.ai18_version2.databinding.ActivityResetPassWordBindingImpl;
import com.cynemex.ai18_version2.databinding.ActivitySearchDetailsBindingImpl;
import com.cynemex.ai18_version2.databinding.ActivitySearchHistorysBindingImpl;
import com.cynemex.ai18_version2.databinding.ActivitySettingBindingImpl;
import com.cynemex.ai18_version2.databinding.ActivityShareAppBindingImpl;
import com.cynemex.ai18_version2.databinding.ActivitySplLaunchBindingImpl;
import com.cynemex.ai18_version2.databinding.ActivityWebBindingImpl;
import com.cynemex.ai18_version2.databinding.FragmentChatAi22BindingImpl;
import com.cynemex.ai18_version2.databinding.FragmentChatAiBindingImpl;
import com.cynemex.ai18_version2.databinding.FragmentHelpBindingImpl;
import com.cynemex.ai18_version2.databinding.FragmentInnerTabBindingImpl;
import com.cynemex.ai18_version2.databinding.FragmentMainBindingImpl;
import com.cynemex.ai18_version2.databinding.FragmentSearchBindingImpl;
import com.cynemex.ai18_version2.databinding.FragmentToolsBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Adding a layout means keeping four places in step: a new LAYOUT_ constant, its layoutIds entry,
 * a switch case with the tag check, and an InnerLayoutIdLookup entry. Without the layoutIds entry
 * getDataBinder returns null for that layout, and without the InnerLayoutIdLookup entry
 * getLayoutId returns 0 for its tag.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local ids start at 1 because SparseIntArray.get returns 0 for a key it does not hold, so 0
   * stays free to mean an unknown layout in getDataBinder. The ids run from 1 to 38 in the
   * alphabetical order of the layout file names, which is also the order of the layoutIds entries
   * and of the switch cases.
   */
  private static final int LAYOUT_ACTIVITYABOUTME = 1;

  private static final int LAYOUT_ACTIVITYCHATAI = 2;

  private static final int LAYOUT_ACTIVITYCOLLECT = 3;

  /**
   * activity_create_chat sorts before activity_create_chat2, so the plain name takes 4 and the
   * suffixed one takes 5, even though the imports list the two binding classes the other way
   * round.
   */
  private static final int LAYOUT_ACTIVITYCREATECHAT = 4;

  private static final int LAYOUT_ACTIVITYCREATECHAT2 = 5;

  private static final int LAYOUT_ACTIVITYCREATION = 6;

  private static final int LAYOUT_ACTIVITYCREATIONRESULT = 7;

  private static final int LAYOUT_ACTIVITYFEEDBACK = 8;

  private static final int LAYOUT_ACTIVITYFORMULA = 9;

  private static final int LAYOUT_ACTIVITYFORMULA2 = 10;

  private static final int LAYOUT_ACTIVITYHISTORYDETAILS = 11;

  private static final int LAYOUT_ACTIVITYHISTORYRECORD = 12;

  /**
   * activity_login (13) comes before activity_login_and_regis (14) by the same ordering; the
   * switch matches on the number, so swapping the two values also requires swapping their
   * layoutIds entries.
   */
  private static final int LAYOUT_ACTIVITYLOGIN = 13;

  private static final int LAYOUT_ACTIVITYLOGINANDREGIS = 14;

  private static final int LAYOUT_ACTIVITYMAIN = 15;

  private static final int LAYOUT_ACTIVITYMAINCREATECHAT = 16;

  private static final int LAYOUT_ACTIVITYMINEMAIN = 17;

  private static final int LAYOUT_ACTIVITYNEWS = 18;

  private static final int LAYOUT_ACTIVITYPASSWORDHELP = 19;

  private static final int LAYOUT_ACTIVITYPAY = 20;

  private static final int LAYOUT_ACTIVITYPRIVACY = 21;

  private static final int LAYOUT_ACTIVITYREGISTERDAOHANG19 = 22;

  private static final int LAYOUT_ACTIVITYREGISTERSMS = 23;

  private static final int LAYOUT_ACTIVITYREPORT = 24;

  private static final int LAYOUT_ACTIVITYRESETPASSWORD = 25;

  private static final int LAYOUT_ACTIVITYSEARCHDETAILS = 26;

  private static final int LAYOUT_ACTIVITYSEARCHHISTORYS = 27;

  private static final int LAYOUT_ACTIVITYSETTING = 28;

  private static final int LAYOUT_ACTIVITYSHAREAPP = 29;

  private static final int LAYOUT_ACTIVITYSPLLAUNCH = 30;

  private static final int LAYOUT_ACTIVITYWEB = 31;

  /**
   * fragment_chat_ai takes 32 and fragment_chat_ai22 takes 33, following the same name order.
   */
  private static final int LAYOUT_FRAGMENTCHATAI = 32;

  private static final int LAYOUT_FRAGMENTCHATAI22 = 33;

  private static final int LAYOUT_FRAGMENTHELP = 34;

  private static final int LAYOUT_FRAGMENTINNERTAB = 35;

  private static final int LAYOUT_FRAGMENTMAIN = 36;

  private static final int LAYOUT_FRAGMENTSEARCH = 37;

  /**
   * 38 is both the highest local id and the number of layouts, which is why both lookup tables are
   * created with a capacity of 38.
   */
  private static final int LAYOUT_FRAGMENTTOOLS = 38;

  /**
   * Keys are R.layout resource ids and values are the local ids above. A capacity of 38 covers
   * every entry added in the static block, so the array does not need to grow while it is being
   * filled.
   */
  public static final SparseIntArray layoutIds = new SparseIntArray(38);

  static {
    // Runs once when the class is initialized, before any method can read the table. Lookups use
    // the exact resource id, so a layout whose id is not put here is treated as unknown.
    layoutIds.put(com.shunlinxiangrj.bfbxiez.R.layout.activity_about_me, LAYOUT_ACTIVITYABOUTME);
    layoutIds.put(com.shunlinxiangrj.bfbxiez.R.layout.activity_chat_ai, LAYOUT_ACTIVITYCHATAI);
    layoutIds.put(com.shunlinxiangrj.bfbxiez.R.layout.activity_collect, LAYOUT_ACTIVITYCOLLECT);
    layoutIds.put(com.shunlinxiangrj.bfbxiez.R.layout.activity_create_chat, LAYOUT_ACTIVITYCREATECHAT);
    layoutIds.put(com.shunlinxiangrj.bfbxiez.R.layout.activity_create_chat2, LAYOUT_ACTIVITYCREATECHAT2);
    layoutIds.put(com.shunlinxiangrj.bfbxiez.R.layout.activity_creation, LAYOUT_ACTIVITYCREATION);
    layoutIds.put(com.shunlinxiangrj.bfbxiez.R.layout.activity_creation_result, LAYOUT_ACTIVITYCREATIONRESULT);
    layoutIds.put(com.shunlinxiangrj.bfbxiez.R.layout.activity_feed_back, LAYOUT_ACTIVITYFEEDBACK);
    layoutIds.put(com.shunlinxiangrj.bfbxiez.R.layout.activity_formula, LAYOUT_ACTIVITYFORMULA);
    layoutIds.put(com.shunlinxiangrj.bfbxiez.R.layout.activity_formula2, LAYOUT_ACTIVITYFORMULA2);
    layoutIds.put(com.shunlinxiangrj.bfbxiez.R.layout.activity_history_details, LAYOUT_ACTIVITYHISTORYDETAILS);
    layoutIds.put(com.shunlinxiangrj.bfbxiez.R.layout.activity_history_record, LAYOUT_ACTIVITYHISTORYRECORD);
    layoutIds.put(com.shunlinxiangrj.bfbxiez.R.layout.activity_login, LAYOUT_ACTIVITYLOGIN);
    layoutIds.put(com.shunlinxiangrj.bfbxiez.R.layout.activity_login_and_regis, LAYOUT_ACTIVITYLOGINANDREGIS);
    layoutIds.put(com.shunlinxiangrj.bfbxiez.R.layout.activity_main, LAYOUT_ACTIVITYMAIN);
    layoutIds.put(com.shunlinxiangrj.bfbxiez.R.layout.activity_main_create_chat, LAYOUT_ACTIVITYMAINCREATECHAT);
    layoutIds.put(com.shunlinxiangrj.bfbxiez.R.layout.activity_mine_main, LAYOUT_ACTIVITYMINEMAIN);
    layoutIds.put(com.shunlinxiangrj.bfbxiez.R.layout.activity_news, LAYOUT_ACTIVITYNEWS);
    layoutIds.put(com.shunlinxiangrj.bfbxiez.R.layout.activity_pass_word_help, LAYOUT_ACTIVITYPASSWORDHELP);
    layoutIds.put(com.shunlinxiangrj.bfbxiez.R.layout.activity_pay, LAYOUT_ACTIVITYPAY);
    layoutIds.put(com.shunlinxiangrj.bfbxiez.R.layout.activity_privacy, LAYOUT_ACTIVITYPRIVACY);
    layoutIds.put(com.shunlinxiangrj.bfbxiez.R.layout.activity_register_daohang19, LAYOUT_ACTIVITYREGISTERDAOHANG19);
    layoutIds.put(com.shunlinxiangrj.bfbxiez.R.layout.activity_register_sms, LAYOUT_ACTIVITYREGISTERSMS);
    layoutIds.put(com.shunlinxiangrj.bfbxiez.R.layout.activity_report, LAYOUT_ACTIVITYREPORT);
    layoutIds.put(com.shunlinxiangrj.bfbxiez.R.layout.activity_reset_pass_word, LAYOUT_ACTIVITYRESETPASSWORD);
    layoutIds.put(com.shunlinxiangrj.bfbxiez.R.layout.activity_search_details, LAYOUT_ACTIVITYSEARCHDETAILS);
    layoutIds.put(com.shunlinxiangrj.bfbxiez.R.layout.activity_search_historys, LAYOUT_ACTIVITYSEARCHHISTORYS);
    layoutIds.put(com.shunlinxiangrj.bfbxiez.R.layout.activity_setting, LAYOUT_ACTIVITYSETTING);
    layoutIds.put(com.shunlinxiangrj.bfbxiez.R.layout.activity_share_app, LAYOUT_ACTIVITYSHAREAPP);
    layoutIds.put(com.shunlinxiangrj.bfbxiez.R.layout.activity_spl_launch, LAYOUT_ACTIVITYSPLLAUNCH);
    layoutIds.put(com.shunlinxiangrj.bfbxiez.R.layout.activity_web, LAYOUT_ACTIVITYWEB);
    layoutIds.put(com.shunlinxiangrj.bfbxiez.R.layout.fragment_chat_ai, LAYOUT_FRAGMENTCHATAI);
    layoutIds.put(com.shunlinxiangrj.bfbxiez.R.layout.fragment_chat_ai22, LAYOUT_FRAGMENTCHATAI22);
    layoutIds.put(com.shunlinxiangrj.bfbxiez.R.layout.fragment_help, LAYOUT_FRAGMENTHELP);
    layoutIds.put(com.shunlinxiangrj.bfbxiez.R.layout.fragment_inner_tab, LAYOUT_FRAGMENTINNERTAB);
    layoutIds.put(com.shunlinxiangrj.bfbxiez.R.layout.fragment_main, LAYOUT_FRAGMENTMAIN);
    layoutIds.put(com.shunlinxiangrj.bfbxiez.R.layout.fragment_search, LAYOUT_FRAGMENTSEARCH);
    // Last put; the table now holds 38 keys, one for each LAYOUT_ constant. SparseIntArray.put
    // replaces the value for a key it already holds, so a repeated resource id would keep only the
    // later local id.
    layoutIds.put(com.shunlinxiangrj.bfbxiez.R.layout.fragment_tools, LAYOUT_FRAGMENTTOOLS);
  }

  /**
   * Builds the binding for a layout with a single root view from its resource id and inflated
   * root, and returns null for ids missing from layoutIds. The component argument is passed
   * unchanged to the binding constructor.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // Resolves the resource id to a local id. For example, R.layout.activity_pay gives 20, while
    // an id missing from the table gives 0.
    int localizedLayoutId = layoutIds.get(layoutId);
    // Only known layouts go further. An unknown id skips the tag check entirely and reaches return
    // null, so a view from another module is never rejected here.
    if(localizedLayoutId > 0) {
      // The root view's tag decides whether the inflated view fits this layout. It is read once
      // and then compared by string equality in the matching case.
      final Object tag = view.getTag();
      // For a known layout, a root view with no tag fails here with a RuntimeException before any
      // case runs, instead of reaching the per-layout IllegalArgumentException.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Every case follows the same pattern: an exact equals against "layout/<name>_0", then
      // construction of that layout's binding; any other non-null tag throws. Each branch either
      // returns or throws, so no case falls through into the next.
      switch(localizedLayoutId) {
        // Trace: R.layout.activity_about_me maps to 1. A root tagged "layout/activity_about_me_0"
        // gets an ActivityAboutMeBindingImpl, while a root tagged for any other layout throws with
        // activity_about_me and the received tag in the message.
        case  LAYOUT_ACTIVITYABOUTME: {
          // The string literal is the receiver of equals, so a tag that is not a String simply
          // fails the comparison instead of causing a cast error.
          if ("layout/activity_about_me_0".equals(tag)) {
            return new ActivityAboutMeBindingImpl(component, view);
          }
          // The message names the expected layout and echoes the tag actually found, which shows
          // which layout the view really came from.
          throw new IllegalArgumentException("The tag for activity_about_me is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCHATAI: {
          if ("layout/activity_chat_ai_0".equals(tag)) {
            return new ActivityChatAiBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_chat_ai is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCOLLECT: {
          if ("layout/activity_collect_0".equals(tag)) {
            return new ActivityCollectBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_collect is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCREATECHAT: {
          if ("layout/activity_create_chat_0".equals(tag)) {
            return new ActivityCreateChatBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_create_chat is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCREATECHAT2: {
          if ("layout/activity_create_chat2_0".equals(tag)) {
            return new ActivityCreateChat2BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_create_chat2 is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCREATION: {
          if ("layout/activity_creation_0".equals(tag)) {
            return new ActivityCreationBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_creation is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCREATIONRESULT: {
          if ("layout/activity_creation_result_0".equals(tag)) {
            return new ActivityCreationResultBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_creation_result is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYFEEDBACK: {
          if ("layout/activity_feed_back_0".equals(tag)) {
            return new ActivityFeedBackBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_feed_back is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYFORMULA: {
          if ("layout/activity_formula_0".equals(tag)) {
            return new ActivityFormulaBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_formula is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYFORMULA2: {
          if ("layout/activity_formula2_0".equals(tag)) {
            return new ActivityFormula2BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_formula2 is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYHISTORYDETAILS: {
          if ("layout/activity_history_details_0".equals(tag)) {
            return new ActivityHistoryDetailsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_history_details is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYHISTORYRECORD: {
          if ("layout/activity_history_record_0".equals(tag)) {
            return new ActivityHistoryRecordBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_history_record is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYLOGIN: {
          if ("layout/activity_login_0".equals(tag)) {
            return new ActivityLoginBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_login is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYLOGINANDREGIS: {
          if ("layout/activity_login_and_regis_0".equals(tag)) {
            return new ActivityLoginAndRegisBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_login_and_regis is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMAIN: {
          if ("layout/activity_main_0".equals(tag)) {
            return new ActivityMainBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_main is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMAINCREATECHAT: {
          if ("layout/activity_main_create_chat_0".equals(tag)) {
            return new ActivityMainCreateChatBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_main_create_chat is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMINEMAIN: {
          if ("layout/activity_mine_main_0".equals(tag)) {
            return new ActivityMineMainBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_mine_main is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYNEWS: {
          if ("layout/activity_news_0".equals(tag)) {
            return new ActivityNewsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_news is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPASSWORDHELP: {
          if ("layout/activity_pass_word_help_0".equals(tag)) {
            return new ActivityPassWordHelpBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_pass_word_help is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPAY: {
          if ("layout/activity_pay_0".equals(tag)) {
            return new ActivityPayBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_pay is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPRIVACY: {
          if ("layout/activity_privacy_0".equals(tag)) {
            return new ActivityPrivacyBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_privacy is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYREGISTERDAOHANG19: {
          if ("layout/activity_register_daohang19_0".equals(tag)) {
            return new ActivityRegisterDaohang19BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_register_daohang19 is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYREGISTERSMS: {
          if ("layout/activity_register_sms_0".equals(tag)) {
            return new ActivityRegisterSmsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_register_sms is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYREPORT: {
          if ("layout/activity_report_0".equals(tag)) {
            return new ActivityReportBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_report is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYRESETPASSWORD: {
          if ("layout/activity_reset_pass_word_0".equals(tag)) {
            return new ActivityResetPassWordBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_reset_pass_word is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSEARCHDETAILS: {
          if ("layout/activity_search_details_0".equals(tag)) {
            return new ActivitySearchDetailsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_search_details is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSEARCHHISTORYS: {
          if ("layout/activity_search_historys_0".equals(tag)) {
            return new ActivitySearchHistorysBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_search_historys is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSETTING: {
          if ("layout/activity_setting_0".equals(tag)) {
            return new ActivitySettingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_setting is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSHAREAPP: {
          if ("layout/activity_share_app_0".equals(tag)) {
            return new ActivityShareAppBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_share_app is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSPLLAUNCH: {
          if ("layout/activity_spl_launch_0".equals(tag)) {
            return new ActivitySplLaunchBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_spl_launch is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYWEB: {
          if ("layout/activity_web_0".equals(tag)) {
            return new ActivityWebBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_web is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCHATAI: {
          if ("layout/fragment_chat_ai_0".equals(tag)) {
            return new FragmentChatAiBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_chat_ai is invalid. Received: " + tag);
        }
        // The two chat_ai fragment tags share most of their text, but equals is exact, so each
        // case accepts only its own tag and rejects the other's.
        case  LAYOUT_FRAGMENTCHATAI22: {
          if ("layout/fragment_chat_ai22_0".equals(tag)) {
            return new FragmentChatAi22BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_chat_ai22 is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTHELP: {
          if ("layout/fragment_help_0".equals(tag)) {
            return new FragmentHelpBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_help is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTINNERTAB: {
          if ("layout/fragment_inner_tab_0".equals(tag)) {
            return new FragmentInnerTabBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_inner_tab is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMAIN: {
          if ("layout/fragment_main_0".equals(tag)) {
            return new FragmentMainBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_main is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSEARCH: {
          if ("layout/fragment_search_0".equals(tag)) {
            return new FragmentSearchBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_search is invalid. Received: " + tag);
        }
        // Last case, local id 38.
        case  LAYOUT_FRAGMENTTOOLS: {
          if ("layout/fragment_tools_0".equals(tag)) {
            return new FragmentToolsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_tools is invalid. Received: " + tag);
        }
      }
    }
    // Reached for resource ids with no layoutIds entry, so this mapper yields no binding for them.
    return null;
  }

  /**
   * Overload for a layout inflated into several root views. Null or empty input returns null at
   * once, and the length check comes before views[0] is read, so an empty array cannot cause an
   * index error. For a known layout only the tag check runs, and every path that does not throw
   * returns null.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = layoutIds.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only views[0] is examined; the remaining views are neither read nor checked.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  /**
   * Reverse lookup from a root-view tag to the resource id, using InnerLayoutIdLookup rather than
   * layoutIds. Null and unknown tags both return 0. For example, "layout/activity_web_0" yields
   * R.layout.activity_web, while "layout/activity_web_1" yields 0 because only the _0 tags are
   * stored.
   */
  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // The null check must come before unboxing; returning tmpVal directly for a missing key would
    // throw a NullPointerException.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Maps a binding-variable id to its name through InnerBrLookup. Only id 0 is present, giving
   * "_all", and SparseArray.get returns null for any other id.
   */
  @Override
  public String convertBrIdToString(int localId) {
    return InnerBrLookup.sKeys.get(localId);
  }

  /**
   * Supplies further mappers for layouts this class does not cover: the data binding base adapters
   * mapper and the mapper under com.chad.library. Each call builds a new list and new mapper
   * instances.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Capacity 2 matches the two mappers added below.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.chad.library.DataBinderMapperImpl());
    return result;
  }

  /**
   * Holds the binding-variable name table. As a nested static class, its static block runs only
   * when the class is first used, which in the shown code is through convertBrIdToString.
   */
  public static class InnerBrLookup {
    public static final SparseArray<String> sKeys = new SparseArray<String>(1);

    static {
      // Id 0, named "_all", is the only entry, so every other id has no name here.
      sKeys.put(0, "_all");
    }
  }

  /**
   * Tag-to-resource-id table behind getLayoutId. Each key is the same literal that the matching
   * switch case in getDataBinder compares against, so a tag that one method accepts is also
   * resolved by the other.
   */
  public static class InnerLayoutIdLookup {
    /**
     * HashMap rounds a capacity of 38 up to a 64-slot table, whose resize threshold at the default
     * 0.75 load factor is 48, so the 38 puts below cause no rehash.
     */
    public static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(38);

    static {
      // Keys are the _0 tags that each layout's root view is expected to carry. Values are the
      // same R.layout ids that serve as keys in layoutIds.
      sKeys.put("layout/activity_about_me_0", com.shunlinxiangrj.bfbxiez.R.layout.activity_about_me);
      sKeys.put("layout/activity_chat_ai_0", com.shunlinxiangrj.bfbxiez.R.layout.activity_chat_ai);
      sKeys.put("layout/activity_collect_0", com.shunlinxiangrj.bfbxiez.R.layout.activity_collect);
      sKeys.put("layout/activity_create_chat_0", com.shunlinxiangrj.bfbxiez.R.layout.activity_create_chat);
      sKeys.put("layout/activity_create_chat2_0", com.shunlinxiangrj.bfbxiez.R.layout.activity_create_chat2);
      sKeys.put("layout/activity_creation_0", com.shunlinxiangrj.bfbxiez.R.layout.activity_creation);
      sKeys.put("layout/activity_creation_result_0", com.shunlinxiangrj.bfbxiez.R.layout.activity_creation_result);
      sKeys.put("layout/activity_feed_back_0", com.shunlinxiangrj.bfbxiez.R.layout.activity_feed_back);
      sKeys.put("layout/activity_formula_0", com.shunlinxiangrj.bfbxiez.R.layout.activity_formula);
      sKeys.put("layout/activity_formula2_0", com.shunlinxiangrj.bfbxiez.R.layout.activity_formula2);
      sKeys.put("layout/activity_history_details_0", com.shunlinxiangrj.bfbxiez.R.layout.activity_history_details);
      sKeys.put("layout/activity_history_record_0", com.shunlinxiangrj.bfbxiez.R.layout.activity_history_record);
      sKeys.put("layout/activity_login_0", com.shunlinxiangrj.bfbxiez.R.layout.activity_login);
      sKeys.put("layout/activity_login_and_regis_0", com.shunlinxiangrj.bfbxiez.R.layout.activity_login_and_regis);
      sKeys.put("layout/activity_main_0", com.shunlinxiangrj.bfbxiez.R.layout.activity_main);
      sKeys.put("layout/activity_main_create_chat_0", com.shunlinxiangrj.bfbxiez.R.layout.activity_main_create_chat);
      sKeys.put("layout/activity_mine_main_0", com.shunlinxiangrj.bfbxiez.R.layout.activity_mine_main);
      sKeys.put("layout/activity_news_0", com.shunlinxiangrj.bfbxiez.R.layout.activity_news);
      sKeys.put("layout/activity_pass_word_help_0", com.shunlinxiangrj.bfbxiez.R.layout.activity_pass_word_help);
      sKeys.put("layout/activity_pay_0", com.shunlinxiangrj.bfbxiez.R.layout.activity_pay);
      sKeys.put("layout/activity_privacy_0", com.shunlinxiangrj.bfbxiez.R.layout.activity_privacy);
      sKeys.put("layout/activity_register_daohang19_0", com.shunlinxiangrj.bfbxiez.R.layout.activity_register_daohang19);
      sKeys.put("layout/activity_register_sms_0", com.shunlinxiangrj.bfbxiez.R.layout.activity_register_sms);
      sKeys.put("layout/activity_report_0", com.shunlinxiangrj.bfbxiez.R.layout.activity_report);
      sKeys.put("layout/activity_reset_pass_word_0", com.shunlinxiangrj.bfbxiez.R.layout.activity_reset_pass_word);
      sKeys.put("layout/activity_search_details_0", com.shunlinxiangrj.bfbxiez.R.layout.activity_search_details);
      sKeys.put("layout/activity_search_historys_0", com.shunlinxiangrj.bfbxiez.R.layout.activity_search_historys);
      sKeys.put("layout/activity_setting_0", com.shunlinxiangrj.bfbxiez.R.layout.activity_setting);
      sKeys.put("layout/activity_share_app_0", com.shunlinxiangrj.bfbxiez.R.layout.activity_share_app);
      sKeys.put("layout/activity_spl_launch_0", com.shunlinxiangrj.bfbxiez.R.layout.activity_spl_launch);
      sKeys.put("layout/activity_web_0", com.shunlinxiangrj.bfbxiez.R.layout.activity_web);
      sKeys.put("layout/fragment_chat_ai_0", com.shunlinxiangrj.bfbxiez.R.layout.fragment_chat_ai);
      sKeys.put("layout/fragment_chat_ai22_0", com.shunlinxiangrj.bfbxiez.R.layout.fragment_chat_ai22);
      sKeys.put("layout/fragment_help_0", com.shunlinxiangrj.bfbxiez.R.layout.fragment_help);
      sKeys.put("layout/fragment_inner_tab_0", com.shunlinxiangrj.bfbxiez.R.layout.fragment_inner_tab);
      sKeys.put("layout/fragment_main_0", com.shunlinxiangrj.bfbxiez.R.layout.fragment_main);
      sKeys.put("layout/fragment_search_0", com.shunlinxiangrj.bfbxiez.R.layout.fragment_search);
      // Last of 38 entries, matching the number of LAYOUT_ constants. If a layout were left out
      // here, getLayoutId would return 0 for its tag even though getDataBinder still accepted that
      // tag.
      sKeys.put("layout/fragment_tools_0", com.shunlinxiangrj.bfbxiez.R.layout.fragment_tools);
    }
  }
}
