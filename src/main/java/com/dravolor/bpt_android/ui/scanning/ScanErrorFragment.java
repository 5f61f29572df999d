/*
 * Error screen shown after a failed manual scan or unscan. It reads the barcode, response type and
 * request type from its arguments and shows the barcode with a result message chosen from both
 * types. A delayed task then pops the back stack.
 */
package com.dravolor.bpt_android.ui.scanning;

import android.graphics.PorterDuff;
import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;

import com.dravolor.bpt_android.R;
import com.dravolor.bpt_android.api.model.RequestType;
import com.dravolor.bpt_android.api.model.ResponseType;
import com.dravolor.bpt_android.ui.common.BaseFragment;
import com.dravolor.bpt_android.util.TimeMachine;

public class ScanErrorFragment extends BaseFragment {

	public static final String RESPONSE_TYPE_KEY = "response-type";
	public static final String REQUEST_TYPE_KEY = "request-type";

	@BindView(R.id.tv_barcode) TextView tvBarcode;
	@BindView(R.id.tv_result) TextView tvResult;
	@BindView(R.id.pb_loading) ProgressBar pbLoading;
	
	public static ScanErrorFragment newInstance(String barcode, ResponseType resType, RequestType reqType) {
		ScanErrorFragment fragment = new ScanErrorFragment();
		Bundle args = new Bundle();
		// The barcode is stored under ScannerActivity's key, the same key ScanSuccessFragment
		// uses.
		args.putString(ScannerActivity.BARCODE_KEY, barcode);
		args.putSerializable(RESPONSE_TYPE_KEY, resType);
		args.putSerializable(REQUEST_TYPE_KEY, reqType);
		fragment.setArguments(args);
		return fragment;
	}
	
	private String mBarcode;
	private ResponseType mResponseType;
	private RequestType mRequestType;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (getArguments() != null) {
			mBarcode = getArguments().getString(ScannerActivity.BARCODE_KEY);
			mResponseType = (ResponseType)getArguments().getSerializable(RESPONSE_TYPE_KEY);
			mRequestType = (RequestType)getArguments().getSerializable(REQUEST_TYPE_KEY);
		}
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);

		pbLoading.getIndeterminateDrawable().setColorFilter(getResources()
						.getColor(R.color.white), PorterDuff.Mode.SRC_IN);

		tvBarcode.setText(mBarcode);
		// Only a SCAN request with ALREADY_ADMITTED shows the already-admitted text; every other
		// combination, including any unscan, shows the invalid-barcode text.
		if (mRequestType == RequestType.SCAN) {
			if (mResponseType == ResponseType.ALREADY_ADMITTED) {
				tvResult.setText(getString(R.string.already_admitted));
			} else {
				tvResult.setText(getString(R.string.invalid_barcode));
			}
		} else {
			tvResult.setText(getString(R.string.invalid_barcode));
		}

		// The pop runs through TimeMachine with a delay argument of 2000, and the runnable
		// re-posts itself for as long as the fragment is not resumed.
		TimeMachine.sendMessageToTheFuture(new Runnable() {
			@Override
			public void run() {
				// A null fragment manager means the fragment is no longer attached, so nothing is
				// popped.
				if (getFragmentManager() == null)
					return;
				// Popping while the screen is away would throw, so it waits another 2000 ms.
				if (!isResumed()) {
					TimeMachine.sendMessageToTheFuture(this, 2000);
					return;
				}
				getFragmentManager().popBackStack();
			}
		}, 2000);
	}

	@Override
	protected int getFragmentLayout() {
		return R.layout.fragment_scan_error;
	}
}
