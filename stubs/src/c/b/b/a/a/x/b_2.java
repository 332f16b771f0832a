// Stand-in for the banner and full-screen ad SDK that the app calls under these short names (ad
// services are not rebuilt here): a load with no unit id fails, one with an id fills with a plain
// placeholder, and nothing is sent anywhere.
package c.b.b.a.a.x;

import c.b.b.a.a.l;

/** The answer to a full-screen ad load: a(l) failed, b(ad) loaded. */
public abstract class b_2 {
    public void a(l error) {
    }

    public void b(Object ad) {
    }
}
