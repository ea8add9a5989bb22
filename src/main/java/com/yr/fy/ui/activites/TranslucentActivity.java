/*
 * Bare activity that, on creation, stores itself in the static instance field for other code to
 * reach.
 */
package com.yr.fy.ui.activites;

import android.app.Activity;
import android.os.Bundle;

public class TranslucentActivity extends Activity {

    public static TranslucentActivity instance;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        instance = this;
    }
}
