/*
 * Empty activity, launched on granted access or a login request.
 */
package com.github.tvbox.osc.ui.activity;

import android.app.Activity;

public class UserActivity extends Activity {
}
