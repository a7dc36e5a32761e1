// Stand-in for MoPub's SdkInitializationListener: hears MoPub.initializeSdk finish.
package com.mopub.common;

public interface SdkInitializationListener {
    void onInitializationFinished();
}
