package com.dravolor.bpt_android;

import android.app.Application;

import com.dravolor.bpt_android.di.DaggerMainComponent;
import com.dravolor.bpt_android.di.MainComponent;
import com.dravolor.bpt_android.di.MainModule;
import com.raizlabs.android.dbflow.config.FlowManager;

public class BPTApplication extends Application {

    private MainComponent mainComponent;

    @Override
    public void onCreate() {
        super.onCreate();
        FlowManager.init(this);
        mainComponent = DaggerMainComponent.builder().mainModule(new MainModule(this)).build();
    }

    public MainComponent getMainComponent() {
        return mainComponent;
    }
}
