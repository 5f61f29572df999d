package com.dravolor.bpt_android.ui.login;

import static com.dravolor.bpt_android.TestSupport.click;
import static com.dravolor.bpt_android.TestSupport.launch;
import static com.dravolor.bpt_android.TestSupport.useStandIn;
import static com.dravolor.bpt_android.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DialogFragment;
import android.content.Context;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.dravolor.bpt_android.R;
import com.dravolor.bpt_android.TestSupport;
import com.dravolor.bpt_android.persistence.DataStore;
import com.dravolor.bpt_android.ui.scanning.ScannerActivity;
import com.dravolor.bpt_android.util.DialogUtils;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LoginFragmentTest {

    @ClassRule
    public static final TestRule SERVER = TestSupport.standIn();

    private static void type(LaunchActivity activity, String user, String pass) {
        ((EditText) activity.findViewById(R.id.user_edit_text)).setText(user);
        ((EditText) activity.findViewById(R.id.password_edit_text)).setText(pass);
    }

    private static Intent logIn(LaunchActivity activity, String user, String pass, boolean remember) throws Exception {
        type(activity, user, pass);
        if (remember) click(activity.findViewById(R.id.remember_user_checkbox));
        click(activity.findViewById(R.id.login_button));
        waitFor(() -> activity.isFinishing() || activity.getFragmentManager().findFragmentByTag(DialogUtils.DIALOG_TAG) != null);
        return shadowOf(activity).getNextStartedActivity();
    }

    private static String dialogTitle(LaunchActivity activity) {
        DialogFragment dialog = (DialogFragment) activity.getFragmentManager().findFragmentByTag(DialogUtils.DIALOG_TAG);
        return shadowOf(dialog.getDialog()).getTitle().toString();
    }

    @Test
    public void rememberedLoginIsSavedEncryptedAndOpensTheScannerAtTheNextStart() throws Exception {
        DataStore dataStore = useStandIn();
        LaunchActivity activity = launch();
        type(activity, "door", "");
        assertFalse(activity.findViewById(R.id.login_button).isEnabled());

        Intent next = logIn(activity, "door", "door-pass", true);

        assertEquals(ScannerActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("door", dataStore.getUserToken());
        assertEquals("door-pass", dataStore.getPassToken());
        Context app = RuntimeEnvironment.getApplication();
        String file = app.getSharedPreferences(app.getPackageName() + ".BPTPrefs", Context.MODE_PRIVATE)
                .getAll().toString();
        assertFalse(file, file.contains("door"));

        LaunchActivity restarted = launch();
        assertNull(restarted.getFragmentManager().findFragmentById(R.id.login_container));
        assertEquals(ScannerActivity.class.getName(),
                shadowOf(restarted).getNextStartedActivity().getComponent().getClassName());
        assertTrue(restarted.isFinishing());
    }

    @Test
    public void loginWithoutRememberSavesNothing() throws Exception {
        DataStore dataStore = useStandIn();
        Intent next = logIn(launch(), "gate", "gate-pass", false);

        assertEquals(ScannerActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("", dataStore.getUserToken());
    }

    @Test
    public void wrongPasswordShowsTheAuthDialogAndReadiesTheForm() throws Exception {
        useStandIn();
        LaunchActivity activity = launch();

        assertNull(logIn(activity, "door", "wrong", true));
        assertEquals("Login failed", dialogTitle(activity));
        assertTrue(activity.findViewById(R.id.user_edit_text).isEnabled());
        assertTrue(activity.findViewById(R.id.login_button).isEnabled());
        assertEquals("", new DataStore(RuntimeEnvironment.getApplication()).getUserToken());
    }

    @Test
    public void noServerShowsTheConnectionDialog() throws Exception {
        new DataStore(RuntimeEnvironment.getApplication()).setCustomServer("127.0.0.2");
        LaunchActivity offline = launch();
        assertNull(logIn(offline, "door", "door-pass", false));
        assertEquals("Connection error", dialogTitle(offline));
    }
}
