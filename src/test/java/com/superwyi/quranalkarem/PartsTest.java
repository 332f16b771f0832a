/*
 * Robolectric tests for CaptionController, which keeps an error caption (state 1) and a helper
 * caption (state 2) in a row under a TextInputLayout, with 0 meaning neither. They also cover
 * AdExposureTracker, which reports a unit's exposure changes to AnalyticsClient. setUp builds a
 * fresh layout around an EditText and clears the analytics singleton before each test. Tests set
 * the controller's fields directly and then call its update methods.
 */
package com.superwyi.quranalkarem;

import android.content.Context;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.android.material.textfield.TextInputLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.Arrays;
import java.util.Collections;

import ads.exposure.AdExposureTracker;
import ads.exposure.ExposureEvent;
import analytics.AnalyticsClient;
import app.ui.helpertext.CaptionController;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PartsTest {
    Context context = RuntimeEnvironment.getApplication();
    TextInputLayout layout;
    EditText editText;
    CaptionController captions;

    @Before
    public void setUp() {
        layout = new TextInputLayout(context);
        editText = new EditText(context);
        // The uneven 7 and 9 let the caption row's copied start and end padding be told apart
        // later.
        editText.setPaddingRelative(7, 0, 9, 0);
        layout.addView(editText);
        captions = new CaptionController(layout);
        // The client is a static singleton, so without this a client from an earlier test, with
        // its recorded calls, would be reused.
        ReflectionHelpers.setStaticField(AnalyticsClient.class, "instance", null);
        AnalyticsClient.setCollectionEnabled(true);
    }

    /** The README's example: an error caption added and switched to at once. */
    @Test
    public void captionExampleShowsTheError() {
        captions.errorEnabled = true;
        captions.errorView = new TextView(context);
        captions.addCaptionView(captions.errorView, 1);
        captions.errorText = "Required";
        captions.errorView.setText(captions.errorText);
        captions.pendingState = 1;
        // With animate false the switch from the displayed state to state 1 happens before the
        // call returns.
        captions.updateCaptionState(captions.displayedState, captions.pendingState, false);

        assertEquals(View.VISIBLE, captions.errorView.getVisibility());
        assertEquals(1, captions.displayedState);
        assertTrue(captions.isErrorShowing());
    }

    void addBoth() {
        captions.errorEnabled = true;
        captions.errorView = new TextView(context);
        captions.helperTextEnabled = true;
        captions.helperTextView = new TextView(context);
        // Error is added under 1 and helper under 2, the same numbers the tests use as caption
        // states.
        captions.addCaptionView(captions.errorView, 1);
        captions.addCaptionView(captions.helperTextView, 2);
        captions.errorView.setText("error");
    }

    @Test
    public void captionRowHoldsErrorInFrameAndHelperAfterIt() {
        addBoth();
        // The caption row becomes the layout's second child. The error sits inside a frame at
        // position 0, and the helper follows directly in the row.
        assertSame(captions.captionLayout, layout.getChildAt(1));
        assertSame(captions.captionFrame, captions.captionLayout.getChildAt(0));
        assertSame(captions.errorView, captions.captionFrame.getChildAt(0));
        assertSame(captions.helperTextView, captions.captionLayout.getChildAt(1));
        assertEquals(Arrays.asList(7, 9), Arrays.asList(captions.captionLayout.getPaddingStart(), captions.captionLayout.getPaddingEnd()));

        // The row stays visible while any caption remains and becomes GONE once the last one is
        // removed.
        captions.removeCaptionView(captions.helperTextView, 2);
        assertEquals(View.VISIBLE, captions.captionLayout.getVisibility());
        captions.removeCaptionView(captions.errorView, 1);
        assertEquals(View.GONE, captions.captionLayout.getVisibility());
    }

    @Test
    public void largeFontScaleTakesTheFixedPaddings() {
        // At font scale 1.3 both sides take the fixed dimension instead of the EditText's 7 and 9.
        RuntimeEnvironment.setFontScale(1.3F);
        addBoth();
        int horizontal = context.getResources().getDimensionPixelSize(R.dimen.material_helper_text_font_1_3_padding_horizontal);
        assertEquals(horizontal, captions.captionLayout.getPaddingStart());
        assertEquals(horizontal, captions.captionLayout.getPaddingEnd());
    }

    @Test
    public void switchesCommitWithoutAnimationAtEndAndOnCancel() {
        addBoth();
        // After the switches from 0 to 1 to 2 without animation, the old error caption is hidden
        // as INVISIBLE and its text cleared.
        captions.updateCaptionState(0, 1, false);
        captions.updateCaptionState(1, 2, false);
        assertEquals(2, captions.displayedState);
        assertEquals(View.VISIBLE, captions.helperTextView.getVisibility());
        assertEquals(View.INVISIBLE, captions.errorView.getVisibility());
        assertEquals("", captions.errorView.getText().toString());

        captions.errorView.setText("again");
        // With animation the new state is committed only when the animator ends. displayedState
        // stays 2 until the looper runs 300 ms, after which it is 1, the animator is cleared and
        // the error is fully opaque.
        captions.updateCaptionState(2, 1, true);
        assertEquals(2, captions.displayedState);
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(300));
        assertEquals(1, captions.displayedState);
        assertNull(captions.currentAnimator);
        assertEquals(View.INVISIBLE, captions.helperTextView.getVisibility());
        assertEquals(1F, captions.errorView.getAlpha(), 0F);

        captions.updateCaptionState(1, 0, true);
        // Cancelling a running switch commits its target state (0 here) at once.
        captions.cancelCaptionAnimation();
        assertEquals(0, captions.displayedState);
        assertEquals(View.INVISIBLE, captions.errorView.getVisibility());
    }

    @Test
    public void refreshClearsTheErrorAndFallsBackToHelperWithText() {
        addBoth();
        // refreshCaptionState drops the error and falls back to the helper (2) if it has text,
        // else to 0. The second round starts from the state the first one left.
        for (String helper : new String[] {"hint", ""}) {
            captions.errorText = "error";
            captions.pendingState = 1;
            captions.updateCaptionState(captions.displayedState, 1, false);
            captions.helperText = helper;
            captions.refreshCaptionState();
            assertNull(captions.errorText);
            assertEquals(helper.isEmpty() ? 0 : 2, captions.displayedState);
        }
    }

    /** The README's example: a unit coming into view reaches the analytics client as a begin. */
    @Test
    public void exposureExampleReportsABegin() {
        AdExposureTracker tracker = new AdExposureTracker(context, "unit-a");
        tracker.handleEvent(new ExposureEvent(true));

        AnalyticsClient client = AnalyticsClient.getInstance(context);
        assertEquals(Collections.singletonList("begin:unit-a"), client.calls);
        assertEquals(true, client.exposed.get("unit-a"));
    }

    @Test
    public void onlyChangesOfANamedUnitAreReportedOnceAnalyticsIsAvailable() {
        AdExposureTracker tracker = new AdExposureTracker(context, "unit-b");
        tracker.updateExposure(true);
        // peekInstance only returns an existing client, so this relies on the first update having
        // created it. The repeated true is not reported again because nothing changed.
        AnalyticsClient client = AnalyticsClient.peekInstance();
        tracker.updateExposure(true);
        AnalyticsClient.setCollectionEnabled(false);
        // With collection off the change is not reported and exposed stays true, so the next
        // update with collection on reports the end.
        tracker.updateExposure(false);
        assertTrue(tracker.exposed);
        AnalyticsClient.setCollectionEnabled(true);
        tracker.updateExposure(false);
        assertEquals(Arrays.asList("begin:unit-b", "end:unit-b"), client.calls);

        // A unit with an empty id changes its own flag but reports nothing, so the client still
        // holds only the two calls.
        AdExposureTracker unnamed = new AdExposureTracker(context, "");
        unnamed.updateExposure(true);
        assertTrue(unnamed.exposed);
        assertEquals(2, client.calls.size());
    }
}
