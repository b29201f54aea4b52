/*
 * Static view-styling helpers that turn string settings into typed values. Sizes go through
 * str2int, colours through Color.parseColor, and sp sizes become pixels using the system display
 * metrics.
 */
package cn.cyrenia.mcd.util;

import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

public class FunctionPublic {
    // 非数字或null时为0
    public static int str2int(String s) {
        try {
            return Integer.parseInt(s.trim());
        } catch (Exception e) {
            return 0;
        }
    }

    public static void setBackgroundColor(String colour, View view) {
        // Color.parseColor throws IllegalArgumentException for a colour string it cannot read.
        view.setBackgroundColor(Color.parseColor(colour));
    }

    // bold: "1"加粗, "0"正常
    public static void setTextStyle(TextView tv, String text, String sizeSp, String colour, String bold) {
        tv.setText(text);
        // A size string that does not parse becomes 0 sp.
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, str2int(sizeSp));
        tv.setTextColor(Color.parseColor(colour));
        tv.setTypeface(null, "1".equals(bold) ? Typeface.BOLD : Typeface.NORMAL);
    }

    // 字号sp对应的像素
    public static int scaleNumber(int sp) {
        // The cast truncates rather than rounds. The system metrics' font scale applies, so 14 sp
        // at scaled density 2 gives 28.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, Resources.getSystem().getDisplayMetrics());
    }
}
