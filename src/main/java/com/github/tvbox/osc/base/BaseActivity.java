/*
 * Activity base that sets the subclass's layout before calling init, so init can find its views.
 */
package com.github.tvbox.osc.base;

import android.os.Bundle;

import androidx.activity.ComponentActivity;

public abstract class BaseActivity extends ComponentActivity {

    public abstract int getLayoutResID();

    public abstract void init();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutResID());
        init();
    }
}
