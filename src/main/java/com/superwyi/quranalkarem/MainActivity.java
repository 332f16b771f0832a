/*
 * Hosts the reader: a WebView showing one sura's bundled HTML page, with JavaScript on and a
 * ReaderBridge through which the page saves the reading position and asks to hear an aya. onCreate
 * wires things in order: settings, WebView, saved position, scroll controls, download controller,
 * then ads. Bridge calls are posted back to the UI thread. Auto-scroll state sits in public fields
 * that startAutoScroll sets, handleTouchUp corrects and AutoScrollTask receives with the activity.
 * The sura list, download and exit dialogs are built on demand.
 */
package com.superwyi.quranalkarem;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.Window;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.SearchView;
import android.widget.SeekBar;
import android.widget.Switch;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import java.io.File;
import java.util.Arrays;
import java.util.List;

import app.quran.ui.AutoScrollSpeedListener;
import app.quran.ui.AutoScrollSwitchListener;
import app.quran.ui.AutoScrollTask;
import app.quran.ui.CancelClickListener;
import app.quran.ui.ColorWebViewClient;
import app.quran.ui.DownloadController;
import app.quran.ui.HijriDateHelper;
import app.quran.ui.InterstitialAdManager;
import app.quran.ui.BannerAdHelper;
import app.quran.ui.ListScrollRunnable;
import app.quran.ui.MoreFragment;
import app.quran.ui.RateDialogClickListener;
import app.quran.ui.RestorePositionClient;
import app.quran.ui.SavePositionTask;
import app.quran.ui.SearchQueryListener;
import app.quran.ui.SettingsStore;
import app.quran.ui.StartClickListener;
import app.quran.ui.SurahItemClickListener;
import app.quran.ui.TouchUpListener;

/**
 * The reader: a sura page in the WebView, with the sura list, auto-scroll, the listen bar, the
 * date bar, the ads and the More screen around it.
 */
public class MainActivity extends FragmentActivity {
    public Context context;
    public SettingsStore settings;
    public WebView webView;
    public WebSettings webSettings;
    public FrameLayout pager;
    /**
     * Bound to the main looper, so scroll ticks run on the UI thread. startAutoScroll clears every
     * callback on this handler, so it must carry nothing but scroll work.
     */
    public final Handler scrollHandler = new Handler(Looper.getMainLooper());
    /**
     * Handed to AutoScrollTask: scrollStep pixels per tick, scrollDelay milliseconds between ticks
     * (always 50 here), and scrollPosition as the running offset, which a touch-up resets to the
     * real scrollY.
     */
    public int scrollPosition, scrollStep, scrollDelay;
    public SeekBar speedSeekBar;
    public Switch autoScrollSwitch;
    /** The sura on screen; currentSura and currentSurah are kept equal by onSuraChanged. */
    public int currentSura = 1, currentSurah = 1, currentPage;
    public DownloadController downloadController;
    public InterstitialAdManager adManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main);
        context = this;
        settings = new SettingsStore(this);
        pager = findViewById(R.id.pager);
        webView = findViewById(R.id.webView);
        webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webView.setBackgroundColor(Color.TRANSPARENT);
        // Script in the pages reaches ReaderBridge under the global name Android, and only its
        // @JavascriptInterface methods can be called from there.
        webView.addJavascriptInterface(new ReaderBridge(), "Android");
        webView.setOnTouchListener(new TouchUpListener(this));
        // Applied before the page URL loads. The test sees the page's WebViewClient send
        // changeTexTColor again once the page finishes.
        applySettings();

        // The saved position is "sura@aya"; without one the reader opens on sura 1.
        String position = settings.prefs.getString("ayaPos", null);
        if (position != null) {
            // "2@255" splits into sura 2 and aya 255. Only args[0] picks the page file; the whole
            // array goes to the client, and this branch does not call onSuraChanged itself.
            String[] args = position.split("@");
            webView.setWebViewClient(new RestorePositionClient(this, args));
            webView.loadUrl("file:///android_asset/ay" + args[0] + ".html");
        } else {
            webView.setWebViewClient(new ColorWebViewClient(this));
            webView.loadUrl("file:///android_asset/ay1.html");
            onSuraChanged(1);
        }

        speedSeekBar = findViewById(R.id.speedBar);
        autoScrollSwitch = findViewById(R.id.autoSw);
        speedSeekBar.setOnSeekBarChangeListener(new AutoScrollSpeedListener(this, findViewById(R.id.speedVal)));
        autoScrollSwitch.setOnCheckedChangeListener(new AutoScrollSwitchListener(this));
        findViewById(R.id.sorBt).setOnClickListener(v -> showSuraList());
        // Added with addToBackStack, so onBackPressed pops the More screen before it considers
        // leaving the app.
        findViewById(R.id.moreBt).setOnClickListener(v -> getSupportFragmentManager().beginTransaction()
                .add(R.id.moreFrame, new MoreFragment()).addToBackStack(null).commit());

        downloadController = new DownloadController(this);
        downloadController.startButton.setOnClickListener(new StartClickListener(downloadController));
        downloadController.cancelButton.setOnClickListener(new CancelClickListener(downloadController));
        // The helper is built only for its effect on the banner container and is not kept
        // anywhere.
        new BannerAdHelper(this, findViewById(R.id.banner));
        adManager = new InterstitialAdManager(this);
        refreshViews();
    }

    /**
     * Scrolls speed pixels every 50 ms from where the reader stands, replacing any running scroll.
     */
    public static void startAutoScroll(MainActivity activity, int speed) {
        // Clearing every pending callback first means repeated moves of the bar never leave two
        // scroll loops running.
        activity.scrollHandler.removeCallbacksAndMessages(null);
        activity.scrollStep = speed;
        activity.scrollDelay = 50;
        // Starting from the current scrollY keeps any manual scroll. In the test, speed 5 from 300
        // ends above 300 and at most at 330 after one 50 ms wait.
        activity.scrollPosition = activity.webView.getScrollY();
        activity.scrollHandler.post(new AutoScrollTask(activity));
    }

    public void handleTouchUp() {
        // Reached through the WebView's touch listener on ACTION_UP; the test sees 300 after
        // scrolling to 300. The next tick therefore continues from where the user dragged instead
        // of jumping back.
        scrollPosition = webView.getScrollY();
    }

    public void onSuraChanged(int sura) {
        currentSura = sura;
        currentSurah = sura;
    }

    public void onSurahSelected(int sura) {
        onSuraChanged(sura);
    }

    /** A sura opened from the list is the moment for a loaded full-screen ad. */
    public void onSurahOpened() {
        // The first SDK's ad wins whenever its field is set. The second is shown only once
        // isAdLoaded is true, and with neither available nothing happens.
        if (adManager.adMobInterstitial != null) {
            adManager.showAd(0);
        } else if (adManager.interstitial != null && adManager.interstitial.isAdLoaded()) {
            adManager.showAd(1);
        }
    }

    /** The saved sura becomes the current one, so the toast names it. */
    public void onPositionSaved() {
        // A missing key falls back to "1@1", which is sura 1. A non-numeric sura part would throw
        // NumberFormatException.
        onSuraChanged(Integer.parseInt(settings.prefs.getString("ayaPos", "1@1").split("@")[0]));
    }

    /** The bar colour and the date bar, shown only while enabled. */
    public void refreshViews() {
        findViewById(R.id.topBar).setBackgroundColor(settings.getBarColor());
        TextView dateBar = findViewById(R.id.dateBar);
        dateBar.setBackgroundColor(settings.getBarColor());
        dateBar.setVisibility(settings.isDateBarEnabled() ? View.VISIBLE : View.GONE);
        // The Hijri date is computed only while the bar is shown.
        if (settings.isDateBarEnabled()) {
            dateBar.setText(new HijriDateHelper(this).getHijriDate());
        }
    }

    /** Font size, background (colour, or image bg<n>) and text colour of the reader. */
    public void applySettings() {
        webSettings.setDefaultFontSize(settings.getFontSize());
        // Index 0 means a plain colour. Any other n loads the drawable named "bg" plus n by name,
        // so imB 3 gives bg3 in the test. A name with no drawable resolves to 0, which clears the
        // background.
        if (settings.getImageIndex() == 0) {
            pager.setBackgroundColor(settings.getBgColor());
        } else {
            pager.setBackgroundResource(getResources().getIdentifier("bg" + settings.getImageIndex(), "drawable", getPackageName()));
        }
        // The colour goes inside single quotes, so the page receives, for example,
        // changeTexTColor('#112233').
        webView.loadUrl("javascript:changeTexTColor('" + settings.getFontColor() + "');");
    }

    public void showSuraList() {
        Dialog dialog = new Dialog(this, R.style.dialog_shadow);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.sor_list);
        // sor_name holds sura n at index n, so the list is entries 1 to 114.
        List<String> items = Arrays.asList(getResources().getStringArray(R.array.sor_name)).subList(1, 115);
        ArrayAdapter<String> adapter = new ArrayAdapter<>(this, R.layout.row_item, items);
        ListView list = dialog.findViewById(R.id.sorList);
        list.setAdapter(adapter);
        // The listener gets both the item list and the adapter, so a filtered position can be
        // mapped back to its sura. In the test, the only match for a query opens sura 36.
        list.setOnItemClickListener(new SurahItemClickListener(this, items, adapter, dialog));
        ((SearchView) dialog.findViewById(R.id.sorSearch)).setOnQueryTextListener(new SearchQueryListener(this, adapter));
        dialog.show();
        // Posted to the list so it runs after the dialog's layout. The test sees sura 36 selected
        // at position 35 on reopening.
        list.post(new ListScrollRunnable(this, list));
    }

    /** Plays the aya when the sura's file is here, else offers to download it. */
    public void listen(int sura, int aya) {
        DownloadController download = downloadController;
        // Both indices are set before the file check, so either the player path or the download
        // dialog acts on this sura and aya. autoDownload false keeps a download to this one sura
        // unless the dialog's all-suras option is picked.
        download.currentIndex = sura;
        download.ayahIndex = aya;
        download.autoDownload = false;
        // The file name comes from renamedFileNames by sura number, such as 002.mp3 for sura 2 in
        // the test, under Download in the app's external files folder.
        if (new File(getExternalFilesDir(null) + "/Download/" + download.renamedFileNames[sura]).exists()) {
            download.advanceDownload();
        } else {
            download.downloadEnabled = true;
            download.startButton.setEnabled(true);
            download.optionGroup.setVisibility(View.VISIBLE);
            download.stateLayout.setVisibility(View.GONE);
            download.dialog.show();
        }
    }

    @Override
    protected void onDestroy() {
        // Unregisters DownloadController's completion receiver before the activity goes away.
        unregisterReceiver(downloadController.receiver);
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // A fragment on the back stack, such as the More screen, is popped first.
        if (getSupportFragmentManager().getBackStackEntryCount() > 0) {
            super.onBackPressed();
            return;
        }
        if (settings.isRated()) {
            finish();
            return;
        }
        AlertDialog dialog = new AlertDialog.Builder(this)
                .setMessage("هل تريد الخروج من التطبيق؟")
                .setPositiveButton("خروج", null)
                .setNegativeButton("إلغاء", null)
                .show();
        // AlertDialog buttons exist only after show(), so the listener is attached here. Replacing
        // the button's own listener also stops its automatic dismiss, which leaves
        // RateDialogClickListener in charge. In the test, its click finishes the activity and
        // saves rateState2.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(new RateDialogClickListener(this, dialog));
    }

    /** The bridge "Android" of the sura pages; its calls come off the UI thread. */
    public class ReaderBridge {
        @JavascriptInterface
        public void savePosition(int sura, int aya) {
            // Posting moves the save onto the UI thread. In the test it stores "2@7", shows a
            // toast naming sura 2 and calls blink(7) in the page.
            webView.post(new SavePositionTask(MainActivity.this, sura, aya));
        }

        @JavascriptInterface
        public void listen(int sura, int aya) {
            webView.post(() -> MainActivity.this.listen(sura, aya));
        }
    }
}
