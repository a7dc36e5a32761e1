/*
 * Runs the language-choice screen. onCreate reads remote settings, starts consent and billing
 * setup, and stores any notification data bundle from the launch intent as JSON through the
 * helper. It wires buttons that either start the next activity with a language code or open an
 * external link. It also plays an intro sprite slide with a title fade, and emits particles once
 * after the first layout and on every touch. The banner ad is gated by shared state: isAnimating,
 * touchCount, isAdLoadRequested and adView are all checked in loadBannerAdIfReady, which both the
 * animation end and each touch-up call, so whichever of these comes last triggers the single load.
 */
package com.garnonex.ShriHanumanHi4;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.annotation.TargetApi;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.graphics.drawable.AnimationDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AccelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.AdapterStatus;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.ump.ConsentInformation;
import com.google.android.ump.ConsentRequestParameters;
import com.google.android.ump.FormError;
import com.google.android.ump.UserMessagingPlatform;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.messaging.FirebaseMessaging;
import com.plattysoft.leonids.ParticleSystem;

import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.ActivityHelper;
import unnamed.KeyUtils;
import unnamed.LanguageStrings;
import unnamed.VersionInfoDialog;

/**
 * appUtils, stringProvider, remoteConfig and analytics are inherited from BaseAppCompatActivity,
 * which also consumes the getLayoutResId, getToolbarId and getTitleText overrides at the end of
 * this class.
 */
public class LangSelectActivity extends BaseAppCompatActivity {
    // Particle effect settings
    public static int fadeOutMillis = 200;
    /**
     * Leonids angles are in degrees and screen y grows downward, so 90 points straight down and
     * the 80 to 100 speed range fans particles slightly to either side of it.
     */
    public static int accelerationAngle = 90;
    public static int minSpeedAngle = 80;
    public static int maxSpeedAngle = 100;
    /**
     * These are static, so all instances share them, and loadScaleRange overwrites both from
     * dimension resources during every onCreate.
     */
    public static float minScale = 0.7f;
    public static float maxScale = 1.0f;
    /**
     * Touch emitters use ten times this value, 1.0E-5, while the layout-time feathers use it
     * unchanged.
     */
    public static float acceleration = 1.0E-6f;
    public static float minSpeed = 0.025f;
    public static float maxSpeed = 0.05f;
    /**
     * Holds the frame animation started by startImageAnimation. startWelcomeAnimation slides this
     * view and later casts its background back to AnimationDrawable.
     */
    public ImageView animationImageView;
    /**
     * These four emitters are replaced on every touch-down and stopped on touch-up. They stay null
     * until the first touch, and the helper methods skip null emitters.
     */
    public ParticleSystem firstParticles;
    public ParticleSystem secondParticles;
    public ParticleSystem thirdParticles;
    public ParticleSystem fourthParticles;
    public VersionInfoDialog versionInfoDialog;
    /**
     * adView stays null unless setupBannerAdContainer ran and its posted runnable built the
     * banner. Every ad lifecycle call checks for null first.
     */
    public AdView adView;
    public AdRequest adRequest;
    /**
     * True from the start of the intro animation until its fade ends. While true,
     * loadBannerAdIfReady refuses to load.
     */
    public boolean isAnimating;
    public TextView titleTextView;
    public FrameLayout adContainer;
    /**
     * Null means not yet read. initParticleCounts fills both counts from remoteConfig once, and
     * later calls keep the first values.
     */
    public Integer featherParticleCount = null;
    public Integer touchParticleCount = null;
    /**
     * Set after the first loadAd call so that later touches or animation ends never request a
     * second ad.
     */
    public boolean isAdLoadRequested = false;
    /**
     * Flipped by toggleStatusBarColor, so successive calls alternate between the primary and
     * secondary bar colours, starting with primary.
     */
    public boolean useFirstStatusBarColor = true;
    /**
     * Counts completed touches (ACTION_UP events). loadBannerAdIfReady compares it against a
     * remote minimum.
     */
    public int touchCount = 0;

    /**
     * Jelly Bean is API 16. Older platforms only have the removeGlobalOnLayoutListener name, so
     * the branch picks the method that exists on the running version.
     */
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    public static void removeGlobalLayoutListener(View view, ViewTreeObserver.OnGlobalLayoutListener onGlobalLayoutListener) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
            view.getViewTreeObserver().removeGlobalOnLayoutListener(onGlobalLayoutListener);
        } else {
            view.getViewTreeObserver().removeOnGlobalLayoutListener(onGlobalLayoutListener);
        }
    }

    private void fetchAndActivateRemoteConfig() {
        // This runs first in onCreate, so remoteConfig reads made later in the same onCreate see
        // whatever values the helper has activated by then.
        appUtils.fetchAndActivateRemoteConfig(this, remoteConfig);
    }

    /**
     * Duration is the remote base duration scaled by the screen's long-to-short side ratio, so
     * taller screens get a slower slide. For example, a portrait 1080x1920 screen with a base of
     * 1000 ms gives ratio 1920/1080 ≈ 1.78 and a duration of about 1777 ms.
     */
    public final void startWelcomeAnimation() {
        Double baseDuration = appUtils.getLangLionAnimDuration(remoteConfig);
        DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
        Double height = (double) displayMetrics.heightPixels;
        Double width = (double) displayMetrics.widthPixels;
        boolean isLandscape = false;
        // If the isLandscape resource is missing, the exception leaves the flag false and the
        // ratio is computed as for portrait.
        try {
            isLandscape = appUtils.getResourceBoolean(this, R.bool.isLandscape);
        } catch (Resources.NotFoundException e) {
            // treated as portrait
        }
        Double ratio;
        if (isLandscape) {
            ratio = width / height;
        } else {
            ratio = height / width;
        }
        // Clamped so the duration never drops below the base. A landscape flag on a
        // portrait-shaped screen would otherwise give a ratio under 1.
        if (ratio.doubleValue() < 1.0d) {
            ratio = Double.valueOf(1.0d);
        }
        Double duration = baseDuration * ratio;
        // The sprite moves from one screen width to the right of the origin to one width to the
        // left, so it fully enters and fully leaves the view.
        ObjectAnimator slideAnimator = ObjectAnimator.ofFloat(animationImageView, "x", width.intValue(), -width.intValue());
        ObjectAnimator fadeInAnimator = ObjectAnimator.ofFloat(titleTextView, View.ALPHA, 0.0f, 1.0f);
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.play(slideAnimator).with(fadeInAnimator);
        // Only the fade carries a listener. Both animators take the set's duration, so the fade
        // ends together with the slide.
        fadeInAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationCancel(Animator animator) {
            }

            @Override
            public void onAnimationRepeat(Animator animator) {
            }

            @Override
            public void onAnimationStart(Animator animator) {
            }

            @Override
            public void onAnimationEnd(Animator animator) {
                ((AnimationDrawable) animationImageView.getBackground()).stop();
                animationImageView.setImageDrawable(null);
                isAnimating = false;
                loadBannerAdIfReady();
            }
        });
        // The interpolator and duration apply to every child of the set. The int conversion
        // truncates, so 1777.7 ms becomes 1777 ms.
        animatorSet.setDuration(duration.intValue());
        animatorSet.setInterpolator(new AccelerateDecelerateInterpolator());
        animatorSet.start();
        // Set after start(); the end callback arrives later on the UI thread, so it cannot run
        // before this assignment.
        isAnimating = true;
    }

    /**
     * Only setAdVisibility(true) calls this, so every time an ad is shown the bar alternates
     * between the two colours.
     */
    public final void toggleStatusBarColor() {
        if (useFirstStatusBarColor) {
            appUtils.applyBarColor(this, appUtils.getPrimaryColor(this));
            useFirstStatusBarColor = false;
        } else {
            appUtils.applyBarColor(this, appUtils.getSecondaryColor(this));
            useFirstStatusBarColor = true;
        }
    }

    // Joins the encrypted FCM data chunks and decrypts them
    public final String convertEncryptedFcmData(Bundle bundle) {
        // Values of every key containing the chunk marker are joined in whatever order keySet
        // yields. If one pair of surrounding double quotes is present, it is stripped from each
        // chunk first.
        appUtils.logInfo("Convert Enc FCM BG v1");
        boolean found = false;
        String joined;
        if (bundle != null) {
            joined = null;
            for (String key : bundle.keySet()) {
                if (key != null) {
                    if (key.contains("kfcmd_json")) {
                        String chunk = (String) bundle.get(key);
                        if (chunk != null) {
                            // For example, the chunk "abc" wrapped in quotes becomes abc, while a
                            // chunk with a quote at only one end is kept as is.
                            if (chunk.charAt(0) == '\"' && chunk.charAt(chunk.length() - 1) == '\"') {
                                chunk = chunk.substring(1, chunk.length() - 1);
                            }
                            if (joined == null) {
                                joined = chunk;
                            } else {
                                joined = joined + chunk;
                            }
                            found = true;
                        }
                    }
                }
            }
        } else {
            joined = null;
        }
        // Returns null when the bundle is null or no key yields a non-null chunk. Otherwise the
        // joined text and the payload keys from stringProvider go to the helper for decryption.
        return found ? appUtils.decryptFcmDataKeyValuesJson(joined, stringProvider.getFcmPayloadKeys(this)) : null;
    }

    // Converts FCM data received while the app was in the background to JSON
    public final String convertFcmDataKeyValuesToJson(Bundle bundle) {
        // Two flags from the bundle select the conversion. The version key must parse to 1,
        // otherwise null is returned. The encryption key then picks encrypted chunk joining (value
        // 1) or the plain key-value copy (any other value).
        appUtils.logInfo("Convert FCM BG");
        String json = null;
        if (bundle != null) {
            try {
                int dataVersion = 0;
                int encryptionFlag;
                // A missing or empty encryption value, or one that fails to parse, counts as 0, so
                // the data is treated as unencrypted.
                try {
                    String encryptionString = bundle.getString("kfcmd_en", "0");
                    if (encryptionString != null && encryptionString.length() > 0) {
                        encryptionFlag = Integer.valueOf(encryptionString);
                    } else {
                        encryptionFlag = 0;
                    }
                } catch (NumberFormatException e) {
                    appUtils.logError("LangSelectActivity::ConvertFCMDataKeyValuesReceivedInAppBackgroundToJSON NumberFormatException occurred", e);
                    appUtils.recordException(e);
                    encryptionFlag = 0;
                }
                try {
                    // The version falls back to 0 for empty or unparsable text, and 0 is not
                    // handled, so such bundles produce null.
                    String versionString = bundle.getString("kfcmd_tv", "0");
                    if (versionString != null && versionString.length() > 0) {
                        dataVersion = Integer.valueOf(versionString);
                    }
                } catch (NumberFormatException e) {
                    appUtils.logError("LangSelectActivity::ConvertFCMDataKeyValuesReceivedInAppBackgroundToJSON NumberFormatException occurred", e);
                    appUtils.recordException(e);
                }
                if (dataVersion == 1) {
                    json = encryptionFlag == 1 ? convertEncryptedFcmData(bundle) : convertFcmDataKeyValuesToJsonVersion1(bundle);
                }
            } catch (Exception e) {
                appUtils.logError("LangSelectActivity::ConvertFCMDataKeyValuesReceivedInAppBackgroundToJSON Exception", e);
                appUtils.recordException(e);
            }
        }
        return json;
    }

    /**
     * Copies every non-null String value whose key contains the shared prefix into a flat JSON
     * object under the same key, so the version and encryption keys are copied too. For example,
     * kfcmd_tv = "1" plus kfcmd_a = "x" gives {"kfcmd_tv":"1","kfcmd_a":"x"}, key order aside.
     */
    public final String convertFcmDataKeyValuesToJsonVersion1(Bundle bundle) {
        appUtils.logInfo("Convert FCM BG v1");
        String json = null;
        try {
            JSONObject jsonObject = new JSONObject();
            boolean found = false;
            if (bundle != null) {
                for (String key : bundle.keySet()) {
                    if (key != null) {
                        if (key.contains("kfcmd_")) {
                            String value = (String) bundle.get(key);
                            if (value != null) {
                                found = true;
                                jsonObject.put(key, value);
                            }
                        }
                    }
                }
            }
            // An object with no matching keys yields null rather than "{}", so saveFcmDataBundle
            // stores nothing.
            if (found) {
                json = jsonObject.toString();
            }
        } catch (JSONException e) {
            appUtils.logError("LangSelectActivity::ConvertFCMDataKeyValuesReceivedInAppBackgroundToJSONVersion1 JSONException", e);
            appUtils.recordException(e);
        }
        return json;
    }

    /**
     * A consent status of REQUIRED is the only one treated as EEA, and it picks the EEA consent mode. Any
     * other status picks the non-EEA mode. On failure, both the EEA flag and the mode come from
     * the remoteConfig defaults.
     */
    public final void createAdMobGdprSetup() {
        final ConsentInformation consentInformation = UserMessagingPlatform.getConsentInformation(this);
        ConsentRequestParameters.Builder parametersBuilder = new ConsentRequestParameters.Builder();
        // Requests consent information as not tagged for under-age users. Both outcomes arrive
        // asynchronously through the listeners below.
        parametersBuilder.setTagForUnderAgeOfConsent(false);
        appUtils.isTestBuild();
        consentInformation.requestConsentInfoUpdate(this, parametersBuilder.build(), new ConsentInformation.OnConsentInfoUpdateSuccessListener() {
            @Override
            public void onConsentInfoUpdateSuccess() {
                boolean isEea;
                if (consentInformation.getConsentStatus() == ConsentInformation.ConsentStatus.REQUIRED) {
                    isEea = true;
                } else {
                    isEea = false;
                }
                LangSelectActivity.this.appUtils.logDebug("LangSelectActivity::CreateAdMobGDPRSetup::onConsentInfoUpdateSuccess isRequestLocationInEeaOrUnknown = " + isEea);
                LangSelectActivity.this.appUtils.logInfo("AdMobGDPRSetup Is Eea = " + isEea);
                LangSelectActivity activity = LangSelectActivity.this;
                // The EEA flag is stored before the personalisation choice. setupGoogleAdMobBanner
                // later reads both back to decide whether to attach the "npa" extra.
                activity.appUtils.setRequestLocationInEeaOrUnknown(activity, isEea);
                if (isEea) {
                    ActivityHelper helper = activity.appUtils;
                    helper.setShowNonPersonalizedAds(activity, helper.getShowNonPersonalizedAdsOnValue(activity.remoteConfig));
                } else {
                    ActivityHelper helper = activity.appUtils;
                    helper.setShowNonPersonalizedAds(activity, helper.getShowNonPersonalizedAdsOffValue(activity.remoteConfig));
                }
            }
        }, new ConsentInformation.OnConsentInfoUpdateFailureListener() {
            @Override
            public void onConsentInfoUpdateFailure(FormError formError) {
                // Falls back to remote defaults for both stored values, so the banner code still
                // has a flag and a preference to read when the consent request fails.
                LangSelectActivity.this.appUtils.logToCrashlytics("LangSelectActivity::CreateAdMobGDPRSetup::onConsentInfoUpdateFailure Error code = " + formError.getErrorCode() + " AND message = " + formError.getMessage());
                LangSelectActivity.this.appUtils.logInfo("AdMobGDPRSetup Error = " + formError.getErrorCode() + " AND msg = " + formError.getMessage());
                LangSelectActivity activity = LangSelectActivity.this;
                ActivityHelper helper = activity.appUtils;
                helper.setRequestLocationInEeaOrUnknown(activity, helper.getDefaultIsRequestLocationInEeaOrUnknown(activity.remoteConfig));
                helper.setShowNonPersonalizedAds(activity, helper.getDefaultShowNonPersonalizedAds(activity.remoteConfig));
            }
        });
    }

    public final void createGooglePlayBillingSetup() {
        BillingClient.Builder billingBuilder = BillingClient.newBuilder(this);
        // Purchase updates are only logged. In the billing library, response code 0 is OK and 1 is
        // user cancellation, and all other codes are logged as errors with their number.
        billingBuilder.setListener(new PurchasesUpdatedListener() {
            @Override
            public void onPurchasesUpdated(BillingResult billingResult, List<Purchase> list) {
                if (billingResult.getResponseCode() == 0 && list != null) {
                    for (Purchase purchase : list) {
                        LangSelectActivity.this.appUtils.logDebug("LangSelectActivity::CreateGooglePlayBillingSetup:onPurchasesUpdated Handle Purchase");
                        LangSelectActivity.this.appUtils.logInfo("Handle Purchase");
                    }
                } else if (billingResult.getResponseCode() == 1) {
                    LangSelectActivity.this.appUtils.logToCrashlytics("LangSelectActivity::CreateGooglePlayBillingSetup:onPurchasesUpdated User Canceled Purchase");
                    LangSelectActivity.this.appUtils.logInfo("User Canceled Purchase");
                } else {
                    LangSelectActivity.this.appUtils.logToCrashlytics("LangSelectActivity::CreateGooglePlayBillingSetup:onPurchasesUpdated Purchase Error = " + billingResult.getResponseCode());
                    LangSelectActivity.this.appUtils.logInfo("Purchase Error = " + billingResult.getResponseCode());
                }
            }
        });
        // The billing builder requires pending purchases to be enabled before build(), and the
        // client is started right after.
        billingBuilder.enablePendingPurchases();
        billingBuilder.build().startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(BillingResult billingResult) {
                // Only the OK code is logged on setup. Other setup results pass silently, and a
                // disconnect is logged but not retried.
                if (billingResult.getResponseCode() == 0) {
                    LangSelectActivity.this.appUtils.logDebug("LangSelectActivity::CreateGooglePlayBillingSetup:onBillingSetupFinished Billing Client Ready");
                    LangSelectActivity.this.appUtils.logInfo("Billing Client Ready");
                }
            }

            @Override
            public void onBillingServiceDisconnected() {
                LangSelectActivity.this.appUtils.logDebug("LangSelectActivity::CreateGooglePlayBillingSetup:onBillingSetupFinished Bill Client Disconnected");
                LangSelectActivity.this.appUtils.logInfo("Billing Client Disconnected");
            }
        });
    }

    /**
     * Configures fade, acceleration, scale and speed from the static settings, then emits
     * particlesPerSecond particles from the edge of view chosen by Gravity.BOTTOM for emittingTime
     * milliseconds. A null system is ignored.
     */
    public final void emitParticlesWithGravity(ParticleSystem particles, View view, int particlesPerSecond, int emittingTime) {
        if (particles != null) {
            particles.setFadeOut(fadeOutMillis, new AccelerateInterpolator());
            particles.setAcceleration(acceleration, accelerationAngle);
            particles.setScaleRange(minScale, maxScale);
            particles.setSpeedModuleAndAngleRange(minSpeed, maxSpeed, minSpeedAngle, maxSpeedAngle);
            particles.emitWithGravity(view, Gravity.BOTTOM, particlesPerSecond, emittingTime);
        }
    }

    /**
     * Emits 11 particles per second from the touch point until stopEmitting is called, with
     * stronger acceleration and a random starting rotation between -45 and 45 degrees.
     */
    public final void startTouchParticles(ParticleSystem particles, int x, int y) {
        if (particles != null) {
            particles.setScaleRange(minScale, maxScale);
            particles.setSpeedModuleAndAngleRange(minSpeed, maxSpeed, minSpeedAngle, maxSpeedAngle);
            particles.setAcceleration(acceleration * 10.0f, accelerationAngle);
            particles.setFadeOut(fadeOutMillis, new AccelerateInterpolator());
            particles.setInitialRotationRange(-45, 45);
            particles.emit(x, y, 11);
        }
    }

    /**
     * Moves a running emitter to follow the finger. Null emitters, present before the first
     * touch-down, are skipped.
     */
    public final void updateParticlePoint(ParticleSystem particles, int x, int y) {
        if (particles != null) {
            particles.updateEmitPoint(x, y);
        }
    }

    public final void stopParticles(ParticleSystem particles) {
        if (particles != null) {
            particles.stopEmitting();
        }
    }

    @Override
    public void onBackPressed() {
        // Both the back callback and the key handler route here, so leaving this screen always
        // shows the info toast before finishing.
        handleBack();
    }

    /**
     * fetchAndActivateRemoteConfig must run before anything that reads remoteConfig through the helper.
     * startImageAnimation must run before startWelcomeAnimation, which animates the view it
     * assigns.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        appUtils.logInfo("Create Language page");
        fetchAndActivateRemoteConfig();
        initParticleCounts();
        createAdMobGdprSetup();
        createGooglePlayBillingSetup();
        appUtils.incrementLangRunCount(this);
        // Only logs the state, description and latency of each ad adapter. Nothing here waits for
        // or depends on initialisation.
        for (Map.Entry<String, AdapterStatus> entry : MobileAds.getInitializationStatus().getAdapterStatusMap().entrySet()) {
            String key = entry.getKey();
            AdapterStatus value = entry.getValue();
            appUtils.logDebug("LangSelectActivity::onCreate Adapter Status Key = " + key + " -- Desc = " + value.getDescription() + " -- Init State = " + value.getInitializationState() + " -- Latency = " + value.getLatency());
        }
        Intent intent = getIntent();
        // The launch intent may carry a notification data bundle. A missing extra gives null, and
        // the conversion then yields nothing to save.
        saveFcmDataBundle(intent.getBundleExtra("com.garnonex.ShriHanumanHi4.FCMDataBundle"));
        // The token request only logs its outcome. On failure the exception is logged and
        // recorded, and the token itself is not kept.
        FirebaseMessaging.getInstance().getToken().addOnCompleteListener(new OnCompleteListener<String>() {
            @Override
            public void onComplete(Task<String> task) {
                if (!task.isSuccessful()) {
                    LangSelectActivity.this.appUtils.logError("LangSelectActivity::onCreate FirebaseMessaging.getInstance failed to get token.", task.getException());
                    LangSelectActivity.this.appUtils.recordException(task.getException());
                    return;
                }
                LangSelectActivity.this.appUtils.logDebug("LangSelectActivity::onCreate FirebaseMessaging token received");
            }
        });
        this.titleTextView = findViewById(R.id.al);
        this.titleTextView.setText(stringProvider.getCopyrightLine(this));
        TextView hindiButton = findViewById(R.id.btn_hinLang);
        // Each language button logs its choice, starts the next screen with a language code under
        // the LangSelection extra, and finishes this activity. Only the code and the logged name
        // differ between them.
        hindiButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ActivityHelper helper = LangSelectActivity.this.appUtils;
                LanguageStrings strings = LangSelectActivity.this.stringProvider;
                helper.logInfo("Selected " + strings.getLanguageName("hiLangButton") + " lang");
                Intent nextIntent = createNextIntent();
                nextIntent.putExtra("com.garnonex.ShriHanumanHi4.LangSelection", "HiLang");
                LangSelectActivity.this.startActivity(nextIntent);
                LangSelectActivity.this.finishWithTransition();
            }
        });
        TextView englishButton = findViewById(R.id.btn_engLang);
        englishButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ActivityHelper helper = LangSelectActivity.this.appUtils;
                LanguageStrings strings = LangSelectActivity.this.stringProvider;
                helper.logInfo("Selected " + strings.getLanguageName("enLangButton") + " lang");
                Intent nextIntent = createNextIntent();
                nextIntent.putExtra("com.garnonex.ShriHanumanHi4.LangSelection", "EnLang");
                LangSelectActivity.this.startActivity(nextIntent);
                LangSelectActivity.this.finishWithTransition();
            }
        });
        TextView ramButton = findViewById(R.id.btn_RamPrasad);
        // Each link button logs an invite event, then opens prefix + a JSON-like parameter literal
        // + suffix with ACTION_VIEW. For this one the middle part is
        // {"l":"HiLang","p":"4","s":"0","an":"0"}. The text is passed to Uri.parse without
        // encoding.
        ramButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                LangSelectActivity.this.appUtils.logInfo("Lang SRB url clicked");
                BaseAppCompatActivity activity = LangSelectActivity.this;
                ActivityHelper helper = activity.appUtils;
                FirebaseAnalytics analytics = activity.analytics;
                ActivityHelper.InviteMethod inviteType = ActivityHelper.InviteMethod.URL;
                helper.logInviteEvent(analytics, inviteType, "hiLangButton");
                String baseUrl = activity.stringProvider.getRamLinkPrefix(activity);
                StringBuilder builder = new StringBuilder();
                builder.append("{\"");
                builder.append("l");
                builder.append("\":\"");
                builder.append("HiLang");
                builder.append("\",\"p\":\"4\",\"s\":\"0\",\"an\":\"0\"}");
                String params = builder.toString();
                String suffix = activity.stringProvider.getAppLinkSuffix(activity);
                LangSelectActivity.this.appUtils.logDebug("Lang Ram uri = " + baseUrl + params + suffix);
                Intent viewIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(baseUrl + params + suffix));
                LangSelectActivity.this.startActivity(viewIntent);
            }
        });
        TextView gitaButton = findViewById(R.id.btn_VyasGita);
        gitaButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                LangSelectActivity.this.appUtils.logInfo("Lang SBG url clicked");
                BaseAppCompatActivity activity = LangSelectActivity.this;
                ActivityHelper helper = activity.appUtils;
                FirebaseAnalytics analytics = activity.analytics;
                ActivityHelper.InviteMethod inviteType = ActivityHelper.InviteMethod.URL;
                helper.logInviteEvent(analytics, inviteType, "hiLangButton");
                String baseUrl = activity.stringProvider.getGitaLinkPrefix(activity);
                StringBuilder builder = new StringBuilder();
                builder.append("{\"");
                builder.append("l");
                builder.append("\":\"");
                builder.append("HiLang");
                // Unlike the other two link buttons, this literal carries an "a" field and no "p"
                // or "an" fields.
                builder.append("\",\"a\":\"0\",\"s\":\"0\"}");
                String params = builder.toString();
                String suffix = activity.stringProvider.getAppLinkSuffix(activity);
                LangSelectActivity.this.appUtils.logDebug("Gita uri = " + baseUrl + params + suffix);
                Intent viewIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(baseUrl + params + suffix));
                LangSelectActivity.this.startActivity(viewIntent);
            }
        });
        TextView shivButton = findViewById(R.id.btn_ShivJyoti);
        shivButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                LangSelectActivity.this.appUtils.logInfo("Lang SSB url clicked");
                BaseAppCompatActivity activity = LangSelectActivity.this;
                ActivityHelper helper = activity.appUtils;
                FirebaseAnalytics analytics = activity.analytics;
                ActivityHelper.InviteMethod inviteType = ActivityHelper.InviteMethod.URL;
                helper.logInviteEvent(analytics, inviteType, "hiLangButton");
                String baseUrl = activity.stringProvider.getShivLinkPrefix(activity);
                StringBuilder builder = new StringBuilder();
                builder.append("{\"");
                builder.append("l");
                builder.append("\":\"");
                builder.append("HiLang");
                builder.append("\",\"p\":\"0\",\"s\":\"0\",\"an\":\"0\"}");
                String params = builder.toString();
                String suffix = activity.stringProvider.getAppLinkSuffix(activity);
                LangSelectActivity.this.appUtils.logDebug("Lang Shiv uri = " + baseUrl + params + suffix);
                Intent viewIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(baseUrl + params + suffix));
                LangSelectActivity.this.startActivity(viewIntent);
            }
        });
        TextView gujaratiButton = findViewById(R.id.btn_gujLang);
        gujaratiButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ActivityHelper helper = LangSelectActivity.this.appUtils;
                LanguageStrings strings = LangSelectActivity.this.stringProvider;
                helper.logInfo("Selected " + strings.getLanguageName("gjLangButton") + " lang");
                Intent nextIntent = createNextIntent();
                nextIntent.putExtra("com.garnonex.ShriHanumanHi4.LangSelection", "GjLang");
                LangSelectActivity.this.startActivity(nextIntent);
                LangSelectActivity.this.finishWithTransition();
            }
        });
        TextView kannadaButton = findViewById(R.id.btn_knnLang);
        kannadaButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ActivityHelper helper = LangSelectActivity.this.appUtils;
                LanguageStrings strings = LangSelectActivity.this.stringProvider;
                helper.logInfo("Selected " + strings.getLanguageName("knLangButton") + " lang");
                Intent nextIntent = createNextIntent();
                nextIntent.putExtra("com.garnonex.ShriHanumanHi4.LangSelection", "KnLang");
                LangSelectActivity.this.startActivity(nextIntent);
                LangSelectActivity.this.finishWithTransition();
            }
        });
        TextView malayalamButton = findViewById(R.id.btn_mlLang);
        malayalamButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ActivityHelper helper = LangSelectActivity.this.appUtils;
                LanguageStrings strings = LangSelectActivity.this.stringProvider;
                helper.logInfo("Selected " + strings.getLanguageName("mlLangPustakButton") + " lang");
                Intent nextIntent = createNextIntent();
                nextIntent.putExtra("com.garnonex.ShriHanumanHi4.LangSelection", "MlLang");
                LangSelectActivity.this.startActivity(nextIntent);
                LangSelectActivity.this.finishWithTransition();
            }
        });
        TextView bengaliButton = findViewById(R.id.btn_BengaliLang);
        bengaliButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ActivityHelper helper = LangSelectActivity.this.appUtils;
                LanguageStrings strings = LangSelectActivity.this.stringProvider;
                helper.logInfo("Selected " + strings.getLanguageName("bnLangPustakButton") + " lang");
                Intent nextIntent = createNextIntent();
                nextIntent.putExtra("com.garnonex.ShriHanumanHi4.LangSelection", "BnLang");
                LangSelectActivity.this.startActivity(nextIntent);
                LangSelectActivity.this.finishWithTransition();
            }
        });
        // The Devanagari font goes to the Hindi button and two of the three link buttons. The Shiv
        // link button keeps its default typeface.
        if (appUtils.isHindiCustomFontNeeded()) {
            Typeface typeface = appUtils.getTypeface(getAssets(), ActivityHelper.FontType.NOTOSANSDEVANAGARIREGULAR);
            hindiButton.setTypeface(typeface);
            ramButton.setTypeface(typeface);
            gitaButton.setTypeface(typeface);
        }
        if (appUtils.isGujaratiCustomFontNeeded()) {
            gujaratiButton.setTypeface(appUtils.getNotoSansGujaratiTypeface(getAssets()));
        }
        if (appUtils.isKannadaCustomFontNeeded()) {
            kannadaButton.setTypeface(appUtils.getNotoSansKannadaTypeface(getAssets()));
        }
        if (appUtils.isMalayalamCustomFontNeeded()) {
            malayalamButton.setTypeface(appUtils.getNotoSansMalayalamTypeface(getAssets()));
        }
        if (appUtils.isBengaliCustomFontNeeded()) {
            bengaliButton.setTypeface(appUtils.getNotoSansBengaliTypeface(getAssets()));
        }
        // The version dialog is only created and possibly shown in release builds, so
        // versionInfoDialog stays null otherwise.
        if (appUtils.isReleaseBuild()) {
            VersionInfoDialog dialog = new VersionInfoDialog();
            this.versionInfoDialog = dialog;
            appUtils.showVersionInfoDialogIfUpdated(this, dialog);
        }
        // startImageAnimation must come first because startWelcomeAnimation slides that image and
        // its end listener casts the image's background.
        startImageAnimation();
        startWelcomeAnimation();
        // Runs before the layout listener fires, so the feathers in emitFeathers already use the
        // resource scale range.
        loadScaleRange();
        final RelativeLayout mainLayout = findViewById(R.id.lang_main);
        ViewTreeObserver viewTreeObserver = mainLayout.getViewTreeObserver();
        if (viewTreeObserver.isAlive()) {
            // The listener removes itself on its first call, so feathers are emitted once, after
            // the root view has been measured and has a size to emit from.
            viewTreeObserver.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    if (mainLayout.getViewTreeObserver().isAlive()) {
                        LangSelectActivity.removeGlobalLayoutListener(mainLayout, this);
                    }
                    emitFeathers();
                }
            });
        }
        // incrementLangRunCount ran earlier in onCreate, so the current visit is already counted.
        // With a remote minimum of 2, the container is set up once the stored count reaches 3.
        if (appUtils.getLangRunCount(this) > remoteConfig.getLong(appUtils.getLangBannerAdLangPageRunMinCountKey())) {
            setupBannerAdContainer();
        }
        String welcomeMark = stringProvider.getWelcomeMark(this);
        String greeting = stringProvider.getWelcomeText(this);
        // Builds "<mark> <greeting> v<version> <mark>", with the version digits converted by
        // toDevanagariDigits.
        String welcomeText = welcomeMark + " " + greeting + " v" + stringProvider.toDevanagariDigits(stringProvider.getVersionName()) + " " + welcomeMark;
        ((TextView) findViewById(R.id.welcome)).setText(welcomeText);
    }

    @Override
    public void onDestroy() {
        appUtils.logInfo("Destroy Language");
        // Ad lifecycle calls run only under the same shouldShowAds and non-null ad view guard used
        // for creating the ad.
        if (appUtils.shouldShowAds()) {
            if (adView != null) {
                adView.destroy();
            }
        }
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent keyEvent) {
        // The back key is consumed after onBackPressed, so key release does not run it again.
        if (KeyUtils.isBackKey(keyCode, keyEvent)) {
            onBackPressed();
            return true;
        }
        return super.onKeyDown(keyCode, keyEvent);
    }

    @Override
    public void onPause() {
        appUtils.logInfo("Pause Language");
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
        appUtils.logInfo("Resume Language");
        if (appUtils.isEulaAccepted(this)) {
            appUtils.checkPendingFcmMessage(this, "LA");
        }
        if (appUtils.shouldShowAds()) {
            if (adView != null) {
                adView.resume();
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent motionEvent) {
        initParticleCounts();
        int action = motionEvent.getAction();
        // Only down, up and move are handled. A move or up before any down reaches only null
        // emitters, which the helpers skip.
        if (action == MotionEvent.ACTION_DOWN) {
            // Each touch-down builds four fresh systems capped at touchParticleCount and replaces
            // the fields. A previous set is only stopped by the matching touch-up.
            this.secondParticles = new ParticleSystem(this, this.touchParticleCount.intValue(), R.drawable.particle_yellow, 2500L);
            this.thirdParticles = new ParticleSystem(this, this.touchParticleCount.intValue(), R.drawable.particle_saffron, 2500L);
            this.firstParticles = new ParticleSystem(this, this.touchParticleCount.intValue(), R.drawable.particle_pink, 2500L);
            this.fourthParticles = new ParticleSystem(this, this.touchParticleCount.intValue(), R.drawable.particle_red, 2500L);
            int x = (int) motionEvent.getX();
            int y = (int) motionEvent.getY();
            startTouchParticles(this.firstParticles, x, y);
            startTouchParticles(this.secondParticles, x, y);
            startTouchParticles(this.thirdParticles, x, y);
            startTouchParticles(this.fourthParticles, x, y);
        } else if (action != MotionEvent.ACTION_UP) {
            if (action == MotionEvent.ACTION_MOVE) {
                int x = (int) motionEvent.getX();
                int y = (int) motionEvent.getY();
                updateParticlePoint(this.firstParticles, x, y);
                updateParticlePoint(this.secondParticles, x, y);
                updateParticlePoint(this.thirdParticles, x, y);
                updateParticlePoint(this.fourthParticles, x, y);
            }
        } else {
            // A completed touch stops all four emitters, logs the offering event, counts the
            // touch, and retries the banner load, since touchCount is one of its conditions.
            stopParticles(this.firstParticles);
            stopParticles(this.secondParticles);
            stopParticles(this.thirdParticles);
            stopParticles(this.fourthParticles);
            appUtils.logOfferFlowersSelectItem(this.analytics);
            this.touchCount++;
            loadBannerAdIfReady();
        }
        return true;
    }

    public final void emitFeathers() {
        // Particles live for 90% of the resource delay while emission lasts the full delay. For
        // example, a delay of 3000 gives a 2700 ms lifetime and 5 particles per second for 3000 ms
        // from each of the four colours.
        int delay = appUtils.getResourceInteger(this, R.integer.greeting_text_delay);
        double delayValue = delay;
        View rootView = findViewById(R.id.root_view);
        initParticleCounts();
        long timeToLive = (long) (delayValue * 0.9);
        emitParticlesWithGravity(new ParticleSystem(this, this.featherParticleCount.intValue(), R.drawable.particle_yellow, timeToLive), rootView, 5, delay);
        emitParticlesWithGravity(new ParticleSystem(this, this.featherParticleCount.intValue(), R.drawable.particle_saffron, timeToLive), rootView, 5, delay);
        emitParticlesWithGravity(new ParticleSystem(this, this.featherParticleCount.intValue(), R.drawable.particle_pink, timeToLive), rootView, 5, delay);
        emitParticlesWithGravity(new ParticleSystem(this, this.featherParticleCount.intValue(), R.drawable.particle_red, timeToLive), rootView, 5, delay);
    }

    /**
     * A user who has accepted the EULA goes straight to PustakActivity, any other user to
     * AboutActivity. Both intents always carry PustakPath under the PathSelection extra.
     */
    public final Intent createNextIntent() {
        Intent intent;
        if (appUtils.isEulaAccepted(this)) {
            intent = new Intent(this, PustakActivity.class);
        } else {
            intent = new Intent(this, AboutActivity.class);
        }
        intent.putExtra("com.garnonex.ShriHanumanHi4.PathSelection", "PustakPath");
        return intent;
    }

    // Loads the banner once the intro animation is over and enough touches were made
    public final void loadBannerAdIfReady() {
        // Every condition must hold at once. For example, with a remote minimum of 3 and the
        // animation already finished, the fourth touch-up gives touchCount 4 > 3 and triggers the
        // only load. adView and adRequest are both assigned in the same UI-thread runnable, so a
        // non-null adView here has its request.
        if (appUtils.shouldShowAds() && this.adView != null && !this.isAnimating && this.touchCount > remoteConfig.getLong(appUtils.getLangBannerAdOfferFlowersMinCountKey()) && !this.isAdLoadRequested) {
            this.adView.loadAd(this.adRequest);
            this.isAdLoadRequested = true;
        }
    }

    public final void loadScaleRange() {
        // These writes replace the static defaults of 0.7 and 1.0, so they change touch and
        // feather particle scales for the whole process.
        minScale = appUtils.getResourceFloat(this, R.dimen.petal_init_scale_start);
        maxScale = appUtils.getResourceFloat(this, R.dimen.petal_init_scale_end);
    }

    public final void setupGoogleAdMobBanner() {
        this.adView = new AdView(this);
        this.adView.setAdUnitId(stringProvider.getLangBannerAdUnitId(this));
        // Clearing the container first leaves the new AdView as its only child.
        this.adContainer.removeAllViews();
        this.adContainer.addView(this.adView);
        AdRequest.Builder requestBuilder = new AdRequest.Builder();
        // The "npa" extra is attached only when isRequestLocationInEeaOrUnknown is true. Otherwise the request
        // carries no extras.
        if (appUtils.isRequestLocationInEeaOrUnknown(this)) {
            Bundle extras = new Bundle();
            extras.putString("npa", appUtils.intToString(appUtils.getShowNonPersonalizedAdsPref(this)));
            requestBuilder.addNetworkExtrasBundle(AdMobAdapter.class, extras);
        }
        this.adRequest = requestBuilder.build();
        this.adView.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                LangSelectActivity.this.appUtils.logDebug("LSA SetupGoogleAdMobBanner::onAdClosed");
                LangSelectActivity.this.appUtils.logInfo("LSA GAMB onAdClosed");
            }

            @Override
            public void onAdFailedToLoad(LoadAdError loadError) {
                LangSelectActivity.this.appUtils.logDebug("LSA SetupGoogleAdMobBanner::onAdFailedToLoad with domain = " + loadError.getDomain() + " AND error code = " + loadError.getCode() + " AND error trans = " + LangSelectActivity.this.stringProvider.getErrorMessage(loadError.getCode()) + " AND message = " + loadError.getMessage());
                LangSelectActivity.this.appUtils.logInfo("LSA GAMB onAdFailedToLoad error = " + loadError.getCode() + " AND domain = " + loadError.getDomain() + " AND message = " + loadError.getMessage());
                // A failed load hides the banner area and restores the title and image.
                // isAdLoadRequested stays true, so no second load is attempted.
                setAdVisibility(false);
            }

            @Override
            public void onAdImpression() {
                LangSelectActivity.this.appUtils.logDebug("LSA SetupGoogleAdMobBanner::onAdImpression");
                LangSelectActivity.this.appUtils.logInfo("LSA GAMB onAdImpression");
                super.onAdImpression();
            }

            @Override
            public void onAdClicked() {
                LangSelectActivity.this.appUtils.logDebug("LSA SetupGoogleAdMobBanner::onAdClicked");
                LangSelectActivity.this.appUtils.logInfo("LSA GAMB onAdClicked");
                super.onAdClicked();
            }

            @Override
            public void onAdLoaded() {
                String adapterName = adView.getResponseInfo().getMediationAdapterClassName();
                if (adapterName == null) {
                    LangSelectActivity.this.appUtils.logDebug("LSA GAMB SetupGoogleAdMobBanner::onAdLoaded");
                } else {
                    LangSelectActivity.this.appUtils.logDebug("LSA GAMB SetupGoogleAdMobBanner::onAdLoaded Mediation adapter used = " + adapterName);
                }
                LangSelectActivity.this.appUtils.logInfo("LSA GAMB onAdLoaded");
                // Hiding first resets the title and image before showing. Only the show call
                // toggles the status bar colour, so each load flips the colour once.
                setAdVisibility(false);
                setAdVisibility(true);
            }

            @Override
            public void onAdOpened() {
                LangSelectActivity.this.appUtils.logDebug("LSA SetupGoogleAdMobBanner::onAdOpened");
                LangSelectActivity.this.appUtils.logInfo("LSA GAMB onAdOpened");
            }
        });
        // The size is set last. The banner is only loaded later, by loadBannerAdIfReady.
        this.adView.setAdSize(appUtils.getAdaptiveBannerAdSize(this, this.adContainer));
    }

    public final void startImageAnimation() {
        this.animationImageView = findViewById(R.id.bear_eating);
        // The frame animation is set as the background and started at once.
        // startWelcomeAnimation's end listener stops it through the same background.
        this.animationImageView.setBackgroundResource(R.drawable.animation_eating);
        ((AnimationDrawable) this.animationImageView.getBackground()).start();
    }

    /**
     * Both counts are read lazily and once. onCreate, onTouchEvent and emitFeathers all call this
     * before using the counts, so none of them sees null.
     */
    public final void initParticleCounts() {
        if (this.featherParticleCount == null) {
            this.featherParticleCount = appUtils.getLangMaxFlowersOnEmit(remoteConfig);
        }
        if (this.touchParticleCount == null) {
            this.touchParticleCount = appUtils.getLangMaxFlowersOnTouch(remoteConfig);
        }
    }

    public final void handleBack() {
        // The toast is shown before finishing, so it appears while the screen transitions out.
        appUtils.showInfoToast(this);
        finishWithTransition();
    }

    /**
     * Does nothing unless shouldShowAds holds and an ad view exists. Showing the ad hides the title
     * and the image and flips the status bar colour. Hiding it restores the title and the image
     * but leaves the colour as it is.
     */
    public final void setAdVisibility(boolean visible) {
        // The enabled state follows the visibility flag, so a hidden banner is also disabled.
        if (appUtils.shouldShowAds()) {
            if (this.adView != null) {
                this.adView.setEnabled(visible);
                if (visible) {
                    this.adView.setVisibility(View.VISIBLE);
                    this.titleTextView.setVisibility(View.GONE);
                    this.animationImageView.setVisibility(View.GONE);
                    toggleStatusBarColor();
                } else {
                    this.adView.setVisibility(View.GONE);
                    this.titleTextView.setVisibility(View.VISIBLE);
                    this.animationImageView.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    public final void saveFcmDataBundle(Bundle bundle) {
        // Only non-empty JSON is stored. The availability flag is set before the JSON itself, and
        // nothing is written when the conversion returns null.
        String json = convertFcmDataKeyValuesToJson(bundle);
        if (json != null && json.length() > 0) {
            appUtils.logInfo("Set FCM BG");
            appUtils.setFcmDataAvailable(this, true);
            appUtils.setFcmDataKeyValuesJson(this, json);
        }
    }

    /**
     * Does nothing unless shouldShowAds holds. The banner is built in a posted runnable, so it runs
     * on the UI thread after the current onCreate work, with the container already attached. A
     * failed lookup or cast is logged, and the activity carries on without a banner.
     */
    public final void setupBannerAdContainer() {
        if (appUtils.shouldShowAds()) {
            appUtils.logInfo("LSA Setup GAMB");
            try {
                this.adContainer = findViewById(R.id.lang_banner_ad);
                this.adContainer.post(new Runnable() {
                    @Override
                    public void run() {
                        setupGoogleAdMobBanner();
                    }
                });
            } catch (Exception e) {
                appUtils.recordException(e);
                appUtils.logToCrashlytics("LSA SetupGoogleAdMobBanner::Exception occurred during mAdmobAdView load: " + e.getMessage());
            }
        }
    }

    @Override
    public int getLayoutResId() {
        // The base class takes this layout for the screen, and every findViewById call in onCreate
        // looks up views in it.
        return R.layout.lang_list_activity_layout;
    }

    @Override
    public int getToolbarId() {
        // Returns 0 and, below, a null title. How those values are handled is decided by
        // BaseAppCompatActivity.
        return 0;
    }

    @Override
    public CharSequence getTitleText() {
        return null;
    }
}
