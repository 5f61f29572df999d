/*
 * Success screen shown after a manual scan or unscan. It shows the barcode with a scanned or
 * unscanned message, then a delayed task pops the back stack once for SCAN and twice for UNSCAN.
 */
package com.dravolor.bpt_android.ui.scanning;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.dravolor.bpt_android.R;
import com.dravolor.bpt_android.api.model.RequestType;
import com.dravolor.bpt_android.ui.common.BaseFragment;
import com.dravolor.bpt_android.util.TimeMachine;

public class ScanSuccessFragment extends BaseFragment {

	public static final String TYPE_KEY = "type";

	@BindView(R.id.tv_barcode) TextView tvBarcode;
	@BindView(R.id.tv_result) TextView tvResult;
	
	public static ScanSuccessFragment newInstance(String barcode, RequestType type) {
		ScanSuccessFragment fragment = new ScanSuccessFragment();
		Bundle args = new Bundle();
		// Arguments are read back in onCreate; without them barcode and type stay null, and the
		// message falls to the unscanned text.
		args.putString(ScannerActivity.BARCODE_KEY, barcode);
		args.putSerializable(TYPE_KEY, type);
		fragment.setArguments(args);
		return fragment;
	}
	
	private String barcode;
	private RequestType type;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (getArguments() != null) {
			barcode = getArguments().getString(ScannerActivity.BARCODE_KEY);
			type = (RequestType)getArguments().getSerializable(TYPE_KEY);
		}
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);

		tvBarcode.setText(barcode);
		tvResult.setText(getString(type == RequestType.SCAN ? R.string.ticket_scanned : R.string.ticket_unscanned));

		// Scheduled through TimeMachine with a delay argument of 2000; while the fragment is not
		// resumed, the runnable re-posts itself instead of popping.
		TimeMachine.sendMessageToTheFuture(new Runnable() {
			@Override
			public void run() {
				// the fragment may have been detached before the delay ran out
				if (getFragmentManager() == null)
					return;
				// Popping while the screen is away would throw, so it waits another 2000 ms.
				if (!isResumed()) {
					TimeMachine.sendMessageToTheFuture(this, 2000);
					return;
				}
				// UNSCAN also pops the entry beneath this screen, while SCAN, or a null type after
				// missing arguments, gets a single pop.
				if (type == RequestType.UNSCAN)
					getFragmentManager().popBackStack();
				getFragmentManager().popBackStack();
			}
		}, 2000);
	}

	@Override
	protected int getFragmentLayout() {
		return R.layout.fragment_scan_success;
	}
}
