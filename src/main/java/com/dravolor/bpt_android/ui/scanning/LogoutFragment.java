/*
 * Confirmation screen for signing out. Cancel pops the back stack, while logout clears the saved
 * user through the injected DataStore, starts LaunchActivity and finishes the current activity.
 */
package com.dravolor.bpt_android.ui.scanning;

import android.os.Bundle;

import butterknife.OnClick;

import com.dravolor.bpt_android.R;
import com.dravolor.bpt_android.di.Dagger;
import com.dravolor.bpt_android.persistence.DataStore;
import com.dravolor.bpt_android.ui.common.BaseFragment;
import com.dravolor.bpt_android.ui.login.LaunchActivity;

import javax.inject.Inject;

public class LogoutFragment extends BaseFragment {
	
	@Inject DataStore dataStore;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// Injection happens in onCreate, so dataStore is set before the view exists and before
		// either button can be pressed.
		Dagger.mainComponent(getActivity()).inject(this);
	}
	
	@OnClick(R.id.cancel_button)
	public void cancelPressed() {
		getFragmentManager().popBackStack();
	}
	
	@OnClick(R.id.logout_button)
	public void logoutPressed() {
		dataStore.clearUser();
		LaunchActivity.start(getActivity());
		getActivity().finish();
	}

	@Override
	protected int getFragmentLayout() {
		return R.layout.fragment_logout;
	}
}
