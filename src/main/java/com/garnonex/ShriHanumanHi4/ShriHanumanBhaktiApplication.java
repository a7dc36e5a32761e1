/*
 * Sets up the process's shared services once, in the fixed order of onCreate. The ActivityHelper
 * and string provider come first, then a remote config fetch, a debug FCM topic subscription, a
 * Crashlytics key, the notification channel, the AdMob and MoPub SDKs, a Glide-backed image
 * loader, Joda-Time, and MoPub's GDPR consent last. Most later steps, and the SDK completion
 * callbacks, read the fields that initHelpers fills. Those callbacks only log through appUtils and
 * hold up nothing.
 */
package com.garnonex.ShriHanumanHi4;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.multidex.MultiDexApplication;
import androidx.startup.AppInitializer;

import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.RequestConfiguration;
import com.google.android.gms.ads.initialization.AdapterStatus;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;
import com.mopub.common.SdkConfiguration;
import com.mopub.common.SdkInitializationListener;
import com.mopub.common.logging.MoPubLog;
import com.mopub.common.privacy.PersonalInfoManager;

import java.util.Arrays;
import java.util.List;
import java.util.Map;

import net.danlew.android.joda.JodaTimeInitializer;

import unnamed.ActivityHelper;
import unnamed.ImageLoader;
import unnamed.ImageLoaderDelegate;
import unnamed.LanguageStrings;

/**
 * Process-wide startup. appUtils and stringProvider stay null until initHelpers runs, so every other init
 * step depends on the order in onCreate.
 */
public class ShriHanumanBhaktiApplication extends MultiDexApplication {
    @Nullable
    public ActivityHelper appUtils = null;

    @Nullable
    public LanguageStrings stringProvider = null;

    /**
     * Holds the instance that initRemoteConfig configured and fetched; it is null until that step
     * runs.
     */
    @Nullable
    public FirebaseRemoteConfig remoteConfig;

    public final void initAdMob() {
        // Test device IDs are applied only when isTestBuild() is true. They are set before
        // initialize so they hold from the first request.
        if (appUtils.isTestBuild()) {
            RequestConfiguration.Builder builder = new RequestConfiguration.Builder();
            // AdMob serves test ads to the devices whose ids are listed here.
            List<String> testDeviceIds = Arrays.asList("B3EEABB8EE11C2BE770B684D95219ECB", "44DB95D874140F81F6965A0DA5A29BC8", "EE195988DF77EBBFBC230021309ED0C4", "BE0972C9DBB71353C5864DA4092F5AC4");
            builder.setTestDeviceIds(testDeviceIds);

            MobileAds.setRequestConfiguration(builder.build());
        }

        // The completion callback only logs each mediation adapter's description, state and
        // latency. onCreate does not wait for it, so the next steps start at once.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(@NonNull InitializationStatus initializationStatus) {
                appUtils.logDebug("ShriHanumanBhaktiApplication::CreateAdMob Mobile Ads initialization completed");
                Map<String, AdapterStatus> statusMap = initializationStatus.getAdapterStatusMap();

                for (Map.Entry<String, AdapterStatus> entry : statusMap.entrySet()) {
                    String adapterKey = entry.getKey();
                    AdapterStatus adapterStatus = entry.getValue();

                    appUtils.logDebug("ShriHanumanBhaktiApplication::CreateAdMob Adapter Status Key = " + adapterKey + " -- Desc = " + adapterStatus.getDescription() + " -- Init State = " + adapterStatus.getInitializationState() + " -- Latency = " + adapterStatus.getLatency());
                }
            }
        });
    }

    public final void initDebugBuildTracking() {
        if (appUtils.isCrashlyticsEnabled()) {
            // Tags crash reports with whether this is a debug build; the step is skipped when
            // Crashlytics is disabled.
            FirebaseCrashlytics.getInstance().setCustomKey("IsDebugBuildData", appUtils.isDebugBuild());
        }
    }

    public final void subscribeFcmDebugTopic() {
        if (appUtils.isVerboseLoggingEnabled()) {
            // The topic name comes from stringProvider.getFcmDebugTopic. A failed subscription is logged and
            // never retried.
            final String topicString = stringProvider.getFcmDebugTopic(this);

            appUtils.getFirebaseMessaging().subscribeToTopic(topicString).addOnCompleteListener(new OnCompleteListener<Void>() {
                @Override
                public void onComplete(@NonNull Task<Void> task) {
                    if (!task.isSuccessful()) {
                        appUtils.logToCrashlytics("ShriHanumanBhaktiApplication::CreateFirebaseCloudMessagingTopicSubscriptions FCM subscription failed for debug topic = " + topicString);
                        appUtils.logInfo("FCM debug topic subscription failed");
                    } else {
                        appUtils.logDebug("ShriHanumanBhaktiApplication::CreateFirebaseCloudMessagingTopicSubscriptions FCM subscription succeeded for debug topic = " + topicString);
                        appUtils.logInfo("FCM debug topic subscription succeeded");
                    }
                }
            });
        }
    }

    public final void initRemoteConfig() {
        remoteConfig = appUtils.getRemoteConfig();

        FirebaseRemoteConfigSettings.Builder configSettingsBuilder = new FirebaseRemoteConfigSettings.Builder();

        // The minimum fetch interval is taken from appUtils.getRemoteConfigMinFetchInterval().
        configSettingsBuilder.setMinimumFetchIntervalInSeconds(appUtils.getRemoteConfigMinFetchInterval());
        FirebaseRemoteConfigSettings configSettings = configSettingsBuilder.build();
        remoteConfig.setConfigSettings(configSettings);
        // Defaults are set before fetch, so reads return these defaults until fetched values are
        // activated. fetch only downloads values, and nothing in this method activates them.
        remoteConfig.setDefaults(appUtils.getRemoteConfigDefaults());
        remoteConfig.fetch();
    }

    /**
     * Must run first: every later step dereferences appUtils or stringProvider.
     */
    public final void initHelpers() {
        appUtils = ActivityHelper.getSharedInstance();
        stringProvider = appUtils.getStrings();
        appUtils.getConfig();
        appUtils.getArrayConfig();
    }

    public final void initJodaTime() {
        AppInitializer.getInstance(this).initializeComponent(JodaTimeInitializer.class);
    }

    public final void applyStartupSettings() {
        appUtils.isLoggingEnabled();
    }

    public final void initImageLoader() {
        // Every image loaded through ImageLoader goes through this delegate. The placeholder is
        // the app's shri_hanuman_ji mipmap, the fallback ignores its model string and returns that
        // same placeholder, and loading is done by Glide.
        ImageLoaderDelegate delegate = new ImageLoaderDelegate() {
            @NonNull
            @Override
            public Drawable getPlaceholder(@NonNull Context context) {
                return appUtils.getDrawable(context, R.mipmap.shri_hanuman_ji);
            }

            @NonNull
            @Override
            public Drawable getFallbackDrawable(@NonNull Context context, @NonNull String model) {
                return getPlaceholder(context);
            }

            @Override
            public void load(@NonNull ImageView imageView, @NonNull Uri uri, @NonNull Drawable placeholder) {
                // GlideApp is generated by Glide's annotation processor from the @GlideModule
                // class ShriHanumanBhaktiAppGlideModule. The placeholder shows until the image at
                // uri is set into the view.
                GlideApp.with(imageView.getContext()).load(uri).placeholder(placeholder).into(imageView);
            }
        };

        ImageLoader.setDelegate(delegate);
    }

    public final void initMoPub() {
        // The SDK is configured with the ad unit id from stringProvider, which initHelpers must
        // already have set.
        SdkConfiguration.Builder configBuilder = new SdkConfiguration.Builder(stringProvider.getMopubAdUnitId(this));

        if (appUtils.isVerboseLoggingEnabled()) {
            // DEBUG SDK logging is turned on when isVerboseLoggingEnabled() returns true, the same
            // condition that gates the FCM debug topic.
            configBuilder.withLogLevel(MoPubLog.LogLevel.DEBUG);
        }

        SdkConfiguration config = configBuilder.build();

        // The listener only logs. onCreate does not wait for it before calling handleGdprConsent.
        com.mopub.common.MoPub.initializeSdk(this, config, new SdkInitializationListener() {
            @Override
            public void onInitializationFinished() {
                appUtils.logDebug("ShriHanumanBhaktiApplication::CreateMoPub::onInitializationFinished");
            }
        });
    }

    public final void handleGdprConsent() {
        PersonalInfoManager personalInfoManager = com.mopub.common.MoPub.getPersonalInformationManager();
        // gdprApplies is a Boolean that can be null when the SDK cannot yet tell. Null and true
        // both revoke consent, and only false leaves consent as it is, as for a device outside
        // GDPR scope.
        Boolean gdprApplies = personalInfoManager.gdprApplies();

        if (gdprApplies == null || gdprApplies) {
            personalInfoManager.revokeConsent();
        }
    }

    public final void createNotificationChannel() {
        // The messaging service also calls this just before it posts each notification.
        appUtils.createNotificationChannel(this);
    }

    /**
     * Order matters: initHelpers before anything touching appUtils or stringProvider, and
     * handleGdprConsent after initMoPub has started the SDK.
     */
    @Override
    public void onCreate() {
        super.onCreate();

        initHelpers();
        initRemoteConfig();
        // Runs right after remote config, and needs stringProvider already set for its topic.
        subscribeFcmDebugTopic();
        initDebugBuildTracking();
        createNotificationChannel();
        applyStartupSettings();
        initAdMob();
        initMoPub();
        initImageLoader();
        initJodaTime();
        handleGdprConsent();
        appUtils.logInfo("Application created");
    }
}
