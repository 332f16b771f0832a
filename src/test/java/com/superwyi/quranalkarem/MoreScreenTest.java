/*
 * Robolectric tests of MainActivity's More panel, which is opened with moreBt and holds five tabs:
 * supplications, search, khatm, settings and tasbih. Each test opens the panel with openMore,
 * picks a tab with tab, then drives that fragment's views, dialogs and JavaScript bridges. It
 * checks the results in SharedPreferences, toasts, started intents and the URLs loaded into
 * WebViews. The helpers start, idle, prefs and lastUrl come from MainScreenTest. Within one test
 * the stored preferences outlive a new activity, which the favourites and khatm checks rely on.
 */
package com.superwyi.quranalkarem;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Vibrator;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.SearchView;
import android.widget.SeekBar;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.fragment.app.Fragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.time.LocalDate;
import java.time.chrono.HijrahDate;
import java.time.temporal.ChronoField;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.quran.ui.HijriDateHelper;
import app.quran.ui.KhatmFragment;
import app.quran.ui.SearchFragment;
import app.quran.ui.SettingsFragment;
import app.quran.ui.SupplicationFragment;
import app.quran.ui.TasbihFragment;

import static android.os.Looper.getMainLooper;
import static com.superwyi.quranalkarem.MainScreenTest.idle;
import static com.superwyi.quranalkarem.MainScreenTest.lastUrl;
import static com.superwyi.quranalkarem.MainScreenTest.prefs;
import static com.superwyi.quranalkarem.MainScreenTest.start;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MoreScreenTest {
    /** Records every URL the reader is given, so the javascript: calls can be read in order. */
    static List<String> recordReader(MainActivity activity) {
        List<String> urls = new ArrayList<>();
        // The old views are cleared first, so the recording view ends up as the pager's only
        // child.
        activity.pager.removeAllViews();
        activity.webView = new WebView(activity) {
            @Override
            public void loadUrl(String url) {
                urls.add(url);
                super.loadUrl(url);
            }
        };
        activity.pager.addView(activity.webView);
        return urls;
    }

    static MainActivity openMore() {
        // idle() runs the fragment transaction queued by the click, so the panel's fragments exist
        // before the caller looks them up.
        MainActivity activity = start();
        activity.findViewById(R.id.moreBt).performClick();
        idle();
        return activity;
    }

    @SuppressWarnings("unchecked")
    static <T extends Fragment> T tab(MainActivity activity, int button) {
        activity.findViewById(button).performClick();
        idle();
        return (T) activity.getSupportFragmentManager().findFragmentById(R.id.frLayout);
    }

    /**
     * True while any fragment is in moreFrame; tests call it after actions that should close the
     * panel.
     */
    static boolean moreOpen(MainActivity activity) {
        return activity.getSupportFragmentManager().findFragmentById(R.id.moreFrame) != null;
    }

    /**
     * setQuery with submit false only changes the filter, and the list's count may update only on
     * a later pass. The loop waits real time and runs the main looper until the count differs from
     * the one it started with, checking at most 100 times every 20 ms, about 2 s. If the count
     * never changes it returns quietly, so the caller's own assert is the real check; for example,
     * clearing "الكرب" takes the count from 1 back to 4.
     */
    static void filter(SearchView search, ListView list, String query) throws InterruptedException {
        int before = list.getAdapter().getCount();
        search.setQuery(query, false);
        for (int i = 0; i < 100 && list.getAdapter().getCount() == before; i++) {
            Thread.sleep(20);
            idle();
        }
    }

    @Test
    public void tabsSwapTheFrameAndBackClosesMore() {
        MainActivity activity = openMore();
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.frLayout) instanceof SupplicationFragment);
        // Opening the panel shows supplications first, with exactly one child in plc.
        assertEquals(1, ((android.view.ViewGroup) activity.findViewById(R.id.plc)).getChildCount());
        int[] tabs = {R.id.ades_bt, R.id.srch_bt, R.id.ktm_bt, R.id.set_bt, R.id.tsbh_bt};
        List<Class<?>> kinds = Arrays.asList(SupplicationFragment.class, SearchFragment.class, KhatmFragment.class,
                SettingsFragment.class, TasbihFragment.class);
        // The loop walks the tabs backwards, so the first click (tasbih) already differs from the
        // open supplications tab and every click swaps the fragment. After each click only the
        // clicked button has the mor_main_bt2 background, and all the others have mor_main_bt.
        for (int i = tabs.length - 1; i >= 0; i--) {
            assertEquals(kinds.get(i), tab(activity, tabs[i]).getClass());
            for (int j = 0; j < tabs.length; j++) {
                assertEquals(i == j ? R.drawable.mor_main_bt2 : R.drawable.mor_main_bt,
                        shadowOf(activity.findViewById(tabs[j]).getBackground()).getCreatedFromResId());
            }
        }
        activity.onBackPressed();
        idle();
        assertFalse(moreOpen(activity));
        // getLatestDialog is null only if no dialog was shown at any point in this test, so this
        // also checks that leaving via back opens none.
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void supplicationsFilterOpenAndKeepFavourites() throws Exception {
        MainActivity activity = openMore();
        SupplicationFragment fragment = tab(activity, R.id.ades_bt);
        View view = fragment.getView();
        ListView all = view.findViewById(R.id.listadea_all);
        SearchView search = view.findViewById(R.id.Adeasrch);
        // The full list has four entries; the filter below leaves one.
        assertEquals(4, all.getAdapter().getCount());
        filter(search, all, "الكرب");
        assertEquals(1, all.getAdapter().getCount());
        all.performItemClick(null, 0, 0);
        Dialog detail = ShadowDialog.getLatestDialog();
        // Position 0 of the filtered list opens ade3.html, so clicks are mapped back to the
        // entry's index in the full list (3), not the row position.
        assertEquals("file:///android_asset/ad/ade3.html", shadowOf((WebView) detail.findViewById(R.id.webAdea)).getLastLoadedUrl());
        ((ToggleButton) detail.findViewById(R.id.fav)).setChecked(true);
        filter(search, all, "");
        all.performItemClick(null, 0, 0);
        ((ToggleButton) ShadowDialog.getLatestDialog().findViewById(R.id.fav)).setChecked(true);
        // Favourites are stored as indices each followed by '-', in the order they were added: 3
        // first, then entry 0 from the unfiltered list, giving "3-0-".
        assertEquals("3-0-", prefs(activity).getString("adeaFav", null));

        view.findViewById(R.id.ade_fav_bt).performClick();
        ListView favourites = view.findViewById(R.id.listadea_fav);
        assertEquals(View.VISIBLE, favourites.getVisibility());
        assertEquals("دعاء الكرب", favourites.getAdapter().getItem(0));
        favourites.performItemClick(null, 0, 0);
        ToggleButton toggle = ShadowDialog.getLatestDialog().findViewById(R.id.fav);
        assertTrue(toggle.isChecked());
        toggle.setChecked(false);
        // Unchecking entry 3 from the favourites dialog removes it at once: one row is left and
        // the stored string becomes "0-".
        assertEquals(1, favourites.getAdapter().getCount());
        assertEquals("0-", prefs(activity).getString("adeaFav", null));

        // A new activity reads "0-" back from preferences into fav as [0].
        SupplicationFragment again = tab(openMore(), R.id.ades_bt);
        assertEquals(Arrays.asList(0), again.fav);
        // A new view of the same fragment loads the stored favourites afresh, not on top.
        again.getParentFragmentManager().beginTransaction().detach(again).commitNow();
        again.getParentFragmentManager().beginTransaction().attach(again).commitNow();
        // After detach and attach, fav is still [0] and not [0, 0].
        assertEquals(Arrays.asList(0), again.fav);
    }

    @Test
    public void searchRunsTheWordAndAResultOpensItsAya() {
        MainActivity activity = openMore();
        SearchFragment fragment = tab(activity, R.id.srch_bt);
        View view = fragment.getView();
        WebView page = view.findViewById(R.id.webv);
        view.findViewById(R.id.button).performClick();
        // With an empty field the button only shows a toast; the page stays on srcch.html and no
        // JavaScript is sent.
        assertEquals("الرجاء ادخل كلمة للبحث", ShadowToast.getTextOfLatestToast());
        assertEquals("file:///android_asset/srcch.html", shadowOf(page).getLastLoadedUrl());
        ((EditText) view.findViewById(R.id.textsrch)).setText("الرحمن");
        view.findViewById(R.id.button).performClick();
        // The word is passed to the page's sr function inside double quotes.
        assertEquals("javascript:sr(\"الرحمن\")", shadowOf(page).getLastLoadedUrl());

        List<String> urls = recordReader(activity);
        // The bridge call closes the panel and sends the reader to ay2.html. Its first argument
        // reaches myFunction, and its second becomes both currentSura and currentSurah.
        fragment.new SearchBridge(activity).gotoa(5, 2, 0);
        idle();
        assertFalse(moreOpen(activity));
        // The test calls the reader's onPageFinished itself. Only then are the javascript: calls
        // that follow the page URL issued, ending with the default text colour #000000.
        shadowOf(activity.webView).getWebViewClient().onPageFinished(activity.webView, urls.get(0));
        assertEquals(Arrays.asList("file:///android_asset/ay2.html", "javascript:myFunction(5);",
                "javascript:changeTexTColor('#000000');"), urls);
        assertEquals(2, activity.currentSura);
        assertEquals(2, activity.currentSurah);
    }

    @Test
    public void khatmSavesRestoresAndOpensAHizb() {
        MainActivity activity = openMore();
        KhatmFragment fragment = tab(activity, R.id.ktm_bt);
        assertEquals("file:///android_asset/hz.html", shadowOf(fragment.webView).getLastLoadedUrl());
        fragment.getView().findViewById(R.id.saveChek).performClick();
        assertEquals("javascript:test()", shadowOf(fragment.webView).getLastLoadedUrl());
        // showToast receives the selected quarters as a comma-joined string; the test calls it
        // directly with "q1_1,q3_4", and it confirms the save with a toast.
        fragment.new JsBridge(activity).showToast("q1_1,q3_4");
        assertEquals("تم حفظ الارباع المحددة", ShadowToast.getTextOfLatestToast());
        fragment.getView().findViewById(R.id.cancelChek).performClick();
        assertEquals("javascript:cancelChek()", shadowOf(fragment.webView).getLastLoadedUrl());

        tab(activity, R.id.ades_bt);
        // Leaving for another tab and coming back gives a new KhatmFragment. Once its page
        // finishes, the saved string is handed to getSave in single quotes, which shows the
        // selection was kept and is restored into the page.
        KhatmFragment reopened = tab(activity, R.id.ktm_bt);
        shadowOf(reopened.webView).getWebViewClient().onPageFinished(reopened.webView, "");
        assertEquals("javascript:getSave('q1_1,q3_4')", shadowOf(reopened.webView).getLastLoadedUrl());
        assertEquals(View.VISIBLE, reopened.webView.getVisibility());

        List<String> urls = recordReader(activity);
        // Sura 2 and verse 142 arrive as currentSurah and the argument of myFunction.
        reopened.new JsBridge(activity).gotosor(2, 142, 22);
        idle();
        assertFalse(moreOpen(activity));
        shadowOf(activity.webView).getWebViewClient().onPageFinished(activity.webView, urls.get(0));
        assertEquals("file:///android_asset/ay2.html", urls.get(0));
        assertEquals("javascript:myFunction(142);", urls.get(1));
        assertEquals(2, activity.currentSurah);
    }

    /** Moves the picker's colour to full saturation and brightness (red from a grey) and presses OK. */
    static void pickRed() {
        AlertDialog picker = (AlertDialog) ShadowDialog.getLatestDialog();
        View root = picker.getWindow().getDecorView();
        // Until the dialog is measured and laid out its views have zero size, so square.getWidth()
        // would be 0 and the touch would land on the left edge. The measure is bounded to 1000 by
        // 1500.
        root.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.AT_MOST),
                View.MeasureSpec.makeMeasureSpec(1500, View.MeasureSpec.AT_MOST));
        root.layout(0, 0, root.getMeasuredWidth(), root.getMeasuredHeight());
        View square = picker.findViewById(yuku.ambilwarna.R.id.ambilwarna_viewSatBri);
        // The touch at x equal to the square's width and y 0 lands at the square's top-right
        // corner.
        square.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, square.getWidth(), 0, 0));
        picker.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
    }

    static int colorOf(View view) {
        // Works only for plain colour backgrounds; any other drawable throws a ClassCastException
        // here.
        return ((ColorDrawable) view.getBackground()).getColor();
    }

    @Test
    public void settingsPickersAndBackgroundImages() {
        MainActivity activity = openMore();
        SettingsFragment fragment = tab(activity, R.id.set_bt);
        View view = fragment.getView();
        ((SeekBar) view.findViewById(R.id.fntSizeSeek)).setProgress(50);
        // The font size reaches the reader's WebSettings as soon as the bar moves, before any
        // save.
        assertEquals(50, activity.webSettings.getDefaultFontSize());

        fragment.barColorView.performClick();
        pickRed();
        assertEquals(Color.RED, fragment.barColor);
        assertEquals(Color.RED, colorOf(fragment.barColorView));
        fragment.fontColorView.performClick();
        pickRed();
        // The bar colour is kept as an int, but the font colour as a "#RRGGBB" string.
        assertEquals("#FF0000", fragment.fontColor);
        assertEquals(Color.RED, colorOf(fragment.fontColorView));

        // Each round reopens the background chooser, because picking an image closes the image
        // dialog. The array's 0 only pads the array, so index i maps to img1..img5. Picking image
        // i sets imageIndex to i and shows drawable bg<i>.
        for (int i = 1; i <= 5; i++) {
            fragment.showBgPicker();
            ShadowDialog.getLatestDialog().findViewById(R.id.chosImg).performClick();
            Dialog images = ShadowDialog.getLatestDialog();
            images.findViewById(new int[] {0, R.id.img1, R.id.img2, R.id.img3, R.id.img4, R.id.img5}[i]).performClick();
            assertFalse(images.isShowing());
            assertEquals(i, fragment.imageIndex);
            assertEquals(View.VISIBLE, fragment.bgImage.getVisibility());
            assertEquals(activity.getResources().getIdentifier("bg" + i, "drawable", activity.getPackageName()),
                    shadowOf(fragment.bgImage.getDrawable()).getCreatedFromResId());
        }
        // Tapping the shown image opens the same chooser. Choosing a colour there sets imageIndex
        // back to 0, shows the colour view and hides the image.
        fragment.bgImage.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.chosClr).performClick();
        pickRed();
        assertEquals(0, fragment.imageIndex);
        assertEquals(Color.RED, fragment.bgColor);
        assertEquals(View.VISIBLE, fragment.bgColorView.getVisibility());
        assertEquals(View.GONE, fragment.bgImage.getVisibility());
    }

    @Test
    public void settingsHijriResetSaveAndCancel() {
        MainActivity activity = openMore();
        SettingsFragment fragment = tab(activity, R.id.set_bt);
        View view = fragment.getView();
        TextView hijri = view.findViewById(R.id.set_hjr_now);
        view.findViewById(R.id.set_hjr_inc).performClick();
        // One click on set_hjr_inc stores -1, and two clicks on set_hjr_dec then give +1, so each
        // click moves the offset by one, in opposite directions. The label shows the helper's date
        // with the stored offset applied.
        assertEquals(-1, prefs(activity).getInt("hjr_edit", 0));
        assertEquals(new HijriDateHelper(activity).getHijriDate(), hijri.getText().toString());
        view.findViewById(R.id.set_hjr_dec).performClick();
        view.findViewById(R.id.set_hjr_dec).performClick();
        assertEquals(1, prefs(activity).getInt("hjr_edit", 0));

        SeekBar size = view.findViewById(R.id.fntSizeSeek);
        Switch dateBar = view.findViewById(R.id.dateBarSw);
        size.setProgress(20);
        dateBar.setChecked(false);
        fragment.barColor = Color.BLUE;
        // backSet puts the controls back to their defaults (size 35, date bar on, bar colour
        // white) but writes nothing; font_size stays absent.
        view.findViewById(R.id.backSet).performClick();
        assertEquals(35, size.getProgress());
        assertTrue(dateBar.isChecked());
        assertEquals(Color.WHITE, fragment.barColor);
        assertFalse(prefs(activity).contains("font_size"));

        // Cancel closes the panel without saving the edits.
        view.findViewById(R.id.setCncl).performClick();
        idle();
        assertFalse(moreOpen(activity));
        assertFalse(prefs(activity).contains("font_size"));

        activity.findViewById(R.id.moreBt).performClick();
        idle();
        fragment = tab(activity, R.id.set_bt);
        view = fragment.getView();
        ((SeekBar) view.findViewById(R.id.fntSizeSeek)).setProgress(44);
        ((Switch) view.findViewById(R.id.dateBarSw)).setChecked(false);
        fragment.bgColor = Color.GREEN;
        fragment.barColor = Color.BLUE;
        fragment.fontColor = "#123456";
        // Save writes the size, background colour and font colour, closes the panel, and applies
        // them to the activity at once. The reader's font size, the pager and top bar colours and
        // the date bar's visibility all change, and the reader gets changeTexTColor with the new
        // colour.
        view.findViewById(R.id.setSave).performClick();
        idle();
        assertFalse(moreOpen(activity));
        assertEquals(44, prefs(activity).getInt("font_size", 0));
        assertEquals(Color.GREEN, prefs(activity).getInt("bgcolorint", 0));
        assertEquals("#123456", prefs(activity).getString("fontClr", null));
        assertEquals(44, activity.webSettings.getDefaultFontSize());
        assertEquals(Color.GREEN, colorOf(activity.pager));
        assertEquals(Color.BLUE, colorOf(activity.findViewById(R.id.topBar)));
        assertEquals(View.GONE, activity.findViewById(R.id.dateBar).getVisibility());
        assertEquals("javascript:changeTexTColor('#123456');", lastUrl(activity));
    }

    @Test
    public void aboutButtonsStartTheirIntentsAndClose() {
        MainActivity activity = openMore();
        View settings = tab(activity, R.id.set_bt).getView();
        String own = "com.superwyi.quranalkarem";
        // Each pair holds a button id in the about dialog and the URI it must start; null marks
        // the share button, which starts a chooser instead.
        Object[][] cases = {
                {R.id.rateApp, "market://details?id=" + own},
                {R.id.devApp, "market://dev?id=superwyi"},
                {R.id.moreApp, "market://search?q=pub:superwyi"},
                {R.id.goldInstal, "market://details?id=com.example.quranalnoor"},
                {R.id.warshInstal, "market://details?id=com.example.noorquranwarash"},
                {R.id.shareApp, null}};
        for (Object[] c : cases) {
            // The dialog is reopened for every case, because each button closes it.
            settings.findViewById(R.id.about).performClick();
            Dialog about = ShadowDialog.getLatestDialog();
            about.findViewById((Integer) c[0]).performClick();
            // getNextStartedActivity takes the intent off the queue, so each case sees only its
            // own.
            Intent started = shadowOf(activity.getApplication()).getNextStartedActivity();
            if (c[1] != null) {
                assertEquals(Uri.parse((String) c[1]), started.getData());
            } else {
                assertEquals(Intent.ACTION_CHOOSER, started.getAction());
                Intent share = started.getParcelableExtra(Intent.EXTRA_INTENT);
                assertEquals("https://play.google.com/store/apps/details?id=" + own, share.getStringExtra(Intent.EXTRA_TEXT));
            }
            assertFalse(about.isShowing());
        }
    }

    @Test
    public void tasbihStepsCountsToTheLimitAndVibrates() {
        MainActivity activity = openMore();
        View view = tab(activity, R.id.tsbh_bt).getView();
        TextView phrase = view.findViewById(R.id.tsbhTextDisp);
        String[] phrases = activity.getResources().getStringArray(R.array.tsbh);
        // Min is disabled at the first phrase. Stepping forward phrases.length - 1 times reaches
        // the last phrase, and one more press disables Plus.
        view.findViewById(R.id.tsbhMin).performClick();
        assertFalse(view.findViewById(R.id.tsbhMin).isEnabled());
        for (int i = 1; i < phrases.length; i++) view.findViewById(R.id.tsbhPlus).performClick();
        assertEquals(phrases[phrases.length - 1], phrase.getText().toString());
        assertTrue(view.findViewById(R.id.tsbhMin).isEnabled());
        view.findViewById(R.id.tsbhPlus).performClick();
        assertFalse(view.findViewById(R.id.tsbhPlus).isEnabled());

        // "6", "101" and a blank are all refused. The dialog stays open and shows the range toast,
        // and tsbhVal is left absent or at 99.
        for (String refused : new String[] {"6", "101", " "}) {
            view.findViewById(R.id.tsbhOpenSet).performClick();
            Dialog set = ShadowDialog.getLatestDialog();
            ((EditText) set.findViewById(R.id.tsbhSetMaxVal)).setText(refused);
            set.findViewById(R.id.tsbhSave).performClick();
            assertTrue(set.isShowing());
            assertEquals("الرجاء ادخل قيمة مابين 7 الى 1000", ShadowToast.getTextOfLatestToast());
        }
        assertEquals(99, prefs(activity).getInt("tsbhVal", 99));

        TextView count = view.findViewById(R.id.tsbhMAxVal);
        org.robolectric.shadows.ShadowVibrator vibrator = shadowOf((Vibrator) activity.getSystemService(Context.VIBRATOR_SERVICE));
        for (boolean vibrate : new boolean[] {true, false}) {
            view.findViewById(R.id.tsbhOpenSet).performClick();
            Dialog set = ShadowDialog.getLatestDialog();
            ((EditText) set.findViewById(R.id.tsbhSetMaxVal)).setText("7");
            ((CheckBox) set.findViewById(R.id.tsbhChekBox)).setChecked(vibrate);
            set.findViewById(R.id.tsbhSave).performClick();
            assertFalse(set.isShowing());
            // Stop resets the count to 1/7, and six starts bring it to 7/7. A start at the limit
            // leaves the count at 7/7 and vibrates only if the box was checked.
            view.findViewById(R.id.tsbhStop).performClick();
            assertEquals("1/7", count.getText().toString());
            for (int i = 0; i < 6; i++) view.findViewById(R.id.tsbhStart).performClick();
            assertEquals("7/7", count.getText().toString());
            shadowOf(getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
            view.findViewById(R.id.tsbhStart).performClick();
            assertEquals("7/7", count.getText().toString());
            assertEquals(vibrate, vibrator.isVibrating());
        }
    }

    /**
     * Maps each decimal digit to the Arabic-Indic digit at the same offset from U+0660; for
     * example, 25 gives "٢٥". A minus sign would not map to a digit, so it suits only non-negative
     * values.
     */
    static String arabic(long n) {
        StringBuilder out = new StringBuilder();
        for (char c : String.valueOf(n).toCharArray()) out.append((char) ('\u0660' + c - '0'));
        return out.toString();
    }

    @Test
    public void hijriDateOnBothBranchesWithTheOffset() {
        MainActivity activity = start();
        // The offset takes today back to 1 January 2000.
        prefs(activity).edit().putInt("hjr_edit", (int) -ChronoUnit.DAYS.between(LocalDate.of(2000, 1, 1), LocalDate.now())).commit();
        String[] months = activity.getResources().getStringArray(R.array.isMonth);
        // The weekday comes from the real current date, so the offset does not move it.
        String day = HijriDateHelper.formatNow("EEEE") + ", ";
        HijrahDate expected = HijrahDate.from(LocalDate.of(2000, 1, 1));
        // java.time's Hijrah month is 1-based, hence the -1 when indexing isMonth.
        assertEquals(day + arabic(expected.get(ChronoField.DAY_OF_MONTH)) + " " + months[expected.get(ChronoField.MONTH_OF_YEAR) - 1]
                + " " + arabic(expected.get(ChronoField.YEAR)) + "هـ", new HijriDateHelper(activity).getHijriDate());

        int sdk = Build.VERSION.SDK_INT;
        // Setting SDK_INT to 25, below the API level that brought java.time, makes the helper take
        // its other branch. The expected text for the same date is fixed. The finally block
        // restores the real value for later tests.
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", 25);
        try {
            assertEquals(day + "٢٥ رمضان ١٤٢٠هـ", new HijriDateHelper(activity).getHijriDate());
        } finally {
            ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", sdk);
        }
    }
}
