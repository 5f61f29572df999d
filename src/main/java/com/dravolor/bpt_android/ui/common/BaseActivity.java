package com.dravolor.bpt_android.ui.common;

import android.support.v7.app.AppCompatActivity;

/**
 * Common base of the app's screens; each one binds its own views and injects itself.
 */
public abstract class BaseActivity extends AppCompatActivity {
}
