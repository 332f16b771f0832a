// Stand-in for the second ad SDK (ad services are not rebuilt here): a load with no placement id
// fails, one with an id fills with a plain placeholder, and nothing is sent anywhere.
package com.facebook.ads;

public class AdSize {
    public static final AdSize BANNER_HEIGHT_50 = new AdSize(50);
    public final int height;

    public AdSize(int height) {
        this.height = height;
    }
}
