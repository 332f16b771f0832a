/*
 * Read-only accessors over the private "mygqsetting" SharedPreferences file. Each getter returns
 * the stored value, or the default shown when the key is absent.
 */
package app.quran.ui;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;

public class SettingsStore {
    public SharedPreferences prefs;
    public SharedPreferences.Editor editor;

    public SettingsStore(Context ctx) {
        prefs = ctx.getSharedPreferences("mygqsetting", Context.MODE_PRIVATE);
        // The editor is created once per store. Changes made through it persist only after commit
        // or apply.
        editor = prefs.edit();
    }

    public boolean isDateBarEnabled() {
        return prefs.getBoolean("dateBar", true);
    }

    public int getBarColor() {
        return prefs.getInt("barcolorint", Color.WHITE);
    }

    public int getBgColor() {
        return prefs.getInt("bgcolorint", Color.WHITE);
    }

    /**
     * The font color is stored as a string, unlike the int bar and background colors. Its default
     * is black in #RRGGBB form.
     */
    public String getFontColor() {
        return prefs.getString("fontClr", "#000000");
    }

    public int getImageIndex() {
        return prefs.getInt("imB", 0);
    }

    public boolean isRated() {
        return prefs.getBoolean("rateState2", false);
    }

    public int getFontSize() {
        return prefs.getInt("font_size", 35);
    }

    public int getTsbhValue() {
        return prefs.getInt("tsbhVal", 99);
    }

    public int getHjrEditValue() {
        return prefs.getInt("hjr_edit", 0);
    }
}
