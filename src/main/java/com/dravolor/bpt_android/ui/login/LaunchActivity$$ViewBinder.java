/*
 * Wires LaunchActivity to its layout with ButterKnife: bind looks up the logo, the settings button
 * and the login container by id, stores them in the activity's fields, and sends settings clicks
 * to openSettings. The returned InnerUnbinder keeps the settings button view so that unbind can
 * detach that click listener and then null the activity's fields.
 */
package com.dravolor.bpt_android.ui.login;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.dravolor.bpt_android.R;

public class LaunchActivity$$ViewBinder<T extends LaunchActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails, with the quoted field name in its message, when the layout lacks the
    // id, so a renamed id breaks at bind time rather than later.
    view = finder.findRequiredView(source, R.id.logo, "field 'ivLogo'");
    target.ivLogo = finder.castView(view, R.id.logo, "field 'ivLogo'");
    view = finder.findRequiredView(source, R.id.settings_button, "field 'ibSettings' and method 'openSettings'");
    target.ibSettings = finder.castView(view, R.id.settings_button, "field 'ibSettings'");
    // Kept because unbind must remove the listener from this exact view while the activity's own
    // field is being nulled.
    unbinder.settingsButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.openSettings();
      }
    });
    view = finder.findRequiredView(source, R.id.login_container, "field 'flLogin'");
    target.flLogin = finder.castView(view, R.id.login_container, "field 'flLogin'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  protected static class InnerUnbinder<T extends LaunchActivity> implements Unbinder {
    private T target;

    View settingsButtonView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // unbind works only once; target is nulled afterwards, so a second call throws here.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.ivLogo = null;
      settingsButtonView.setOnClickListener(null);
      target.ibSettings = null;
      target.flLogin = null;
    }
  }
}
