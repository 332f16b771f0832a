// Stand-in for the banner and full-screen ad SDK that the app calls under these short names (ad
// services are not rebuilt here): a load with no unit id fails, one with an id fills with a plain
// placeholder, and nothing is sent anywhere.
package c.b.b.a.a;

/** An ad error: a code and a message. */
public class a_2 {
    public final int code;
    public final String message;

    public a_2(int code, String message) {
        this.code = code;
        this.message = message;
    }
}
