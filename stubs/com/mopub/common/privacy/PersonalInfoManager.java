// Stand-in for MoPub's PersonalInfoManager: no MoPub server says whether GDPR applies; a revoked consent is kept.
package com.mopub.common.privacy;

public class PersonalInfoManager {
    private ConsentStatus consentStatus = ConsentStatus.UNKNOWN;

    /** null: unknown, as no server answers. */
    public Boolean gdprApplies() {
        return null;
    }

    public void revokeConsent() {
        consentStatus = ConsentStatus.EXPLICIT_NO;
    }

    public ConsentStatus getPersonalInfoConsentStatus() {
        return consentStatus;
    }
}
