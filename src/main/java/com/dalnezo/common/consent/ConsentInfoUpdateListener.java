/*
 * Callback contract reporting either the updated consent status or a failure description.
 */
package com.dalnezo.common.consent;

public interface ConsentInfoUpdateListener {

    void onConsentInfoUpdated(ConsentStatus consentStatus);


    void onFailedToUpdateConsentInfo(String errorDescription);
}
