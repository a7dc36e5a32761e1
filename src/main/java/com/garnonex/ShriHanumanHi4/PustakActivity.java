/*
 * Shows the main list of pustaks in a RecyclerView under a collapsing toolbar, in the language
 * from the starting intent (default "HiLang"). A row tap goes through ItemClickHandler to
 * onPustakItemClick, which checks availability and then opens the index screen, or the first shlok
 * directly for a single-entry pustak. The floating button hands off to the shared helper to open
 * the last-read location. onLastReadFabClicked takes a pustak/shlok pair, normalizes both through
 * arrayConfig and opens PustakShlokActivity. The options menu covers about, language change,
 * external app and web links, sharing, feedback, QR code and social pages. Each resume rechecks
 * Google Play features and pending messages.
 */
package com.garnonex.ShriHanumanHi4;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.DrawableRes;
import androidx.annotation.IdRes;
import androidx.annotation.LayoutRes;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.mikepenz.fastadapter.IAdapter;
import com.mikepenz.fastadapter.listeners.OnClickListener;
import com.mikepenz.google_material_typeface_library.GoogleMaterial;
import com.mikepenz.iconics.IconicsDrawable;

import unnamed.ActivityHelper;
import unnamed.AboutDialogFragment;
import unnamed.ArrayConfig;
import unnamed.ItemDividerDecoration;
import unnamed.KeyUtils;
import unnamed.PustakAnukramanikaAdapter;
import unnamed.QrDialogFragment;
import unnamed.ShlokItem;
import unnamed.VersionInfoDialog;

public class PustakActivity extends BaseAppCompatActivity {

  /**
   * Read in onCreate. Every intent and dialog argument built here forwards it.
   */
  public String langSelection;
  public CollapsingToolbarLayout collapsingToolbar;
  public PustakAnukramanikaAdapter adapter;
  public VersionInfoDialog versionInfoDialog;
  public AboutDialogFragment aboutDialog;
  public QrDialogFragment qrDialog;
  public CoordinatorLayout coordinatorLayout;

  public final void bindViews() {
    // Runs after super.onCreate has set the content view; the toolbar title code in onCreate
    // relies on collapsingToolbar being found here.
    coordinatorLayout = findViewById(R.id.coordinator_layout);
    collapsingToolbar =
        findViewById(R.id.collapsing_toolbar);
  }

  public final Intent createAnukramanikaIntent(final int pustakIndex) {
    final Intent anukramanikaIntent;

    final int count =
        arrayConfig.countAt(pustakIndex, langSelection,
            stringProvider);
    // With exactly one entry, the index screen is skipped and the first shlok (index 0) opens. For
    // example, count 1 opens PustakShlokActivity with ShlokNumber 0, while count 3 opens
    // PustakAnukramanikaActivity with no shlok number.
    if (count == 1) {
      anukramanikaIntent = new Intent(this, PustakShlokActivity.class);
      anukramanikaIntent.putExtra("com.garnonex.ShriHanumanHi4.ShlokNumber", 0);
    } else {
      anukramanikaIntent = new Intent(this, PustakAnukramanikaActivity.class);
    }
    anukramanikaIntent.putExtra("com.garnonex.ShriHanumanHi4.PustakNumber", pustakIndex);
    anukramanikaIntent.putExtra("com.garnonex.ShriHanumanHi4.LangSelection", langSelection);
    return anukramanikaIntent;
  }

  /**
   * Works out whether Google Play features can be used and stores the result.
   */
  public final void checkGooglePlayFeatures() {
    appUtils.logInfo("Check GPS");
    // Both checks must hold. isKitKatOrAbove is only evaluated when the Play Services check
    // returns true, because && short-circuits.
    final boolean enabled = appUtils.checkGooglePlayServices(this,
        appUtils.isPustakRunCountDue(this), coordinatorLayout) &&
        appUtils.isKitKatOrAbove();
    appUtils.setGooglePlayFeaturesEnabled(this, enabled);
    if (enabled) {
      appUtils.logInfo("Enable GPS");
    } else {
      appUtils.logInfo("Disable GPS");
    }
  }

  public final void leavePustak() {
    // Leaving shows the helper's info toast and then finishes, the same path the back key takes.
    appUtils.showInfoToast(this);
    finishWithTransition();
  }

  @Override
  public CharSequence getTitleText() {
    return stringProvider.getScreenTitle(this);
  }

  public final void updateTitleBar() {
    if (collapsingToolbar != null) {
      // The title goes on the collapsing toolbar, which overrides what the base toolbar shows.
      collapsingToolbar.setTitle(getTitleText());
    }
  }

  public void onPustakItemClick(View view, IAdapter<ShlokItem> pustakAdapter,
      ShlokItem shlokItem, int position) {
    // The adapter position is used as the pustak index, so list order must match arrayConfig
    // indexing.
    final int pustakIndex = position;
    if (arrayConfig.isPustakAvailable(pustakIndex, langSelection, stringProvider)) {
      // Logs use a 1-based number; for example, index 2 logs "p3".
      appUtils.logInfo("Show Anukramanika p" + (pustakIndex + 1));
      startActivity(createAnukramanikaIntent(pustakIndex));
    } else {
      // An unavailable pustak shows a snackbar on the coordinator layout and starts nothing.
      appUtils.showNoticeSnackbar(this, coordinatorLayout);
    }
  }

  /**
   * Opens the shlok given by the last read pustak and shlok indices.
   */
  public void onLastReadFabClicked(int[] indices) {
    // Expects at least two elements: index 0 is the pustak and index 1 is the shlok.
    int pustakIndex = indices[0];
    int shlokIndex = indices[1];
    appUtils.logInfo("Last read FAB clicked p" + (pustakIndex + 1) + "s" + (shlokIndex + 1));
    // The pustak index is replaced by pickIndex before the availability check, so the check and
    // the logs use the adjusted value.
    pustakIndex =
        arrayConfig.pickIndex(pustakIndex, appUtils,
            langSelection, stringProvider);

    final boolean canRead =
        arrayConfig.isPustakAvailable(pustakIndex, langSelection, stringProvider);
    if (!canRead) {
      appUtils.showNoticeSnackbar(this, coordinatorLayout);
      appUtils.logInfo("Last read FAB not executed " + langSelection + "_ p" + (pustakIndex + 1) +
          "s" + (shlokIndex + 1));
    } else {
      // The shlok index is adjusted only when the pustak is readable, and against the adjusted
      // pustak.
      shlokIndex = arrayConfig.pickIndexInRange(pustakIndex, shlokIndex,
          appUtils, langSelection, stringProvider);
      appUtils.logInfo("Last read FAB executed " + langSelection + "_ p" + (pustakIndex + 1) +
          "s" + (shlokIndex + 1));
      final Intent intent = new Intent(this, PustakShlokActivity.class);
      intent.putExtra("com.garnonex.ShriHanumanHi4.PustakNumber",
          pustakIndex);
      intent.putExtra("com.garnonex.ShriHanumanHi4.ShlokNumber", shlokIndex);
      intent.putExtra("com.garnonex.ShriHanumanHi4.LangSelection", langSelection);
      // Marks this launch as coming from the last-read button; the value repeats the key's final
      // segment.
      intent.putExtra("com.garnonex.ShriHanumanHi4.LastReadPustakShlokFABClicked",
          "LastReadPustakShlokFABClicked");
      startActivity(intent);
    }
  }

  @Override
  public void onBackPressed() {
    leavePustak();
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    appUtils.logInfo("Create Pustak");
    bindViews();
    // These helper calls run on every onCreate, including recreation after a configuration change.
    appUtils.incrementAppRunCount(this);
    appUtils.showRateCheckDialogIfDue(this);
    appUtils.updatePustakShlokInterstitialAdRunCount(this);
    final Intent intent = getIntent();
    langSelection =
        intent.getStringExtra("com.garnonex.ShriHanumanHi4.LangSelection");
    // Same defaulting as AboutActivity: null or empty becomes "HiLang".
    if ((langSelection == null) || langSelection.isEmpty() || langSelection == "") {
      langSelection = "HiLang";
    }

    // initialize the RecyclerView to show the pustak pages
    adapter =
        new PustakAnukramanikaAdapter(this, ArrayConfig.Category.PUSTAK,
            0, langSelection);
    adapter.withOnClickListener(new ItemClickHandler(this));
    // Restores the adapter state saved in onSaveInstanceState; the bundle is null on a first
    // launch.
    adapter.withSavedInstanceState(savedInstanceState);

    final RecyclerView recyclerView = findViewById(R.id.recycler_view);
    recyclerView.setLayoutManager(new LinearLayoutManager(this));
    recyclerView.setItemAnimator(new DefaultItemAnimator());
    final ItemDividerDecoration divider =
        new ItemDividerDecoration(this, R.drawable.line_divider);
    recyclerView.addItemDecoration(divider);
    recyclerView.setAdapter(adapter);

    // Uses collapsingToolbar from bindViews. The calls after it dereference that field without a
    // null check.
    updateTitleBar();
    collapsingToolbar.setExpandedTitleTextAppearance(R.style.ExpandedAppBarPlus1);
    collapsingToolbar.setCollapsedTitleTextAppearance(R.style.CollapsingToolbarTextPlus1);
    if (appUtils.isBelowLollipop()) {
      Typeface typeface =
          appUtils.getTypeface(getAssets(), ActivityHelper.FontType.NOTOSANSDEVANAGARIREGULAR);
      collapsingToolbar.setCollapsedTitleTypeface(typeface);
      collapsingToolbar.setExpandedTitleTypeface(typeface);
    }

    // The version dialog listener is only installed when isReleaseBuild() is false.
    if (!appUtils.isReleaseBuild()) {
      versionInfoDialog = new VersionInfoDialog();
      appUtils.showVersionInfoDialogIfUpdated(this, versionInfoDialog);
    }

    final FloatingActionButton fab = findViewById(R.id.fab);
    final IconicsDrawable restoreIcon = new IconicsDrawable(this, GoogleMaterial.Icon.gmd_restore_page);
    restoreIcon.actionBar();
    restoreIcon.color(Color.WHITE);

    fab.setImageDrawable(restoreIcon);
    fab.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // The button delegates to the shared helper, passing this activity and the coordinator
        // layout.
        appUtils.openLastReadPustakShlok(PustakActivity.this,
            coordinatorLayout);
      }
    });

    final ImageView imageView = findViewById(R.id.header);
    // The header image is chosen by the helper each time the screen is created.
    @DrawableRes int headerImage = appUtils.getNextPustakTitleImage(this);
    imageView.setImageResource(headerImage);
  }

  @Override
  public boolean onCreateOptionsMenu(Menu menu) {
    MenuInflater inflater = getMenuInflater();
    inflater.inflate(R.menu.menu_pustak, menu);
    // Returns true directly, so the menu is shown without consulting the superclass.
    return true;
  }

  @Override
  public boolean onKeyDown(int keyCode, KeyEvent event) {
    if (KeyUtils.isBackKey(keyCode, event)) {
      this.onBackPressed();
      return true;
    }
    return super.onKeyDown(keyCode, event);
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    switch (item.getItemId()) {
      case R.id.action_about:
        appUtils.logInfo("About");
        final Bundle args = new Bundle();
        args.putString("com.garnonex.ShriHanumanHi4.LangSelection", langSelection);
        aboutDialog = new AboutDialogFragment();
        aboutDialog.setArguments(args);
        // The dialog is not shown once the activity is finishing; it still returns true to consume
        // the item.
        if (isFinishing()) {
          return true;
        }
        aboutDialog.show(getSupportFragmentManager(), "aboutdialog");
        return true;
      case R.id.action_change_lang:
        appUtils.logInfo("Change Lang");
        Intent languageSelectIntent = new Intent(this, LangSelectActivity.class);
        startActivity(languageSelectIntent);
        // Finishes after starting the picker, so back from the picker does not return here.
        finishWithTransition();
        return true;
      case R.id.action_sbg_url:
        appUtils.logInfo("SBG URL Clicked");
        appUtils.logInviteEvent(analytics, ActivityHelper.InviteMethod.URL, langSelection);
        String gitaParam = stringProvider.getGitaLinkPrefix(this);
        // The URI is the Gita link prefix, then a parameter block fixed to "HiLang", then the shared
        // app link suffix. The current langSelection is not used in it.
        gitaParam +=
            "{\"l\":\"" + "HiLang" + "\",\"a\":\"0\",\"s\":\"0\"}";
        gitaParam += stringProvider.getAppLinkSuffix(this);
        appUtils.logDebug("Gita uri = " + gitaParam);
        final Intent shlokaBhagavadGita = new Intent(Intent.ACTION_VIEW, Uri.parse(gitaParam));
        startActivity(shlokaBhagavadGita);
        return true;
      case R.id.action_shiv_url:
        appUtils.logInfo("SSB URL Clicked");
        appUtils.logInviteEvent(analytics, ActivityHelper.InviteMethod.URL, langSelection);
        String shivParam = stringProvider.getShivLinkPrefix(this);
        // Built the same way as the Gita link, with a "p" key instead of "a", and also fixed to
        // "HiLang".
        shivParam +=
            "{\"l\":\"" + "HiLang" + "\",\"p\":\"0\",\"s\":\"0\"}";
        shivParam += stringProvider.getAppLinkSuffix(this);
        appUtils.logDebug("Shiv uri = " + shivParam);
        Intent shivLormaharsanee = new Intent(Intent.ACTION_VIEW, Uri.parse(shivParam));
        startActivity(shivLormaharsanee);
        return true;
      case R.id.action_rgb_url:
        appUtils.logInfo("SRB URL Clicked");
        appUtils.logInviteEvent(analytics, ActivityHelper.InviteMethod.URL, langSelection);
        String pustakRamParam = stringProvider.getRamLinkPrefix(this);
        // Same pattern with four keys, also fixed to "HiLang" regardless of langSelection.
        pustakRamParam +=
            "{\"l\":\"" + "HiLang" + "\",\"p\":\"4\",\"s\":\"0\",\"an\":\"0\"}";
        pustakRamParam += stringProvider.getAppLinkSuffix(this);
        appUtils.logDebug("Pustak Ram uri = " + pustakRamParam);
        Intent pustakRamLormaharsanee =
            new Intent(Intent.ACTION_VIEW, Uri.parse(pustakRamParam));
        startActivity(pustakRamLormaharsanee);
        return true;
      case R.id.action_partner_site_url:
        appUtils.logInfo("Partnersite URL Clicked");
        final Intent ktuIntent =
            new Intent(Intent.ACTION_VIEW, Uri.parse(stringProvider.getPartnerSiteUrl(this)));
        startActivity(ktuIntent);
        return true;
      case R.id.action_website:
        appUtils.logInfo("Website");
        final String uri = stringProvider.getWebsiteUrl(this);
        // Opened through the helper rather than a direct ACTION_VIEW intent like the links above.
        appUtils.openUrl(this, uri);
        return true;
      case R.id.action_share:
        appUtils.logInfo("ShareApp");
        appUtils.logInviteEvent(analytics, ActivityHelper.InviteMethod.URL, langSelection);
        if (isFinishing()) {
          return true;
        }
        String shareText;
        // English selection gets the English sentence; any other language gets the fixed
        // Unicode-escaped text below.
        if (stringProvider.isEnglish(langSelection)) {
          shareText = "Read Hanuman Chalisa and Sunderkand for free on ";
        } else {
          shareText =
              "\u0936\u094d\u0930\u0940 \u0939\u0928\u0941\u092e\u093e\u0928 \u091a\u093e\u0932\u0940\u0938\u093e \u0914\u0930 \u0938\u0941\u0928\u094d\u0926\u0930\u0915\u093e\u0923\u094d\u0921 \u0915\u094b \u0905\u0928\u0941\u0935\u093e\u0926 \u0938\u0939\u093f\u0924 \u0928\u093f\u0903\u0936\u0941\u0932\u094d\u0915 \u092a\u095d\u0947\u0902\u0964 ";
        }
        // The shared link from getLink(0, 0) is appended after the text.
        shareText += stringProvider.getLink(0, 0);
        Intent shareIntent = new Intent();
        shareIntent.setAction(Intent.ACTION_SEND);
        shareIntent.putExtra(Intent.EXTRA_TEXT, shareText);
        shareIntent.setType("text/plain");
        // Wraps the send intent in a chooser titled with R.string.sendto.
        startActivity(Intent.createChooser(shareIntent, getResources()
            .getText(R.string.sendto)));
        return true;
      case R.id.action_feedback:
        appUtils.logInfo("Feedback");
        appUtils.sendFeedbackEmail(this, langSelection);
        return true;
      case R.id.action_qr_code:
        appUtils.logInfo("QRCode");
        appUtils.logInviteEvent(analytics, ActivityHelper.InviteMethod.QRCODE, langSelection);
        qrDialog = new QrDialogFragment();
        // The QR dialog is created but not shown once the activity is finishing.
        if (isFinishing()) {
          return true;
        }
        qrDialog.show(getSupportFragmentManager(), "qrcodedialog");
        return true;
      case R.id.action_facebook:
        appUtils.logInfo("FB");
        Intent fbPage =
            new Intent(Intent.ACTION_VIEW, Uri.parse(stringProvider.getFacebookPageUrl(this)));
        startActivity(fbPage);
        return true;
      case R.id.action_twitter:
        appUtils.logInfo("Twitter");
        Intent twitterPage =
            new Intent(Intent.ACTION_VIEW, Uri.parse(stringProvider.getTwitterPageUrl(this)));
        startActivity(twitterPage);
        return true;
      default:
        return super.onOptionsItemSelected(item);
    }
  }

  @Override
  public void onResume() {
    super.onResume();
    appUtils.logInfo("Resume Pustak");
    // Runs on every resume, not only at creation, so the stored flag follows the current Play
    // Services state.
    checkGooglePlayFeatures();
    appUtils.checkPendingFcmMessage(this, "PA");
  }

  @Override
  public void onSaveInstanceState(Bundle savedInstanceState) {
    // Adapter state goes into the same bundle that onCreate later passes to withSavedInstanceState.
    adapter.saveInstanceState(savedInstanceState);
    super.onSaveInstanceState(savedInstanceState);
  }

  @Override
  @LayoutRes
  public int getLayoutResId() {
    return R.layout.activity_bg_pustak;
  }

  @Override
  public boolean shouldShowHomeUp() {
    // With the up arrow off but showNavigationIcon true, setupToolbar still sets the back icon and
    // show-home flag.
    return false;
  }

  @Override
  public boolean showNavigationIcon() {
    return true;
  }

  @IdRes
  @Override
  public int getToolbarId() {
    return R.id.toolbar;
  }

  /**
   * Forwards FastAdapter row clicks to onPustakItemClick. Returning true marks each click as
   * consumed.
   */
  public final class ItemClickHandler implements OnClickListener<ShlokItem> {

    public PustakActivity activity;

    public ItemClickHandler(PustakActivity activity) {
      this.activity = activity;
    }

    @Override
    public boolean onClick(View v, IAdapter<ShlokItem> adapter, ShlokItem item,
        int position) {
      activity.onPustakItemClick(v, adapter, item, position);
      return true;
    }
  }
}
