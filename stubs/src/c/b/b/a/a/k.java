// Stand-in for the banner and full-screen ad SDK that the app calls under these short names (ad
// services are not rebuilt here): a load with no unit id fails, one with an id fills with a plain
// placeholder, and nothing is sent anywhere.
package c.b.b.a.a;

/** Full-screen ad events; a() is the dismissal. */
public abstract class k {
    public void c() {
    }

    public void a() {
    }

    public void b(a_2 error) {
    }
}
