/*
 * Robolectric test that starts the stub server, builds the launch Intent from system properties,
 * runs DynShopDetail and waits for its right list to load and lay out. It then walks the window's
 * views depth-first and prints each visible TextView.
 */
package cn.cyrenia.vertify.activity.free.dyn;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import cn.cyrenia.ckj10812813.R;
import cn.cyrenia.mcd.vo.buy.BuyCarsVo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;

/** The README's start: opens DynShopDetail with the -D extras and prints the texts it shows. */
@RunWith(RobolectricTestRunner.class)
public class ShopStart {
    @Test
    public void start() throws Exception {
        ShopServer.start();
        ArrayList<BuyCarsVo> cars = new ArrayList<>();
        // For example, -Dcars=a:1,b:2 gives two BuyCarsVo. Entries without a colon are skipped,
        // and any text after a second colon is dropped.
        for (String car : System.getProperty("cars", "").split(",")) {
            if (car.contains(":")) {
                cars.add(new BuyCarsVo(car.split(":")[0], car.split(":")[1]));
            }
        }
        // An absent property falls back to groupId 1, barType 2 and showType 1.
        Intent intent = new Intent().putExtra("groupId", System.getProperty("groupId", "1"))
                .putExtra("barType", System.getProperty("barType", "2"))
                .putExtra("showType", System.getProperty("showType", "1")).putExtra("cars", cars);
        DynShopDetail act = Robolectric.buildActivity(DynShopDetail.class, intent).setup().get();
        ListView list = act.findViewById(R.id.lv_right_auto);
        // The adapter is set once the server answers, and only then can the layout pass finish.
        // Printing earlier would miss rows or find them not yet shown.
        ShopServer.await(() -> list.getAdapter() != null);
        ShopServer.await(() -> !list.isLayoutRequested());
        print(act.getWindow().getDecorView());
    }

    private static void print(View view) {
        // isShown is false for a view that is hidden or sits under a hidden parent.
        if (view instanceof TextView && view.isShown()) {
            System.out.println(((TextView) view).getText());
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            print(((ViewGroup) view).getChildAt(i));
        }
    }
}
