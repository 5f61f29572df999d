/*
 * Scans ticket barcodes with the camera, sends each one to the ticket service and shows the
 * answer. Decoding results arrive in barcodeResult, which switches to LOADING, stops the decoder
 * and runs a NetworkTask. onResult then pushes a success or error fragment onto the back stack or,
 * for auth and I/O errors, shows a dialog. The back stack drives state: onBackStackChanged shows
 * SCANNED while any fragment is stacked and restarts decoding once the stack is empty, and
 * onDismiss and onResume go through it too. scanType, switched by a button, chooses between scan
 * and unscan for both requests and fragments.
 */
package com.dravolor.bpt_android.ui.scanning;

import android.Manifest;
import android.app.FragmentManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dravolor.bpt_android.R;
import com.dravolor.bpt_android.api.BPTRequest;
import com.dravolor.bpt_android.api.BPTService;
import com.dravolor.bpt_android.api.NetworkTask;
import com.dravolor.bpt_android.api.model.BPTResponse;
import com.dravolor.bpt_android.api.model.RequestType;
import com.dravolor.bpt_android.api.model.ResponseType;
import com.dravolor.bpt_android.di.Dagger;
import com.dravolor.bpt_android.ui.common.BaseActivity;
import com.dravolor.bpt_android.ui.history.HistoryActivity;
import com.dravolor.bpt_android.util.DialogUtils;
import com.dravolor.bpt_android.util.TimeMachine;
import com.google.zxing.ResultPoint;
import com.journeyapps.barcodescanner.BarcodeCallback;
import com.journeyapps.barcodescanner.BarcodeResult;
import com.journeyapps.barcodescanner.BarcodeView;

import java.util.List;

import javax.inject.Inject;

public class ScannerActivity extends BaseActivity
        implements BarcodeCallback, FragmentManager.OnBackStackChangedListener, NetworkTask.APICallback,
        DialogInterface.OnDismissListener {
    public static final String BARCODE_KEY = "barcode";

    /**
     * These are the three values setState switches on; state starts at 0, so before the first
     * setState it already reads as STATE_SCANNING.
     */
    public static final int STATE_SCANNING = 0;
    public static final int STATE_LOADING = 1;
    public static final int STATE_SCANNED = 2;

    @BindView(R.id.scan_title_text_view) TextView title;
    @BindView(R.id.barcode_view) BarcodeView barcodeView;
    @BindView(R.id.spinner) ProgressBar spinner;
    @BindView(R.id.toggle_flash_button) Button flashButton;
    @BindView(R.id.toggle_scan_mode_button) Button scanModeButton;
    @BindView(R.id.scanning_label) TextView scanningLabel;
    @BindView(R.id.scanning_dots) TextView dots;
    @BindView(R.id.camera_guides) ImageView cameraGuides;
    @BindView(R.id.header) View header;
    @BindView(R.id.footer) View footer;

    /**
     * Filled by the Dagger inject call in onCreate; barcodeResult hands it to each NetworkTask.
     */
    @Inject BPTService api;

    private RequestType scanType;
    /**
     * Holds the text of the barcode whose request is in flight; onResult passes it to the fragment
     * it shows.
     */
    private String lastScanned;

    private int state;
    /**
     * Records whether toggleFlash last turned the torch on; starts false.
     */
    private boolean flashEnabled;

    public static void start(Context context) {
        context.startActivity(new Intent(context, ScannerActivity.class));
    }

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The permission request runs asynchronously, and setup continues without waiting for the
        // answer; 111 is the request code passed to the system.
        if (checkSelfPermission(Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            requestPermissions(new String[]{Manifest.permission.CAMERA}, 111);
        }
        setContentView(R.layout.activity_scanner);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // Must come before the spinner and barcodeView are used below, since those fields are null
        // until bound.
        ButterKnife.bind(this);
        Dagger.mainComponent(this).inject(this);
        spinner.getIndeterminateDrawable().setColorFilter(getResources().getColor(R.color.white), PorterDuff.Mode.SRC_IN);
        // Registered here so that every push or pop of a fragment switches the state and, on an
        // empty stack, restarts decoding.
        getFragmentManager().addOnBackStackChangedListener(this);
        barcodeView.getCameraSettings().setAutoTorchEnabled(false);
        barcodeView.getCameraSettings().setExposureEnabled(false);
        // SCAN is the starting mode and matches the title and button text that toggleScanMode sets
        // for SCAN.
        scanType = RequestType.SCAN;
    }

    @Override protected void onResume() {
        super.onResume();
        barcodeView.resume();
        // onPause stops decoding, so a resume starts it again, unless a request is pending or an
        // error dialog is shown. onBackStackChanged keeps it stopped under a fragment.
        if (state != STATE_LOADING && getFragmentManager().findFragmentByTag(DialogUtils.DIALOG_TAG) == null) {
            onBackStackChanged();
        }
    }

    @Override protected void onPause() {
        super.onPause();
        // Cancelled so the dot animation stops posting while the screen is hidden; onResume starts
        // it again through setState.
        TimeMachine.cancelMessage(dotStream);
        barcodeView.stopDecoding();
        barcodeView.pause();
    }

    /**
     * Changes the views and the dot animation, and records the state that dotStream and
     * onResume read. Callers start and stop camera decoding themselves.
     */
    private void setState(int state) {
        this.state = state;
        switch (state) {
            case STATE_SCANNING:
                header.animate().alpha(1);
                footer.animate().alpha(1);
                cameraGuides.setVisibility(View.VISIBLE);
                scanningLabel.setVisibility(View.VISIBLE);
                dots.setVisibility(View.VISIBLE);
                // The first dot appears after 1000 ms, and from then on dotStream reposts itself
                // every 500 ms.
                TimeMachine.sendMessageToTheFuture(dotStream, 1000);
                spinner.setVisibility(View.GONE);
                break;
            case STATE_LOADING:
                cameraGuides.setVisibility(View.VISIBLE);
                scanningLabel.setVisibility(View.INVISIBLE);
                dots.setVisibility(View.INVISIBLE);
                TimeMachine.cancelMessage(dotStream);
                spinner.setVisibility(View.VISIBLE);
                break;
            case STATE_SCANNED:
                header.animate().alpha(0);
                footer.animate().alpha(0);
                cameraGuides.setVisibility(View.INVISIBLE);
                scanningLabel.setVisibility(View.INVISIBLE);
                dots.setVisibility(View.INVISIBLE);
                TimeMachine.cancelMessage(dotStream);
                spinner.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * Each run moves the dots text one step through "", ".", "..", "..." and back to "", so a full
     * cycle takes four runs. It reposts only while state is STATE_SCANNING, so moving to another
     * state also ends the cycle.
     */
    private Runnable dotStream = new Runnable() {
        @Override public void run() {
            if (dots.getText().length() == 3) {
                dots.setText("");
            } else {
                dots.setText(dots.getText().toString() + ".");
            }

            if (state == STATE_SCANNING) {
                TimeMachine.sendMessageToTheFuture(this, 500);
            }
        }
    };

    public void logout() {
        // The fragment is added over the scanner and stacked, so onBackStackChanged switches to
        // STATE_SCANNED; popping it brings back scanning and decoding.
        getFragmentManager()
                .beginTransaction()
                .setCustomAnimations(R.animator.fade_in, R.animator.fade_out, R.animator.fade_in, R.animator.fade_out)
                .add(R.id.container, new LogoutFragment())
                .addToBackStack(null)
                .commit();
    }

    public void navigateToHistory() {
        HistoryActivity.start(this);
    }

    public void openManualEntry() {
        getFragmentManager()
                .beginTransaction()
                .setCustomAnimations(R.animator.fade_in, R.animator.fade_out, R.animator.fade_in, R.animator.fade_out)
                .add(R.id.container, ManualScanFragment.newInstance(scanType))
                .addToBackStack(null)
                .commit();
    }

    public void toggleScanMode() {
        // Flips between SCAN and UNSCAN, and the title and button text follow so the operator sees
        // which request the next scan will send.
        if (scanType == RequestType.SCAN) {
            scanType = RequestType.UNSCAN;
            title.setText(getString(R.string.unscan_ticket));
            scanModeButton.setText(getString(R.string.unscan));
        } else {
            scanType = RequestType.SCAN;
            title.setText(getString(R.string.scan_ticket));
            scanModeButton.setText(getString(R.string.scan));
        }
    }

    public void toggleFlash(View view) {
        barcodeView.getCameraInstance().setTorch(!flashEnabled);
        // The label is picked from the old flag before it flips: starting from false, the torch
        // turns on, the label becomes flash_on and the flag becomes true.
        flashButton.setText(getString(flashEnabled ? R.string.flash_off : R.string.flash_on));
        flashEnabled = !flashEnabled;
    }

    @Override public void barcodeResult(BarcodeResult result) {
        // A result without text is ignored, and decoding keeps running.
        if (result.getText() != null) {
            setState(STATE_LOADING);
            // Stopped so the same barcode is not sent again while its request is pending.
            // onBackStackChanged and onDismiss start decoding again.
            barcodeView.stopDecoding();
            lastScanned = result.getText();
            // The request takes scanType at the moment of the scan, so toggling the mode while it
            // is pending does not change it.
            new NetworkTask(api, this).execute(new BPTRequest(scanType, lastScanned));
        }
    }

    @Override public void possibleResultPoints(List<ResultPoint> resultPoints) {
        // Leave unimplemented.
    }

    @Override public void onBackStackChanged() {
        // Any stacked fragment counts, including the logout and manual entry screens, not only
        // scan results.
        if (getFragmentManager().getBackStackEntryCount() > 0) {
            setState(STATE_SCANNED);
        } else {
            setState(STATE_SCANNING);
            // decodeContinuous keeps delivering results to barcodeResult until stopDecoding is
            // called there or in onPause.
            barcodeView.decodeContinuous(this);
        }
    }

    /** An error dialog was closed; onBackStackChanged starts decoding unless a form is shown. */
    @Override public void onDismiss(DialogInterface dialog) {
        onBackStackChanged();
    }

    @Override public void onResult(BPTResponse response) {
        // A response that arrives after finish(), or after a turn destroyed this screen, is dropped,
        // so no fragment is committed to a closing activity. One that arrives while the screen is
        // stopped is still shown, without being kept in the saved state.
        if (isFinishing() || isDestroyed()) {
            return;
        }

        switch (response.responseType()) {
            case SUCCESS:
                getFragmentManager()
                        .beginTransaction()
                        .setCustomAnimations(R.animator.fade_in, R.animator.fade_out, R.animator.fade_in, R.animator.fade_out)
                        .add(R.id.container, ScanSuccessFragment.newInstance(lastScanned, scanType))
                        .addToBackStack(null)
                        .commitAllowingStateLoss();
                break;

            case ALREADY_ADMITTED:
                getFragmentManager()
                        .beginTransaction()
                        .setCustomAnimations(R.animator.fade_in, R.animator.fade_out, R.animator.fade_in, R.animator.fade_out)
                        .add(R.id.container, ScanErrorFragment.newInstance(lastScanned, ResponseType.ALREADY_ADMITTED, scanType))
                        .addToBackStack(null)
                        .commitAllowingStateLoss();
                break;

            // Both invalid cases are passed to the error fragment as ResponseType.INVALID_EVENT.
            case INVALID_TICKET:
            case INVALID_EVENT:
                getFragmentManager()
                        .beginTransaction()
                        .setCustomAnimations(R.animator.fade_in, R.animator.fade_out, R.animator.fade_in, R.animator.fade_out)
                        .add(R.id.container, ScanErrorFragment.newInstance(lastScanned, ResponseType.INVALID_EVENT, scanType))
                        .addToBackStack(null)
                        .commitAllowingStateLoss();
                break;

            // Errors show a dialog instead of a fragment, so the back stack does not change.
            // Decoding starts again when the dialog is closed.
            case ERROR_AUTH:
                // Only the views return to scanning here; this call does not restart barcodeView.
                setState(STATE_SCANNING);
                DialogUtils.showError(ResponseType.ERROR_AUTH, getFragmentManager());
                break;

            case ERROR_IO:
                setState(STATE_SCANNING);
                DialogUtils.showError(ResponseType.ERROR_IO, getFragmentManager());
                break;
        }
    }
}
