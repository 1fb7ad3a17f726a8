/*
 * A FrameLayout that inflates the progress bar layout into itself, starts hidden, and lets callers
 * change its progress_bar_text label.
 */
package com.daldator.optifleet.ui.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.daldator.optifleet.R;

public class ProgressBarBlockingTouch extends FrameLayout implements View.OnClickListener, View.OnLongClickListener {

    public View progressBarView;

    public ProgressBarBlockingTouch(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        // With a root given, inflate attaches the layout and returns the root, so progressBarView
        // is this view itself.
        progressBarView = inflate(getContext(), R.layout.progress_bar, this);
        setVisibility(View.GONE);
    }

    public void setText(String text) {
        ((TextView) progressBarView.findViewById(R.id.progress_bar_text)).setText(text);
    }

    @Override
    public boolean onLongClick(View view) {
        // Returning false reports the long click as not consumed.
        return false;
    }

    @Override
    public void onClick(View view) {}

}
