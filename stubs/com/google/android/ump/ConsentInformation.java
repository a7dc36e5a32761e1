// Stand-in for UMP's ConsentInformation: no consent server here, so an update answers with what it holds.
package com.google.android.ump;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class ConsentInformation {
    public @interface ConsentStatus {
        int UNKNOWN = 0;
        int REQUIRED = 2;
    }

    public interface OnConsentInfoUpdateSuccessListener {
        void onConsentInfoUpdateSuccess();
    }

    public interface OnConsentInfoUpdateFailureListener {
        void onConsentInfoUpdateFailure(FormError formError);
    }

    final Context application;
    private int consentStatus = ConsentStatus.UNKNOWN;
    private FormError updateError;

    ConsentInformation(Context application) {
        this.application = application;
    }

    public int getConsentStatus() {
        return consentStatus;
    }

    /** For tests: the status a consent server would have given. */
    public void setConsentStatus(int consentStatus) {
        this.consentStatus = consentStatus;
    }

    /** For tests: the error that later updates fail with (null: they succeed). */
    public void setUpdateError(FormError updateError) {
        this.updateError = updateError;
    }

    /** Answers one of the listeners on the main looper. */
    public void requestConsentInfoUpdate(Activity activity, ConsentRequestParameters parameters,
            final OnConsentInfoUpdateSuccessListener successListener,
            final OnConsentInfoUpdateFailureListener failureListener) {
        final FormError error = updateError;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (error == null) {
                successListener.onConsentInfoUpdateSuccess();
            } else {
                failureListener.onConsentInfoUpdateFailure(error);
            }
        });
    }
}
