package com.dravolor.bpt_android.ui.scanning;

import static com.dravolor.bpt_android.TestSupport.click;
import static com.dravolor.bpt_android.TestSupport.launch;
import static com.dravolor.bpt_android.TestSupport.openScannerAs;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Fragment;

import com.dravolor.bpt_android.R;
import com.dravolor.bpt_android.persistence.DataStore;
import com.dravolor.bpt_android.ui.login.LaunchActivity;
import com.dravolor.bpt_android.ui.login.LoginFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LogoutFragmentTest {

    private static Fragment openLogout(ScannerActivity scanner) {
        click(scanner.findViewById(R.id.logout_button));
        return scanner.getFragmentManager().findFragmentById(R.id.container);
    }

    @Test
    public void cancelKeepsTheUserAndLogoutClearsItAndReturnsToTheLoginForm() {
        ScannerActivity scanner = openScannerAs("door", "door-pass");

        click(openLogout(scanner).getView().findViewById(R.id.cancel_button));
        assertNull(scanner.getFragmentManager().findFragmentById(R.id.container));
        assertEquals("door", new DataStore(RuntimeEnvironment.getApplication()).getUserToken());

        click(openLogout(scanner).getView().findViewById(R.id.logout_button));
        assertEquals("", new DataStore(RuntimeEnvironment.getApplication()).getUserToken());
        assertEquals("", new DataStore(RuntimeEnvironment.getApplication()).getPassToken());
        assertEquals(LaunchActivity.class.getName(),
                shadowOf(scanner).getNextStartedActivity().getComponent().getClassName());
        assertTrue(scanner.isFinishing());

        LaunchActivity relaunched = launch();
        assertTrue(relaunched.getFragmentManager().findFragmentById(R.id.login_container) instanceof LoginFragment);
    }
}
