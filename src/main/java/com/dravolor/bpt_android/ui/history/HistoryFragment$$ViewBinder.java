/*
 * Connects `HistoryFragment` to its layout. It assigns the count label, progress bar, list, and
 * empty-history label to the fragment's fields, and routes `bt_back` clicks to `onBack()`. The
 * returned `Unbinder` reverses both steps: it nulls the fields and detaches the click listener,
 * and a second unbind throws.
 */
package com.dravolor.bpt_android.ui.history;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.dravolor.bpt_android.R;

public class HistoryFragment$$ViewBinder<T extends HistoryFragment> implements ViewBinder<T> {
  /**
   * Every lookup is required, so a layout missing any of the five ids makes binding fail instead
   * of leaving a null field.
   */
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.tv_count, "field 'tvCount'");
    target.tvCount = finder.castView(view, R.id.tv_count, "field 'tvCount'");
    view = finder.findRequiredView(source, R.id.pb_loading, "field 'pbLoading'");
    target.pbLoading = finder.castView(view, R.id.pb_loading, "field 'pbLoading'");
    view = finder.findRequiredView(source, R.id.rv_history, "field 'rvHistory'");
    target.rvHistory = finder.castView(view, R.id.rv_history, "field 'rvHistory'");
    view = finder.findRequiredView(source, R.id.tv_no_history, "field 'tvNoHistory'");
    target.tvNoHistory = finder.castView(view, R.id.tv_no_history, "field 'tvNoHistory'");
    view = finder.findRequiredView(source, R.id.bt_back, "method 'onBack'");
    // The back button view is kept in the unbinder so that `unbind` can later remove the listener
    // it receives here.
    unbinder.btBack = view;
    // ButterKnife's debouncing listener ignores a click that arrives while a previous click is
    // still being handled, so quick repeated taps call `onBack()` once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onBack();
      }
    });
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  protected static class InnerUnbinder<T extends HistoryFragment> implements Unbinder {
    private T target;

    /**
     * Filled only by `bind`; `unbind(T)` dereferences it.
     */
    View btBack;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // Guards against unbinding twice; `target` is nulled after the first pass.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Removing the listener matters because the anonymous listener captures `target`, so the
     * button would otherwise keep the fragment reachable.
     */
    protected void unbind(T target) {
      target.tvCount = null;
      target.pbLoading = null;
      target.rvHistory = null;
      target.tvNoHistory = null;
      btBack.setOnClickListener(null);
    }
  }
}
