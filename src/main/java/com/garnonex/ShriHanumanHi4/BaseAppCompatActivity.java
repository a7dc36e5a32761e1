/*
 * Serves as the common base for the app's screens. onCreate fetches shared helper objects and sets
 * the subclass's layout. It then starts an asynchronous remote-config fetch-and-activate, gets the
 * analytics instance and sets up the toolbar. Subclasses supply the layout, toolbar id and title,
 * and may override the up-arrow and navigation-icon hooks. The helper fields stay null until
 * initHelpers runs, so subclass code using them must come after super.onCreate.
 */
package com.garnonex.ShriHanumanHi4;

import android.os.Bundle;

import androidx.annotation.DrawableRes;
import androidx.annotation.IdRes;
import androidx.annotation.LayoutRes;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import unnamed.ActivityHelper;
import unnamed.ArrayConfig;
import unnamed.Config;
import unnamed.LanguageStrings;

public abstract class BaseAppCompatActivity extends AppCompatActivity {

  @LayoutRes
  public abstract int getLayoutResId();

  @IdRes
  public abstract int getToolbarId();

  public abstract CharSequence getTitleText();

  public boolean shouldShowHomeUp() {
    return true;
  }

  public boolean showNavigationIcon() {
    return true;
  }

  @DrawableRes
  public int getNavigationIconRes() {
    return R.drawable.ic_back;
  }

  /**
   * Filled from the shared ActivityHelper instance by initHelpers; the other helper fields are
   * taken from it.
   */
  public ActivityHelper appUtils = null;
  public LanguageStrings stringProvider = null;
  public Config settingsStore = null;
  public ArrayConfig arrayConfig = null;
  public FirebaseRemoteConfig remoteConfig;
  /**
   * Null when the layout has no view with getToolbarId(); updateTitle and setupToolbar both check
   * for this.
   */
  public Toolbar toolbar;
  public FirebaseAnalytics analytics;

  public final void initHelpers() {
    appUtils = ActivityHelper.getSharedInstance();
    stringProvider = appUtils.getStrings();
    settingsStore = appUtils.getConfig();
    arrayConfig = appUtils.getArrayConfig();
  }

  public final void initAnalytics() {
    analytics = appUtils.getFirebaseAnalytics(this);
  }

  public final void setupRemoteConfig() {
    remoteConfig = appUtils.getRemoteConfig();
    // Registering with this activity scopes the listener to it, so the Play Services tasks API
    // removes it when the activity stops. The result is only logged.
    remoteConfig.fetchAndActivate().addOnCompleteListener(this, new OnCompleteListener<Boolean>() {
      @Override
      public void onComplete(Task<Boolean> task) {
        if (task.isSuccessful()) {
          appUtils.logDebug(
              "BaseAppCompatActivity::CreateFirebaseRemoteConfigActivateOnCompleteListener Activate succeeded");
          // True means newly fetched values were activated; false means the fetched values were
          // already active.
          final Boolean activated = task.getResult();
          if (activated) {
            appUtils.logDebug(
                "BaseAppCompatActivity::CreateFirebaseRemoteConfigFetchAndActivateOnCompleteListener Remote fetched config params"
                + " activated");
          } else {
            appUtils.logDebug(
                "BaseAppCompatActivity::CreateFirebaseRemoteConfigFetchAndActivateOnCompleteListener Remote fetched config params"
                + " are already activated");
          }
        } else {
          appUtils.logDebug(
              "BaseAppCompatActivity::CreateFirebaseRemoteConfigActivateOnCompleteListener Activate failed");
        }
      }
    });
  }

  public void updateTitle() {
    if (toolbar != null) {
      toolbar.setTitle(getTitleText());
    }
  }

  public final void setupToolbar() {
    // The layout must already be set, otherwise this lookup returns null and the whole toolbar
    // setup is skipped.
    toolbar = findViewById(getToolbarId());
    if (toolbar != null) {
      // Sets the title on the toolbar before it becomes the support action bar.
      updateTitle();
      toolbar.setTitleTextAppearance(this, R.style.ToolbarText);
      setSupportActionBar(toolbar);
      ActionBar actionBar = getSupportActionBar();
      actionBar.setDisplayHomeAsUpEnabled(shouldShowHomeUp());
      if (showNavigationIcon()) {
        actionBar.setHomeAsUpIndicator(getNavigationIconRes());
        // The navigation icon and show-home flag are applied independently of shouldShowHomeUp, so
        // a subclass can turn the up arrow off while still setting the icon.
        actionBar.setDisplayShowHomeEnabled(showNavigationIcon());
      }
    }
  }

  /**
   * Finishes this activity through the shared helper.
   */
  public void finishWithTransition() {
    appUtils.finishActivity(this);
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Must run first, because the later steps use appUtils.
    initHelpers();
    // Must precede setupToolbar, which finds the toolbar in this layout.
    setContentView(getLayoutResId());
    setupRemoteConfig();
    initAnalytics();
    setupToolbar();
  }
}
