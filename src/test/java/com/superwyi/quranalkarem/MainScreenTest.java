/*
 * Robolectric tests that drive MainActivity end to end: a fresh start and a start from seeded
 * preferences, the sura list and its search, auto-scroll, position saving, listening and
 * downloading, both ad SDKs, the exit dialog and the bundled assets. Preferences are seeded before
 * start() so onCreate reads them. start() drains the main looper, and idleFor steps virtual time
 * wherever timing matters. Audio comes from empty files under the external Download folder, paired
 * with media info registered on ShadowMediaPlayer so the player can prepare them.
 */
package com.superwyi.quranalkarem;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.MediaPlayer;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.SearchView;
import android.widget.TextView;
import android.widget.ToggleButton;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.time.Duration;

import app.quran.ui.AudioPlayerController;
import app.quran.ui.BannerAdHelper;
import app.quran.ui.DownloadController;
import app.quran.ui.HijriDateHelper;
import app.quran.ui.InterstitialListener;
import app.quran.ui.InterstitialRetryCallback;
import app.quran.ui.MediaPlayerHolder;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {
    static MainActivity start() {
        // setupActivity runs create, start and resume, and the idle then runs anything those steps
        // posted.
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        idle();
        return activity;
    }

    static void idle() {
        shadowOf(getMainLooper()).idle();
    }

    static SharedPreferences prefs(Context context) {
        // Mode 0 is MODE_PRIVATE. The tests seed and read keys such as ayaPos, imB and rateState2
        // in this file.
        return context.getSharedPreferences("mygqsetting", 0);
    }

    static String lastUrl(MainActivity activity) {
        // The shadow records javascript: URLs too, so a later script call replaces the page URL as
        // the last one.
        return shadowOf(activity.webView).getLastLoadedUrl();
    }

    @Test
    public void startShowsReaderAndControls() {
        MainActivity activity = start();
        // There is no ayaPos key yet, so the reader opens sura 1.
        assertEquals("file:///android_asset/ay1.html", lastUrl(activity));
        for (int id : new int[] {R.id.sorBt, R.id.autoSw, R.id.speedBar, R.id.moreBt, R.id.banner, R.id.dateBar}) {
            assertEquals(View.VISIBLE, activity.findViewById(id).getVisibility());
        }
        // The date bar is shown by default and must hold the same text the helper gives now.
        assertEquals(new HijriDateHelper(activity).getHijriDate(),
                ((TextView) activity.findViewById(R.id.dateBar)).getText().toString());
    }

    @Test
    public void startRestoresSavedPositionAndSettings() {
        Context context = org.robolectric.RuntimeEnvironment.getApplication();
        // imB is the background image index, so 3 should give drawable bg3, and dateBar false
        // should hide the bar.
        prefs(context).edit().putString("ayaPos", "2@255").putInt("font_size", 40).putInt("imB", 3)
                .putString("fontClr", "#112233").putBoolean("dateBar", false).commit();
        MainActivity activity = start();
        assertEquals("file:///android_asset/ay2.html", lastUrl(activity));
        // Pages never finish by themselves here, so the test calls the client's onPageFinished by
        // hand. After that, the last URL is the colour script.
        shadowOf(activity.webView).getWebViewClient().onPageFinished(activity.webView, lastUrl(activity));
        assertEquals("javascript:changeTexTColor('#112233');", lastUrl(activity));
        assertEquals(2, activity.currentSura);
        assertEquals(2, activity.currentSurah);
        assertEquals(40, activity.webSettings.getDefaultFontSize());
        assertEquals(R.drawable.bg3, shadowOf(activity.pager.getBackground()).getCreatedFromResId());
        assertEquals(View.GONE, activity.findViewById(R.id.dateBar).getVisibility());
    }

    @Test
    public void suraListFiltersOpensTheSuraAndSelectsItOnReopening() throws Exception {
        MainActivity activity = start();
        activity.findViewById(R.id.sorBt).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ListView list = dialog.findViewById(R.id.sorList);
        assertEquals(114, list.getAdapter().getCount());
        ((SearchView) dialog.findViewById(R.id.sorSearch)).setQuery("يس", false);
        for (int i = 0; i < 100 && list.getAdapter().getCount() == 114; i++) {
            Thread.sleep(20);
            idle();
        }
        assertEquals(1, list.getAdapter().getCount());
        // Position 0 of the filtered list is the single match. Opening it must load sura 36 and
        // close the dialog.
        list.performItemClick(null, 0, 0);
        assertEquals("file:///android_asset/ay36.html", lastUrl(activity));
        assertEquals(36, activity.currentSura);
        assertFalse(dialog.isShowing());

        activity.findViewById(R.id.sorBt).performClick();
        idle();
        ListView reopened = ShadowDialog.getLatestDialog().findViewById(R.id.sorList);
        // Sura 36 sits at position 35 because the list starts at sura 1.
        assertEquals(35, reopened.getSelectedItemPosition());
    }

    @Test
    public void autoScrollFollowsSwitchBarAndTouch() {
        MainActivity activity = start();
        activity.autoScrollSwitch.setChecked(true);
        assertEquals(1, activity.speedSeekBar.getProgress());
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(500));
        // 500 ms at one pixel per 50 ms tick comes to about 10 pixels, and 9 leaves room for the
        // timing of the first tick.
        assertTrue(activity.webView.getScrollY() >= 9);

        activity.speedSeekBar.setProgress(5);
        assertEquals("5", ((TextView) activity.findViewById(R.id.speedVal)).getText().toString());
        activity.webView.scrollTo(0, 300);
        // The ACTION_UP goes through the WebView's touch listener and must reset scrollPosition to
        // the manual 300.
        activity.webView.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0));
        assertEquals(300, activity.scrollPosition);
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(50));
        int scrolled = activity.webView.getScrollY();
        // One 50 ms tick at speed 5 must move past 300 but no further than 330.
        assertTrue(scrolled > 300 && scrolled <= 330);

        activity.speedSeekBar.setProgress(0);
        // Progress 0 unchecks the switch, and the page must then stand still for the next 500 ms.
        assertFalse(activity.autoScrollSwitch.isChecked());
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(500));
        assertEquals(scrolled, activity.webView.getScrollY());
    }

    @Test
    public void pageSavesPositionAndNextStartRestoresIt() {
        MainActivity activity = start();
        // ReaderBridge is an inner class, so it is built on an activity. The idle runs the save it
        // posts.
        activity.new ReaderBridge().savePosition(2, 7);
        idle();
        assertEquals("2@7", prefs(activity).getString("ayaPos", null));
        assertTrue(ShadowToast.getTextOfLatestToast().contains("البقرة"));
        assertEquals("javascript:blink(7)", lastUrl(activity));
        // A second start reads the saved "2@7" and opens page ay2.
        assertEquals("file:///android_asset/ay2.html", lastUrl(start()));
    }

    static File suraFile(Context context, String name, boolean media) throws Exception {
        File file = new File(context.getExternalFilesDir(null), "Download/" + name);
        file.getParentFile().mkdirs();
        file.createNewFile();
        if (media) {
            // MediaInfo(600000, 0) declares a ten-minute track with no preparation delay for this
            // path, so MediaPlayer can prepare the empty file.
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(context, Uri.parse(file.getPath())),
                    new ShadowMediaPlayer.MediaInfo(600000, 0));
        }
        return file;
    }

    @Test
    public void listenPlaysThePresentFileInEachMode() throws Exception {
        MainActivity activity = start();
        suraFile(activity, "002.mp3", true);
        activity.new ReaderBridge().listen(2, 3);
        idle();
        // The lsn bar appears once the present file has been handed to the player.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.lsn).getVisibility());
        MediaPlayer player = MediaPlayerHolder.instance.player;
        ToggleButton toggle = activity.findViewById(R.id.ply_pus);

        // Mode 1: aya 3 starts at 15000 ms, so play from 14700 and stop 100 ms into aya 4 (20100).
        toggle.setChecked(true);
        idle();
        assertTrue(player.isPlaying());
        assertEquals(14700, player.getCurrentPosition());
        // 14700 plus 5300 is 20000, just before the 20100 stop, so playback goes on. The next 100
        // ms cross the stop, which also unchecks the toggle.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(5300));
        assertTrue(player.isPlaying());
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(100));
        assertFalse(player.isPlaying());
        assertFalse(toggle.isChecked());

        // Mode 2 goes back to the aya's start each time it ends.
        ((RadioButton) activity.findViewById(R.id.t2)).setChecked(true);
        toggle.setChecked(true);
        // One loop from 14700 to 20100 takes 5400 ms. After two loops the position is back at
        // 14700 and still playing.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(5400 * 2));
        assertTrue(player.isPlaying());
        assertEquals(14700, player.getCurrentPosition());

        // Replay pauses at the aya's start; mode 3 then plays on with no stop.
        activity.findViewById(R.id.lisRe).performClick();
        assertFalse(player.isPlaying());
        assertTrue(toggle.isEnabled());
        ((RadioButton) activity.findViewById(R.id.t3)).setChecked(true);
        toggle.setChecked(true);
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(60000));
        assertTrue(player.isPlaying());
        // Mode 3 pause, then play: it goes on from where it was paused.
        toggle.setChecked(false);
        int paused = player.getCurrentPosition();
        toggle.setChecked(true);
        assertTrue(player.isPlaying());
        assertEquals(paused, player.getCurrentPosition());

        // cls both stops the player and hides the bar.
        activity.findViewById(R.id.cls).performClick();
        assertFalse(player.isPlaying());
        assertEquals(View.GONE, activity.findViewById(R.id.lsn).getVisibility());
    }

    @Test
    public void listenWithoutFileDownloadsRenamesAndPlays() throws Exception {
        // buildActivity(...).setup() keeps the controller, so the test can later drive pause, stop
        // and destroy.
        org.robolectric.android.controller.ActivityController<MainActivity> screen = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity activity = screen.get();
        idle();
        DownloadController download = activity.downloadController;
        // No 003.mp3 exists, so listen opens the download dialog.
        activity.listen(3, 1);
        assertTrue(download.dialog.isShowing());

        // No network: the check says so in red and hides the progress, and nothing is requested.
        shadowOf((ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        // Running AsyncTask work inline makes the network check finish inside the click.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        download.startButton.performClick();
        idle();
        CharSequence state = download.stateView.getText();
        assertEquals("اخفق في الاتصال بالشكبة..", state.toString());
        // 0xFFFF0000 is opaque red.
        assertEquals(0xFFFF0000, ((Spanned) state).getSpans(0, state.length(), ForegroundColorSpan.class)[0].getForegroundColor());
        assertEquals(View.GONE, download.progressBar.getVisibility());
        // A null downloadManager shows that nothing was requested.
        assertNull(download.downloadManager);

        // With the network: this sura is requested, renamed on completion, then played.
        download.new NetworkCheckTask().onPostExecute("yes");
        DownloadManager manager = download.downloadManager;
        assertEquals(Uri.parse("http://localhost:8080/audio/003.mp3"),
                shadowOf(shadowOf(manager).getRequest(download.downloadId)).getUri());
        File part = suraFile(activity, "003.part", false);
        // Creating and then deleting 003.mp3 registers its media info while leaving no file. Only
        // the rename from 003.part can bring the file into being, and the player can then prepare
        // it.
        suraFile(activity, "003.mp3", true).delete();
        activity.sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE)
                .putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, download.downloadId));
        idle();
        assertFalse(part.exists());
        assertTrue(new File(part.getParentFile(), "003.mp3").exists());
        assertFalse(download.dialog.isShowing());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.lsn).getVisibility());

        // All suras: the walk skips present files and fetches the next missing one.
        activity.listen(5, 1);
        ((RadioButton) download.dialog.findViewById(R.id.all_sor)).setChecked(true);
        download.startButton.performClick();
        idle();
        download.new NetworkCheckTask().onPostExecute("yes");
        // The walk starts at sura 1 because 001.mp3 is missing; the 003.mp3 from above is present.
        assertEquals(1, download.currentIndex);
        suraFile(activity, "001.part", false);
        activity.sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE)
                .putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, download.downloadId));
        idle();
        // After 001 completes, the walk moves to sura 2, whose file this test never made, and
        // requests it.
        assertEquals(2, download.currentIndex);
        assertEquals(Uri.parse("http://localhost:8080/audio/002.mp3"),
                shadowOf(shadowOf(manager).getRequest(download.downloadId)).getUri());

        download.cancelButton.performClick();
        assertNull(shadowOf(manager).getRequest(download.downloadId));
        assertFalse(download.downloadEnabled);
        assertFalse(download.dialog.isShowing());

        // Leaving the screen unregisters the completion receiver.
        screen.pause().stop().destroy();
        assertFalse(shadowOf(activity.getApplication())
                .getReceiversForIntent(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE)).contains(download.receiver));
    }

    @Test
    public void bannerFallsBackAndInterstitialShowsAndReloads() {
        MainActivity activity = start();
        android.widget.LinearLayout banner = activity.findViewById(R.id.banner);
        assertTrue(banner.getChildAt(0) instanceof c.b.b.a.a.h);
        assertEquals(1, ((ViewGroup) banner.getChildAt(0)).getChildCount());
        // A second helper on the same banner gets a null ad unit id and a(null) on its bannerView.
        // The test then expects the second SDK's AdView in the banner with one child.
        BannerAdHelper helper = new BannerAdHelper(activity, banner);
        helper.bannerView.setAdUnitId(null);
        helper.bannerView.a(null);
        idle();
        assertTrue(banner.getChildAt(0) instanceof com.facebook.ads.AdView);
        assertEquals(1, ((ViewGroup) banner.getChildAt(0)).getChildCount());
        // The second SDK's interstitial, the fallback when the first fails to load, loads too.
        app.quran.ui.InterstitialAdManager.loadInterstitial(activity.adManager);
        idle();
        assertTrue(activity.adManager.interstitial.isAdLoaded());

        c.b.b.a.a.x.a_2 first = activity.adManager.adMobInterstitial;
        assertNotNull(first);
        // adMobInterstitial is set, so onSurahOpened takes the showAd(0) branch. Two seconds of
        // virtual time later, its dialog must be showing.
        activity.onSurahOpened();
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(2000));
        assertTrue(first.shown.isShowing());
        first.shown.dismiss();
        idle();
        // Dismissing counts one reload and puts a new interstitial in the field.
        assertEquals(1, activity.adManager.reloadCount);
        assertNotSame(first, activity.adManager.adMobInterstitial);
        assertNotNull(activity.adManager.adMobInterstitial);
    }

    @Test
    public void reloadsStopAtTheSharedCap() {
        MainActivity activity = start();
        // Both callbacks are built on the same manager, so they share its reloadCount.
        InterstitialRetryCallback retry = new InterstitialRetryCallback(activity.adManager);
        InterstitialListener listener = new InterstitialListener(activity.adManager);
        // Five callback calls in all. After the third, the first-SDK field is still set. After the
        // fourth it is null, and after the fifth the second field is null too and the count reads
        // 5.
        retry.a();
        listener.onInterstitialDismissed(null);
        retry.a();
        idle();
        assertNotNull(activity.adManager.adMobInterstitial);
        retry.a();
        assertNull(activity.adManager.adMobInterstitial);
        listener.onAdClicked(null);
        assertNull(activity.adManager.interstitial);
        assertEquals(5, activity.adManager.reloadCount);
    }

    @Test
    public void backOpensExitDialogOnceThenLeavesAtOnce() {
        MainActivity activity = start();
        activity.onBackPressed();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // The replaced positive-button listener finishes the activity and saves rateState2.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        assertTrue(activity.isFinishing());
        assertTrue(prefs(activity).getBoolean("rateState2", false));

        MainActivity again = start();
        int shown = ShadowDialog.getShownDialogs().size();
        // With rateState2 saved, back finishes at once and the number of shown dialogs stays the
        // same.
        again.onBackPressed();
        assertTrue(again.isFinishing());
        assertEquals(shown, ShadowDialog.getShownDialogs().size());
    }

    @Test
    public void suraPageAndTimingsShipWithTheApp() throws Exception {
        Context context = org.robolectric.RuntimeEnvironment.getApplication();
        String page = new String(context.getAssets().open("ay112.html").readAllBytes(), "UTF-8");
        // Splitting on class="aya" yields one more piece than there are matches, so subtracting
        // one counts 4 ayas, and id a4 is the last of them.
        assertEquals(4, page.split("class=\"aya\"").length - 1);
        assertTrue(page.contains("id=\"a4\""));
        int[] timings = context.getResources().getIntArray(context.getResources()
                .getIdentifier("sor112", "array", context.getPackageName()));
        assertEquals(6, timings.length);
        assertTrue(timings[4] < timings[5]);
        // 116 names cover index 0 and index 115 on top of the 114 suras the list shows.
        assertEquals(116, context.getResources().getStringArray(R.array.sor_name).length);
    }
}
