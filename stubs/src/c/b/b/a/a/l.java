// Stand-in for the banner and full-screen ad SDK that the app calls under these short names (ad
// services are not rebuilt here): a load with no unit id fails, one with an id fills with a plain
// placeholder, and nothing is sent anywhere.
package c.b.b.a.a;

/** The error handed to a failed load. */
public class l extends a_2 {
    public l(int code, String message) {
        super(code, message);
    }
}
