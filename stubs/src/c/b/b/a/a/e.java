// Stand-in for the banner and full-screen ad SDK that the app calls under these short names (ad
// services are not rebuilt here): a load with no unit id fails, one with an id fills with a plain
// placeholder, and nothing is sent anywhere.
package c.b.b.a.a;

/** An ad request, made from its builder a_2. */
public class e {
    public e(a_2 builder) {
    }

    public static class a_2 {
    }
}
