/*
 * Subclass that adds nothing and inherits PullDownListView's footer loading unchanged.
 */
package cn.cyrenia.mcd.widget;

import android.content.Context;
import android.util.AttributeSet;

public class PullDownListViewAutoLoad extends PullDownListView {
    public PullDownListViewAutoLoad(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
