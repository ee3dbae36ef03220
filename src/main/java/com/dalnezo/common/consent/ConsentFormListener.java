/*
 * Callback base for consent-form events; every method has an empty body, so subclasses override
 * only the events they need.
 */
package com.dalnezo.common.consent;

public abstract class ConsentFormListener {

    public void onConsentFormLoaded() {
    }


    public void onConsentFormOpened() {
    }


    public void onConsentFormClosed(ConsentStatus consentStatus, Boolean userPrefersAdFree) {
    }


    public void onConsentFormError(String errorDescription) {
    }
}
