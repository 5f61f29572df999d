package com.dravolor.bpt_android.ui.settings;

import static com.dravolor.bpt_android.TestSupport.click;
import static com.dravolor.bpt_android.TestSupport.launch;
import static com.dravolor.bpt_android.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.dravolor.bpt_android.R;
import com.dravolor.bpt_android.TestSupport;
import com.dravolor.bpt_android.api.BPTService;
import com.dravolor.bpt_android.api.DynamicHttpClient;
import com.dravolor.bpt_android.persistence.DataStore;
import com.dravolor.bpt_android.ui.login.LaunchActivity;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SettingsFragmentTest {

    @ClassRule
    public static final TestRule SERVER = TestSupport.standIn();

    /** Opens the settings screen the way a user does: from the launch screen's settings button. */
    private SettingsActivity openSettings() {
        LaunchActivity launch = launch();
        click(launch.findViewById(R.id.settings_button));
        Intent intent = shadowOf(launch).getNextStartedActivity();
        return Robolectric.buildActivity(SettingsActivity.class, intent).setup().get();
    }

    private String changeServer(SettingsActivity activity, String address) throws Exception {
        click(activity.findViewById(R.id.bt_custom));
        ((EditText) activity.findViewById(R.id.et_endpoint)).setText(address);
        click(activity.findViewById(R.id.bt_change));
        View loading = activity.findViewById(R.id.pb_loading);
        waitFor(() -> loading.getVisibility() != View.VISIBLE);
        return ((TextView) activity.findViewById(R.id.tv_endpoint)).getText().toString();
    }

    private String savedServer() {
        return new DataStore(RuntimeEnvironment.getApplication()).getCustomServer();
    }

    @Test
    public void customServerThatAnswersThePingIsKeptAndUsedAtTheNextStart() throws Exception {
        SettingsActivity activity = openSettings();
        assertEquals("Current endpoint: Default",
                ((TextView) activity.findViewById(R.id.tv_endpoint)).getText().toString());

        assertEquals("Current endpoint: 127.0.0.1", changeServer(activity, "127.0.0.1"));

        assertEquals("Server changed", ShadowToast.getTextOfLatestToast());
        assertEquals("127.0.0.1", savedServer());
        BPTService restarted = new BPTService(new DynamicHttpClient(), null,
                new DataStore(RuntimeEnvironment.getApplication()));
        assertEquals("127.0.0.1", restarted.getRoot());
    }

    @Test
    public void addressWithLettersIsRefused() throws Exception {
        SettingsActivity activity = openSettings();
        click(activity.findViewById(R.id.bt_custom));
        ((EditText) activity.findViewById(R.id.et_endpoint)).setText("https://tickets.example");
        click(activity.findViewById(R.id.bt_change));

        assertEquals("IP Address cannot contain letters", ShadowToast.getTextOfLatestToast());
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.pb_loading).getVisibility());
        assertEquals("", savedServer());
    }

    @Test
    public void serverThatDoesNotAnswerRevertsToTheDefault() throws Exception {
        SettingsActivity activity = openSettings();

        assertEquals("No custom server set", changeServer(activity, "127.0.0.2"));

        assertEquals("Server unavailable, using the default server", ShadowToast.getTextOfLatestToast());
        assertEquals("", savedServer());
    }

    @Test
    public void cancelDefaultLicencesLogoAndBack() throws Exception {
        SettingsActivity activity = openSettings();
        changeServer(activity, "127.0.0.1");

        click(activity.findViewById(R.id.bt_cancel));
        assertEquals("", savedServer());
        assertFalse(activity.findViewById(R.id.et_endpoint).isEnabled());

        changeServer(activity, "127.0.0.1");
        click(activity.findViewById(R.id.bt_default));
        assertEquals("", savedServer());
        assertEquals("Current endpoint: Default",
                ((TextView) activity.findViewById(R.id.tv_endpoint)).getText().toString());

        click(activity.findViewById(R.id.bt_licenses));
        AlertDialog licences = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(licences.isShowing());
        assertEquals(activity.getString(R.string.license_list), shadowOf(licences).getMessage().toString());

        click(activity.findViewById(R.id.iv_logo));
        Intent website = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, website.getAction());
        assertEquals(activity.getString(R.string.wta_website), website.getDataString());

        click(activity.findViewById(R.id.bt_back));
        assertTrue(activity.isFinishing());
    }
}
