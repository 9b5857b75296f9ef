/*
 * Empty activity, started when a signed-in user opens the live tile.
 */
package com.github.tvbox.osc.ui.activity;

import android.app.Activity;

public class LivePlayActivity extends Activity {
}
