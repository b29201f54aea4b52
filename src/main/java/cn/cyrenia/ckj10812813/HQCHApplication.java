/*
 * Application subclass that stores itself in a static field in onCreate and offers a toast helper
 * bound to the application context.
 */
package cn.cyrenia.ckj10812813;

import android.app.Application;
import android.widget.Toast;

public class HQCHApplication extends Application {
    public static HQCHApplication instance;
    // 顶部栏颜色
    public static String PERSIONCENTER_TOP_COLOR = "#e4393c";

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }

    public void initToast(String msg, int duration) {
        Toast.makeText(this, msg, duration).show();
    }
}
