/*
 * Progress bar shown while a search runs and hidden when the reply arrives. hidden uses GONE, so
 * the bar also gives up its layout space.
 */
package cn.cyrenia.mcd.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;

public class LoadDataProgress extends ProgressBar {
    public LoadDataProgress(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void show() {
        setVisibility(VISIBLE);
    }

    public void hidden() {
        setVisibility(GONE);
    }
}
