/*
 * Screen for typing a barcode and sending it as a scan or unscan request, chosen by the
 * RequestType passed through newInstance's arguments. scanPressed trims the text, locks the form
 * with STATE_LOADING and runs a NetworkTask whose result comes back to onResult. onResult unlocks
 * the form, then either replaces this screen with a success or error screen or shows an error
 * dialog over it. A result that arrives while the fragment is not resumed is parked in
 * pendingResponse and replayed from onResume.
 */
package com.dravolor.bpt_android.ui.scanning;

import android.graphics.PorterDuff;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnEditorAction;
import butterknife.OnTextChanged;

import com.dravolor.bpt_android.R;
import com.dravolor.bpt_android.api.BPTRequest;
import com.dravolor.bpt_android.api.BPTService;
import com.dravolor.bpt_android.api.NetworkTask;
import com.dravolor.bpt_android.api.model.BPTResponse;
import com.dravolor.bpt_android.api.model.RequestType;
import com.dravolor.bpt_android.api.model.ResponseType;
import com.dravolor.bpt_android.di.Dagger;
import com.dravolor.bpt_android.ui.common.BaseFragment;
import com.dravolor.bpt_android.util.DialogUtils;
import com.dravolor.bpt_android.util.UiUtils;

import javax.inject.Inject;

public class ManualScanFragment extends BaseFragment implements NetworkTask.APICallback {
	
	/**
	 * Values for setState; any other value leaves the views untouched.
	 */
	public static final int STATE_READY = 0;
	public static final int STATE_LOADING = 1;
	
	public static final String REQUEST_TYPE_KEY = "request-type";
	
	@BindView(R.id.tv_title) TextView tvTitle;
	@BindView(R.id.et_barcode) EditText etBarcode;
	@BindView(R.id.bt_scan) Button btScan;
	@BindView(R.id.pb_loading) ProgressBar pbLoading;
	
	@Inject BPTService api;

	private RequestType mRequestType;
	/**
	 * Trimmed barcode of the latest request, passed on to the success or error screen.
	 */
	private String lastBarcodeEntered;
	/**
	 * Non-null only while a result waits for onResume; onResult clears it once it runs while
	 * resumed.
	 */
	private BPTResponse pendingResponse;
	
	public static ManualScanFragment newInstance(RequestType request) {
		ManualScanFragment fragment = new ManualScanFragment();
		Bundle args = new Bundle();
		args.putSerializable(REQUEST_TYPE_KEY, request);
		fragment.setArguments(args);
		return fragment;
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Dagger.mainComponent(getActivity()).inject(this);
		if (getArguments() != null) {
			// Without arguments mRequestType stays null, and onViewCreated then labels the screen
			// for unscanning.
			mRequestType = (RequestType)getArguments().getSerializable(REQUEST_TYPE_KEY);
		}
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		
		pbLoading.getIndeterminateDrawable().setColorFilter(getResources()
						.getColor(R.color.white), PorterDuff.Mode.SRC_IN);
		
		if (mRequestType == RequestType.SCAN) {
			tvTitle.setText(getString(R.string.manual_scan));
			btScan.setText(getString(R.string.scan));
		} else {
			tvTitle.setText(getString(R.string.manual_unscan));
			btScan.setText(getString(R.string.unscan));
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		// A response that came while the screen was away is shown now.
		if (pendingResponse != null) onResult(pendingResponse);
	}

	@Override
	public void onPause() {
		super.onPause();
		
		UiUtils.hideKeyboard(getActivity());
	}
	
	@OnClick(R.id.bt_cancel)
	public void cancelPressed() {
		getFragmentManager().popBackStack();
	}
	
	@OnClick(R.id.bt_scan)
	public void scanPressed() {
		
		// Blank text stops the request here, as the keyboard's Done action skips the disabled
		// button; the barcode that is sent is the trimmed text.
		if (TextUtils.isEmpty(etBarcode.getText().toString().trim())) {
			return;
		}
		
		setState(STATE_LOADING);
		// Example: the text " AB12 " is sent as "AB12".
		lastBarcodeEntered = etBarcode.getText().toString().trim();
		
		// The fragment is passed as the callback, so the result arrives in onResult.
		new NetworkTask(api, this).execute(new BPTRequest(mRequestType, lastBarcodeEntered));
	}
	
	@OnEditorAction(R.id.et_barcode)
	boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
		
		if (actionId == EditorInfo.IME_ACTION_DONE) {
			scanPressed();
		}
		
		// Returning false does not consume the action, so the keyboard's own handling still runs
		// after Done.
		return false;
	}
	
	@OnTextChanged(R.id.et_barcode)
	public void barcodeTextChanged(CharSequence text) {
		// Example: "  " trims to empty and disables the button, while " 9 " enables it.
		btScan.setEnabled(!text.toString().trim().isEmpty());
	}
	
	private void setState(int state) {
		switch (state) {
		// READY re-enables the form and clears the field. Clearing fires barcodeTextChanged with
		// empty text, so the scan button ends up disabled again until new text is typed.
		case STATE_READY:
			pbLoading.setVisibility(View.INVISIBLE);
			btScan.setEnabled(true);
			etBarcode.setEnabled(true);
			etBarcode.setText("");
			break;
		// LOADING shows the spinner and locks the button and field, so another request cannot be
		// started from them while one is running.
		case STATE_LOADING:
			pbLoading.setVisibility(View.VISIBLE);
			btScan.setEnabled(false);
			etBarcode.setEnabled(false);
			break;
		}
	}

	@Override
	public void onResult(BPTResponse response) {
		
		if (!isAdded()) return;
		// While the screen is away, popping and committing would throw, so onResume shows it.
		pendingResponse = isResumed() ? null : response;
		if (pendingResponse != null) return;
		
		// The form is reset before any branch, so after an error dialog the field is empty and
		// ready for another try.
		setState(STATE_READY);
		
		switch (response.responseType()) {
		case SUCCESS:
			// On a ticket result, the top back-stack entry is popped and the result screen is
			// added to the container with fade animations as a new back-stack entry.
			getFragmentManager().popBackStack();
			getFragmentManager().beginTransaction()
					.setCustomAnimations(R.animator.fade_in, R.animator.fade_out,
							R.animator.fade_in, R.animator.fade_out)
					.add(R.id.container, ScanSuccessFragment.newInstance(lastBarcodeEntered, mRequestType))
					.addToBackStack(null)
					.commit();
			break;
		case ALREADY_ADMITTED:
			getFragmentManager().popBackStack();
			getFragmentManager().beginTransaction()
					.setCustomAnimations(R.animator.fade_in, R.animator.fade_out,
							R.animator.fade_in, R.animator.fade_out)
					.add(R.id.container, ScanErrorFragment.newInstance(lastBarcodeEntered,
							ResponseType.ALREADY_ADMITTED, mRequestType))
					.addToBackStack(null)
					.commit();
			break;
		// INVALID_TICKET and INVALID_EVENT both open the error screen with INVALID_EVENT, which
		// that screen shows as an invalid barcode.
		case INVALID_TICKET:
		case INVALID_EVENT:
			getFragmentManager().popBackStack();
			getFragmentManager().beginTransaction()
					.setCustomAnimations(R.animator.fade_in, R.animator.fade_out,
							R.animator.fade_in, R.animator.fade_out)
					.add(R.id.container, ScanErrorFragment.newInstance(lastBarcodeEntered,
							ResponseType.INVALID_EVENT, mRequestType))
					.addToBackStack(null)
					.commit();
			break;
		//handle errors and display them w/ dialog
		case ERROR_IO:
			// IO and auth errors keep this screen in place and show a dialog for the response
			// type.
			DialogUtils.showError(ResponseType.ERROR_IO, getFragmentManager());
			break;
		case ERROR_AUTH:
			DialogUtils.showError(ResponseType.ERROR_AUTH, getFragmentManager());
			break;
		}
	}

	@Override
	protected int getFragmentLayout() {
		return R.layout.fragment_manual_scan;
	}
}
