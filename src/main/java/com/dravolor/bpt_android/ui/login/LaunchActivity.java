/*
 * Shows the logo screen and, after a delay, either goes straight to ScannerActivity when DataStore
 * holds both saved tokens, or slides LoginFragment in beneath the logo. onCreate must bind the
 * views and inject dataStore and api before it reads the tokens. The saved values are copied onto
 * api before navigating to ScannerActivity. navigateToLogin also moves the logo up above the login
 * container and fades in the settings button, whose clicks reach openSettings through the
 * ButterKnife binding.
 */
package com.dravolor.bpt_android.ui.login;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.animation.FastOutSlowInInterpolator;
import android.support.v7.internal.widget.ContentFrameLayout;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.dravolor.bpt_android.R;
import com.dravolor.bpt_android.api.BPTService;
import com.dravolor.bpt_android.di.Dagger;
import com.dravolor.bpt_android.persistence.DataStore;
import com.dravolor.bpt_android.ui.common.BaseActivity;
import com.dravolor.bpt_android.ui.scanning.ScannerActivity;
import com.dravolor.bpt_android.ui.settings.SettingsActivity;
import com.dravolor.bpt_android.util.TimeMachine;
import com.dravolor.bpt_android.util.UiUtils;

import javax.inject.Inject;

public class LaunchActivity extends BaseActivity {

    ImageView ivLogo;
    ImageButton ibSettings;
    FrameLayout flLogin;

    @Inject DataStore dataStore;
    @Inject BPTService api;

    public static void start(Context context) {
        context.startActivity(new Intent(context, LaunchActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_launch);
        ButterKnife.bind(this);
        Dagger.mainComponent(this).inject(this);
        // Also after the device turns during the logo: the turned screen has no login form yet.
        if(getFragmentManager().findFragmentById(R.id.login_container) == null) {
            String user = dataStore.getUserToken();
            String pass = dataStore.getPassToken();
            // Both tokens must be non-empty. LoginFragment stores them only after a successful
            // login with the remember box ticked, so a store holding just one of them falls back
            // to the login form.
            if(!TextUtils.isEmpty(user) && !TextUtils.isEmpty(pass)) {
                api.setUser(user);
                api.setPass(pass);
                TimeMachine.sendMessageToTheFuture(new Runnable() {
                    @Override
                    public void run() {
                        // The Runnable may run after the user has left or the activity was
                        // destroyed, and this check stops it from starting ScannerActivity for a
                        // dead screen; the login branch below has the same guard.
                        if (!isFinishing() && !isDestroyed()) {
                            navigateToScanner();
                        }
                    }
                }, 2000);
            } else {
                TimeMachine.sendMessageToTheFuture(new Runnable() {
                    @Override
                    public void run() {
                        if (!isFinishing() && !isDestroyed()) {
                            navigateToLogin();
                        }
                    }
                }, 2000);
            }
        }
    }

    private void navigateToLogin() {
        // commitAllowingStateLoss lets the fragment be added even if the activity state has
        // already been saved, at the cost of the addition possibly being lost on restore.
        getFragmentManager()
                .beginTransaction()
                .setCustomAnimations(R.animator.slide_in_up, R.animator.fade_out)
                .add(R.id.login_container, new LoginFragment())
                .commitAllowingStateLoss();

        moveViewToTop(ivLogo);
        ibSettings.setVisibility(View.VISIBLE);
        AlphaAnimation animation = new AlphaAnimation(0.0f, 1.0f);
        animation.setDuration(800);
        // Fill-after keeps the button fully opaque once the fade ends, instead of letting it
        // revert to its pre-animation look.
        animation.setFillAfter(true);
        ibSettings.startAnimation(animation);
    }

    private void navigateToScanner() {
        ScannerActivity.start(this);
        finish();
    }

    public void openSettings() {
        SettingsActivity.start(this);
    }

    private void moveViewToTop(final View v) {
        ContentFrameLayout layout = (ContentFrameLayout)getWindow().getDecorView().findViewById(android.R.id.content);
        // Difference between the full screen height and the height of the content view
        int offsetY = UiUtils.getScreenSize(this).heightPixels - layout.getMeasuredHeight();
        // Find the exact location of the view being animated
        int[] location = new int[2];
        v.getLocationOnScreen(location);
        // Create the animation
        int desiredY = flLogin.getTop() - offsetY - v.getMeasuredHeight() + UiUtils.dpToPx(16);
        // Worked example: a screen height of 1920 and a content height of 1776 give offsetY 144.
        // With flLogin top 800, logo height 300 and dpToPx(16) returning 48, desiredY is 800 - 144
        // - 300 + 48 = 404. A logo at screen y 900 then shifts by 404 - 900 = -496, which moves it
        // up. The subtraction is needed because TranslateAnimation takes offsets from the view's
        // current place.
        TranslateAnimation anim = new TranslateAnimation(0, 0, 0, desiredY - location[1]);
        anim.setInterpolator(new FastOutSlowInInterpolator());
        anim.setDuration(800);
        // A view animation moves only the drawn image, so without fill-after the logo would jump
        // back to its layout position.
        anim.setFillAfter(true);
        v.startAnimation(anim);
    }
}
