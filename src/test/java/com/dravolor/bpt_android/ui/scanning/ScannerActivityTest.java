package com.dravolor.bpt_android.ui.scanning;

import static com.dravolor.bpt_android.TestSupport.click;
import static com.dravolor.bpt_android.TestSupport.decode;
import static com.dravolor.bpt_android.TestSupport.openScannerAs;
import static com.dravolor.bpt_android.TestSupport.scannerAs;
import static com.dravolor.bpt_android.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.DialogFragment;
import android.app.Fragment;
import android.content.DialogInterface;
import android.hardware.Camera;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.dravolor.bpt_android.R;
import com.dravolor.bpt_android.TestSupport;
import com.dravolor.bpt_android.api.BPTService;
import com.dravolor.bpt_android.api.DynamicHttpClient;
import com.dravolor.bpt_android.persistence.DataStore;
import com.dravolor.bpt_android.persistence.database.DBContext;
import com.dravolor.bpt_android.persistence.database.HistoryModel;
import com.dravolor.bpt_android.util.DialogUtils;
import com.journeyapps.barcodescanner.BarcodeView;
import com.journeyapps.barcodescanner.camera.CameraInstance;
import com.journeyapps.barcodescanner.camera.CameraManager;
import com.raizlabs.android.dbflow.runtime.TransactionManager;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.time.Duration;
import java.util.List;
import java.util.concurrent.CountDownLatch;

@RunWith(RobolectricTestRunner.class)
public class ScannerActivityTest {

    @ClassRule
    public static final TestRule SERVER = TestSupport.standIn();

    private static Fragment scan(ScannerActivity scanner, String code) throws Exception {
        decode(scanner, code);
        return awaitResult(scanner);
    }

    private static Fragment awaitResult(ScannerActivity scanner) throws Exception {
        waitFor(() -> scanner.getFragmentManager().findFragmentById(R.id.container) instanceof ScanSuccessFragment
                || scanner.getFragmentManager().findFragmentById(R.id.container) instanceof ScanErrorFragment
                || scanner.getFragmentManager().findFragmentByTag(DialogUtils.DIALOG_TAG) != null);
        return scanner.getFragmentManager().findFragmentById(R.id.container);
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** Waits out the result screen's 2 s and checks that scanning has resumed. */
    private static void dismiss(ScannerActivity scanner) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertNull(scanner.getFragmentManager().findFragmentById(R.id.container));
        assertEquals(View.VISIBLE, scanner.findViewById(R.id.scanning_label).getVisibility());
    }

    private static List<HistoryModel> history(String user, int rows) throws Exception {
        DBContext db = new DBContext(RuntimeEnvironment.getApplication(), TransactionManager.getInstance());
        waitFor(() -> db.getHistory(user).size() >= rows);
        return db.getHistory(user);
    }

    private static String admitted() throws Exception {
        BPTService service = new BPTService(new DynamicHttpClient(), null,
                new DataStore(RuntimeEnvironment.getApplication()));
        service.setUser("door");
        service.setPass("door-pass");
        return service.count().split(":")[1];
    }

    @Test
    public void scanAdmitsThenRejectsAndLogsEachResult() throws Exception {
        ScannerActivity scanner = openScannerAs("door", "door-pass");

        Fragment success = scan(scanner, "1001");
        assertTrue(success instanceof ScanSuccessFragment);
        assertEquals("1001", text(success.getView(), R.id.tv_barcode));
        assertEquals("Ticket Scanned", text(success.getView(), R.id.tv_result));
        dismiss(scanner);

        assertEquals("Already Admitted", text(scan(scanner, "1001").getView(), R.id.tv_result));
        dismiss(scanner);
        assertEquals("Invalid Barcode", text(scan(scanner, "9999").getView(), R.id.tv_result));
        dismiss(scanner);

        List<HistoryModel> rows = history("door", 3);
        assertEquals(3, rows.size());
        assertEquals("Invalid Barcode", rows.get(0).getScanResult());
        assertEquals("Already Admitted", rows.get(1).getScanResult());
        assertEquals("", rows.get(2).getScanResult());
        assertEquals("1001", rows.get(2).getBarcode());
    }

    @Test
    public void wrongCredentialsShowTheAuthDialogEvenWhenAwayAndScanningGoesOnOnceItIsClosed() throws Exception {
        ActivityController<ScannerActivity> controller = scannerAs("door", "wrong");
        ScannerActivity scanner = controller.get();
        decode(scanner, "1002");
        controller.pause().saveInstanceState(new Bundle()).stop();

        assertNull(awaitResult(scanner));
        DialogFragment dialog = (DialogFragment) scanner.getFragmentManager().findFragmentByTag(DialogUtils.DIALOG_TAG);
        assertEquals("Login failed", shadowOf(dialog.getDialog()).getTitle().toString());
        controller.restart().resume();
        assertDecoding(scanner, false);

        click(((AlertDialog) dialog.getDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
        assertDecoding(scanner, true);
    }

    /** Whether the camera view hands decoded barcodes to the scanner. */
    private static void assertDecoding(ScannerActivity scanner, boolean decoding) throws Exception {
        Field callback = BarcodeView.class.getDeclaredField("callback");
        callback.setAccessible(true);
        assertEquals(decoding, callback.get(scanner.barcodeView) == scanner);
    }

    @Test
    public void aResultThatComesWhileAwayIsShownOnReturnThenDismissed() throws Exception {
        ActivityController<ScannerActivity> controller = scannerAs("door", "door-pass");
        ScannerActivity scanner = controller.get();
        decode(scanner, "1005");
        controller.pause().saveInstanceState(new Bundle()).stop();

        assertTrue(awaitResult(scanner) instanceof ScanSuccessFragment);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        controller.restart().resume();

        assertEquals(View.INVISIBLE, scanner.findViewById(R.id.scanning_label).getVisibility());
        assertDecoding(scanner, false);
        dismiss(scanner);
        assertDecoding(scanner, true);
    }

    @Test
    public void resumingWhileARequestIsPendingSendsNoOther() throws Exception {
        ActivityController<ScannerActivity> controller = scannerAs("door", "door-pass");
        ScannerActivity scanner = controller.get();
        decode(scanner, "1006");
        controller.pause().resume();

        assertEquals(View.VISIBLE, scanner.findViewById(R.id.spinner).getVisibility());
        assertDecoding(scanner, false);
        assertTrue(awaitResult(scanner) instanceof ScanSuccessFragment);
    }

    @Test
    public void unscanTakesBackAnAdmittedTicket() throws Exception {
        ScannerActivity scanner = openScannerAs("door", "door-pass");
        click(scanner.findViewById(R.id.toggle_scan_mode_button));
        assertEquals("Unscan Ticket", text(scanner.getWindow().getDecorView(), R.id.scan_title_text_view));
        assertEquals("Unscan", ((Button) scanner.findViewById(R.id.toggle_scan_mode_button)).getText().toString());
        int before = Integer.parseInt(admitted());

        assertEquals("Ticket Unscanned", text(scan(scanner, "4001").getView(), R.id.tv_result));

        assertEquals(before - 1, Integer.parseInt(admitted()));
        assertEquals("Ticket Unscanned", history("door", 1).get(0).getScanResult());
        dismiss(scanner);
        click(scanner.findViewById(R.id.toggle_scan_mode_button));
        assertEquals("Scan Ticket", text(scanner.getWindow().getDecorView(), R.id.scan_title_text_view));
    }

    private static Fragment openManualEntry(ScannerActivity scanner) {
        click(scanner.findViewById(R.id.toggle_manual_button));
        Fragment manual = scanner.getFragmentManager().findFragmentById(R.id.container);
        assertTrue(manual instanceof ManualScanFragment);
        return manual;
    }

    @Test
    public void manualEntryScansAndUnscansTypedBarcodes() throws Exception {
        ScannerActivity scanner = openScannerAs("door", "door-pass");
        Fragment manual = openManualEntry(scanner);
        assertEquals("Manual Scan", text(manual.getView(), R.id.tv_title));
        click(manual.getView().findViewById(R.id.bt_scan));
        assertEquals(View.INVISIBLE, manual.getView().findViewById(R.id.pb_loading).getVisibility());
        assertTrue(manual.isAdded());

        ((EditText) manual.getView().findViewById(R.id.et_barcode)).setText("1003");
        click(manual.getView().findViewById(R.id.bt_scan));
        Fragment result = awaitResult(scanner);
        assertEquals("Ticket Scanned", text(result.getView(), R.id.tv_result));
        assertEquals("1003", text(result.getView(), R.id.tv_barcode));
        dismiss(scanner);

        click(openManualEntry(scanner).getView().findViewById(R.id.bt_cancel));
        assertNull(scanner.getFragmentManager().findFragmentById(R.id.container));

        click(scanner.findViewById(R.id.toggle_scan_mode_button));
        manual = openManualEntry(scanner);
        assertEquals("Manual Unscan", text(manual.getView(), R.id.tv_title));
        ((EditText) manual.getView().findViewById(R.id.et_barcode)).setText("1003");
        click(manual.getView().findViewById(R.id.bt_scan));
        assertEquals("Ticket Unscanned", text(awaitResult(scanner).getView(), R.id.tv_result));
    }

    @Test
    public void aManualResultThatComesWhileAwayIsShownOnReturn() throws Exception {
        ActivityController<ScannerActivity> controller = scannerAs("door", "door-pass");
        ScannerActivity scanner = controller.get();
        Fragment manual = openManualEntry(scanner);
        ((EditText) manual.getView().findViewById(R.id.et_barcode)).setText("1007");
        click(manual.getView().findViewById(R.id.bt_scan));
        controller.pause().saveInstanceState(new Bundle()).stop();
        // The request runs on AsyncTask's serial executor; once this marker runs, its answer waits
        // on the main looper.
        CountDownLatch answered = new CountDownLatch(1);
        AsyncTask.SERIAL_EXECUTOR.execute(answered::countDown);
        answered.await();
        TestSupport.idle();

        controller.restart().resume();
        assertEquals("Ticket Scanned", text(awaitResult(scanner).getView(), R.id.tv_result));
    }

    @Test
    public void flashButtonSwitchesTheTorchAndItsLabel() throws Exception {
        ScannerActivity scanner = openScannerAs("door", "door-pass");
        CameraManager camera = cameraOf(scanner);
        Button flash = scanner.findViewById(R.id.toggle_flash_button);

        click(flash);
        waitFor(camera::isTorchOn);
        assertEquals("Flash On", flash.getText().toString());

        click(flash);
        waitFor(() -> !camera.isTorchOn());
        assertEquals("Flash Off", flash.getText().toString());
    }

    /** The opened camera, given torch support as a real back camera has. */
    private static CameraManager cameraOf(ScannerActivity scanner) throws Exception {
        CameraInstance instance = scanner.barcodeView.getCameraInstance();
        Method getManager = CameraInstance.class.getDeclaredMethod("getCameraManager");
        getManager.setAccessible(true);
        CameraManager manager = (CameraManager) getManager.invoke(instance);
        Field cameraField = CameraManager.class.getDeclaredField("camera");
        cameraField.setAccessible(true);
        waitFor(() -> {
            try {
                return cameraField.get(manager) != null;
            } catch (IllegalAccessException e) {
                throw new AssertionError(e);
            }
        });
        Camera camera = (Camera) cameraField.get(manager);
        Camera.Parameters parameters = camera.getParameters();
        shadowOf(parameters).setSupportedFlashModes(Camera.Parameters.FLASH_MODE_OFF, Camera.Parameters.FLASH_MODE_TORCH);
        camera.setParameters(parameters);
        return manager;
    }
}
