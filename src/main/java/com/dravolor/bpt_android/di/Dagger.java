package com.dravolor.bpt_android.di;

import android.content.Context;

import com.dravolor.bpt_android.BPTApplication;

/**
 * Hands every screen the one MainComponent that the Application built.
 */
public class Dagger {

    private Dagger() { }

    public static MainComponent mainComponent(Context context) {
        return ((BPTApplication) context.getApplicationContext()).getMainComponent();
    }
}
