/*
 * Lays out and switches the caption row under a TextInputLayout, which holds an error view and a
 * helper text view. Caption types are 0 for none, 1 for error and 2 for helper. Views added with
 * type 0 or 1 share one weighted FrameLayout slot, and others sit beside it in a horizontal
 * LinearLayout. updateCaptionState moves from one type to another, either with a fade and slide
 * AnimatorSet or at once. It records the result in displayedState and then calls back into the
 * input layout. pendingState holds the wanted type and displayedState the one on screen.
 */
package app.ui.helpertext;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.view.ViewCompat;

import com.google.android.material.textfield.TextInputLayout;
import com.superwyi.quranalkarem.R;

import java.util.ArrayList;
import java.util.List;

import app.ui.widget.design.CaptionUtils;
import app.ui.widget.design.animation.CaptionInterpolators;

public final class CaptionController {
    public final Context context;
    public final TextInputLayout inputLayout;
    public LinearLayout captionLayout;
    /**
     * Number of views added through addCaptionView; when removals bring it to 0, the whole row is
     * hidden.
     */
    public int captionViewCount;
    public FrameLayout captionFrame;
    public int displayedState;
    public int pendingState;
    /**
     * Non-null only while an animated switch runs; the end listener clears it.
     */
    public Animator currentAnimator;
    public final float captionTranslationY;
    public CharSequence hintText;
    public boolean errorEnabled;
    public TextView errorView;
    public int errorTextAppearance;
    public ColorStateList errorTextColors;
    public CharSequence errorText;
    public CharSequence helperText;
    public boolean helperTextEnabled;
    public TextView helperTextView;
    public int helperTextAppearance;
    public ColorStateList helperTextColors;
    public Typeface helperTypeface;

    /**
     * With a large font scale the caption uses fixed dimension resources. Otherwise it copies the
     * edit text's start and end padding and the default top padding. For example, an edit text
     * start padding of 12px gives a caption start of 12px. Bottom padding is always 0.
     */
    public void updateCaptionPadding() {

        if (captionLayout != null && inputLayout.getEditText() != null) {

            EditText editText = inputLayout.getEditText();
            boolean largeFontScale = CaptionUtils.isLargeFontScale(context);
            ViewCompat.setPaddingRelative(captionLayout, resolveCaptionPadding(
                    largeFontScale, R.dimen.material_helper_text_font_1_3_padding_horizontal,
                    ViewCompat.getPaddingStart(editText)),
                    resolveCaptionPadding(largeFontScale, R.dimen.material_helper_text_font_1_3_padding_top,
                            context.getResources().getDimensionPixelSize(
                                    R.dimen.material_helper_text_default_padding_top)), resolveCaptionPadding(
                            largeFontScale, R.dimen.material_helper_text_font_1_3_padding_horizontal,
                            ViewCompat.getPaddingEnd(editText)), 0);

        }
    }

    /**
     * Adds animators only for the caption that is entering or leaving. For prevType 2 and nextType
     * 1 the error view gets a 167ms fade to 1 plus a 217ms slide from -captionTranslationY to 0.
     * The helper view only fades to 0.
     */
    public final void addCaptionAnimators(List<Animator> animators, boolean enabled, TextView captionView,
                                          int captionType, int prevType, int nextType) {

        if (captionView == null || !enabled) {
            return;
        }

        if (!((captionType == nextType) || (captionType == prevType))) {
            return;

        }
        boolean show = nextType == captionType;
        Animator alphaAnimator = ObjectAnimator.ofFloat(captionView, View.ALPHA, show ? 1.0F : 0.0F);
        alphaAnimator.setDuration(167L);
        alphaAnimator.setInterpolator(CaptionInterpolators.fadeInterpolator);
        animators.add(alphaAnimator);

        if (nextType == captionType) {
            Animator translationAnimator = ObjectAnimator.ofFloat(captionView, View.TRANSLATION_Y,
                    -this.captionTranslationY, 0.0F);
            translationAnimator.setDuration(217L);
            translationAnimator.setInterpolator(CaptionInterpolators.slideInterpolator);
            animators.add(translationAnimator);
        }
    }

    /**
     * Reads pendingState rather than displayedState, so it is true as soon as an error is
     * requested, before any animation ends.
     */
    public boolean isErrorShowing() {
        return (pendingState == 1 && errorView != null && !TextUtils.isEmpty(errorText));
    }

    /**
     * captionViewState must match the value used in addCaptionView, or the view is looked for in
     * the wrong parent.
     */
    public void removeCaptionView(TextView textView, int captionViewState) {

        if (captionLayout == null) {
            return;
        }
        boolean inCaptionFrame = captionViewState == 0 || captionViewState == 1;

        if (inCaptionFrame && captionFrame != null) {
            captionFrame.removeView(textView);

        } else {
            captionLayout.removeView(textView);
        }
        this.captionViewCount = captionViewCount - 1;

        if (captionViewCount == 0) {
            captionLayout.setVisibility(View.GONE);
        }
    }

    public final void updateCaptionState(int prevState, int nextType, boolean animateCaption) {

        if (prevState == nextType) {
            return;
        }

        // The set is stored so cancelCaptionAnimation can stop it, and the views are resolved now
        // for the listener to use.
        if (animateCaption) {
            AnimatorSet animatorSet = new AnimatorSet();
            currentAnimator = animatorSet;
            List<Animator> animators = new ArrayList<>();
            addCaptionAnimators(animators, helperTextEnabled, helperTextView, 2, prevState, nextType);
            addCaptionAnimators(animators, this.errorEnabled, this.errorView, 1, prevState, nextType);

            animatorSet.playTogether(animators);
            TextView oldView = getCaptionView(prevState);
            TextView newView = getCaptionView(nextType);

            animatorSet.addListener(new AnimatorListenerAdapter() {

                public void onAnimationEnd(Animator animator) {

                    // Resetting translation and alpha below leaves the new view at rest, so a
                    // later switch without animation shows it fully. Leaving the error state also
                    // clears its text.
                    displayedState = nextType;
                    currentAnimator = null;

                    if (oldView != null) {

                        oldView.setVisibility(View.INVISIBLE);

                        if (prevState == 1) {
                            if (errorView != null) {
                                errorView.setText(null);
                            }

                        }
                    }

                    if (newView != null) {

                        newView.setTranslationY(0.0F);
                        newView.setAlpha(1.0F);
                    }
                }

                // The new view is made visible at start so its fade-in can be seen.
                public void onAnimationStart(Animator animator) {

                    if (newView != null) {
                        newView.setVisibility(View.VISIBLE);
                    }
                }
            });
            animatorSet.start();
        } else {

            // Type 0 has no view, so only real captions are shown or hidden.
            if (nextType != 0) {

                TextView captionView = getCaptionView(nextType);
                if (captionView != null) {
                    captionView.setVisibility(View.VISIBLE);
                    captionView.setAlpha(1.0F);
                }
            }

            if (prevState != 0) {

                TextView textView = getCaptionView(prevState);
                if (textView != null) {
                    textView.setVisibility(View.INVISIBLE);

                    if (prevState == 1) {
                        textView.setText(null);
                    }
                }
            }

            displayedState = nextType;

        }

        // These three calls run after both branches, once displayedState is up to date.
        inputLayout.w();

        inputLayout.y(animateCaption, false);
        inputLayout.F();
    }

    public CaptionController(TextInputLayout inputLayout) {

        this.context = inputLayout.getContext();
        this.inputLayout = inputLayout;
        this.captionTranslationY = this.context.getResources()
                .getDimensionPixelSize(R.dimen.design_textinput_caption_translate_y);

    }

    /**
     * Creates the row and frame on the first call; the frame's weight of 1 gives it the width the
     * other captions leave. Padding is set only once an edit text exists.
     */
    public void addCaptionView(TextView captionView, int captionViewState) {

        if (captionLayout == null && captionFrame == null) {

            captionLayout = new LinearLayout(context);
            captionLayout.setOrientation(LinearLayout.HORIZONTAL);
            inputLayout.addView(captionLayout, ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            captionFrame = new FrameLayout(context);

            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(0,
                    ViewGroup.LayoutParams.WRAP_CONTENT, 1.0F);
            captionLayout.addView(captionFrame, layoutParams);

            if (inputLayout.getEditText() != null) {
                updateCaptionPadding();

            }
        }

        boolean inCaptionFrame = captionViewState == 0 || captionViewState == 1;
        if (inCaptionFrame) {

            captionFrame.setVisibility(View.VISIBLE);
            captionFrame.addView(captionView);

        } else {

            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            captionLayout.addView(captionView, layoutParams);
        }

        captionLayout.setVisibility(View.VISIBLE);
        captionViewCount++;
    }

    public void cancelCaptionAnimation() {

        if (currentAnimator != null) {
            currentAnimator.cancel();
        }

    }

    // 1 is the error caption, 2 the helper text caption
    public final TextView getCaptionView(int type) {
        if (type != 1) {
            if (type != 2) {
                return null;
            }

            return helperTextView;
        }

        return errorView;
    }

    public int getErrorCurrentTextColor() {
        // Returns -1 when no error view has been created.
        return errorView != null ? errorView.getCurrentTextColor() : -1;
    }

    public final int resolveCaptionPadding(boolean largeFontScale, int dimensionResId,
                                           int defaultPadding) {
        return largeFontScale ? this.context.getResources().getDimensionPixelSize(dimensionResId)
                : defaultPadding;
    }

    /**
     * Clears the error. If the error is on screen, the target falls back to the helper (2) when it
     * is enabled with text, else to 0. For example, displayedState 1 with helper text leads to
     * updateCaptionState(1, 2, ...).
     */
    public void refreshCaptionState() {

        this.errorText = null;
        cancelCaptionAnimation();

        if (displayedState == 1) {
            this.pendingState = helperTextEnabled && !TextUtils
                    .isEmpty(helperText) ? 2 : 0;

        }

        this.updateCaptionState(displayedState, pendingState,
                shouldAnimateCaption(errorView, null));
    }

    /**
     * Animates only when the layout has been laid out and is enabled, and something visible would
     * change: the type, a missing view, or text different from captionText.
     */
    public final boolean shouldAnimateCaption(TextView captionView, CharSequence captionText) {
        return ViewCompat.isLaidOut(inputLayout) && inputLayout.isEnabled()
                && (pendingState != displayedState || captionView == null || !TextUtils
                .equals(captionView.getText(), captionText));
    }
}
