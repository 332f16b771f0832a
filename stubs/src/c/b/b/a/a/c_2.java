// Stand-in for the banner and full-screen ad SDK that the app calls under these short names (ad
// services are not rebuilt here): a load with no unit id fails, one with an id fills with a plain
// placeholder, and nothing is sent anywhere.
package c.b.b.a.a;

/** Banner events; c(l) is the failed load. */
public abstract class c_2 {
    public void b() {
    }

    public void g() {
    }

    public void e() {
    }

    public void D() {
    }

    public void c(l error) {
    }
}
