package com.dravolor.bpt_android.ui.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.os.Looper;
import android.view.View;

import com.dravolor.bpt_android.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class LaunchActivityTest {

    @Test
    public void withNoSavedUserTheLoginFormSlidesInAfterTwoSeconds() {
        LaunchActivity activity = Robolectric.buildActivity(LaunchActivity.class).setup().get();
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.settings_button).getVisibility());

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));

        assertTrue(activity.getFragmentManager().findFragmentById(R.id.login_container) instanceof LoginFragment);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.settings_button).getVisibility());
    }

    @Test
    public void turningTheDeviceDuringTheLogoStillBringsTheLoginForm() {
        ActivityController<LaunchActivity> controller = Robolectric.buildActivity(LaunchActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        controller.recreate();

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));

        assertTrue(controller.get().getFragmentManager().findFragmentById(R.id.login_container) instanceof LoginFragment);
    }

    @Test
    public void leavingTheAppDuringTheLogoShowsTheLoginFormOnReturn() {
        ActivityController<LaunchActivity> controller = Robolectric.buildActivity(LaunchActivity.class).setup();
        controller.pause().saveInstanceState(new Bundle()).stop();

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        controller.restart().resume();

        assertTrue(controller.get().getFragmentManager().findFragmentById(R.id.login_container) instanceof LoginFragment);
    }
}
