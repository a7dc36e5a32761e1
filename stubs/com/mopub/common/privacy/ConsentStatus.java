// Stand-in for MoPub's ConsentStatus: what the user said about personal data.
package com.mopub.common.privacy;

public enum ConsentStatus { UNKNOWN, EXPLICIT_NO }
