/*
 * Stand-in for Facebook Audience Network (an ad service, not rebuilt here): why no ad came.
 */
package com.facebook.ads;

/**
 * Carries no code or message here; the Audience Network AdError has getErrorCode and
 * getErrorMessage.
 */
public class AdError {
}
