/*
 * Turns an inflated layout's root view into the matching binding object for twelve layouts, and
 * answers the reverse lookups. getDataBinder maps an R.layout id to a private index from 1 to 12
 * through a sparse table, checks that the root view's tag is exactly "layout/<name>_0", then
 * constructs that layout's BindingImpl. getLayoutId goes the other way, from a tag string to the
 * R.layout id. convertBrIdToString turns a BR id into its property name. Both reverse tables live
 * in nested holder classes, so each is filled only when first read. collectDependencies supplies
 * one further mapper from the library's base adapters.
 */
package fr.pelvero.android.freshrss;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import fr.pelvero.android.freshrss.databinding.ActivitySplashScreenBindingImpl;
import fr.pelvero.android.freshrss.databinding.DebugAlertDialogBindingImpl;
import fr.pelvero.android.freshrss.databinding.DebugAlertDialogWorkInfosBindingImpl;
import fr.pelvero.android.freshrss.databinding.FragmentLoginApiUrlBindingImpl;
import fr.pelvero.android.freshrss.databinding.FragmentLoginCredentialsBindingImpl;
import fr.pelvero.android.freshrss.databinding.FragmentLoginLoaderBindingImpl;
import fr.pelvero.android.freshrss.databinding.FragmentMainSubscriptionBindingImpl;
import fr.pelvero.android.freshrss.databinding.FragmentSubscriptionArticleBindingImpl;
import fr.pelvero.android.freshrss.databinding.FragmentSubscriptionArticleDetailBindingImpl;
import fr.pelvero.android.freshrss.databinding.FragmentSubscriptionBindingImpl;
import fr.pelvero.android.freshrss.databinding.NavigationDrawerHeaderBindingImpl;
import fr.pelvero.android.freshrss.databinding.SimpleTextDialogBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Indexes start at 1 because SparseIntArray.get returns 0 for a key it does not hold, and
   * getDataBinder reads 0 as "layout not handled here".
   */
  private static final int LAYOUT_ACTIVITYSPLASHSCREEN = 1;

  private static final int LAYOUT_DEBUGALERTDIALOG = 2;

  private static final int LAYOUT_DEBUGALERTDIALOGWORKINFOS = 3;

  private static final int LAYOUT_FRAGMENTLOGINAPIURL = 4;

  private static final int LAYOUT_FRAGMENTLOGINCREDENTIALS = 5;

  private static final int LAYOUT_FRAGMENTLOGINLOADER = 6;

  private static final int LAYOUT_FRAGMENTMAINSUBSCRIPTION = 7;

  private static final int LAYOUT_FRAGMENTSUBSCRIPTION = 8;

  private static final int LAYOUT_FRAGMENTSUBSCRIPTIONARTICLE = 9;

  private static final int LAYOUT_FRAGMENTSUBSCRIPTIONARTICLEDETAIL = 10;

  private static final int LAYOUT_NAVIGATIONDRAWERHEADER = 11;

  private static final int LAYOUT_SIMPLETEXTDIALOG = 12;

  /**
   * Keyed by R.layout resource id, valued by the private LAYOUT_ index. It is sized for its twelve
   * entries and filled once, when the class is initialised.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(12);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_splash_screen, LAYOUT_ACTIVITYSPLASHSCREEN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.debug_alert_dialog, LAYOUT_DEBUGALERTDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.debug_alert_dialog_work_infos, LAYOUT_DEBUGALERTDIALOGWORKINFOS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_login_api_url, LAYOUT_FRAGMENTLOGINAPIURL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_login_credentials, LAYOUT_FRAGMENTLOGINCREDENTIALS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_login_loader, LAYOUT_FRAGMENTLOGINLOADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_main_subscription, LAYOUT_FRAGMENTMAINSUBSCRIPTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_subscription, LAYOUT_FRAGMENTSUBSCRIPTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_subscription_article, LAYOUT_FRAGMENTSUBSCRIPTIONARTICLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_subscription_article_detail, LAYOUT_FRAGMENTSUBSCRIPTIONARTICLEDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.navigation_drawer_header, LAYOUT_NAVIGATIONDRAWERHEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.simple_text_dialog, LAYOUT_SIMPLETEXTDIALOG);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // Zero here means the layout id was not in the table, so the tag is never read and the method
    // falls through to return null.
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // The null check runs before the switch, so a known layout whose root view carries no tag
      // fails here rather than with the per-layout message below.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYSPLASHSCREEN: {
          // The constant string's equals is called on the tag, so a tag that is not a String never
          // matches and ends in the exception below. Each case compares only against its own
          // layout's tag.
          if ("layout/activity_splash_screen_0".equals(tag)) {
            return new ActivitySplashScreenBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_splash_screen is invalid. Received: " + tag);
        }
        case  LAYOUT_DEBUGALERTDIALOG: {
          if ("layout/debug_alert_dialog_0".equals(tag)) {
            return new DebugAlertDialogBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for debug_alert_dialog is invalid. Received: " + tag);
        }
        case  LAYOUT_DEBUGALERTDIALOGWORKINFOS: {
          if ("layout/debug_alert_dialog_work_infos_0".equals(tag)) {
            return new DebugAlertDialogWorkInfosBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for debug_alert_dialog_work_infos is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTLOGINAPIURL: {
          if ("layout/fragment_login_api_url_0".equals(tag)) {
            return new FragmentLoginApiUrlBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_login_api_url is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTLOGINCREDENTIALS: {
          if ("layout/fragment_login_credentials_0".equals(tag)) {
            return new FragmentLoginCredentialsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_login_credentials is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTLOGINLOADER: {
          if ("layout/fragment_login_loader_0".equals(tag)) {
            return new FragmentLoginLoaderBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_login_loader is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMAINSUBSCRIPTION: {
          if ("layout/fragment_main_subscription_0".equals(tag)) {
            return new FragmentMainSubscriptionBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_main_subscription is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSUBSCRIPTION: {
          if ("layout/fragment_subscription_0".equals(tag)) {
            return new FragmentSubscriptionBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_subscription is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSUBSCRIPTIONARTICLE: {
          if ("layout/fragment_subscription_article_0".equals(tag)) {
            return new FragmentSubscriptionArticleBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_subscription_article is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSUBSCRIPTIONARTICLEDETAIL: {
          if ("layout/fragment_subscription_article_detail_0".equals(tag)) {
            return new FragmentSubscriptionArticleDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_subscription_article_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_NAVIGATIONDRAWERHEADER: {
          if ("layout/navigation_drawer_header_0".equals(tag)) {
            return new NavigationDrawerHeaderBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for navigation_drawer_header is invalid. Received: " + tag);
        }
        case  LAYOUT_SIMPLETEXTDIALOG: {
          if ("layout/simple_text_dialog_0".equals(tag)) {
            return new SimpleTextDialogBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for simple_text_dialog is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when the layout id is absent from INTERNAL_LAYOUT_ID_LOOKUP. The null result
    // says this mapper does not bind that layout.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is examined; the other views in the array are not read.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // The map returns a null Integer for an unknown tag. Unboxing it directly would throw
    // NullPointerException, hence the explicit fallback to 0.
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * The static block runs the first time sKeys is read, not when the outer class loads. It builds
   * an id-to-name table whose 23 entries must stay identical to BR's constants.
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(23);

    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "accountVM");
      sKeys.put(2, "actualUrl");
      sKeys.put(3, "article");
      sKeys.put(4, "autoFetchDisabled");
      sKeys.put(5, "canOpenBrowser");
      sKeys.put(6, "domain");
      sKeys.put(7, "favoriteRequestOnGoing");
      sKeys.put(8, "feed");
      sKeys.put(9, "finishedWorkInfos");
      sKeys.put(10, "lastFetchText");
      sKeys.put(11, "nextButtonEnabled");
      sKeys.put(12, "onClickListener");
      sKeys.put(13, "onFavoriteClickListener");
      sKeys.put(14, "password");
      sKeys.put(15, "periodicWorkInfo");
      sKeys.put(16, "periodicWorkInfos");
      sKeys.put(17, "progressText");
      sKeys.put(18, "readStatusRequestOnGoing");
      sKeys.put(19, "resultInfosVisibility");
      sKeys.put(20, "subscription");
      sKeys.put(21, "username");
      sKeys.put(22, "welcomeText");
    }
  }

  private static class InnerLayoutIdLookup {
    /**
     * Filled lazily in the same way as InnerBrLookup. Each key is the exact tag string that
     * getDataBinder requires for a layout, paired with that layout's R.layout id. A tag added or
     * renamed there must be changed here as well.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(12);

    static {
      sKeys.put("layout/activity_splash_screen_0", R.layout.activity_splash_screen);
      sKeys.put("layout/debug_alert_dialog_0", R.layout.debug_alert_dialog);
      sKeys.put("layout/debug_alert_dialog_work_infos_0", R.layout.debug_alert_dialog_work_infos);
      sKeys.put("layout/fragment_login_api_url_0", R.layout.fragment_login_api_url);
      sKeys.put("layout/fragment_login_credentials_0", R.layout.fragment_login_credentials);
      sKeys.put("layout/fragment_login_loader_0", R.layout.fragment_login_loader);
      sKeys.put("layout/fragment_main_subscription_0", R.layout.fragment_main_subscription);
      sKeys.put("layout/fragment_subscription_0", R.layout.fragment_subscription);
      sKeys.put("layout/fragment_subscription_article_0", R.layout.fragment_subscription_article);
      sKeys.put("layout/fragment_subscription_article_detail_0", R.layout.fragment_subscription_article_detail);
      sKeys.put("layout/navigation_drawer_header_0", R.layout.navigation_drawer_header);
      sKeys.put("layout/simple_text_dialog_0", R.layout.simple_text_dialog);
    }
  }
}
