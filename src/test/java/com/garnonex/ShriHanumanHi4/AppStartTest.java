/*
 * Checks what application start-up leaves behind, since Robolectric creates the application before
 * the test runs: the remote-config defaults, the default notification channel, and MoPub
 * personal-info consent set to explicit no.
 */
package com.garnonex.ShriHanumanHi4;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.app.NotificationManager;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.mopub.common.MoPub;
import com.mopub.common.privacy.ConsentStatus;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.ActivityHelper;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {
    @Test
    public void onCreateSetsDefaultsChannelAndRevokesMoPubConsent() {
        Application app = RuntimeEnvironment.getApplication();
        ActivityHelper helper = ActivityHelper.getInstance();
        FirebaseRemoteConfig config = FirebaseRemoteConfig.getInstance();
        assertEquals(3, config.getLong(helper.getLangBannerAdLangPageRunMinCountKey()));
        // A delta of 0 requires the default to be exactly 10000.0.
        assertEquals(10000.0, config.getDouble(helper.getLangLionAnimDurationKey()), 0);
        assertTrue(config.getBoolean(helper.getDefaultIsRequestLocationInEeaOrUnknownKey()));

        NotificationManager manager = app.getSystemService(NotificationManager.class);
        // getNotificationChannel returns null for an unknown id, so this passes only if the
        // channel was created under the resource id.
        assertNotNull(manager.getNotificationChannel(app.getString(R.string.default_notification_channel_id)));

        assertEquals(ConsentStatus.EXPLICIT_NO, MoPub.getPersonalInformationManager().getPersonalInfoConsentStatus());
    }
}
