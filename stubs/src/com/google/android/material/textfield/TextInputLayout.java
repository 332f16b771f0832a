// Stand-in host for CaptionController: the text input layout of a design library that no registry
// here serves. It holds an edit text and the caption row below it, with the three refresh calls
// that CaptionController makes after a switch.
package com.google.android.material.textfield;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

public class TextInputLayout extends LinearLayout {
    private EditText editText;

    public TextInputLayout(Context context) {
        super(context);
        setOrientation(VERTICAL);
    }

    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        // A second EditText is added here as a plain child, unlike the Material TextInputLayout,
        // which throws IllegalArgumentException because it holds only one.
        if (child instanceof EditText && editText == null) {
            editText = (EditText) child;
        }
        super.addView(child, index, params);
    }

    public EditText getEditText() {
        return editText;
    }

    /** Refreshes the edit text's drawable state after the caption changed. */
    public void w() {
        if (editText != null) editText.refreshDrawableState();
    }

    /** Redraws the label state. */
    public void y(boolean animate, boolean force) {
        invalidate();
    }

    /** Lays out again for the new caption height. */
    public void F() {
        requestLayout();
    }
}
