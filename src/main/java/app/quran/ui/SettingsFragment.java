/*
 * Edits display settings on a working copy: font size, background colour or image, bar colour,
 * font colour and the date bar switch, plus a Hijri date offset. The fields bgColor, barColor,
 * fontColor and imageIndex hold the pending values. The pickers and the reset button change only
 * these fields and their swatches, and Save writes them to preferences, calls applySettings on
 * MainActivity and closes the screen. Two controls act at once instead: the font seek bar resizes
 * the reader's text while it moves, and the Hijri buttons write their offset immediately. Cancel
 * only pops the screen.
 */
package app.quran.ui;

import android.app.Dialog;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.Switch;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import com.superwyi.quranalkarem.MainActivity;
import com.superwyi.quranalkarem.R;

import yuku.ambilwarna.AmbilWarnaDialog;

public class SettingsFragment extends Fragment {

    public TextView barColorView, fontColorView, bgColorView;
    public ImageView bgImage;
    /**
     * The font colour is kept as a "#RRGGBB" string, unlike the int colours, and Color.parseColor
     * turns it into an int wherever one is needed.
     */
    public String fontColor;
    /**
     * imageIndex 0 means a plain background colour is used. A positive value selects the drawable
     * named bg followed by that number.
     */
    public int bgColor, barColor, imageIndex;
    public SettingsStore prefs;

    @Override
    public View onCreateView(LayoutInflater inf, ViewGroup ctr, Bundle savStat) {
        View x = inf.inflate(R.layout.fr_set, ctr, false);
        prefs = new SettingsStore(getContext());
        // The working values start from the stored settings, so pressing Save with no changes
        // writes the same values back.
        barColor = prefs.getBarColor();
        bgColor = prefs.getBgColor();
        fontColor = prefs.getFontColor();
        imageIndex = prefs.getImageIndex();
        SeekBar fntSeek = x.findViewById(R.id.fntSizeSeek);
        TextView fntv = x.findViewById(R.id.fntSizVal);
        RelativeLayout mSt = x.findViewById(R.id.mainSt);
        // The progress is set before the listener is attached, so the starting value does not push
        // a font size to the reader.
        fntSeek.setProgress(prefs.getFontSize());
        fntv.setText(prefs.getFontSize() + "");
        bgImage = x.findViewById(R.id.setBgImg);
        bgColorView = x.findViewById(R.id.setBgclr);
        barColorView = x.findViewById(R.id.setBarclr);
        fontColorView = x.findViewById(R.id.setFontClr);
        // Only one of the image preview and the colour swatch is visible, chosen by whether an
        // image index is stored.
        if (prefs.getImageIndex() == 0) {
            bgImage.setVisibility(View.GONE);
            bgColorView.setVisibility(View.VISIBLE);
        } else {
            bgImage.setVisibility(View.VISIBLE);
            bgColorView.setVisibility(View.GONE);
            // The drawable is looked up by name in the app package. For example, index 3 resolves
            // the drawable bg3.
            bgImage.setImageResource(getResources().getIdentifier("bg" + prefs.getImageIndex(), "drawable",
                                                      getActivity().getPackageName()));
        }

        bgColorView.setBackgroundColor(prefs.getBgColor());
        barColorView.setBackgroundColor(prefs.getBarColor());
        fontColorView.setBackgroundColor(Color.parseColor(prefs.getFontColor()));
        fntSeek.setOnSeekBarChangeListener(
            new SeekBar.OnSeekBarChangeListener() {
                // Each change applies the size to the reader's web settings at once, before Save.
                // The settings layout is faded out during the change, and onStopTrackingTouch
                // fades it back in.
                public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                    ((MainActivity) getActivity()).webSettings.setDefaultFontSize(progress);
                    fntv.setText(progress + "");
                    mSt.setAlpha(0);
                }
                public void onStartTrackingTouch(SeekBar p1) {
                }
                public void onStopTrackingTouch(SeekBar p1) {
                    mSt.setAlpha(1);
                }
            });
        bgColorView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View p1) {
                    showBgPicker();
                }
            });

        bgImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View p1) {
                    showBgPicker();
                }
            });

        // -- Bar Color TextView Click Listener --
        barColorView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View p1) {
                    // The picker opens at the pending bar colour, which may differ from the stored
                    // one.
                    showColorPicker("bar", barColor);
                }
            });

        // -- Font Color TextView Click Listener --
        fontColorView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View p1) {
                    // The pending font colour string is parsed into an int for the picker.
                    showColorPicker("font", Color.parseColor(fontColor));
                }
            });


        // -- Hijri Date Adjustment Controls --
        HijriDateHelper dateHelper = new HijriDateHelper(getActivity());
        TextView hijriDateText = x.findViewById(R.id.set_hjr_now);
        hijriDateText.setText(dateHelper.getHijriDate());

        x.findViewById(R.id.set_hjr_inc).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View p1) {
                    // Writes the offset one lower straight to preferences, without waiting for
                    // Save, then re-reads the date from the helper to show the change.
                    prefs.prefs.edit().putInt("hjr_edit", prefs.getHjrEditValue() - 1).apply();
                    hijriDateText.setText(dateHelper.getHijriDate());
                }
            });

        x.findViewById(R.id.set_hjr_dec).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View p1) {
                    // Same as the other button, but the stored offset goes one higher.
                    prefs.prefs.edit().putInt("hjr_edit", prefs.getHjrEditValue() + 1).apply();
                    hijriDateText.setText(dateHelper.getHijriDate());
                }
            });


            Switch dateSw = x.findViewById(R.id.dateBarSw);
        // The switch only shows the stored value. Its state is read and saved only when Save is
        // pressed.
        dateSw.setChecked(prefs.isDateBarEnabled());
        // -- Reset to Default Button --
        x.findViewById(R.id.backSet).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View p1) {
                    // Reset changes only the working values and views, and preferences stay as
                    // they are until Save. The defaults are size 35, a white background with no
                    // image, a white bar, a black font and the date bar on.
                    fntSeek.setProgress(35);
                    fntv.setText("35");
                    // setProgress(35) above fires onProgressChanged, which applies size 35 to the
                    // reader and sets the alpha to 0. No touch-stop event follows, so the alpha is
                    // restored here.
                    mSt.setAlpha(1);

                    bgImage.setVisibility(View.GONE);
                    bgColorView.setVisibility(View.VISIBLE);
                    bgColorView.setBackgroundColor(Color.WHITE);
                    bgColor = Color.WHITE;
                    imageIndex = 0;

                    barColorView.setBackgroundColor(Color.WHITE);
                    barColor = Color.WHITE;

                    fontColorView.setBackgroundColor(Color.parseColor("#000000"));
                    fontColor = "#000000";

                    dateSw.setChecked(true);
                }
            });

        // -- Save Button --
        x.findViewById(R.id.setSave).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View p1) {
                    // apply() updates the in-memory preferences at once and writes to disk in the
                    // background. Reads later in this handler therefore already see the new
                    // values. The font colour goes through the store's own editor object.
                    prefs.prefs.edit().putInt("font_size", fntSeek.getProgress()).apply();
                    prefs.prefs.edit().putInt("bgcolorint", bgColor).apply();
                    prefs.prefs.edit().putInt("imB", imageIndex).apply();
                    prefs.prefs.edit().putInt("barcolorint", barColor).apply();
                    prefs.editor.putString("fontClr", fontColor).apply();
                    prefs.prefs.edit().putBoolean("dateBar", dateSw.isChecked()).apply();
                    ((MainActivity) getActivity()).applySettings();
                    getParentFragmentManager().popBackStack();
                    ((MainActivity) getActivity()).refreshViews();
                }
            });

        // -- Cancel Button --
        x.findViewById(R.id.setCncl).setOnClickListener(new View.OnClickListener() {
                public void onClick(View p1) {
                    getParentFragmentManager().popBackStack();

                }
            });

        // -- About Button --
        x.findViewById(R.id.about).setOnClickListener(new View.OnClickListener() {
                public void onClick(View p1) {
                    // The about dialog wires six app-link buttons. Each listener gets this
                    // fragment, a shared AppLauncher and the dialog.
                    Dialog aboutDialog = new Dialog(getContext(), R.style.dialog_shadow);
                    aboutDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    aboutDialog.setContentView(R.layout.about);
                    aboutDialog.setCancelable(true);
                    aboutDialog.setCanceledOnTouchOutside(true);

                    AppLauncher launcher = new AppLauncher(getActivity());

                    aboutDialog.findViewById(R.id.devApp).setOnClickListener(new DevAppListener(SettingsFragment.this, launcher, aboutDialog));
                    aboutDialog.findViewById(R.id.rateApp).setOnClickListener(new RateListener(SettingsFragment.this, launcher, aboutDialog));
                    aboutDialog.findViewById(R.id.moreApp).setOnClickListener(new MoreAppListener(SettingsFragment.this, launcher, aboutDialog));
                    aboutDialog.findViewById(R.id.shareApp).setOnClickListener(new ShareListener(SettingsFragment.this, launcher, aboutDialog));
                    aboutDialog.findViewById(R.id.goldInstal).setOnClickListener(new NoorAppListener(SettingsFragment.this, launcher, aboutDialog));
                    aboutDialog.findViewById(R.id.warshInstal).setOnClickListener(new NoorWarashAppListener(SettingsFragment.this, launcher, aboutDialog));
                    aboutDialog.show();
                }
            });
        return x;
    }


    /**
     * Offers two kinds of background. Choosing a colour opens the colour picker under the key bg.
     * Choosing an image opens a dialog of five thumbnails, each with its own listener. The chooser
     * dismisses itself as soon as either one opens.
     */
    public void showBgPicker(){
        Dialog chBg = new Dialog(getContext(), R.style.dialog_shadow);
        chBg.requestWindowFeature(Window.FEATURE_NO_TITLE);
        chBg.setContentView(R.layout.chose_bg);
        chBg.setCancelable(true);
        chBg.setCanceledOnTouchOutside(true);
        chBg.findViewById(R.id.chosClr).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View p1) {
                    showColorPicker("bg",bgColor);
                    chBg.dismiss();
                }
            });
        chBg.findViewById(R.id.chosImg).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View p1) {
                    // -- Theme Dialog --
                    Dialog themeDialog = new Dialog(getContext(), R.style.dialog_shadow);
                    themeDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    themeDialog.setContentView(R.layout.img_bg);
                    themeDialog.setCancelable(true);
                    themeDialog.setCanceledOnTouchOutside(true);

                    ImageView img1 = themeDialog.findViewById(R.id.img1);
                    ImageView img2 = themeDialog.findViewById(R.id.img2);
                    ImageView img3 = themeDialog.findViewById(R.id.img3);
                    ImageView img4 = themeDialog.findViewById(R.id.img4);
                    ImageView img5 = themeDialog.findViewById(R.id.img5);
                    img1.setOnClickListener(new ThemeBg1Listener(SettingsFragment.this, themeDialog));
                    img2.setOnClickListener(new ThemeBg2Listener(SettingsFragment.this, themeDialog));
                    img3.setOnClickListener(new ThemeBg3Listener(SettingsFragment.this, themeDialog));
                    img4.setOnClickListener(new ThemeBg4Listener(SettingsFragment.this, themeDialog));
                    img5.setOnClickListener(new ThemeBg5Listener(SettingsFragment.this, themeDialog));

                    themeDialog.show();
                    chBg.dismiss();

                }
            });

        chBg.show();
    }
    /**
     * key decides which working value an OK result updates: bg, bar, or the font for any other
     * key. Cancel leaves every value unchanged.
     */
    public void showColorPicker(final String key, int currentColor) {
        new AmbilWarnaDialog(getContext(), currentColor, new AmbilWarnaDialog.OnAmbilWarnaListener() {
            public void onCancel(AmbilWarnaDialog dialog) {
            }

            // OK sets the working colour of the key and its swatch; a background colour replaces
            // the image.
            public void onOk(AmbilWarnaDialog dialog, int color) {
                if (key.equals("bg")) {
                    bgColor = color;
                    imageIndex = 0;
                    bgImage.setVisibility(View.GONE);
                    bgColorView.setVisibility(View.VISIBLE);
                    bgColorView.setBackgroundColor(color);
                } else if (key.equals("bar")) {
                    barColor = color;
                    barColorView.setBackgroundColor(color);
                } else {
                    // Drops the alpha byte and formats six upper-case hex digits. For example,
                    // opaque red 0xFFFF0000 becomes #FF0000.
                    fontColor = String.format("#%06X", color & 0xFFFFFF);
                    fontColorView.setBackgroundColor(color);
                }
            }
        }).getDialog().show();
    }
}
