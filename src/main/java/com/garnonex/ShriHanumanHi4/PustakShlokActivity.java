/*
 * Shows one shlok of one pustak at a time, with previous and next buttons stepping through the
 * shloks, a share popup, and a button that opens a fixed link. The position comes from saved
 * state, from the launching intent, or later from a dynamic link. In each case setPustakNumber
 * runs before setShlokNumber, and refreshPageView then writes the title, view visibility and texts
 * from the shared fields langSelection, pustakIndex, shlokIndex and shlokCount. A banner ad is
 * loaded after the ad frame is laid out. An interstitial is loaded only when the page was opened
 * from the index or the last-read shortcut and its cool-off allows it; it is shown on back, and
 * the activity finishes once the ad is dismissed. The status bar colour alternates on every
 * navigation, and for one-shlok pustaks also on every banner show.
 */
package com.garnonex.ShriHanumanHi4;

import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.dynamiclinks.FirebaseDynamicLinks;
import com.google.firebase.dynamiclinks.PendingDynamicLinkData;
import com.mikepenz.google_material_typeface_library.GoogleMaterial;
import com.mikepenz.iconics.IconicsDrawable;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.ActivityHelper;
import unnamed.KeyUtils;
import unnamed.MenuPopup;
import unnamed.ActionItem;

/**
 * Inner listener classes and anonymous callbacks reach back into these public fields, so most
 * state lives here rather than in locals.
 */
public class PustakShlokActivity extends BaseAppCompatActivity {

    /**
     * Language code passed to every stringProvider and arrayConfig lookup; onCreate replaces null
     * or empty with "HiLang", and a dynamic link can replace it later.
     */
    public String langSelection;
    /**
     * Flip flag read and inverted by toggleStatusBarColor.
     */
    public boolean useFirstStatusBarColor = true;

    /**
     * Number of shloks in the current pustak, recomputed by setPustakNumber; it stays null until
     * the first call, and both button updaters unbox it.
     */
    public Integer shlokCount;

    /**
     * Keeps the title background animation from restarting while the view stays visible;
     * setAnimatedViewVisible clears it on hide.
     */
    public boolean animationShown;
    public ImageButton previousButton;
    public ImageButton nextButton;

    public TextView titleView;
    public TextView shlokTextView;
    public ImageView extraImage;
    public TextView extraTextView;
    public Button fullRamayanButton;

    /**
     * Refreshed in onCreate and onResume, but only the onCreate value decides whether
     * setupAppInvite registers for a dynamic link.
     */
    public boolean firebaseInviteEnabled = false;
    /**
     * Decided once in onCreate; it gates both loading the interstitial and showing it on back.
     */
    public boolean shouldShowInterstitial = false;

    /**
     * adContainer and bannerFrame are looked up only inside setupBannerAd, so they stay null when
     * ads are off.
     */
    public RelativeLayout adContainer;
    public FrameLayout bannerFrame;
    public AdView adView;
    /**
     * Holds a loaded interstitial until it is shown or fails; null means back navigation finishes
     * directly.
     */
    public InterstitialAd interstitialAd;
    /**
     * One-based "p<n>s<m>" key rebuilt each time the share popup opens and passed to the share
     * analytics event.
     */
    public String pageShlokKey;
    /**
     * Marker extras from the launching intent, compared case-insensitively by isOpenedFromLink;
     * they are not saved or restored with instance state.
     */
    public String anukramanikaClicked;
    public String lastReadPustakShlokClicked;
    /**
     * True when shlokCount is 1; setBannerEnabled unboxes it, so setPustakNumber must run before
     * any banner callback.
     */
    public Boolean hasSingleShlok;


    /**
     * All indices are zero-based; log and share keys add 1 to show them one-based.
     */
    public Integer minIndex = 0;
    public Integer pustakIndex = 0;
    public Integer shlokIndex = 0;

    /**
     * Passes the shared remoteConfig to appUtils; onCreate calls this before anything here reads
     * remoteConfig.
     */
    private void fetchAndActivateRemoteConfig() {
        appUtils.fetchAndActivateRemoteConfig(this, remoteConfig);
    }

    /**
     * Every exit path ends here: back with no ad due, back with no loaded ad, and interstitial
     * dismissal.
     */
    public final void finishToHome() {
        finishWithTransition();
    }

    /**
     * The shlok text view is the one with id pageNumber; these lookups must run before
     * refreshPageView or any text update touches the views.
     */
    public final void bindViews() {
        extraImage = findViewById(R.id.extraImage);
        shlokTextView = findViewById(R.id.pageNumber);
        extraTextView = findViewById(R.id.extra);
        fullRamayanButton = findViewById(R.id.fullRamayanButton);
        titleView = findViewById(R.id.title);
    }

    /**
     * These setup and release hooks have empty bodies; onCreate calls the four setup ones after
     * the ads are set up, and onDestroy calls the three release ones after the banner is
     * destroyed.
     */
    public final void setupOptionalViews() {
    }

    public final void setupOptionalTheme() {
    }

    public final void setupOptionalListeners() {
    }

    public final void setupOptionalData() {
    }

    public final void releaseResources() {
    }

    public final void releaseListeners() {
    }

    public final void releaseAds() {
    }

    @Override
    public int getLayoutResId() {
        return R.layout.pustak_shlok_activity;
    }

    /**
     * The base class gets no home-up, toolbar id 0 and a null title; the visible titles are set
     * directly on the hindiText view and titleView.
     */
    @Override
    public boolean shouldShowHomeUp() {
        return false;
    }

    @Override
    public int getToolbarId() {
        return 0;
    }

    @Override
    public CharSequence getTitleText() {
        return null;
    }

    /**
     * Throws JSONException on malformed text; setupAppInvite catches it and keeps its defaults.
     */
    public final JSONObject parseJson(String jsonLine) throws JSONException {
        return new JSONObject(jsonLine);
    }

    /**
     * Milliseconds since the stored last-shown time of the interstitial; the result is negative
     * when the stored time lies in the future.
     */
    public final long getElapsedMillis() {
        return System.currentTimeMillis() - appUtils.getLastPustakShlokInterstitialAdShownDate(this);
    }

    /**
     * Adds ten minutes (600000 ms) before the cool-off check, so loading may start earlier than
     * showing is allowed. For example, with a 30-minute cool-off and 25 minutes elapsed, 35
     * minutes passes here, but handleBackNavigation tests the plain 25 and will not show it.
     */
    public final boolean isAdEligible() {
        long elapsedMillis = getElapsedMillis();
        long marginMs = 600000L;
        long adjustedElapsedMillis = elapsedMillis + marginMs;
        boolean eligible = hasElapsedInterval(adjustedElapsedMillis);
        return eligible;
    }

    /**
     * A negative span resaves the current time as the last-shown time and returns false, so later
     * checks measure from now. Otherwise the span must reach the remote cool-off; it is inclusive,
     * so a span exactly equal to the cool-off returns true.
     */
    public final boolean hasElapsedInterval(long elapsedMillis) {
        if (elapsedMillis < 0) {
            appUtils.savePustakShlokInterstitialAdShownDate(PustakShlokActivity.this);
            return false;
        }
        long minIntervalMs = appUtils.getPustakShlokInterstitialAdCooloffMillis(remoteConfig);
        if (elapsedMillis >= minIntervalMs) {
            return true;
        }
        return false;
    }

    /**
     * Only logs whether data came back, then defers to the base class.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode,
                                    Intent data) {
        String dataStr = (data == null ? "null" : "not null");
        appUtils.logInfo("PSA onActivityResult request " + requestCode +
                " result " + resultCode + " data " + dataStr);
        appUtils.logDebug("PustakShlokActivity::onActivityResult request " +
                requestCode + " result " + resultCode + " data " + dataStr);
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Routed through handleBackNavigation so a due interstitial can be shown before finishing.
     */
    @Override
    public void onBackPressed() {
        handleBackNavigation();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        appUtils.logInfo("Create Pustak Shlok");
        // Remote config and the Play-services flag are prepared before setupAppInvite and the font
        // choice read them further down.
        fetchAndActivateRemoteConfig();
        refreshFirebaseFlag();
        bindViews();

        TextView appTitleView = findViewById(R.id.hindiText);
        appTitleView.setText(stringProvider.getTitle(this));
        // Both buttons must be found before the setShlokNumber calls below, because that method
        // sets their visibility.
        nextButton = findViewById(R.id.next);
        previousButton = findViewById(R.id.previous);

        previousButton.setOnClickListener(new PreviousClickListener(this));
        nextButton.setOnClickListener(new NextClickListener(this));

        ImageButton shareButton = findViewById(R.id.share);
        shareButton.setOnClickListener(new ShareClickListener(this));

        // On recreation the marker extras are not read, so isOpenedFromLink returns false and no
        // interstitial is loaded for this instance.
        if (savedInstanceState != null) {
            // Restore value of members from saved state
            langSelection = savedInstanceState.getString(
                    "com.garnonex.ShriHanumanHi4.LangSelection");
            // The pustak must be set before the shlok, because the shlok is clamped against the
            // current pustakIndex and shlokCount. updateNextButton unboxes shlokCount, so it
            // must not be null when setShlokNumber runs.
            setPustakNumber(savedInstanceState.getInt(
                    "com.garnonex.ShriHanumanHi4.PustakNumber", minIndex));
            setShlokNumber(savedInstanceState.getInt(
                    "com.garnonex.ShriHanumanHi4.ShlokNumber", minIndex));
        } else {
            Intent intent = getIntent();
            // langSelection is read before the index setters because they pass it to arrayConfig;
            // missing int extras fall back to minIndex, which is 0.
            langSelection = intent.getStringExtra("com.garnonex.ShriHanumanHi4.LangSelection");
            setPustakNumber(intent.getIntExtra("com.garnonex.ShriHanumanHi4.PustakNumber", minIndex));
            setShlokNumber(intent.getIntExtra("com.garnonex.ShriHanumanHi4.ShlokNumber", minIndex));
            anukramanikaClicked = intent.getStringExtra("com.garnonex.ShriHanumanHi4.AnukramanikaClicked");
            lastReadPustakShlokClicked = intent.getStringExtra("com.garnonex.ShriHanumanHi4.LastReadPustakShlokFABClicked");
            // The last-read shortcut is logged with one-based numbers; for example, indices 1 and
            // 4 log "p2s5".
            if ((lastReadPustakShlokClicked != null) &&
                    ("LastReadPustakShlokFABClicked".equalsIgnoreCase(lastReadPustakShlokClicked))) {
                appUtils.logInfo("LastReadFAB clicked p" + (pustakIndex + 1) + "s" + (shlokIndex + 1));
                appUtils.logSelectContentEvent(analytics, pustakIndex, shlokIndex, lastReadPustakShlokClicked, stringProvider.getLanguageName(langSelection));
            }
        }
        // Null or empty language falls back to "HiLang" before any text or font lookup.
        if ((langSelection == null) || ((langSelection != null) && (langSelection.isEmpty() || langSelection.equalsIgnoreCase(""))))
            langSelection = "HiLang";
        // Any one of these four flag pairs is enough to evaluate the interstitial; if none holds,
        // shouldShowInterstitial keeps its false default.
        if ((appUtils.shouldShowAds() && appUtils.shouldShowRatePrompt()) ||
                (appUtils.isExtraFeatureEnabled() && appUtils.isPremiumFeatureEnabled()) ||
                (appUtils.isAdFreeModeEnabled() && appUtils.isBetaFeatureEnabled()) ||
                (appUtils.isExperimentalFeatureEnabled() && appUtils.isTestModeEnabled())) {
            // Needs both an index or last-read launch and a due count from appUtils.
            shouldShowInterstitial = isOpenedFromLink() && appUtils.isPustakShlokInterstitialAdDue(PustakShlokActivity.this);
        }

        // The link is the prefix, then a small JSON object, then the suffix. The object is always
        // { "l": "HiLang", "p": "0", "s": "0" }, whatever the current language and position, and
        // it uses the same l, p and s keys that setupAppInvite parses.
        fullRamayanButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                appUtils.logInfo("PSA Full Ramayan button clicked p" + (pustakIndex + 1) +
                        "s" + (shlokIndex + 1) + " for " +
                        stringProvider.getLanguageName(langSelection));
                appUtils.logInviteEvent(analytics,
                        ActivityHelper.InviteMethod.URL,
                        "hiLangButton");
                String baseUrl = stringProvider.getRamLinkPrefix(PustakShlokActivity.this);
                String baseUrlPartOne = "{ \"l\": \"";
                String languageCodeRam = "HiLang";
                String baseUrlPartTwo = "\", \"p\": \"0\", \"s\": \"0\" }";
                String baseUrlParameters =
                        baseUrlPartOne + languageCodeRam + baseUrlPartTwo;
                String baseUrlSuffix = stringProvider.getAppLinkSuffix(PustakShlokActivity.this);
                appUtils.logDebug("Lang Ram uri = " +
                        baseUrl + baseUrlParameters + baseUrlSuffix);
                // The combined string is parsed as-is and handed to whichever app resolves
                // ACTION_VIEW for it.
                Intent langRamIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(
                        baseUrl + baseUrlParameters + baseUrlSuffix));
                startActivity(langRamIntent);

            }
        });

        // Ads are set up after shouldShowInterstitial is decided, and setupAppInvite runs last;
        // its success listener later overwrites the intent position with the link's.
        setupBannerAd();
        setupInterstitialAd();
        setupOptionalViews();
        setupOptionalTheme();
        setupOptionalListeners();
        setupOptionalData();
        setupAppInvite();
        // A language with its own font gets it on all four views. Devanagari languages get bold
        // fonts on the shlok text, and on the extra text only when Kalam is enabled remotely.
        if (appUtils.isCustomFontNeeded(langSelection)) {
            Typeface typeface = appUtils.getTypefaceForLang(getAssets(), langSelection);
            titleView.setTypeface(typeface);
            shlokTextView.setTypeface(typeface);
            extraTextView.setTypeface(typeface);
            fullRamayanButton.setTypeface(typeface);
        } else if (stringProvider.isDevanagariLang(langSelection)) {
            shlokTextView.setTypeface(appUtils.getTypeface(getAssets(), ActivityHelper.FontType.MUKTADEVANAGARIMEDIUM), Typeface.BOLD);
            if (appUtils.isKalamDevanagariFontEnabled(remoteConfig)) {
                extraTextView.setTypeface(appUtils.getTypeface(getAssets(), ActivityHelper.FontType.KALAMDEVANAGARIBOLD), Typeface.BOLD);
            }
        }
        // First full paint of the page; fonts are applied before it so the first texts use them.
        refreshPageView();
        appUtils.showInAppReviewIfDue(this);
        appUtils.logInfo("Created Pustak Shlok p" + (pustakIndex + 1) + "s" + (shlokIndex + 1));
    }

    @Override
    public void onDestroy() {
        appUtils.logInfo("Destroy Pustak Shlok");
        // The banner is destroyed before the release hooks, and super runs last.
        if (adView != null) {
            adView.destroy();
        }
        releaseAds();
        releaseResources();
        releaseListeners();
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is consumed here and sent through onBackPressed, so it always reaches
        // handleBackNavigation.
        if (KeyUtils.isBackKey(keyCode, event)) {
            onBackPressed();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onPause() {
        appUtils.logInfo("Pause Pustak Shlok");
        // adView can still be null here because the banner is created from a posted runnable.
        if (appUtils.shouldShowAds()) {
            if (adView != null) {
                adView.pause();
            }
        }

        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        appUtils.logInfo("Resume Pustak Shlok");
        // The flag is refreshed on each resume, and the navigation bar is reset to the secondary
        // colour each time.
        refreshFirebaseFlag();
        if (appUtils.shouldShowAds()) {
            if (adView != null) {
                adView.resume();
            }
        }
        appUtils.setNavigationBarColor(PustakShlokActivity.this, appUtils.getSecondaryColor(PustakShlokActivity.this));
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        appUtils.logInfo("PSA onSaveInstanceState");
        // Save user-chosen values.
        outState.putString("com.garnonex.ShriHanumanHi4.LangSelection", langSelection);
        // Saved indices are zero-based; onCreate passes them back through the setters, which run
        // them through arrayConfig again.
        outState.putInt("com.garnonex.ShriHanumanHi4.PustakNumber", pustakIndex);
        outState.putInt("com.garnonex.ShriHanumanHi4.ShlokNumber", shlokIndex);
    }

    @Override
    public void onStart() {
        super.onStart();
        appUtils.logInfo("Start Pustak Shlok");
    }

    @Override
    public void onStop() {
        appUtils.logInfo("Stop Pustak Shlok");
        super.onStop();
    }

    /**
     * True only for the two exact marker strings, ignoring case; null or any other value gives
     * false.
     */
    public boolean isOpenedFromLink() {
        if ((anukramanikaClicked != null) &&
                ("AnukramanikaClicked".equalsIgnoreCase(anukramanikaClicked)))
            return true;

        if ((lastReadPustakShlokClicked != null) &&
                ("LastReadPustakShlokFABClicked".equalsIgnoreCase(lastReadPustakShlokClicked)))
            return true;

        return false;
    }

    /**
     * Runs from a runnable posted on bannerFrame, so the frame has been laid out when the adaptive
     * size is measured below. Each call creates a new AdView and clears the frame first.
     */
    public final void loadBannerAd() {
        adView = new AdView(this);
        adView.setAdUnitId(stringProvider.getShlokBannerAdUnitId(this));

        bannerFrame.removeAllViews();
        bannerFrame.addView(adView);

        // Initiate a generic request to load it with an ad
        AdRequest.Builder adRequestBuilder = new AdRequest.Builder();
        // The extras bundle is attached only when the request location is in the EEA or unknown.
        if (appUtils.isRequestLocationInEeaOrUnknown(PustakShlokActivity.this)) {
            Bundle extras = new Bundle();
            // The stored preference int is sent as its string form under the "npa" key.
            extras.putString("npa", appUtils.intToString(appUtils.getShowNonPersonalizedAdsPref(PustakShlokActivity.this)));
            adRequestBuilder.addNetworkExtrasBundle(AdMobAdapter.class, extras);
        }
        final AdRequest adRequest = adRequestBuilder.build();
        adView.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                appUtils.logDebug("PSA LoadGoogleAdMobBanner::onAdClosed");
                appUtils.logInfo("PSA GAMB onAdClosed");
            }

            @Override
            public void onAdFailedToLoad(LoadAdError adError) {
                appUtils.logDebug("PSA LoadGoogleAdMobBanner::onAdFailedToLoad with domain = " +
                        adError.getDomain() +
                        " AND error code = " + adError.getCode() +
                        " AND error trans = " + stringProvider.getErrorMessage(adError.getCode()) +
                        " AND message = " + adError.getMessage());
                appUtils.logInfo("PSA GAMB onAdFailedToLoad error = " + adError.getCode() +
                        " AND domain = " + adError.getDomain() +
                        " AND message = " + adError.getMessage());

                // A failed load hides the container, the banner and the title background image
                // together.
                setBannerEnabled(false);
            }

            @Override
            public void onAdImpression() {
                appUtils.logDebug("PSA LoadGoogleAdMobBanner::onAdImpression");
                appUtils.logInfo("PSA GAMB onAdImpression");
                super.onAdImpression();
            }

            @Override
            public void onAdClicked() {
                appUtils.logDebug("PSA LoadGoogleAdMobBanner::onAdClicked");
                appUtils.logInfo("PSA GAMB onAdClicked");
                super.onAdClicked();
            }

            @Override
            public void onAdLoaded() {
                // Reads the banner through the field, so adView must still be the
                // instance this listener was set on.
                String mediationAdapterClassName = adView.getResponseInfo().getMediationAdapterClassName();
                if (mediationAdapterClassName == null) {
                    appUtils.logDebug("PSA GAMB LoadGoogleAdMobBanner::onAdLoaded");
                } else {
                    appUtils.logDebug("PSA GAMB LoadGoogleAdMobBanner::onAdLoaded Mediation adapter used = " +
                            mediationAdapterClassName);
                }
                appUtils.logInfo("PSA GAMB onAdLoaded");
                // Hiding first clears animationShown, so showing again replays the title
                // background animation on every banner load. For a one-shlok pustak it also flips the
                // status bar colour through toggleStatusBarColor.
                setBannerEnabled(false);
                setBannerEnabled(true);
            }

            @Override
            public void onAdOpened() {
                appUtils.logDebug("PSA LoadGoogleAdMobBanner::onAdOpened");
                appUtils.logInfo("PSA GAMB onAdOpened");
            }
        });
        // The adaptive size is measured from bannerFrame, which is why loading waits for the
        // posted runnable.
        adView.setAdSize(appUtils.getAdaptiveBannerAdSize(PustakShlokActivity.this, bannerFrame));
        adView.loadAd(adRequest);
    }

    public final void handleBackNavigation() {
        // The ad time is saved and the run count reset before showing, even when no ad is loaded.
        // When an ad is shown, the activity does not finish here. It finishes from
        // onAdDismissedFullScreenContent.
        if (shouldShowInterstitial && hasElapsedInterval(getElapsedMillis())) {
            appUtils.savePustakShlokInterstitialAdShownDate(PustakShlokActivity.this);
            appUtils.resetPustakShlokInterstitialAdRunCount(PustakShlokActivity.this);

            if (interstitialAd != null) {
                interstitialAd.show(this);
            } else {
                finishToHome();
            }
        } else {
            finishToHome();
        }
    }

    public void goToNextShlok() {
        // shlokCount holds the number of shloks in the current pustak, so the last valid index is
        // shlokCount - 1. At either end the index stays put, but the texts are rewritten and the
        // status bar colour still flips.
        if (shlokIndex < shlokCount - 1) {
            // For example, with shlokCount 5, index 3 moves to 4 and the next button hides; from 4
            // a further tap leaves it at 4.
            setShlokNumber(shlokIndex + 1);
        }
        updatePageTexts();
        toggleStatusBarColor();
    }

    public void goToPreviousShlok() {
        // minIndex is 0, so from the first shlok the index stays put, but texts are still
        // rewritten and the colour still flips.
        if (shlokIndex > minIndex) {
            setShlokNumber(shlokIndex - 1);
        }
        updatePageTexts();
        toggleStatusBarColor();
    }

    public final void refreshFirebaseFlag() {
        // Stored on the field so setupAppInvite can check it without querying again.
        firebaseInviteEnabled = appUtils.isGooglePlayFeaturesAvailable(this);
        if (firebaseInviteEnabled) {
            appUtils.logInfo("PSA Enabled Firebase features");
            appUtils.logDebug("PustakShlokActivity::RefreshIsFirebaseInviteEnabled Enabled");
        } else {
            appUtils.logInfo("PSA Disabled Firebase features");
            appUtils.logDebug("PustakShlokActivity::RefreshIsFirebaseInviteEnabled Disabled");
        }
    }

    /**
     * adContainer is dereferenced without a null check; it is set only when setupBannerAd ran with
     * ads on, and this method is called only from the banner listener.
     */
    public final void setBannerEnabled(boolean enabled) {
        adContainer.setEnabled(enabled);
        if (enabled) {
            adContainer.setVisibility(View.VISIBLE);
            // Only one-shlok pustaks flip the status bar on banner show, since they have no next
            // or previous taps to do it.
            if (hasSingleShlok) {
                toggleStatusBarColor();
            }
        } else {
            adContainer.setVisibility(View.GONE);
        }
        if (adView != null) {
            adView.setEnabled(enabled);
            if (enabled) {
                adView.setVisibility(View.VISIBLE);
            } else {
                adView.setVisibility(View.GONE);
            }
        }
        // The title background image follows the banner's visibility and replays its animation
        // whenever it becomes visible again.
        setAnimatedViewVisible(enabled);
    }

    /**
     * arrayConfig.pickIndex decides the pustak index actually used, and shlokCount and
     * hasSingleShlok are then derived from it. The saved last-read key pairs the new pustak with
     * the old shlokIndex, and setShlokNumber saves it again afterwards.
     */
    public final void setPustakNumber(Integer pustakNumber) {
        pustakIndex = arrayConfig.pickIndex(pustakNumber, appUtils, langSelection, stringProvider);
        shlokCount = arrayConfig.countAt(pustakIndex, langSelection, stringProvider);
        if (shlokCount == 1) {
            hasSingleShlok = true;
        } else {
            hasSingleShlok = false;
        }
        String shlokKey = stringProvider.getPrefKey(pustakIndex, shlokIndex);
        appUtils.saveLastReadPustakShlok(this, shlokKey);
    }

    /**
     * arrayConfig.pickIndexInRange picks the shlok against the current pustakIndex, so the pustak
     * must be set first. This method updates the buttons and the last-read key but not the texts;
     * callers follow it with updatePageTexts or refreshPageView.
     */
    public final void setShlokNumber(Integer shlokNumber) {
        shlokIndex = arrayConfig.pickIndexInRange(pustakIndex, shlokNumber, appUtils, langSelection, stringProvider);
        updatePreviousButton();
        updateNextButton();
        String shlokKey = stringProvider.getPrefKey(pustakIndex, shlokIndex);
        appUtils.saveLastReadPustakShlok(this, shlokKey);
    }

    /**
     * Builds a fresh popup anchored at the view with id more on every tap, holding a plain-text
     * share item and two items that open social page URLs.
     */
    public void showShareDialog() {
        final MenuPopup popup = new MenuPopup(findViewById(R.id.more));
        ActionItem shareItem = new ActionItem();
        ActionItem twitterItem = new ActionItem();
        ActionItem facebookItem = new ActionItem();
        // The share text is a fixed prefix followed by the result of stringProvider.getLink; it is
        // captured when the popup opens.
        final String shareText = "\u0950 \u0936\u094d\u0930\u0940 \u0939\u0928\u0941\u092e\u0924\u0947 \u0928\u092e\u0903\u0964 Read Hanuman Chalisa, Sunderkand and many other Aarti and Stotra for free on "
                + stringProvider.getLink(0, shlokIndex);
        final String twitterUrl = stringProvider.getTwitterPageUrl(PustakShlokActivity.this);
        final String facebookUrl = stringProvider.getFacebookPageUrl(PustakShlokActivity.this);

        // For example, pustakIndex 2 and shlokIndex 0 give "p3s1".
        pageShlokKey = "p" + (pustakIndex + 1) + "s" + (shlokIndex + 1);
        shareItem.setLabel(stringProvider.getShareItemTitle(PustakShlokActivity.this));
        IconicsDrawable shareIcon = new IconicsDrawable(this, GoogleMaterial.Icon.gmd_share);
        shareIcon.actionBar();
        shareIcon.color(appUtils.getColor(PustakShlokActivity.this, R.color.accent));
        shareItem.setDrawable(shareIcon);
        twitterItem.setLabel(stringProvider.getSocialItemTitle(PustakShlokActivity.this));
        twitterItem.setDrawable(appUtils.getDrawable(PustakShlokActivity.this, R.drawable.ic_twitter));
        facebookItem.setLabel(stringProvider.getSocialItemTitle(PustakShlokActivity.this));
        facebookItem.setDrawable(appUtils.getDrawable(PustakShlokActivity.this, R.drawable.ic_facebook));

        // Sends the captured text through a system chooser and then dismisses the popup.
        shareItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                appUtils.logInfo("PSA Share action");
                appUtils.logShareEvent(analytics, langSelection, pageShlokKey);
                Intent sendIntent = new Intent();
                sendIntent.setAction(Intent.ACTION_SEND);
                sendIntent.putExtra(Intent.EXTRA_TEXT, shareText);
                sendIntent.setType("text/plain");
                startActivity(Intent.createChooser(sendIntent, getResources().getText(R.string.share_to)));
                popup.dismiss();
            }
        });

        // Opens the stored page URL through appUtils and then dismisses the popup.
        twitterItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                appUtils.logInfo("PSA Twitter");
                appUtils.openUrl(PustakShlokActivity.this, twitterUrl);
                popup.dismiss();
            }
        });

        // Same pattern as the previous item, with the other stored URL.
        facebookItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                appUtils.logInfo("PSA FB");
                appUtils.openUrl(PustakShlokActivity.this, facebookUrl);
                popup.dismiss();
            }
        });

        popup.addItem(shareItem);
        popup.addItem(facebookItem);
        popup.addItem(twitterItem);
        popup.setPosition(2);
        popup.show();
    }

    public void toggleStatusBarColor() {
        // This alternates primary and accent status bar colours. useFirstStatusBarColor starts
        // true, so the first call applies the primary colour.
        if (useFirstStatusBarColor) {
            appUtils.applyBarColor(this, appUtils.getPrimaryColor(PustakShlokActivity.this));
            useFirstStatusBarColor = false;
        } else {
            appUtils.applyBarColor(this, appUtils.getSecondaryColor(PustakShlokActivity.this));
            useFirstStatusBarColor = true;
        }
    }

    public void setAnimatedViewVisible(boolean visible) {
        // While the view stays visible, the animation is loaded and started only once. For
        // example, show starts it, a second show does nothing, and hide followed by show starts it
        // again.
        ImageView animatedView = findViewById(R.id.pustak_shlok_title_bg_imageview);
        if (visible) {
            animatedView.setVisibility(View.VISIBLE);
            if (!animationShown) {
                Animation animation = AnimationUtils.loadAnimation(PustakShlokActivity.this, R.anim.pageview_anim);
                animatedView.startAnimation(animation);
                animationShown = true;
            }
        } else {
            animatedView.setVisibility(View.GONE);
            animationShown = false;
        }
    }

    public final void updatePreviousButton() {
        // With one shlok both buttons hide. INVISIBLE keeps their layout space, so the rest of the
        // page does not shift.
        if (shlokCount > 1) {
            if (shlokIndex <= minIndex) {
                previousButton.setVisibility(View.INVISIBLE);
            } else {
                previousButton.setVisibility(View.VISIBLE);
            }
        } else {
            previousButton.setVisibility(View.INVISIBLE);
        }
    }

    public final void updateNextButton() {
        // For example, with shlokCount 3 the button hides at index 2 and shows at 0 and 1.
        if (shlokCount > 1) {
            if (shlokIndex >= shlokCount - 1) {
                nextButton.setVisibility(View.INVISIBLE);
            } else {
                nextButton.setVisibility(View.VISIBLE);
            }
        } else {
            nextButton.setVisibility(View.INVISIBLE);
        }
    }

    public final void updateTitle() {
        appUtils.setPustakTitle(titleView, langSelection, pustakIndex, this);
    }

    /**
     * Used on create and after a dynamic link. Navigation taps call only updatePageTexts, so
     * visibility and centring reflect the shlok shown at the last refresh.
     */
    public final void refreshPageView() {
        updateTitle();
        updateViewVisibility();
        updatePageTexts();
    }

    public final void updatePageTexts() {
        // Unsupported non-English languages leave every view untouched.
        if (stringProvider.isSupportedLanguage(langSelection) || stringProvider.isEnLang(langSelection)) {
            shlokTextView.setText(stringProvider.getShlokText(getResources(), pustakIndex, shlokIndex, langSelection));
            // When a shlok has no notes or no button, the old note or button text stays in the
            // view.
            if (arrayConfig.hasNotes(pustakIndex, shlokIndex, langSelection, stringProvider)) {
                extraTextView.setText(stringProvider.getShlokNote(getResources(), pustakIndex, shlokIndex, langSelection));
            }
            if (arrayConfig.hasFullRamayanButton(pustakIndex, shlokIndex, langSelection, stringProvider)) {
                fullRamayanButton.setText(stringProvider.getFullRamayanLabel(PustakShlokActivity.this, pustakIndex, shlokIndex, langSelection));
            }
        }
    }

    public final void updateViewVisibility() {
        if (stringProvider.isSupportedLanguage(langSelection) || stringProvider.isEnLang(langSelection)) {
            shlokTextView.setVisibility(View.VISIBLE);
            if (arrayConfig.isShlokCentered(pustakIndex, shlokIndex, langSelection, stringProvider)) {
                // Gravity is only ever set to CENTER here and is not reset for later shloks.
                shlokTextView.setGravity(Gravity.CENTER);
            }
            if (arrayConfig.hasNotes(pustakIndex, shlokIndex, langSelection, stringProvider)) {
                extraImage.setVisibility(View.VISIBLE);
                extraTextView.setVisibility(View.VISIBLE);
            } else {
                extraImage.setVisibility(View.GONE);
                extraTextView.setVisibility(View.GONE);
            }
            if (arrayConfig.hasFullRamayanButton(pustakIndex, shlokIndex, langSelection, stringProvider)) {
                fullRamayanButton.setVisibility(View.VISIBLE);
            } else {
                fullRamayanButton.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Holds an explicit activity reference and forwards taps to goToNextShlok.
     */
    public final class NextClickListener implements View.OnClickListener {
        public PustakShlokActivity activity = null;

        public NextClickListener(PustakShlokActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onClick(View view) {
            activity.goToNextShlok();
        }
    }

    /**
     * Forwards taps to goToPreviousShlok through the stored activity.
     */
    public final class PreviousClickListener implements View.OnClickListener {
        public PustakShlokActivity activity = null;

        public PreviousClickListener(PustakShlokActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onClick(View view) {
            activity.goToPreviousShlok();
        }
    }

    /**
     * Forwards taps on the share button to showShareDialog.
     */
    public final class ShareClickListener implements View.OnClickListener {
        public PustakShlokActivity activity = null;

        public ShareClickListener(PustakShlokActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onClick(View view) {
            activity.showShareDialog();
        }
    }

    /**
     * Looks up the ad views and defers loadBannerAd until the frame has been laid out. Any
     * exception is recorded and the page runs without a banner.
     */
    public final void setupBannerAd() {
        boolean showAds = appUtils.shouldShowAds();
        if (showAds) {
            appUtils.logInfo("PSA Setup GAMB");
            try {
                adContainer = findViewById(R.id.pustak_shlok_ad_bg);
                bannerFrame = findViewById(R.id.pustak_shlok_ad_frame);
                bannerFrame.post(new Runnable() {
                    @Override
                    public void run() {
                        loadBannerAd();
                    }
                });
            } catch (Exception e) {
                appUtils.recordException(e);
                appUtils.logToCrashlytics("PSA SetupGoogleAdMobBanner::Exception occurred during mAdmobAdView load: " + e.getMessage());
            }
        }
    }

    public final void setupInterstitialAd() {
        // Needs ads on, the rate prompt flag and the onCreate decision; the request is built
        // before the eligibility check even when no load follows.
        if (appUtils.shouldShowAds() && appUtils.shouldShowRatePrompt() && shouldShowInterstitial) {
            appUtils.logInfo("PSA Setup GAMI");
            try {
                // Initiate a generic request to load it with an ad
                AdRequest.Builder adRequestBuilder = new AdRequest.Builder();
                // The extras bundle is attached only when the request location is in the EEA or
                // unknown, as for the banner.
                if (appUtils.isRequestLocationInEeaOrUnknown(PustakShlokActivity.this)) {
                    Bundle extras = new Bundle();
                    extras.putString("npa", appUtils.intToString(appUtils.getShowNonPersonalizedAdsPref(PustakShlokActivity.this)));
                    adRequestBuilder.addNetworkExtrasBundle(AdMobAdapter.class, extras);
                }
                final AdRequest adRequest = adRequestBuilder.build();
                if (isAdEligible()) {
                    InterstitialAd.load(PustakShlokActivity.this,
                            stringProvider.getShlokInterstitialAdUnitId(PustakShlokActivity.this), adRequest,
                            new InterstitialAdLoadCallback() {
                                @Override
                                public void onAdLoaded(InterstitialAd ad) {
                                    // Stored for handleBackNavigation, which shows it on the next
                                    // qualifying back press.
                                    interstitialAd = ad;
                                    String mediationAdapterClassName = interstitialAd.getResponseInfo().getMediationAdapterClassName();
                                    if (mediationAdapterClassName == null) {
                                        appUtils.logDebug("PSA SetupGoogleAdMobInterstitial::onAdLoaded");
                                    } else {
                                        appUtils.logDebug("PSA SetupGoogleAdMobInterstitial::onAdLoaded Mediation adapter used = " +
                                                mediationAdapterClassName);
                                    }
                                    appUtils.logInfo("PSA GAMI onAdLoaded");
                                    interstitialAd.setFullScreenContentCallback(
                                            new FullScreenContentCallback() {
                                                @Override
                                                public void onAdDismissedFullScreenContent() {
                                                    appUtils.logDebug("PSA SetupGoogleAdMobInterstitial::onAdDismissedFullScreenContent");
                                                    appUtils.logInfo("PSA GAMI onAdDismissedFullScreenContent");
                                                    // This is where a back press that showed the ad
                                                    // finally finishes the activity.
                                                    finishToHome();
                                                }

                                                @Override
                                                public void onAdFailedToShowFullScreenContent(AdError adError) {
                                                    // Nothing finishes here; a later back press finds
                                                    // interstitialAd null and reaches finishToHome.
                                                    interstitialAd = null;
                                                    appUtils.logDebug("PSA SetupGoogleAdMobInterstitial::onAdFailedToLoad with domain = " +
                                                            adError.getDomain() +
                                                            " AND error code = " + adError.getCode() +
                                                            " AND error trans = " + stringProvider.getErrorMessage(adError.getCode()) +
                                                            " AND message = " + adError.getMessage());
                                                    appUtils.logInfo("PSA GAMI onAdFailedToLoad error = " + adError.getCode() +
                                                            " AND domain = " + adError.getDomain() +
                                                            " AND message = " + adError.getMessage());
                                                }

                                                @Override
                                                public void onAdImpression() {
                                                    appUtils.logDebug("PSA SetupGoogleAdMobInterstitial::onAdImpression");
                                                    appUtils.logInfo("PSA GAMI onAdImpression");
                                                    super.onAdImpression();
                                                }

                                                @Override
                                                public void onAdShowedFullScreenContent() {
                                                    // Cleared once shown so it cannot be shown twice;
                                                    // dismissal still finishes through the callback
                                                    // above.
                                                    interstitialAd = null;
                                                    appUtils.logDebug("PSA SetupGoogleAdMobInterstitial::onAdShowedFullScreenContent");
                                                    appUtils.logInfo("PSA GAMI onAdShowedFullScreenContent");
                                                }
                                            });
                                }

                                @Override
                                public void onAdFailedToLoad(LoadAdError adError) {
                                    // With no ad stored, back navigation finishes directly even
                                    // when the ad is due.
                                    interstitialAd = null;
                                    appUtils.logDebug("PSA SetupGoogleAdMobInterstitial::onAdFailedToLoad with domain = " +
                                            adError.getDomain() +
                                            " AND error code = " + adError.getCode() +
                                            " AND error trans = " + stringProvider.getErrorMessage(adError.getCode()) +
                                            " AND message = " + adError.getMessage());
                                    appUtils.logInfo("PSA GAMI onAdFailedToLoad error = " + adError.getCode() +
                                            " AND domain = " + adError.getDomain() +
                                            " AND message = " + adError.getMessage());
                                }
                            });
                }
            } catch (Exception e) {
                appUtils.recordException(e);
                appUtils.logToCrashlytics("PSA SetupGoogleAdMobInterstitial::Exception occurred during mAdMobInterstitialAd load: " + e.getMessage());
            }
        }
    }

    public final void setupAppInvite() {
        // Uses the flag as read in onCreate; when Play features are unavailable no link is read.
        if (firebaseInviteEnabled) {
            appUtils.logInfo("PSA Setup GAI");
            FirebaseDynamicLinks.getInstance()
                    .getDynamicLink(getIntent())
                    .addOnSuccessListener(this, new OnSuccessListener<PendingDynamicLinkData>() {
                        @Override
                        public void onSuccess(PendingDynamicLinkData pendingDynamicLinkData) {
                            String campaignStr = null;
                            String mediumStr = null;
                            String sourceStr = null;
                            String termStr = null;
                            String adcontentStr = null;
                            // Defaults: language "HiLang", and null numbers, which later mean
                            // minIndex.
                            String langSelectionStr = "HiLang";
                            String pustakNumStr = null;
                            String shlokNumStr = null;

                            appUtils.logInfo("PSA Get dynamic link successful");
                            appUtils.logDebug("PustakShlokActivity::SetupGoogleAppInvite getDynamicLink:onSuccess");

                            // Get deep link from result (may be null if no link is found)
                            if (pendingDynamicLinkData != null) {
                                appUtils.logInfo("PSA Pending link data is not NULL");
                                Uri deepLinkUri = pendingDynamicLinkData.getLink();
                                if (deepLinkUri != null) {
                                    appUtils.logInfo("PSA Deep link uri is not NULL");
                                    // The data parameter carries a JSON object with keys l, p and
                                    // s, the same shape the full-Ramayan button builds.
                                    String dataStr = deepLinkUri.getQueryParameter("data");
                                    campaignStr = deepLinkUri.getQueryParameter("utm_campaign");
                                    mediumStr = deepLinkUri.getQueryParameter("utm_medium");
                                    sourceStr = deepLinkUri.getQueryParameter("utm_source");
                                    termStr = deepLinkUri.getQueryParameter("utm_term");
                                    adcontentStr = deepLinkUri.getQueryParameter("utm_content");
                                    if (dataStr != null) {
                                        appUtils.logInfo("PSA Deep link uri data is not NULL");
                                        appUtils.logDebug("PustakShlokActivity::SetupGoogleAppInvite dataStr = " +
                                                dataStr);
                                        try {
                                            JSONObject parsedJson = parseJson(dataStr);
                                            // getString throws when a key is missing. If "p" is
                                            // absent, "l" has already been read, so the language
                                            // is kept and both numbers fall back to minIndex.
                                            langSelectionStr = parsedJson.getString("l");
                                            pustakNumStr = parsedJson.getString("p");
                                            shlokNumStr = parsedJson.getString("s");
                                        } catch (JSONException ex) {
                                            appUtils.recordException(ex);
                                            appUtils.logError("PustakShlokActivity::SetupGoogleAppInvite Exception occurred while parsing deep link data for LPS.", ex);
                                        }
                                    } else {
                                        appUtils.logInfo("PSA Deep link uri data is NULL");
                                        appUtils.logToCrashlytics("PustakShlokActivity::SetupGoogleAppInvite dataStr is NULL");
                                    }

                                    // Validate langSelection.
                                    if ((langSelectionStr == null) || (!stringProvider.isSupportedLanguage(langSelectionStr) && !stringProvider.isEnLang(langSelectionStr))) {
                                        langSelectionStr = "HiLang";
                                    }

                                    Integer pustakNumInteger = minIndex;
                                    if (pustakNumStr != null) {
                                        try {
                                            // An unparsable number keeps minIndex but is still
                                            // passed through arrayConfig.pickIndex.
                                            pustakNumInteger = Integer.parseInt(pustakNumStr);
                                        } catch (NumberFormatException ex) {
                                            appUtils.recordException(ex);
                                        }
                                        pustakNumInteger = arrayConfig.pickIndex(pustakNumInteger, appUtils, langSelectionStr, stringProvider);
                                    }

                                    Integer shlokNumInteger = minIndex;
                                    if (shlokNumStr != null) {
                                        try {
                                            shlokNumInteger = Integer.parseInt(shlokNumStr);
                                        } catch (NumberFormatException ex) {
                                            appUtils.recordException(ex);
                                        }
                                        // The shlok is picked against the link's pustak and
                                        // language, not against the current page.
                                        shlokNumInteger = arrayConfig.pickIndexInRange(pustakNumInteger, shlokNumInteger, appUtils, langSelectionStr, stringProvider);
                                    }

                                    appUtils.logDebug("PustakShlokActivity::SetupGoogleAppInvite deepLinkUri = " +
                                            deepLinkUri);
                                    appUtils.logDebug("PustakShlokActivity::SetupGoogleAppInvite invitationIdStr = " +
                                            "");
                                    appUtils.logDebug("PustakShlokActivity::SetupGoogleAppInvite invitationId = " +
                                            "");
                                    appUtils.logDebug("PustakShlokActivity::SetupGoogleAppInvite langSelectionStr = " +
                                            langSelectionStr);
                                    appUtils.logDebug("PustakShlokActivity::SetupGoogleAppInvite pustakNumInteger = " +
                                            pustakNumInteger);
                                    appUtils.logDebug("PustakShlokActivity::SetupGoogleAppInvite shlokNumInteger = " +
                                            shlokNumInteger);

                                    // Launch LPS.
                                    appUtils.logSignUpEvent(analytics, langSelectionStr, sourceStr, mediumStr, campaignStr, termStr, adcontentStr);
                                    // The language is set before the setters because they pass it
                                    // to arrayConfig; refreshPageView then repaints the whole
                                    // page.
                                    langSelection = langSelectionStr;
                                    setPustakNumber(pustakNumInteger);
                                    setShlokNumber(shlokNumInteger);
                                    refreshPageView();
                                    appUtils.logSelectContentEvent(analytics, pustakIndex, shlokIndex, "AppInvite", stringProvider.getLanguageName(langSelection));
                                } else {
                                    appUtils.logInfo("PSA Deep link uri is NULL");
                                    appUtils.logDebug("PustakShlokActivity::SetupGoogleAppInvite deepLinkUri is NULL");
                                }
                            } else {
                                appUtils.logInfo("PSA Pending link data is NULL");
                                appUtils.logDebug("PustakShlokActivity::SetupGoogleAppInvite pendingDynamicLinkData is NULL");
                            }
                        }
                    })
                    .addOnFailureListener(this, new OnFailureListener() {
                        @Override
                        public void onFailure(Exception e) {
                            // A failed lookup is only logged, and the page keeps the position from
                            // the intent or saved state.
                            appUtils.logInfo("PSA Get dynamic link failed");
                            appUtils.logWarning("PustakShlokActivity::SetupGoogleAppInvite getDynamicLink:onFailure", e);
                        }
                    });
        }
    }
}
