/*
 * Base activity that keeps itself as mContext in onCreate and shows short toasts. Subclasses use
 * mContext, for example when building intents.
 */
package cn.cyrenia.vertify.activity;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.widget.Toast;

public class BaseAct extends Activity {
    protected Context mContext;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
    }

    public Context getContext() {
        return mContext;
    }

    public void initToast(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }
}
