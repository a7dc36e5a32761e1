/*
 * Shared singleton of helpers for the activities. It keeps counters, flags, the last-read position
 * and pending push data in the private "hanuman" SharedPreferences file, and reads tuning values
 * from Firebase Remote Config. It combines the two to decide when the rate-check dialog, the
 * Google Play in-app review, interstitial ads and the version-info dialog are due. Every write
 * uses commit(), so setters block and return whether the write succeeded, and most counters read
 * -1 when unset. It also picks bundled typefaces by language and Android version, builds and
 * styles snackbars and dialogs, opens URLs and mail, and records Crashlytics logs and Analytics
 * events. The in-app review continues in ReviewRequestListener and ReviewLaunchTask.
 */
package unnamed;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.Dialog;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Display;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.ContextCompat;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.GravityEnum;
import com.afollestad.materialdialogs.MaterialDialog;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.review.ReviewManagerFactory;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.firebase.messaging.FirebaseMessaging;
import com.google.firebase.perf.network.FirebasePerfUrlConnection;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.garnonex.ShriHanumanHi4.AboutActivity;
import com.garnonex.ShriHanumanHi4.BaseAppCompatActivity;
import com.garnonex.ShriHanumanHi4.LangSelectActivity;
import com.garnonex.ShriHanumanHi4.PustakActivity;
import com.garnonex.ShriHanumanHi4.PustakShlokActivity;
import com.garnonex.ShriHanumanHi4.R;

import de.cketti.mailto.EmailIntentBuilder;

import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.security.GeneralSecurityException;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONException;
import org.json.JSONObject;

public final class ActivityHelper implements RangeHelper {
    /**
     * Built eagerly during class initialization; getInstance and getSharedInstance both return
     * this one object, so callers share its strings, config and arrayConfig.
     */
    public static final ActivityHelper instance = new ActivityHelper();
    /**
     * Starts false and is not changed in this class; isRateCheckUnsilenced returns its negation,
     * and shouldShowAds and shouldShowRatePrompt pass that result on.
     */
    public boolean rateCheckSilenced;
    public LanguageStrings strings;
    public Config config;
    public ArrayConfig arrayConfig;

    /**
     * Captures the LanguageStrings, Config and ArrayConfig singletons once, when the static
     * instance is built.
     */
    public ActivityHelper() {
        rateCheckSilenced = false;
        strings = LanguageStrings.getInstance();
        config = Config.getInstance();
        arrayConfig = ArrayConfig.getInstance();
    }

    public static ActivityHelper getInstance() {
        return instance;
    }

    public static synchronized ActivityHelper getSharedInstance() {
        return instance;
    }

    /**
     * Opens the URL through Firebase Performance's instrumented connection, so the request is
     * measured, then decodes the whole response body into a Bitmap. Try-with-resources closes the
     * stream before the finally block disconnects. Any failure, including a malformed URL or an
     * HTTP error status that makes getInputStream throw, is logged and recorded, and the method
     * returns null. BitmapFactory also returns null for data it cannot decode. The call blocks on
     * the network, so it must not run on the main thread.
     */
    public Bitmap getBitmapFromUrl(String url) {
        try {
            HttpURLConnection connection = (HttpURLConnection) FirebasePerfUrlConnection.instrument(new URL(url)
                    .openConnection());
            connection.setDoInput(true);
            connection.connect();
            try (InputStream input = connection.getInputStream()) {
                return BitmapFactory.decodeStream(input);
            } finally {
                connection.disconnect();
            }
        } catch (Exception e) {
            logError("ActvityHelper::GetBitmapfromUrl Error in generating bitmap from URL = " + url, e);
            recordException(e);
            return null;
        }
    }

    /**
     * Set by saveLastReadPustakShlok. It stays false until a position has been saved once.
     */
    public boolean isLastReadPustakShlokSaved(BaseAppCompatActivity activity) {
        return activity.getSharedPreferences("hanuman", 0).getBoolean("is.last.read.pustakshlok.saved", false);
    }

    /**
     * The ad is due when the counter kept by updatePustakShlokInterstitialAdRunCount is a multiple
     * of the remote minimum. With the default minimum 3, counts 1 and 2 are not due and 3 is due.
     * An unset counter reads -1, and -1 % 3 is -1 in Java, so it is not due.
     */
    public boolean isPustakShlokInterstitialAdDue(PustakShlokActivity activity) {
        return getIntPref(activity, "pustakshlok.interstitial.ad.app.run.count")
                % getPustakShlokInterstitialAdMinCount(activity.remoteConfig) == 0;
    }

    /**
     * Gujarati, Tamil, Kannada, Telugu, Malayalam and Bengali all share this rule: the bundled
     * font is used only below API 23.
     */
    public boolean isGujaratiCustomFontNeeded() {
        return isBelowMarshmallow();
    }

    /**
     * Every preference helper in this class uses the same file "hanuman" (mode 0 is MODE_PRIVATE).
     * Keys must stay unique across features because they all share that file.
     */
    public boolean getBooleanPref(Context context, String key, boolean defaultValue) {
        return context.getSharedPreferences("hanuman", 0).getBoolean(key, defaultValue);
    }

    /**
     * showRateCheckDialog sets this before its first dialog appears. It is therefore true once the
     * dialog has been shown, whatever the user answered.
     */
    public boolean isRateCheckDone(BaseAppCompatActivity activity) {
        return activity.getSharedPreferences("hanuman", 0).getBoolean("rate.check.done", false);
    }

    /**
     * The stored value is expected as "ps_<pustak>_<shlok>", so "ps_2_5" gives position {2, 5},
     * which is passed to the activity. An empty value or any other prefix leaves {0, 0}, and the
     * activity is still told to open it. When nothing was ever saved, a snackbar is shown instead,
     * and the activity gets {0, 0} only when that snackbar is dismissed.
     */
    public void openLastReadPustakShlok(PustakActivity activity, CoordinatorLayout layout) {
        int[] position = {0, 0};
        if (isLastReadPustakShlokSaved(activity)) {
            String value = getLastReadPustakShlokValue(activity);
            if (!value.isEmpty()) {
                String[] parts = value.split("_");
                String prefix = parts[0];
                if (prefix.equalsIgnoreCase("ps")) {
                    position[0] = Integer.parseInt(parts[1]);
                    position[1] = Integer.parseInt(parts[2]);
                }
            }
            activity.onLastReadFabClicked(position);
        } else {
            showStartReadingSnackbar(activity, layout, position);
        }
    }

    public boolean isKannadaCustomFontNeeded() {
        return isBelowMarshmallow();
    }

    public boolean getResourceBoolean(BaseAppCompatActivity activity, int resId) {
        return activity.getResources().getBoolean(resId);
    }

    /**
     * A stored answer under key "i.r.l.i.e.o.u" wins. Until setRequestLocationInEeaOrUnknown
     * writes one, the Remote Config default is used, which is true unless changed remotely.
     */
    public boolean isRequestLocationInEeaOrUnknown(BaseAppCompatActivity activity) {
        return getBooleanPref(activity, "i.r.l.i.e.o.u", getDefaultIsRequestLocationInEeaOrUnknown(activity.remoteConfig));
    }

    public void logDebug(String message) {
        if (isLoggingEnabled()) {
            writeDebug("SHCLogTag", message);
        }
    }

    public boolean isMalayalamCustomFontNeeded() {
        return isBelowMarshmallow();
    }

    public int getColor(Context context, int resId) {
        return ContextCompat.getColor(context, resId);
    }

    public final Typeface getKalamDevanagariBoldTypeface(AssetManager manager) {
        return Typeface.createFromAsset(manager, "fonts/kalamdevanagaribold.ttf");
    }

    public final void writeDebug(String tag, String message) {
        isLoggingEnabled();
    }

    public boolean isMarathiCustomFontNeeded() {
        return isHindiCustomFontNeeded();
    }

    /**
     * Checks the languages in a fixed order and returns the first match. Marathi and Nepali
     * resolve to the same Noto Sans Devanagari regular face as the fallback, and the fallback also
     * covers Hindi and any unknown code. Each call loads the font file again from assets.
     */
    public Typeface getTypefaceForLang(AssetManager manager, String lang) {
        if (strings.isGjLang(lang)) {
            return getNotoSansGujaratiTypeface(manager);
        }
        if (strings.isTaLang(lang)) {
            return getNotoSansTamilTypeface(manager);
        }
        if (strings.isKnLang(lang)) {
            return getNotoSansKannadaTypeface(manager);
        }
        if (strings.isTeLang(lang)) {
            return getNotoSansTeluguTypeface(manager);
        }
        if (strings.isMrLang(lang)) {
            return getMarathiTypeface(manager);
        }
        if (strings.isNeLang(lang)) {
            return getNepaliTypeface(manager);
        }
        if (strings.isMlLang(lang)) {
            return getNotoSansMalayalamTypeface(manager);
        }
        if (strings.isBnLang(lang)) {
            return getNotoSansBengaliTypeface(manager);
        }
        return getTypeface(manager, FontType.NOTOSANSDEVANAGARIREGULAR);
    }

    /**
     * -1 means the counter was never set; incrementLangRunCount turns that into 1.
     */
    public int getLangRunCount(BaseAppCompatActivity activity) {
        return activity.getSharedPreferences("hanuman", 0).getInt("lang.run.count", -1);
    }

    public void logInfo(String message) {
        if (isLoggingEnabled()) {
            writeInfo("SHCLogTag", message);
        }
    }

    public boolean isNepaliCustomFontNeeded() {
        return isHindiCustomFontNeeded();
    }

    /** Returns the current title image and advances the stored number, cycling through 1..3. */
    public int getNextPustakTitleImage(PustakActivity activity) {
        int number = getCurrentPustakTitleImageNumber(activity);
        int drawable = R.drawable.pustak_header_1;
        // Values outside 1..3 fall through to header 1. For example, a stored 7 returns header 1
        // and stores 1, because 8 is past 3.
        if (number != 1) {
            if (number != 2) {
                if (number == 3) {
                    drawable = R.drawable.pustak_header_3;
                }
            } else {
                drawable = R.drawable.pustak_header_2;
            }
        }
        int next = number + 1;
        // For example, a stored 3 returns header 3 and stores 1, so the next call starts over at
        // header 1.
        setCurrentPustakTitleImageNumber(activity, next <= 3 ? next : 1);
        return drawable;
    }

    /**
     * The caller supplies the default. isInAppReviewCooloffOver passes the current time, so an
     * unset value reads as "just now".
     */
    public final long getLastInAppReviewDialogShownTime(BaseAppCompatActivity activity, long defaultTime) {
        return readLongPref(activity, "l.g.i.a.r.d.c.d.i.m.l", defaultTime);
    }

    public final void writeInfo(String tag, String message) {
        isLoggingEnabled();
    }

    public boolean isTamilCustomFontNeeded() {
        return isBelowMarshmallow();
    }

    /**
     * Reads 1 when unset, so the first title shown is header 1.
     */
    public final int getCurrentPustakTitleImageNumber(PustakActivity activity) {
        return activity.getSharedPreferences("hanuman", 0).getInt("pustakshlok.current.title.image.number", 1);
    }

    /**
     * Epoch milliseconds written by savePustakShlokInterstitialAdShownDate; 0 when the ad was
     * never shown.
     */
    public long getLastPustakShlokInterstitialAdShownDate(PustakShlokActivity activity) {
        return getLongPref(activity, "last.pustakshlok.interstitial.ad.shown.date", 0L);
    }

    public final void writeError(String tag, String message, Throwable throwable) {
        isLoggingEnabled();
    }

    public boolean isTeluguCustomFontNeeded() {
        return isBelowMarshmallow();
    }

    /**
     * Reads the same way as readLongPref; the two behave identically.
     */
    public final long getLongPref(BaseAppCompatActivity activity, String key, long defaultValue) {
        return activity.getSharedPreferences("hanuman", 0).getLong(key, defaultValue);
    }

    /**
     * Empty string when unset. openLastReadPustakShlok treats an empty value as position {0, 0}.
     */
    public String getLastReadPustakShlokValue(BaseAppCompatActivity activity) {
        return activity.getSharedPreferences("hanuman", 0).getString("last.read.pustakshlok.value", "");
    }

    public void logError(String message, Throwable throwable) {
        if (isLoggingEnabled()) {
            writeError("SHCLogTag", message, throwable);
        }
    }

    /**
     * The first clause reduces to "below Lollipop, or in-app review turned off remotely", so this
     * older dialog is used only where the in-app review path cannot run. It also needs the check
     * not yet done and a run count that is a multiple of the remote minimum. With the default 7,
     * runs 7, 14 and 21 qualify. An unset run count of -1 never qualifies, because -1 % 7 is -1.
     */
    public void showRateCheckDialogIfDue(BaseAppCompatActivity activity) {
        int runCount = getAppRunCount(activity);
        if ((!isLollipopOrAbove() || isLollipopOrAbove() && !isInAppReviewEnabled(activity.remoteConfig))
                && !isRateCheckDone(activity) && runCount % getRateCheckMinCount(activity.remoteConfig) == 0) {
            showRateCheckDialog(activity);
        }
    }

    /**
     * Any value other than Mukta and Kalam, including NOTOSANSDEVANAGARIREGULAR, gets the Noto
     * Sans Devanagari regular face.
     */
    public Typeface getTypeface(AssetManager manager, FontType fontType) {
        if (fontType == FontType.MUKTADEVANAGARIMEDIUM) {
            return getMuktaDevanagariMediumTypeface(manager);
        }
        if (fontType == FontType.KALAMDEVANAGARIBOLD) {
            return getKalamDevanagariBoldTypeface(manager);
        }
        return getNotoSansDevanagariTypeface(manager);
    }

    public final long readLongPref(BaseAppCompatActivity activity, String key, long defaultValue) {
        return activity.getSharedPreferences("hanuman", 0).getLong(key, defaultValue);
    }

    public final void writeWarning(String tag, String message, Throwable throwable) {
        isLoggingEnabled();
    }

    public Drawable getDrawable(Context context, int resId) {
        return ContextCompat.getDrawable(context, resId);
    }

    /**
     * Dev mode gives the shorter interval (3600) and normal mode the longer one (43200).
     * isRemoteConfigDevMode returns false, so callers get 43200.
     */
    public int getRemoteConfigMinFetchInterval() {
        if (isRemoteConfigDevMode()) {
            return 3600;
        }
        return 43200;
    }

    public void logWarning(String message, Throwable throwable) {
        if (isLoggingEnabled()) {
            writeWarning("SHCLogTag", message, throwable);
        }
    }

    /**
     * Empty string when unset; checkPendingFcmMessage treats an empty value as "no pending
     * message".
     */
    public String getFcmDataKeyValuesJson(Context context) {
        return context.getSharedPreferences("hanuman", 0).getString("fcm.data.key.values.json.str", "");
    }

    public final Typeface getMuktaDevanagariMediumTypeface(AssetManager manager) {
        return Typeface.createFromAsset(manager, "fonts/muktadevanagarimedium.ttf");
    }

    /**
     * updatePustakShlokInterstitialAdRunCount treats the 0 written here like an unset value and
     * restarts the counter at 1. putIntPref takes the value before the key.
     */
    public void resetPustakShlokInterstitialAdRunCount(PustakShlokActivity activity) {
        putIntPref(activity, 0, "pustakshlok.interstitial.ad.app.run.count");
    }

    public boolean getDefaultIsRequestLocationInEeaOrUnknown(FirebaseRemoteConfig remoteConfig) {
        return remoteConfig.getBoolean(getDefaultIsRequestLocationInEeaOrUnknownKey());
    }

    public int getSecondaryColor(Activity activity) {
        return getColor(activity, R.color.hanuman_secondary);
    }

    /**
     * Recipient, subject and body come from LanguageStrings, and details is placed into the body.
     * start() returns false when no app can handle the mail intent, and only then is the toast
     * shown.
     */
    public void sendFeedbackEmail(BaseAppCompatActivity activity, String details) {
        EmailIntentBuilder mail = EmailIntentBuilder.from(activity);
        mail.to(strings.getFeedbackEmailAddress(activity));
        mail.subject(strings.getFeedbackSubject(activity));
        mail.body(strings.getFeedbackBody(activity, details));
        if (!mail.start()) {
            showToast(activity, "Cannot find any email application to send feedback.");
        }
    }

    public ArrayConfig getArrayConfig() {
        return arrayConfig;
    }

    /**
     * On API 23 and later it first asks for the service by class. If that throws or returns null,
     * it falls back to the string lookup that works on every version. A null result is only logged
     * to Crashlytics and then returned, so callers must check for null, as
     * setUpNotificationChannel does.
     */
    public NotificationManager getNotificationManager(Context context) {
        NotificationManager manager = null;
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                manager = context.getSystemService(NotificationManager.class);
            }
        } catch (Exception e) {
            recordException(e);
        }
        if (manager == null) {
            manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        }
        if (manager == null) {
            logToCrashlytics("Notification Manager is NULL");
        }
        return manager;
    }

    /**
     * The intent is launched only if some activity resolves it. failed stays true when nothing
     * resolves or when startActivity throws ActivityNotFoundException; the failure is then logged
     * and a toast names the URL. In the throwing case the failure line is written to Crashlytics
     * twice, once in the catch and once below.
     */
    public void openUrl(BaseAppCompatActivity activity, String url) {
        String errorMessage = "Cannot find application to open " + url;
        Uri uri = Uri.parse(url);
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        ComponentName name = intent.resolveActivity(activity.getPackageManager());
        boolean failed = true;
        if (name != null) {
            try {
                activity.startActivity(intent);
                failed = false;
            } catch (ActivityNotFoundException e) {
                logInfo(errorMessage);
                logToCrashlytics(strings.getOpenUrlFailedLog(activity));
                recordException(e);
            }
        }
        if (failed) {
            logToCrashlytics(strings.getOpenUrlFailedLog(activity));
            showToast(activity, errorMessage);
        }
    }

    public LanguageStrings getStrings() {
        return strings;
    }

    /** Puts the title of pustak pustakNumber in lang into view. */
    public void setPustakTitle(TextView view, String lang, Integer pustakNumber, Activity activity) {
        view.setText(strings.getPustakName(activity.getResources(), pustakNumber, lang));
    }

    public int getDefaultShowNonPersonalizedAds(FirebaseRemoteConfig remoteConfig) {
        return clampToInt(remoteConfig.getLong(getDefaultShowNonPersonalizedAdsKey()));
    }

    public Typeface getNotoSansBengaliTypeface(AssetManager manager) {
        return Typeface.createFromAsset(manager, "fonts/notosansbengaliregular.ttf");
    }

    /**
     * Takes the value before the key, the reverse of storeIntPref. commit() writes synchronously
     * and returns whether the write succeeded.
     */
    public final boolean putIntPref(BaseAppCompatActivity activity, int value, String key) {
        return activity.getSharedPreferences("hanuman", 0).edit().putInt(key, value).commit();
    }

    public Config getConfig() {
        return config;
    }

    public final Typeface getNotoSansDevanagariTypeface(AssetManager manager) {
        return Typeface.createFromAsset(manager, "fonts/notosansdevanagariregular.ttf");
    }

    public boolean setEulaAccepted(AboutActivity activity, boolean accepted) {
        return putBooleanPref(activity, "eula.accepted", accepted);
    }

    public int getInAppReviewMinRunCount(FirebaseRemoteConfig remoteConfig) {
        return clampToInt(remoteConfig.getLong(getInAppReviewMinRunCountKey()));
    }

    public Typeface getNotoSansGujaratiTypeface(AssetManager manager) {
        return Typeface.createFromAsset(manager, "fonts/notosansgujaratiregular.ttf");
    }

    public boolean setAppRunCount(BaseAppCompatActivity activity, int count) {
        return activity.getSharedPreferences("hanuman", 0).edit().putInt("app.run.count", count).commit();
    }

    public Typeface getNotoSansKannadaTypeface(AssetManager manager) {
        return Typeface.createFromAsset(manager, "fonts/notosanskannadaregular.ttf");
    }

    public boolean setGooglePlayFeaturesEnabled(BaseAppCompatActivity activity, boolean enabled) {
        return activity.getSharedPreferences("hanuman", 0).edit().putBoolean("enable.google.play.features", enabled).commit();
    }

    /**
     * isInAppReviewCooloffOver compares this directly with a difference in milliseconds, so the
     * remote value must be in milliseconds.
     */
    public long getInAppReviewCooloffTime(FirebaseRemoteConfig remoteConfig) {
        return remoteConfig.getLong(getInAppReviewCooloffTimeKey());
    }

    public Typeface getNotoSansMalayalamTypeface(AssetManager manager) {
        return Typeface.createFromAsset(manager, "fonts/notosansmalayalamregular.ttf");
    }

    public boolean putBooleanPref(Context context, String key, boolean value) {
        return context.getSharedPreferences("hanuman", 0).edit().putBoolean(key, value).commit();
    }

    /**
     * Marathi and Nepali use the plain Devanagari face rather than a separate font file.
     */
    public Typeface getMarathiTypeface(AssetManager manager) {
        return getTypeface(manager, FontType.NOTOSANSDEVANAGARIREGULAR);
    }

    public final boolean setCurrentPustakTitleImageNumber(PustakActivity activity, int number) {
        return activity.getSharedPreferences("hanuman", 0).edit().putInt("pustakshlok.current.title.image.number", number)
                .commit();
    }

    /**
     * Milliseconds that ReviewRequestListener waits before launching the review flow; the local
     * default is 2000.
     */
    public long getInAppReviewDialogShowDelay(FirebaseRemoteConfig remoteConfig) {
        return remoteConfig.getLong(getInAppReviewDialogShowDelayKey());
    }

    public Typeface getNepaliTypeface(AssetManager manager) {
        return getTypeface(manager, FontType.NOTOSANSDEVANAGARIREGULAR);
    }

    public final boolean putLongPref(BaseAppCompatActivity activity, String key, long value) {
        return activity.getSharedPreferences("hanuman", 0).edit().putLong(key, value).commit();
    }

    public Typeface getNotoSansTamilTypeface(AssetManager manager) {
        return Typeface.createFromAsset(manager, "fonts/notosanstamilregular.ttf");
    }

    public boolean setFcmDataKeyValuesJson(Context context, String json) {
        return context.getSharedPreferences("hanuman", 0).edit().putString("fcm.data.key.values.json.str", json).commit();
    }

    public boolean isInAppReviewEnabled(FirebaseRemoteConfig remoteConfig) {
        return remoteConfig.getBoolean(getInAppReviewEnabledKey());
    }

    public Typeface getNotoSansTeluguTypeface(AssetManager manager) {
        return Typeface.createFromAsset(manager, "fonts/notosansteluguregular.ttf");
    }

    public final boolean storeIntPref(Context context, String key, int value) {
        return context.getSharedPreferences("hanuman", 0).edit().putInt(key, value).commit();
    }

    /**
     * -1 when no version was ever saved, which makes isVersionUpdated true on the first run.
     */
    public final int getSavedVersionCode(Activity activity) {
        return activity.getSharedPreferences("hanuman", 0).getInt("version.code", -1);
    }

    /**
     * showFcmMessageDialog clears both this flag and the stored JSON once a message has been
     * shown.
     */
    public boolean setFcmDataAvailable(Context context, boolean available) {
        return context.getSharedPreferences("hanuman", 0).edit().putBoolean("is.fcm.data.available", available).commit();
    }

    public boolean isKalamDevanagariFontEnabled(FirebaseRemoteConfig remoteConfig) {
        return remoteConfig.getBoolean(getKalamDevanagariFontEnabledKey());
    }

    /**
     * Converts whole days to milliseconds at 86,400,000 per day. The default of 1 day gives
     * 86,400,000, and 2 days give 172,800,000.
     */
    public long getPustakShlokInterstitialAdCooloffMillis(FirebaseRemoteConfig remoteConfig) {
        return remoteConfig.getLong(getPustakShlokInterstitialAdCooloffDaysKey()) * 86400000L;
    }

    public final boolean setLastReadPustakShlokSaved(BaseAppCompatActivity activity, boolean saved) {
        return activity.getSharedPreferences("hanuman", 0).edit().putBoolean("is.last.read.pustakshlok.saved", saved)
                .commit();
    }

    /**
     * A stored value under "s.n.p.v" wins; otherwise the Remote Config default is used, which is 1
     * unless changed remotely. The on and off codes come from getShowNonPersonalizedAdsOnValue and
     * getShowNonPersonalizedAdsOffValue, with defaults 1 and 0.
     */
    public int getShowNonPersonalizedAdsPref(BaseAppCompatActivity activity) {
        return readIntPref(activity, "s.n.p.v", getDefaultShowNonPersonalizedAds(activity.remoteConfig));
    }

    public boolean setRequestLocationInEeaOrUnknown(LangSelectActivity activity, boolean value) {
        return putBooleanPref(activity, "i.r.l.i.e.o.u", value);
    }

    public int getPrimaryColor(Context context) {
        return getColor(context, R.color.hanuman_primary);
    }

    public boolean setLangRunCount(BaseAppCompatActivity activity, int count) {
        return activity.getSharedPreferences("hanuman", 0).edit().putInt("lang.run.count", count).commit();
    }

    /**
     * Does nothing below Lollipop; SystemBarColors does the actual coloring. The snackbars in this
     * class call it to switch to the secondary color while shown and back to the primary color
     * when dismissed.
     */
    public void applyBarColor(BaseAppCompatActivity activity, int color) {
        if (canColorSystemBars()) {
            SystemBarColors.apply(activity, color);
        }
    }

    /**
     * Hard-coded build number. isVersionUpdated compares it with the stored "version.code", and
     * saveVersionCode writes it. The version-info dialog appears again only when this number
     * exceeds the stored one.
     */
    public Integer getVersionCode() {
        return 38;
    }

    /**
     * Stores the current time in epoch milliseconds. getLastInAppReviewDialogShownTime reads it
     * back under the same key.
     */
    public final boolean saveInAppReviewDialogShownTime(BaseAppCompatActivity activity) {
        return storeLongPref(activity, "l.g.i.a.r.d.c.d.i.m.l", System.currentTimeMillis());
    }

    public boolean isRateCheckUnsilenced() {
        return !rateCheckSilenced;
    }

    public double getLangLionAnimDuration(FirebaseRemoteConfig remoteConfig) {
        return remoteConfig.getDouble(getLangLionAnimDurationKey());
    }

    public boolean isEulaAccepted(Context context) {
        return getBooleanPref(context, "eula.accepted", false);
    }

    public boolean savePustakShlokInterstitialAdShownDate(PustakShlokActivity activity) {
        return putLongPref(activity, "last.pustakshlok.interstitial.ad.shown.date", System.currentTimeMillis());
    }

    public boolean canColorSystemBars() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP;
    }

    /**
     * An unset value (-1), 0 or Integer.MAX_VALUE restarts the count at 1, so the counter never
     * overflows. For example, 5 becomes 6 and MAX_VALUE becomes 1. Returns -1 when the commit
     * reports failure.
     */
    public int incrementAppRunCount(BaseAppCompatActivity activity) {
        int runCount = getAppRunCount(activity);
        int next = 1;
        if (runCount >= 1 && runCount != Integer.MAX_VALUE) {
            next = 1 + runCount;
        }
        if (setAppRunCount(activity, next)) {
            return next;
        }
        return -1;
    }

    /**
     * Sets the saved flag first and writes the value only if that commit succeeds; if the flag
     * write fails, false is returned and the value is not written. openLastReadPustakShlok expects
     * the value in the form "ps_<pustak>_<shlok>".
     */
    public boolean saveLastReadPustakShlok(BaseAppCompatActivity activity, String value) {
        return setLastReadPustakShlokSaved(activity, true)
                ? activity.getSharedPreferences("hanuman", 0).edit().putString("last.read.pustakshlok.value", value)
                .commit() : false;
    }

    /**
     * The cooloff check runs first on every call, so on first use it stores the current time even
     * when the review is disabled or the device is below Lollipop. The result requires Lollipop or
     * later, the feature enabled remotely, and either a run count that is a multiple of the remote
     * minimum (default 7) or an expired cooloff. For example, run 10 with the last review 31 days
     * ago is due by cooloff, and run 14 is due by count alone.
     */
    public final boolean canShowInAppReview(BaseAppCompatActivity activity) {
        int runCount = getAppRunCount(activity);
        logToCrashlytics("GIARD run count " + runCount);
        boolean cooloffOver = isInAppReviewCooloffOver(activity);
        return isLollipopOrAbove() && isInAppReviewEnabled(activity.remoteConfig)
                && (runCount % getInAppReviewMinRunCount(activity.remoteConfig) == 0 || cooloffOver);
    }

    public int getLangMaxFlowersOnEmit(FirebaseRemoteConfig remoteConfig) {
        return clampToInt(remoteConfig.getLong(getLangMaxFlowersOnEmitKey()));
    }

    /**
     * Uses the same restart rule as incrementAppRunCount, applied to "lang.run.count".
     */
    public int incrementLangRunCount(BaseAppCompatActivity activity) {
        int runCount = getLangRunCount(activity);
        int next = 1;
        if (runCount >= 1 && runCount != Integer.MAX_VALUE) {
            next = 1 + runCount;
        }
        if (setLangRunCount(activity, next)) {
            return next;
        }
        return -1;
    }

    /**
     * Writes the same way as putLongPref.
     */
    public final boolean storeLongPref(BaseAppCompatActivity activity, String key, long value) {
        return activity.getSharedPreferences("hanuman", 0).edit().putLong(key, value).commit();
    }

    /**
     * Only ConnectionResult.SUCCESS, Play services available, returns true. The error UI
     * is shown only for user-resolvable codes when showError is set. 9000 is the request code
     * passed to the error dialog.
     */
    public boolean checkGooglePlayServices(final BaseAppCompatActivity activity, boolean showError, CoordinatorLayout layout) {
        GoogleApiAvailability availability = GoogleApiAvailability.getInstance();
        int resultCode = availability.isGooglePlayServicesAvailable(activity);
        if (resultCode != ConnectionResult.SUCCESS) {
            logToCrashlytics("GPS check failed result code " + resultCode);
            logDebug("ActivityHelper:CheckGooglePlayServices GPS check failed result code " + resultCode);
            // Codes the user cannot resolve, or showError being false, make the method return
            // false without any UI.
            if (availability.isUserResolvableError(resultCode) && showError) {
                // For SERVICE_INVALID only the snackbar is shown. For other resolvable codes the
                // snackbar is shown as well as the dialog.
                if (resultCode != ConnectionResult.SERVICE_INVALID) {
                    logToCrashlytics("Show GPS error dialog");
                    Dialog dialog = availability.getErrorDialog(activity, resultCode, 9000, new DialogInterface.OnCancelListener() {
                        @Override
                        public void onCancel(DialogInterface dialogInterface) {
                            ActivityHelper.this.logDebug("ActivityHelper:CheckGooglePlayServices GPS error dialog was canceled");
                        }
                    });
                    // getErrorDialog can return null, so a dialog is shown only when one was
                    // built.
                    if (dialog != null) {
                        dialog.show();
                    }
                }
                logToCrashlytics("Show GPS error snackbar");
                showGooglePlayServicesSnackbar(activity, layout);
            }
            return false;
        }
        logToCrashlytics("GPS check passed result code " + resultCode);
        logDebug("ActivityHelper:CheckGooglePlayServices GPS check passed result code " + resultCode);
        return true;
    }

    public boolean isExtraFeatureEnabled() {
        isRateCheckUnsilenced();
        return false;
    }

    /**
     * The annotation only silences the API lint check; canColorSystemBars guards the API 21 call
     * at runtime.
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public void setNavigationBarColor(Activity activity, int color) {
        if (canColorSystemBars()) {
            activity.getWindow().setNavigationBarColor(color);
        }
    }

    /**
     * Limits value to [min, max]. For example, clamp(15, 0, 10) is 10 and clamp(-3, 0, 10) is 0.
     * If min is greater than max, the result is max.
     */
    public int clamp(int value, int min, int max) {
        return Math.min(Math.max(value, min), max);
    }

    public int getLangMaxFlowersOnTouch(FirebaseRemoteConfig remoteConfig) {
        return clampToInt(remoteConfig.getLong(getLangMaxFlowersOnTouchKey()));
    }

    public boolean isPremiumFeatureEnabled() {
        isRateCheckUnsilenced();
        return false;
    }

    public boolean saveVersionCode(Activity activity) {
        return activity.getSharedPreferences("hanuman", 0).edit().putInt("version.code", getVersionCode()).commit();
    }

    public String intToString(int value) {
        return Integer.toString(value);
    }

    public boolean isVerboseLoggingEnabled() {
        isLoggingEnabled();
        return false;
    }

    /**
     * Counts up toward the remote minimum and stops there. With minimum 3, an unset (-1) or 0
     * value becomes 1, then 2, then 3, and stays 3 on later calls until
     * resetPustakShlokInterstitialAdRunCount writes 0. A stored value above the minimum, for
     * example after the minimum is lowered remotely from 5 to 3, is pulled down to 3, which
     * isPustakShlokInterstitialAdDue then reports as due.
     */
    public void updatePustakShlokInterstitialAdRunCount(PustakActivity activity) {
        int runCount = getIntPref(activity, "pustakshlok.interstitial.ad.app.run.count");
        int minCount = getPustakShlokInterstitialAdMinCount(activity.remoteConfig);
        if (runCount >= 1 && runCount != Integer.MAX_VALUE) {
            if (runCount < minCount) {
                runCount++;
            } else if (runCount > minCount) {
                runCount = minCount;
            }
        } else {
            runCount = 1;
        }
        putIntPref(activity, runCount, "pustakshlok.interstitial.ad.app.run.count");
    }

    /**
     * Remote Config returns a long, which clampToInt saturates into the int range before it is
     * used as a modulo divisor.
     */
    public final int getPustakShlokInterstitialAdMinCount(FirebaseRemoteConfig remoteConfig) {
        return clampToInt(remoteConfig.getLong(getPustakShlokInterstitialAdMinCountKey()));
    }

    public boolean shouldShowAds() {
        return isRateCheckUnsilenced();
    }

    public final boolean setRateCheckDone(BaseAppCompatActivity activity, boolean done) {
        return activity.getSharedPreferences("hanuman", 0).edit().putBoolean("rate.check.done", done).commit();
    }

    /**
     * isCrashlyticsEnabled returns true, so the exception is sent. logToCrashlytics uses the same
     * gate for plain messages.
     */
    public void recordException(Throwable throwable) {
        if (isCrashlyticsEnabled()) {
            FirebaseCrashlytics.getInstance().recordException(throwable);
        }
    }

    public boolean shouldShowRatePrompt() {
        return isRateCheckUnsilenced();
    }

    public boolean setShowNonPersonalizedAds(LangSelectActivity activity, int value) {
        return storeIntPref(activity, "s.n.p.v", value);
    }

    public void logToCrashlytics(String message) {
        if (isCrashlyticsEnabled()) {
            FirebaseCrashlytics.getInstance().log(message);
        }
    }

    /**
     * Builds a high-importance channel with lights and vibration in the primary color, and
     * registers it only when a NotificationManager was found. The channel id, name and description
     * come from LanguageStrings.
     */
    public final void setUpNotificationChannel(Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            String channelId = strings.getNotificationChannelId(context);
            String channelName = strings.getNotificationChannelName(context);
            NotificationManager manager = getNotificationManager(context);
            // Once a channel with this id exists, later calls can only change its name and
            // description; importance, lights and vibration stay as first created.
            NotificationChannel channel = new NotificationChannel(channelId, channelName, NotificationManager.IMPORTANCE_HIGH);
            channel.setDescription(strings.getNotificationChannelDescription(context));
            channel.enableLights(true);
            channel.setLightColor(getPrimaryColor(context));
            channel.enableVibration(true);
            if (manager != null) {
                manager.createNotificationChannel(channel);
            }
        }
    }

    public final int getRateCheckMinCount(FirebaseRemoteConfig remoteConfig) {
        return clampToInt(remoteConfig.getLong(getRateCheckMinCountKey()));
    }

    /**
     * Unlike the app and lang counters, this one restarts at 0, not 1, for a negative or MAX_VALUE
     * value, and it ignores the result of the write. Since 0 % divisor is 0, the first call after
     * a restart reports due. With divisor 10, an unset -1 becomes 0 (due), 1 to 9 are not due, and
     * 10 and 20 are due.
     */
    public final boolean incrementRunCountAndCheck(BaseAppCompatActivity activity, String key, int divisor) {
        int runCount = getIntPref(activity, key);
        int next;
        if (runCount >= 0 && runCount != Integer.MAX_VALUE) {
            next = runCount + 1;
        } else {
            next = 0;
        }
        putIntPref(activity, next, key);
        return next % divisor == 0;
    }

    /**
     * The listener is registered against the activity, so the Tasks API removes it when the
     * activity stops; it only logs. A true result means newly fetched values were activated; false
     * means nothing new was activated.
     */
    public void fetchAndActivateRemoteConfig(BaseAppCompatActivity activity, FirebaseRemoteConfig remoteConfig) {
        remoteConfig.fetchAndActivate().addOnCompleteListener(activity, new OnCompleteListener<Boolean>() {
            @Override
            public void onComplete(Task<Boolean> task) {
                if (task.isSuccessful()) {
                    ActivityHelper.getInstance().logDebug("ActivityHelper::CreateFirebaseRemoteConfigFetchAndActivateOnCompleteListener Fetch and activate succeeded");
                    if (task.getResult().booleanValue()) {
                        ActivityHelper.getInstance().logDebug("ActivityHelper::CreateFirebaseRemoteConfigFetchAndActivateOnCompleteListener Remote fetched config params updated");
                    } else {
                        ActivityHelper.getInstance().logDebug("ActivityHelper::CreateFirebaseRemoteConfigFetchAndActivateOnCompleteListener Remote config params not fetched from backend and local fetched configs have already been activated");
                    }
                } else {
                    ActivityHelper.getInstance().logDebug("ActivityHelper::CreateFirebaseRemoteConfigFetchAndActivateOnCompleteListener Fetch and activate failed");
                }
            }
        });
    }

    public boolean isKitKatOrAbove() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT;
    }

    /**
     * Shares the "pustak.run.count" counter with divisor 10, so it is due on the first call and on
     * every tenth call after that. Each call advances the counter.
     */
    public boolean isPustakRunCountDue(PustakActivity activity) {
        return incrementRunCountAndCheck(activity, "pustak.run.count", 10);
    }

    /**
     * Repeats the API 26 check that setUpNotificationChannel also makes; NotificationChannel does
     * not exist below that level.
     */
    public void createNotificationChannel(Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            setUpNotificationChannel(context);
        }
    }

    public int getShowNonPersonalizedAdsOffValue(FirebaseRemoteConfig remoteConfig) {
        return clampToInt(remoteConfig.getLong(getShowNonPersonalizedAdsOffKey()));
    }

    public boolean isAdFreeModeEnabled() {
        isRateCheckUnsilenced();
        return false;
    }

    /** Asks twice whether the user likes the app before sending them to the store page. */
    public final void showRateCheckDialog(final BaseAppCompatActivity activity) {
        if (!isRateCheckDone(activity)) {
            logToCrashlytics("Showing rate check dialog 1");
            // The check is marked done before anything is shown. The dialogs therefore appear at
            // most once, even if the user answers no or the app closes mid-dialog.
            setRateCheckDone(activity, true);
            AlertDialog.Builder firstBuilder = new AlertDialog.Builder(activity, R.style.RateDialogTheme);
            // Not cancelable, so only the yes or no buttons close it.
            firstBuilder.setCancelable(false);
            firstBuilder.setTitle(strings.getRateDialogTitle(activity));
            firstBuilder.setMessage(strings.getRateDialogMessage(activity));
            firstBuilder.setPositiveButton(strings.getRateDialogYes(activity), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    ActivityHelper.this.logToCrashlytics("Showing rate check dialog 2");
                    dialog.dismiss();
                    // The second question is built only after yes on the first. Its yes button is
                    // the only path to the store page.
                    AlertDialog.Builder secondBuilder = new AlertDialog.Builder(activity, R.style.RateDialogTheme);
                    secondBuilder.setCancelable(false);
                    secondBuilder.setTitle(strings.getRateDialogTitle(activity));
                    secondBuilder.setMessage(strings.getRateDialogSecondMessage(activity));
                    secondBuilder.setPositiveButton(strings.getRateDialogYes(activity), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface secondDialog, int secondWhich) {
                            ActivityHelper.this.logToCrashlytics("Clicked yes on rate check dialog 2");
                            Intent rateIntent = new Intent(Intent.ACTION_VIEW);
                            rateIntent.setData(Uri.parse(strings.getStorePageUrl(activity)));
                            // The store page opens only if some app resolves the view intent;
                            // otherwise a toast is shown and startActivity is not called.
                            List<ResolveInfo> activities = activity.getApplicationContext().getPackageManager()
                                    .queryIntentActivities(rateIntent, PackageManager.MATCH_DEFAULT_ONLY);
                            if (activities != null && activities.size() > 0) {
                                activity.startActivity(rateIntent);
                            } else {
                                Toast.makeText(activity.getApplicationContext(),
                                        "Sorry, no Google Play application found on your device.", Toast.LENGTH_LONG).show();
                            }
                            secondDialog.dismiss();
                        }
                    });
                    secondBuilder.setNegativeButton(strings.getRateDialogNo(activity), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface secondDialog, int secondWhich) {
                            ActivityHelper.this.logToCrashlytics("Clicked no on rate check dialog 2");
                            secondDialog.dismiss();
                        }
                    });
                    secondBuilder.show();
                }
            });
            firstBuilder.setNegativeButton(strings.getRateDialogNo(activity), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    ActivityHelper.this.logToCrashlytics("Clicked no on rate check dialog 1");
                    dialog.dismiss();
                }
            });
            firstBuilder.show();
        }
    }

    /**
     * Parses the key string and decrypts the payload with FcmCrypto. A security or encoding
     * failure is logged and recorded, and null is returned, so callers must handle null.
     */
    public String decryptFcmDataKeyValuesJson(String encryptedJson, String keyString) {
        logToCrashlytics("Dec FCM");
        String decrypted = null;
        try {
            FcmCrypto.Keys keys = FcmCrypto.parseKeys(keyString);
            decrypted = FcmCrypto.decryptString(new FcmCrypto.CipherText(encryptedJson), keys);
        } catch (GeneralSecurityException e) {
            logError("DecryptEncryptedFCMDataKeyValuesJSONStr GeneralSecurityException", e);
            recordException(e);
        } catch (UnsupportedEncodingException e) {
            logError("DecryptEncryptedFCMDataKeyValuesJSONStr UnsupportedEncodingException", e);
            recordException(e);
        }
        return decrypted;
    }

    public boolean isBetaFeatureEnabled() {
        isRateCheckUnsilenced();
        return false;
    }

    public void showInfoToast(Activity activity) {
        Toast.makeText(activity.getApplicationContext(), strings.getInfoToastText(activity), Toast.LENGTH_LONG).show();
    }

    /**
     * Null or empty input gives null, not an empty map. Each top-level JSON key is copied with its
     * value read as a string. If parsing fails partway, the map is returned with whatever was
     * copied before the failure, which may be nothing. For example,
     * {"kfcmd_mv":"1","kfcmd_a":"url"} gives two entries.
     */
    public ConcurrentHashMap<String, String> extractFcmDataKeyValues(String json) {
        logToCrashlytics("Create FCM HM");
        ConcurrentHashMap<String, String> map;
        if (json != null && json.length() > 0) {
            map = new ConcurrentHashMap<>();
            try {
                JSONObject object = new JSONObject(json);
                Iterator<String> iterator = object.keys();
                while (iterator.hasNext()) {
                    String key = iterator.next();
                    map.put(key, object.getString(key));
                }
            } catch (JSONException e) {
                logError("ExtractFCMDataKeyValuesJSONToConcurrentHashMap JSONException", e);
                recordException(e);
            }
        } else {
            map = null;
        }
        return map;
    }

    public int getShowNonPersonalizedAdsOnValue(FirebaseRemoteConfig remoteConfig) {
        return clampToInt(remoteConfig.getLong(getShowNonPersonalizedAdsOnKey()));
    }

    /**
     * Logs the analytics event and stores the shown time before asking Play for review info, so
     * the cooloff restarts even if the request later fails. On completion, ReviewRequestListener
     * waits the configured delay and ReviewLaunchTask launches the flow. This failure listener
     * only logs.
     */
    public void showInAppReviewIfDue(final BaseAppCompatActivity activity) {
        if (canShowInAppReview(activity)) {
            logToCrashlytics("Can show GIA Review Dialog");
            logInAppReviewEvent(activity.analytics);
            saveInAppReviewDialogShownTime(activity);
            ReviewManager manager = ReviewManagerFactory.create(activity);
            com.google.android.play.core.tasks.Task<ReviewInfo> request = manager.requestReviewFlow();
            request.addOnCompleteListener(new ReviewRequestListener(this, activity, manager));
            request.addOnFailureListener(new com.google.android.play.core.tasks.OnFailureListener() {
                @Override
                public void onFailure(Exception e) {
                    ActivityHelper.this.logToCrashlytics("GIARD requestReviewFlow onFailure");
                }
            });
        } else {
            logToCrashlytics("Cannot show GIA Review Dialog");
        }
    }

    /** Builds an item id like "p1s2" from values like "pustak_1" and "shlok_2". */
    public final String buildPustakShlokItemId(String pustak, String shlok) {
        // Index 7 skips the seven characters of "pustak_", and index 6 skips the six characters of
        // "shlok_". A string shorter than its prefix throws StringIndexOutOfBoundsException.
        String pustakNumber = pustak.substring(7);
        return "p" + pustakNumber + "s" + shlok.substring(6);
    }

    /**
     * Needs KitKat or later and the "enable.google.play.features" flag. The flag reads false until
     * setGooglePlayFeaturesEnabled stores true.
     */
    public boolean isGooglePlayFeaturesAvailable(BaseAppCompatActivity activity) {
        return isKitKatOrAbove() && isGooglePlayFeaturesEnabled(activity);
    }

    /**
     * Does nothing if either argument is null. The message comes from the activity's
     * stringProvider, and setDuration(7000) overrides LENGTH_SHORT with 7 seconds. SnackbarStyler
     * styles the snackbar before it is shown.
     */
    public void showGooglePlayServicesSnackbar(final BaseAppCompatActivity activity, CoordinatorLayout layout) {
        if (activity != null && layout != null) {
            Snackbar snackbar = Snackbar.make(layout, activity.stringProvider.getPlayServicesError(activity), Snackbar.LENGTH_SHORT);
            snackbar.setDuration(7000);
            snackbar.addCallback(new Snackbar.Callback() {
                @Override
                public void onDismissed(Snackbar transientBottomBar, int event) {
                    super.onDismissed(transientBottomBar, event);
                    applyBarColor(activity, getPrimaryColor(activity));
                }

                @Override
                public void onShown(Snackbar transientBottomBar) {
                    super.onShown(transientBottomBar);
                    applyBarColor(activity, getSecondaryColor(activity));
                }
            });
            SnackbarStyler.style(snackbar, activity);
            snackbar.show();
        }
    }

    /**
     * Skips the first run, since the run count must exceed 1, and needs both the available flag
     * and non-empty stored JSON. Only message version 1 is shown. A missing "kfcmd_mv", or one
     * that does not parse, stays 0, nothing is shown, and the stored data is kept for a later
     * check. caller only labels the Crashlytics log line.
     */
    public void checkPendingFcmMessage(BaseAppCompatActivity activity, String caller) {
        logToCrashlytics(caller + " Check FCMPM");
        if (getAppRunCount(activity) > 1 && isFcmDataAvailable(activity)) {
            String json = getFcmDataKeyValuesJson(activity);
            if (json != null && json.length() > 0) {
                ConcurrentHashMap<String, String> map = extractFcmDataKeyValues(json);
                if (map != null) {
                    int messageVersion = 0;
                    try {
                        String versionValue = map.get("kfcmd_mv");
                        if (versionValue != null) {
                            messageVersion = Integer.valueOf(versionValue);
                        }
                    } catch (NumberFormatException e) {
                        logError("FCMPendingMessageCheckOnResume NumberFormatException occurred", e);
                        recordException(e);
                    }
                    if (messageVersion == 1) {
                        showFcmMessageDialog(map, activity);
                    }
                }
            }
        }
    }

    public FirebaseAnalytics getFirebaseAnalytics(Context context) {
        return FirebaseAnalytics.getInstance(context);
    }

    /**
     * A 4-second snackbar. The activity opens position only when the snackbar is dismissed,
     * whether by timeout, swipe or replacement, so reading starts after the hint.
     */
    public void showStartReadingSnackbar(final PustakActivity activity, CoordinatorLayout layout, final int[] position) {
        Snackbar snackbar = Snackbar.make(layout, this.strings.getStartReadingText(activity), Snackbar.LENGTH_SHORT);
        snackbar.setDuration(4000);
        snackbar.addCallback(new Snackbar.Callback() {
            @Override
            public void onDismissed(Snackbar transientBottomBar, int event) {
                super.onDismissed(transientBottomBar, event);
                applyBarColor(activity, getPrimaryColor(activity));
                activity.onLastReadFabClicked(position);
            }

            @Override
            public void onShown(Snackbar transientBottomBar) {
                super.onShown(transientBottomBar);
                applyBarColor(activity, getSecondaryColor(activity));
            }
        });
        SnackbarStyler.style(snackbar, activity);
        snackbar.show();
    }

    /**
     * Shows nothing unless "kfcmd_a" is present and a title with its matching message exists. The
     * long pair wins over the short pair, and a lone title or message is not enough. The available
     * flag and the stored JSON are cleared only after a dialog is shown, so a message without
     * usable text stays pending and is checked again.
     */
    public final void showFcmMessageDialog(ConcurrentHashMap<String, String> map, final BaseAppCompatActivity activity) {
        logToCrashlytics("Check FCMPM v1");
        if (map != null) {
            MaterialDialog.Builder builder = new MaterialDialog.Builder(activity);
            String action = map.get("kfcmd_a");
            String shortTitle = map.get("kfcmd_st");
            String shortMessage = map.get("kfcmd_sm");
            String longTitle = map.get("kfcmd_lt");
            String longMessage = map.get("kfcmd_lm");
            String buttonText = map.get("kfcmd_nbt");
            String cancelableValue = map.get("kfcmd_idc");
            if (action != null) {
                boolean hasText;
                if (longTitle != null && longMessage != null) {
                    builder.title(longTitle);
                    builder.content(longMessage);
                    hasText = true;
                } else if (shortTitle == null || shortMessage == null) {
                    hasText = false;
                } else {
                    builder.title(shortTitle);
                    builder.content(shortMessage);
                    hasText = true;
                }
                if (hasText) {
                    // Action "url", in any case, gets a button that opens "kfcmd_url", labelled
                    // with "kfcmd_nbt" or the default URL text. If the URL is missing or empty,
                    // the dialog has no button. Any other action gets a plain button with its own
                    // default label.
                    if (action.equalsIgnoreCase("url")) {
                        final String url = map.get("kfcmd_url");
                        if (url != null && url.length() > 0) {
                            builder.neutralText(buttonText == null || buttonText.length() <= 0 ? this.strings.getFcmUrlButtonText(activity) : buttonText);
                            builder.onNeutral(new MaterialDialog.SingleButtonCallback() {
                                @Override
                                public void onClick(MaterialDialog dialog, DialogAction which) {
                                    openUrl(activity, url);
                                }
                            });
                        }
                    } else {
                        builder.neutralText(buttonText == null || buttonText.length() <= 0 ? this.strings.getFcmDefaultButtonText(activity) : buttonText);
                    }
                    if (isHindiCustomFontNeeded()) {
                        Typeface typeface = getTypeface(activity.getAssets(), FontType.NOTOSANSDEVANAGARIREGULAR);
                        builder.typeface(typeface, typeface);
                    }
                    // For "kfcmd_idc", a missing or empty value counts as 1, and text that does
                    // not parse falls back to 1. Any number other than 1 makes the dialog
                    // non-cancelable by back. For example, "0" makes it non-cancelable and "abc"
                    // leaves it cancelable. Touches outside never cancel it.
                    int cancelable;
                    try {
                        if (cancelableValue != null && cancelableValue.length() > 0) {
                            cancelable = Integer.valueOf(cancelableValue);
                        } else {
                            cancelable = 1;
                        }
                    } catch (NumberFormatException e) {
                        logError("LangSelectActivity::ConvertFCMDataKeyValuesReceivedInAppBackgroundToJSON NumberFormatException occurred",
                                e);
                        recordException(e);
                        cancelable = 1;
                    }
                    builder.buttonsGravity(GravityEnum.CENTER);
                    builder.backgroundColor(getSecondaryColor(activity));
                    builder.titleColor(getPrimaryColor(activity));
                    builder.contentColor(getPrimaryColor(activity));
                    builder.neutralColor(getSecondaryColor(activity));
                    builder.iconRes(R.drawable.fcm_message_icon);
                    // The cancel settings and the neutral button padding and color are applied to
                    // the dialog after builder.show() returns it.
                    MaterialDialog dialog = builder.show();
                    if (cancelable == 1) {
                        dialog.setCancelable(true);
                    } else {
                        dialog.setCancelable(false);
                    }
                    dialog.setCanceledOnTouchOutside(false);
                    TextView button = dialog.getActionButton(DialogAction.NEUTRAL);
                    button.setPadding(50, 10, 50, 10);
                    button.setBackgroundColor(getPrimaryColor(activity));
                    setFcmDataAvailable(activity, false);
                    setFcmDataKeyValuesJson(activity, "");
                }
            }
        }
    }

    public FirebaseMessaging getFirebaseMessaging() {
        return FirebaseMessaging.getInstance();
    }

    public final boolean isLollipopOrAbove() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP;
    }

    public void showToast(BaseAppCompatActivity activity, String message) {
        Toast.makeText(activity.getApplicationContext(), message, Toast.LENGTH_LONG).show();
    }

    /**
     * Only QRCODE and URL are logged; APPINVITE or null maps to "Unknown" and no event is sent.
     * content_type carries the language name for lang.
     */
    public void logInviteEvent(FirebaseAnalytics analytics, InviteMethod method, String lang) {
        String methodName;
        boolean known = true;
        if (method == InviteMethod.QRCODE) {
            methodName = "QRCode";
        } else if (method == InviteMethod.URL) {
            methodName = "URL";
        } else {
            methodName = "Unknown";
            known = false;
        }
        if (known && isAnalyticsEnabled()) {
            Bundle bundle = new Bundle();
            bundle.putString("method", methodName);
            bundle.putString("content_type", strings.getLanguageName(lang));
            logEvent(analytics, "invite", bundle);
        }
    }

    /**
     * Default values for the Remote Config keys, keyed by the key getters below. The typed getters
     * read them back: counts through getLong and clampToInt, flags through getBoolean, and the
     * lion duration through getDouble. By default the rate check falls on every 7th run, the
     * interstitial on every 3rd count with a 1-day cooloff, and the in-app review on every 7th run
     * with a 2000 ms delay.
     */
    public ConcurrentHashMap<String, Object> getRemoteConfigDefaults() {
        ConcurrentHashMap<String, Object> map = new ConcurrentHashMap<>();
        map.put(getLangBannerAdLangPageRunMinCountKey(), 3);
        map.put(getLangBannerAdOfferFlowersMinCountKey(), 0);
        map.put(getLangMaxFlowersOnEmitKey(), 21);
        map.put(getLangMaxFlowersOnTouchKey(), 51);
        map.put(getLangLionAnimDurationKey(), 10000.0);
        map.put(getRateCheckMinCountKey(), 7);
        map.put(getPustakShlokInterstitialAdMinCountKey(), 3);
        map.put(getPustakShlokInterstitialAdCooloffDaysKey(), 1);
        map.put(getDefaultIsRequestLocationInEeaOrUnknownKey(), Boolean.TRUE);
        map.put(getShowNonPersonalizedAdsOnKey(), 1);
        map.put(getShowNonPersonalizedAdsOffKey(), 0);
        map.put(getDefaultShowNonPersonalizedAdsKey(), 1);
        map.put(getKalamDevanagariFontEnabledKey(), Boolean.TRUE);
        map.put(getInAppReviewEnabledKey(), Boolean.TRUE);
        map.put(getInAppReviewMinRunCountKey(), 7);
        // 30 days in milliseconds
        map.put(getInAppReviewCooloffTimeKey(), 30L * 24 * 60 * 60 * 1000);
        map.put(getInAppReviewDialogShowDelayKey(), 2000L);
        return map;
    }

    /**
     * Java evaluates the left operand first. When nothing is stored, the default is therefore a
     * later or equal time and diff is at most 0. That case, and a clock set back, store the
     * current time as the start of the cooloff and return false. Otherwise the method returns true
     * once diff reaches the remote cooloff. With 30 days (2,592,000,000 ms), 31 days after the
     * last review returns true and 29 days returns false.
     */
    public final boolean isInAppReviewCooloffOver(BaseAppCompatActivity activity) {
        long diff = System.currentTimeMillis() - getLastInAppReviewDialogShownTime(activity, System.currentTimeMillis());
        logToCrashlytics("GIARD time diff msec " + diff);
        if (diff <= 0L) {
            saveInAppReviewDialogShownTime(activity);
        } else if (diff >= getInAppReviewCooloffTime(activity.remoteConfig)) {
            return true;
        }
        return false;
    }

    /**
     * Follows the same pattern as the Play services snackbar but has no null checks, so layout
     * must be non-null.
     */
    public void showNoticeSnackbar(final BaseAppCompatActivity activity, CoordinatorLayout layout) {
        Snackbar snackbar = Snackbar.make(layout, strings.getNoticeSnackbarText(activity), Snackbar.LENGTH_SHORT);
        snackbar.setDuration(7000);
        snackbar.addCallback(new Snackbar.Callback() {
            @Override
            public void onDismissed(Snackbar transientBottomBar, int event) {
                super.onDismissed(transientBottomBar, event);
                applyBarColor(activity, getPrimaryColor(activity));
            }

            @Override
            public void onShown(Snackbar transientBottomBar) {
                super.onShown(transientBottomBar);
                applyBarColor(activity, getSecondaryColor(activity));
            }
        });
        SnackbarStyler.style(snackbar, activity);
        snackbar.show();
    }

    /**
     * Classifies the action. "read" and "url" give method url, and "qrcode" keeps method qrcode. A
     * value containing "pustak_" gives method url, with the item id from buildPustakShlokItemId
     * when shlok contains "shlok_". Anything else, including null, gives method Unknown. For
     * example, action "pustak_1" with shlok "shlok_2" gives method url and item "p1s2". An empty
     * source or medium becomes "Unknown".
     */
    public void logSignUpEvent(FirebaseAnalytics analytics, String lang, String source, String extra, String action,
                               String shlok, String medium) {
        if (source == null || source.length() <= 0) {
            source = "Unknown";
        }
        String method = "qrcode";
        String itemId;
        if (action != null) {
            if (!action.equalsIgnoreCase("read")) {
                if (!action.equalsIgnoreCase("url")) {
                    if (action.equalsIgnoreCase("qrcode")) {
                        itemId = "Unknown";
                    } else {
                        if (action.contains("pustak_")) {
                            if (shlok != null) {
                                if (shlok.contains("shlok_")) {
                                    itemId = buildPustakShlokItemId(action, shlok);
                                } else {
                                    itemId = "Unknown";
                                }
                            } else {
                                itemId = "Unknown";
                            }
                            method = "url";
                        } else {
                            itemId = "Unknown";
                            method = "Unknown";
                        }
                    }
                } else {
                    itemId = "Unknown";
                    method = "url";
                }
            } else {
                itemId = "Unknown";
                method = "url";
            }
        } else {
            itemId = "Unknown";
            method = "Unknown";
        }
        if (medium == null || medium.length() <= 0) {
            medium = "Unknown";
        }
        if (isAnalyticsEnabled()) {
            Bundle bundle = new Bundle();
            bundle.putString("method", method);
            bundle.putString("medium", medium);
            bundle.putString("source", source);
            bundle.putString("content_type", strings.getLanguageName(lang));
            bundle.putString("item_id", itemId);
            logEvent(analytics, "sign_up", bundle);
        }
    }

    public FirebaseRemoteConfig getRemoteConfig() {
        return FirebaseRemoteConfig.getInstance();
    }

    /**
     * Saves the new version code before showing the dialog, so the dialog is tried once per
     * version. If the activity is finishing or dialog is null, it is skipped and not retried.
     */
    public void showVersionInfoDialogIfUpdated(BaseAppCompatActivity activity, VersionInfoDialog dialog) {
        if (isVersionUpdated(activity)) {
            saveVersionCode(activity);
            if (!activity.isFinishing() && dialog != null) {
                dialog.show(activity.getSupportFragmentManager(), "versioninfo");
            }
        }
    }

    /**
     * The items parameter is a Parcelable array holding one bundle, named Offer_Flowers in
     * category Premium_Features.
     */
    public void logOfferFlowersSelectItem(FirebaseAnalytics analytics) {
        if (isAnalyticsEnabled()) {
            Bundle item = new Bundle();
            item.putString("item_name", "Offer_Flowers");
            item.putString("item_category", "Premium_Features");
            Bundle bundle = new Bundle();
            bundle.putParcelableArray("items", new Bundle[]{item});
            logEvent(analytics, "select_item", bundle);
        }
    }

    /**
     * Resolves references (true) and reads the value as a float, so it is meant for resources
     * declared as floats.
     */
    public float getResourceFloat(BaseAppCompatActivity activity, int resId) {
        TypedValue value = new TypedValue();
        activity.getResources().getValue(resId, value, true);
        return value.getFloat();
    }

    public final void logEvent(FirebaseAnalytics analytics, String event, Bundle bundle) {
        if (isAnalyticsEnabled()) {
            analytics.logEvent(event, bundle);
        }
    }

    public void logShareEvent(FirebaseAnalytics analytics, String lang, String itemId) {
        if (isAnalyticsEnabled()) {
            Bundle bundle = new Bundle();
            bundle.putString("content_type", strings.getLanguageName(lang));
            bundle.putString("item_id", itemId);
            logEvent(analytics, "share", bundle);
        }
    }

    /**
     * Converts the container width from pixels to dp for the adaptive banner size. Before layout
     * the view width is 0, so the full screen width is used instead. For example, 1080 px at
     * density 2.625 gives 411 dp.
     */
    public AdSize getAdaptiveBannerAdSize(BaseAppCompatActivity activity, View view) {
        Display defaultDisplay = activity.getWindowManager().getDefaultDisplay();
        DisplayMetrics metrics = new DisplayMetrics();
        defaultDisplay.getMetrics(metrics);
        float density = metrics.density;
        float width = view.getWidth();
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(activity, (int) ((width == 0.0F ? metrics.widthPixels : width) / density));
    }

    public boolean isExperimentalFeatureEnabled() {
        isRateCheckUnsilenced();
        return false;
    }

    public void logInAppReviewEvent(FirebaseAnalytics analytics) {
        logEvent(analytics, "google_in_app_review", new Bundle());
    }

    public void finishActivity(Activity activity) {
        activity.finish();
    }

    public boolean isTestModeEnabled() {
        isRateCheckUnsilenced();
        return false;
    }

    /**
     * The indexes are zero-based but one-based in the id, so pustakIndex 2 and shlokIndex 9 give
     * "p3s10".
     */
    public void logSelectContentEvent(FirebaseAnalytics analytics, int pustakIndex, int shlokIndex, String source, String contentType) {
        String itemId = "p" + (pustakIndex + 1) + "s" + (shlokIndex + 1);
        if (isAnalyticsEnabled()) {
            Bundle bundle = new Bundle();
            bundle.putString("content_type", contentType);
            bundle.putString("item_id", itemId);
            bundle.putString("source", source);
            logEvent(analytics, "select_content", bundle);
        }
    }

    /**
     * The default -1 marks an unset counter for the run-count logic above.
     */
    public final int getIntPref(BaseAppCompatActivity activity, String key) {
        return activity.getSharedPreferences("hanuman", 0).getInt(key, -1);
    }

    public final int readIntPref(Context context, String key, int defaultValue) {
        return context.getSharedPreferences("hanuman", 0).getInt(key, defaultValue);
    }

    /**
     * The saved code reads -1 when unset, so a fresh install with code 38 counts as updated.
     */
    public boolean isVersionUpdated(Activity activity) {
        return getVersionCode() > getSavedVersionCode(activity);
    }

    public boolean isBengaliCustomFontNeeded() {
        return isBelowMarshmallow();
    }

    public int getAppRunCount(BaseAppCompatActivity activity) {
        return activity.getSharedPreferences("hanuman", 0).getInt("app.run.count", -1);
    }

    public int getResourceInteger(BaseAppCompatActivity activity, int resId) {
        return activity.getResources().getInteger(resId);
    }

    public boolean isBelowLollipop() {
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP;
    }

    /**
     * Hindi, Marathi and Nepali need the bundled font only below Lollipop. The other
     * listed scripts need it below Marshmallow. Unlisted languages never do.
     */
    public boolean isCustomFontNeeded(String lang) {
        if (strings.isHiLang(lang)) {
            return isHindiCustomFontNeeded();
        }
        if (strings.isGjLang(lang)) {
            return isGujaratiCustomFontNeeded();
        }
        if (strings.isTaLang(lang)) {
            return isTamilCustomFontNeeded();
        }
        if (strings.isKnLang(lang)) {
            return isKannadaCustomFontNeeded();
        }
        if (strings.isTeLang(lang)) {
            return isTeluguCustomFontNeeded();
        }
        if (strings.isMrLang(lang)) {
            return isMarathiCustomFontNeeded();
        }
        if (strings.isNeLang(lang)) {
            return isNepaliCustomFontNeeded();
        }
        if (strings.isMlLang(lang)) {
            return isMalayalamCustomFontNeeded();
        }
        if (strings.isBnLang(lang)) {
            return isBengaliCustomFontNeeded();
        }
        return false;
    }

    public boolean isGooglePlayFeaturesEnabled(BaseAppCompatActivity activity) {
        return activity.getSharedPreferences("hanuman", 0).getBoolean("enable.google.play.features", false);
    }

    /**
     * Reads false until set. showFcmMessageDialog clears it after showing a message.
     */
    public boolean isFcmDataAvailable(Context context) {
        return context.getSharedPreferences("hanuman", 0).getBoolean("is.fcm.data.available", false);
    }

    public boolean isBelowMarshmallow() {
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.M;
    }

    public boolean isHindiCustomFontNeeded() {
        return isBelowLollipop();
    }

    /**
     * Remote Config key names. Each must match the key used on the server and in
     * getRemoteConfigDefaults.
     */
    public String getDefaultIsRequestLocationInEeaOrUnknownKey() {
        return "FRC_DEFAULT_IS_REQUEST_LOCATION_IN_EEA_OR_UNKNOWN_BOOL_STR_KEY";
    }

    public String getDefaultShowNonPersonalizedAdsKey() {
        return "FRC_DEFAULT_SHOW_NON_PERSONALIZED_VIGYAPAN_INT_STR_KEY";
    }

    public String getInAppReviewMinRunCountKey() {
        return "FRC_GOOGLE_IN_APP_REVIEW_RATE_CHECK_V1_APP_RUN_MIN_COUNT_INT_STR_KEY";
    }

    public String getInAppReviewCooloffTimeKey() {
        return "FRC_GOOGLE_IN_APP_REVIEW_RATE_CHECK_V1_COOLOFF_TIME_LONG_STR_KEY";
    }

    public String getInAppReviewDialogShowDelayKey() {
        return "FRC_GOOGLE_IN_APP_REVIEW_RATE_CHECK_V1_DIALOG_SHOW_DELAY_MILLISECS_LONG_STR_KEY";
    }

    public String getInAppReviewEnabledKey() {
        return "FRC_IS_GOOGLE_IN_APP_REVIEW_RATE_CHECK_V1_ENABLED_BOOL_STR_KEY";
    }

    public String getKalamDevanagariFontEnabledKey() {
        return "FRC_IS_KALAM_DEVANAGARI_FONT_ENABLED_BOOL_STR_KEY";
    }

    public String getLangBannerAdLangPageRunMinCountKey() {
        return "FRC_LANG_BANNER_AD_CHECK_LANG_PAGE_RUN_MINIMUM_COUNT_STR_KEY";
    }

    public String getLangBannerAdOfferFlowersMinCountKey() {
        return "FRC_LANG_BANNER_AD_CHECK_OFFER_FLOWERS_MINIMUM_COUNT_STR_KEY";
    }

    public String getLangLionAnimDurationKey() {
        return "FRC_LANG_LION_ANIM_DURATION_COUNT_DOUBLE_STR_KEY";
    }

    public String getLangMaxFlowersOnEmitKey() {
        return "FRC_LANG_MAX_FLOWERS_ON_EMIT_COUNT_STR_KEY";
    }

    public String getLangMaxFlowersOnTouchKey() {
        return "FRC_LANG_MAX_FLOWERS_ON_TOUCH_COUNT_STR_KEY";
    }

    /**
     * Saturates instead of wrapping. For example, 5,000,000,000 becomes 2,147,483,647, whereas a
     * plain (int) cast would give 705,032,704.
     */
    public int clampToInt(long value) {
        return value < Integer.MIN_VALUE ? Integer.MIN_VALUE : value > Integer.MAX_VALUE ? Integer.MAX_VALUE : (int) value;
    }

    public String getPustakShlokInterstitialAdMinCountKey() {
        return "FRC_PUSTAK_SHLOK_INTERSTITIAL_AD_CHECK_MINIMUM_COUNT_STR_KEY";
    }

    public String getPustakShlokInterstitialAdCooloffDaysKey() {
        return "FRC_PUSTAK_SHLOK_INTERSTITIAL_AD_COOLOFF_DAYS_COUNT_STR_KEY";
    }

    public boolean isDebugBuild() {
        return false;
    }

    public boolean isReleaseBuild() {
        return true;
    }

    /**
     * The gate for recordException and logToCrashlytics.
     */
    public boolean isCrashlyticsEnabled() {
        return true;
    }

    public String getRateCheckMinCountKey() {
        return "FRC_RATE_CHECK_MINIMUM_COUNT_STR_KEY";
    }

    public String getShowNonPersonalizedAdsOffKey() {
        return "FRC_SHOW_NON_PERSONALIZED_VIGYAPAN_OFF_INT_STR_KEY";
    }

    /**
     * The gate for every Analytics event logged in this class.
     */
    public boolean isAnalyticsEnabled() {
        return true;
    }

    public String getShowNonPersonalizedAdsOnKey() {
        return "FRC_SHOW_NON_PERSONALIZED_VIGYAPAN_ON_INT_STR_KEY";
    }

    public final boolean isRemoteConfigDevMode() {
        return false;
    }

    public boolean isTestBuild() {
        return false;
    }

    public boolean isLoggingEnabled() {
        return false;
    }

    public int getDefaultNotificationId() {
        return 100;
    }

    /**
     * Selects one of the three Devanagari faces in getTypeface.
     */
    public enum FontType {
        NOTOSANSDEVANAGARIREGULAR,
        MUKTADEVANAGARIMEDIUM,
        KALAMDEVANAGARIBOLD;

        FontType() {
        }
    }

    /**
     * logInviteEvent logs only QRCODE and URL.
     */
    public enum InviteMethod {
        QRCODE,
        URL,
        APPINVITE;

        InviteMethod() {
        }
    }
}
