// Stand-in for the second ad SDK (ad services are not rebuilt here): a load with no placement id
// fails, one with an id fills with a plain placeholder, and nothing is sent anywhere.
package com.facebook.ads;

/**
 * Holds only a message field in this stub, unlike the Audience Network AdError, which gives
 * getErrorCode() and getErrorMessage().
 */
public class AdError {
    public final String message;

    public AdError(String message) {
        this.message = message;
    }
}
