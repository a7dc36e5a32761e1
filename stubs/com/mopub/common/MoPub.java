// Stand-in for the MoPub SDK (shut down, not served): initialisation is reported and consent kept here.
package com.mopub.common;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.mopub.common.logging.MoPubLog;
import com.mopub.common.privacy.PersonalInfoManager;

public class MoPub {
    private static PersonalInfoManager personalInfoManager;

    /** The listener hears it on the main looper. */
    public static void initializeSdk(Context context, SdkConfiguration configuration,
            final SdkInitializationListener listener) {
        personalInfoManager = new PersonalInfoManager();
        if (configuration.logLevel == MoPubLog.LogLevel.DEBUG) {
            Log.d("MoPub", "SDK initialized for ad unit " + configuration.adUnitId);
        }
        if (listener != null) {
            new Handler(Looper.getMainLooper()).post(listener::onInitializationFinished);
        }
    }

    /** null before initializeSdk. */
    public static PersonalInfoManager getPersonalInformationManager() {
        return personalInfoManager;
    }
}
