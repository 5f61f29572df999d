/*
 * Connects LoginFragment's views from its layout via ButterKnife. Clicks on the login button call
 * login, typing in either text field calls userTextChanged, and editor actions on the password
 * field go to onEditorAction. Every view that gets a listener is kept in InnerUnbinder, along with
 * the two TextWatcher instances, because unbind has to detach exactly those listeners before it
 * clears the fragment's fields. The checkbox and spinner get no listeners, so only their fields
 * are set and later nulled.
 */
package com.dravolor.bpt_android.ui.login;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.dravolor.bpt_android.R;

public class LoginFragment$$ViewBinder<T extends LoginFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.login_button, "field 'loginButton' and method 'login'");
    target.loginButton = finder.castView(view, R.id.login_button, "field 'loginButton'");
    unbinder.loginButtonView = view;
    // The debouncing listener collapses fast repeated taps into one call, so a double tap does not
    // start two login requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.login();
      }
    });
    view = finder.findRequiredView(source, R.id.user_edit_text, "field 'userEditText' and method 'userTextChanged'");
    target.userEditText = finder.castView(view, R.id.user_edit_text, "field 'userEditText'");
    unbinder.userEditTextView = view;
    // Only onTextChanged does any work. The watcher is stored so that removeTextChangedListener
    // can later remove this same instance.
    unbinder.userWatcher = new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.userTextChanged();
      }

      @Override
      public void afterTextChanged(Editable p0) {
      }
    };
    ((TextView) view).addTextChangedListener(unbinder.userWatcher);
    view = finder.findRequiredView(source, R.id.password_edit_text, "field 'passwordEditText', method 'onEditorAction', and method 'userTextChanged'");
    target.passwordEditText = finder.castView(view, R.id.password_edit_text, "field 'passwordEditText'");
    unbinder.passwordEditTextView = view;
    ((TextView) view).setOnEditorActionListener(new TextView.OnEditorActionListener() {
      @Override
      public boolean onEditorAction(TextView p0, int p1, KeyEvent p2) {
        // The fragment's result is passed through unchanged. onEditorAction returns false, so the
        // keyboard's default action still runs.
        return target.onEditorAction(p0, p1, p2);
      }
    });
    // A separate watcher for the password field, also calling userTextChanged, so the button state
    // follows edits to either field.
    unbinder.passwordWatcher = new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.userTextChanged();
      }

      @Override
      public void afterTextChanged(Editable p0) {
      }
    };
    ((TextView) view).addTextChangedListener(unbinder.passwordWatcher);
    view = finder.findRequiredView(source, R.id.remember_user_checkbox, "field 'retainUserCheckbox'");
    target.retainUserCheckbox = finder.castView(view, R.id.remember_user_checkbox, "field 'retainUserCheckbox'");
    view = finder.findRequiredView(source, R.id.spinner, "field 'spinner'");
    target.spinner = finder.castView(view, R.id.spinner, "field 'spinner'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  protected static class InnerUnbinder<T extends LoginFragment> implements Unbinder {
    private T target;

    View loginButtonView;

    View userEditTextView;

    View passwordEditTextView;

    TextWatcher userWatcher;

    TextWatcher passwordWatcher;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // The nulled target below makes any second unbind call throw.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      // Listeners are removed through the kept views, not the fragment's fields, which are nulled
      // in this same pass.
      loginButtonView.setOnClickListener(null);
      target.loginButton = null;
      ((TextView) userEditTextView).removeTextChangedListener(userWatcher);
      target.userEditText = null;
      ((TextView) passwordEditTextView).setOnEditorActionListener(null);
      ((TextView) passwordEditTextView).removeTextChangedListener(passwordWatcher);
      target.passwordEditText = null;
      target.retainUserCheckbox = null;
      target.spinner = null;
    }
  }
}
