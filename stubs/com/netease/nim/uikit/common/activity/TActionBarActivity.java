// Plain stand-in for the IM UI kit's base activity.
package com.netease.nim.uikit.common.activity;

import android.support.v7.app.AppCompatActivity;

public abstract class TActionBarActivity extends AppCompatActivity {
}
