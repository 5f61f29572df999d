/*
 * Lets the user enter a user name and password, then checks them by sending a COUNT request
 * through NetworkTask with this fragment as the callback. While the request runs, setState locks
 * the inputs and shows the spinner. onResult then either stores the credentials in DataStore when
 * the remember box is ticked and opens ScannerActivity, or unlocks the form and shows an error
 * dialog. Injection in onCreate must happen before api or datastore is used, and the view fields
 * are set by LoginFragment$$ViewBinder.
 */
package com.dravolor.bpt_android.ui.login;

import android.graphics.PorterDuff;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.dravolor.bpt_android.R;
import com.dravolor.bpt_android.api.BPTRequest;
import com.dravolor.bpt_android.api.BPTService;
import com.dravolor.bpt_android.api.NetworkTask;
import com.dravolor.bpt_android.api.model.BPTResponse;
import com.dravolor.bpt_android.api.model.RequestType;
import com.dravolor.bpt_android.api.model.ResponseType;
import com.dravolor.bpt_android.di.Dagger;
import com.dravolor.bpt_android.persistence.DataStore;
import com.dravolor.bpt_android.ui.common.BaseFragment;
import com.dravolor.bpt_android.ui.scanning.ScannerActivity;
import com.dravolor.bpt_android.util.DialogUtils;

import javax.inject.Inject;

public class LoginFragment extends BaseFragment implements NetworkTask.APICallback {

    /**
     * The values setState accepts; any other value leaves the views unchanged.
     */
    public static final int STATE_READY = 0;
    public static final int STATE_LOGGING_IN = 1;
    public static final int STATE_ERROR = 2;

    Button loginButton;
    EditText userEditText;
    EditText passwordEditText;
    CheckBox retainUserCheckbox;
    ProgressBar spinner;

    @Inject BPTService api;
    @Inject DataStore datastore;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Dagger.mainComponent(getActivity()).inject(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // tint loading spinner
        spinner.getIndeterminateDrawable().setColorFilter(getResources().getColor(R.color.white), PorterDuff.Mode.SRC_IN);
    }

    public void login() {
        // Both inputs are trimmed, so "  bob " is sent as "bob" and a field holding only spaces
        // counts as empty.
        String user = userEditText.getText().toString().trim();
        String pass = passwordEditText.getText().toString().trim();
        if(!isValidLogin(user, pass)) {
            return;
        }
        // The credentials go onto api rather than into the request, which is built from the type
        // alone. onResult later reads them back from api to store them.
        api.setUser(user);
        api.setPass(pass);
        setState(STATE_LOGGING_IN);
        (new NetworkTask(api, this)).execute(new BPTRequest(RequestType.COUNT));
    }

    boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        if(actionId == EditorInfo.IME_ACTION_DONE) {
            login();
        }
        // Returning false leaves the action unconsumed, so the keyboard's default handling still
        // runs after login.
        return false;
    }

    public void userTextChanged() {
        String user = userEditText.getText().toString().trim();
        String pass = passwordEditText.getText().toString().trim();
        // For user "bob" and password "   ", pass trims to empty, so the button stays disabled.
        if(isValidLogin(user, pass)) {
            loginButton.setEnabled(true);
        } else {
            loginButton.setEnabled(false);
        }
    }

    private boolean isValidLogin(String user, String pass) {
        return !TextUtils.isEmpty(user) && !TextUtils.isEmpty(pass);
    }

    private void setState(int state) {
        switch(state) {
            case STATE_READY:
                userEditText.setEnabled(true);
                passwordEditText.setEnabled(true);
                loginButton.setEnabled(true);
                spinner.setVisibility(View.GONE);
                break;
            case STATE_LOGGING_IN:
                userEditText.setEnabled(false);
                passwordEditText.setEnabled(false);
                loginButton.setEnabled(false);
                spinner.setVisibility(View.VISIBLE);
                break;
            // Unlike STATE_READY, this state also clears both text fields.
            case STATE_ERROR:
                userEditText.setEnabled(true);
                userEditText.setText("");
                passwordEditText.setEnabled(true);
                passwordEditText.setText("");
                loginButton.setEnabled(true);
                spinner.setVisibility(View.GONE);
                break;
        }
    }

    @Override
    public void onResult(BPTResponse response) {
        // The result arrives asynchronously. If the fragment was detached in the meantime,
        // getActivity() would be null, so the result is dropped.
        if(!isAdded()) {
            return;
        }
        if(response.responseType() == ResponseType.SUCCESS) {
            if(retainUserCheckbox.isChecked()) {
                // These are the trimmed values set in login. LaunchActivity reads them on its next
                // start and skips this form when both are present.
                datastore.setUserToken(api.getUser());
                datastore.setPassToken(api.getPass());
            }
            ScannerActivity.start(getActivity());
            getActivity().finish();
        } else {
            // On failure the typed text is kept and the form unlocked, so the user can correct it
            // and retry.
            setState(STATE_READY);
            DialogUtils.showError(response.responseType(), getFragmentManager());
        }
    }

    @Override
    protected int getFragmentLayout() {
        return R.layout.fragment_login;
    }
}
