/*
 * Three consent states, one of them for when consent is not known.
 */
package com.dalnezo.common.consent;

public enum ConsentStatus {
    PERSONALIZED,
    NON_PERSONALIZED,
    UNKNOWN
}
