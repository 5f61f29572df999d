/*
 * Lets the user choose the default API server or type a custom address, and confirms a custom
 * address with a ping before keeping it. Views are assigned by the view binder and api is injected
 * in onCreate, so both are in place before onViewCreated reads them. onChangePressed sets the new
 * root, locks the controls and starts a NetworkTask. onResult then keeps the root or falls back to
 * the default, and unlocks the controls. verifyingAddress marks the pending check so that onStop
 * can restore the default root.
 */
package com.dravolor.bpt_android.ui.settings;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.TextView;

import com.dravolor.bpt_android.R;
import com.dravolor.bpt_android.api.BPTRequest;
import com.dravolor.bpt_android.api.BPTService;
import com.dravolor.bpt_android.api.NetworkTask;
import com.dravolor.bpt_android.api.model.BPTResponse;
import com.dravolor.bpt_android.api.model.RequestType;
import com.dravolor.bpt_android.di.Dagger;
import com.dravolor.bpt_android.ui.common.BaseFragment;
import com.dravolor.bpt_android.util.ToastUtils;
import com.dravolor.bpt_android.util.UiUtils;

import javax.inject.Inject;

public class SettingsFragment extends BaseFragment implements NetworkTask.APICallback {

    TextView tvEndpoint;
    EditText etEndpoint;
    RadioButton btDefault;
    RadioButton btCustom;
    Button btCancel;
    Button btChange;
    ProgressBar pbLoading;

    @Inject BPTService api;

    private boolean verifyingAddress;

    @Override public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Dagger.mainComponent(getActivity()).inject(this);
    }

    @Override
    protected int getFragmentLayout() {
        // This layout must contain every id the view binder requires, or binding fails.
        return  R.layout.fragment_settings;
    }

    @Override public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Picks the radio button from the stored root. performClick sets the button's checked
        // state and fires its bound listener, and the direct call that follows applies the
        // matching endpoint and control state.
        if (api.getRoot().equals(BPTService.DEFAULT_ROOT)) {
            btDefault.performClick();
            setDefaultServer();
        } else {
            btCustom.performClick();
            setCustomServer();
        }

        // Override the progress bar color.
        pbLoading.getIndeterminateDrawable().setColorFilter(
                getResources().getColor(R.color.white), PorterDuff.Mode.SRC_IN);
    }

    @Override public void onStop() {
        super.onStop();
        // Restore the default endpoint if leaving while an address is still being verified.
        if (verifyingAddress) api.setDefaultRoot();
    }

    public void setDefaultServer() {
        UiUtils.hideKeyboard(getActivity());
        api.setDefaultRoot();
        tvEndpoint.setText(getString(R.string.current_endpoint) + " Default");
        etEndpoint.setText("");
        etEndpoint.clearFocus();
        etEndpoint.setEnabled(false);
        btCancel.setEnabled(false);
        btChange.setEnabled(false);
    }

    public void setCustomServer() {
        // While the root is still the default, no custom server is in use, so the no-server text
        // is shown instead of an address. Change stays disabled until the text watcher sees
        // non-blank input.
        String current = api.getRoot().equals(BPTService.DEFAULT_ROOT) ? getString(R.string.no_server) : getString(R.string.current_endpoint) + " " + api.getRoot();
        tvEndpoint.setText(current);
        etEndpoint.setEnabled(true);
        btCancel.setEnabled(true);
    }

    public void onCancelPressed() {
        btDefault.performClick();
        setDefaultServer();
    }

    public void onChangePressed() {
        // Blank input is ignored, also when the keyboard's Done action skips the disabled Change.
        if (etEndpoint.getText().toString().trim().isEmpty()) return;
        etEndpoint.setText(etEndpoint.getText().toString().replace("https://", "").trim());
        etEndpoint.setText(etEndpoint.getText().toString().replace("http://", "").trim());
        // Any ASCII letter anywhere rejects the input, so a host name such as "localhost" is
        // refused while digits, dots and a port pass.
        if (etEndpoint.getText().toString().matches(".*[a-zA-Z]+.*")) {
            ToastUtils.makeShort(getActivity(), "IP Address cannot contain letters");
            return;
        }

        verifyingAddress = true;

        // The root is set before the ping so the NetworkTask checks the new address; every control
        // stays disabled until onResult.
        api.setRoot(etEndpoint.getText().toString());
        etEndpoint.setEnabled(false);
        btCancel.setEnabled(false);
        btChange.setEnabled(false);
        btCustom.setEnabled(false);
        btDefault.setEnabled(false);

        pbLoading.setVisibility(View.VISIBLE);

        new NetworkTask(api, this).execute(new BPTRequest(RequestType.PING));
    }

    public void onBackPressed() {
        getActivity().onBackPressed();
    }

    public void onLicensesPressed() {
        AlertDialog dialog = new AlertDialog.Builder(getActivity())
                .setPositiveButton("ok", null)
                .setMessage(getString(R.string.license_list))
                .create();
        dialog.show();
    }

    public void onLogoPressed() {
        Intent intent = new Intent(Intent.ACTION_VIEW,
                Uri.parse(getString(R.string.wta_website)));
        getActivity().startActivity(intent);
    }

    public void onEndpointTextChanged(CharSequence s) {
        btChange.setEnabled(!s.toString().trim().isEmpty());
    }

    /**
     * Returns false so the action is not consumed and TextView's default handling for it still
     * runs.
     */
    boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            onChangePressed();
        }
        return false;
    }

    @Override
    public void onResult(BPTResponse response) {
        if (!isAdded()) return; // We are navigating away, don't do any UI work.
        // Only SUCCESS keeps the custom root. Every other response type reverts to the default and
        // reports the server as unavailable.
        switch (response.responseType()) {
            case SUCCESS:
                tvEndpoint.setText(getString(R.string.current_endpoint) + " " + api.getRoot());
                ToastUtils.make(getActivity(), getString(R.string.server_changed));
                break;
            default:
                api.setDefaultRoot();
                tvEndpoint.setText(getString(R.string.no_server));
                ToastUtils.make(getActivity(), getString(R.string.server_unavailable));
                break;
        }
        // Clearing the text makes the watcher disable Change, so Change is not re-enabled here.
        // Clearing verifyingAddress stops onStop from resetting the confirmed root.
        etEndpoint.setText("");
        etEndpoint.setEnabled(true);
        btCancel.setEnabled(true);
        btCustom.setEnabled(true);
        btDefault.setEnabled(true);
        pbLoading.setVisibility(View.INVISIBLE);
        verifyingAddress = false;
    }
}
