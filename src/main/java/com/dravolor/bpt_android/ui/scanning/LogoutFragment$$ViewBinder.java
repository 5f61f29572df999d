/*
 * Connects the logout screen's two buttons to LogoutFragment. bind looks up the cancel and logout
 * views in the source and stores them on an InnerUnbinder. It then sets debounced click listeners
 * that call cancelPressed and logoutPressed on the target. The returned unbinder later removes
 * both listeners; it may be unbound once only, because a second call throws IllegalStateException.
 */
package com.dravolor.bpt_android.ui.scanning;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.dravolor.bpt_android.R;

public class LogoutFragment$$ViewBinder<T extends LogoutFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails when the id is absent from the layout, and the quoted text names the
    // handler in that failure's message.
    view = finder.findRequiredView(source, R.id.cancel_button, "method 'cancelPressed'");
    unbinder.cancelButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.cancelPressed();
      }
    });
    view = finder.findRequiredView(source, R.id.logout_button, "method 'logoutPressed'");
    unbinder.logoutButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.logoutPressed();
      }
    });
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends LogoutFragment> implements Unbinder {
    private T target;

    View cancelButtonView;
    View logoutButtonView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Removing the click listeners means the views stop referring to the target fragment through
     * them.
     */
    protected void unbind(T target) {
      cancelButtonView.setOnClickListener(null);
      logoutButtonView.setOnClickListener(null);
    }
  }
}
