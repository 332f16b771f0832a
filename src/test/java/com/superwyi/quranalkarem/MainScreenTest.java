package com.superwyi.quranalkarem;

import android.view.View;
import android.webkit.WebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {
    private MainActivity start() {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        shadowOf(getMainLooper()).idle();
        return activity;
    }

    @Test
    public void startShowsReaderAndControls() {
        MainActivity activity = start();
        assertEquals("file:///android_asset/ay1.html", shadowOf(activity.webView).getLastLoadedUrl());
        for (int id : new int[] {R.id.sorBt, R.id.autoSw, R.id.speedBar, R.id.moreBt, R.id.banner}) {
            assertEquals(View.VISIBLE, activity.findViewById(id).getVisibility());
        }
        assertEquals(1, ((android.view.ViewGroup) activity.findViewById(R.id.banner)).getChildCount());
    }
}
