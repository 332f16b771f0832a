// Stand-in for the banner and full-screen ad SDK that the app calls under these short names (ad
// services are not rebuilt here): a load with no unit id fails, one with an id fills with a plain
// placeholder, and nothing is sent anywhere.
package c.b.b.a.a;

/** A banner size in dp; n marks a size worked out for the screen. */
public class f {
    public static final f i = new f(320, 50);
    public final int width;
    public final int height;
    public boolean n;

    public f(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
