/*
 * Attaches the `tv_barcode` and `tv_result` views of one history row to the matching
 * `HistoryAdapter.ViewHolder` fields. `bind` returns an `Unbinder` that later clears those same
 * two fields.
 */
package com.dravolor.bpt_android.ui.history;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.dravolor.bpt_android.R;

public class HistoryAdapter$ViewHolder$$ViewBinder<T extends HistoryAdapter.ViewHolder> implements ViewBinder<T> {
  /**
   * `findRequiredView` fails with an error naming the field if the id is absent from the row
   * layout, and `castView` converts the found view to the field's `TextView` type.
   */
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.tv_barcode, "field 'tvBarcode'");
    target.tvBarcode = finder.castView(view, R.id.tv_barcode, "field 'tvBarcode'");
    view = finder.findRequiredView(source, R.id.tv_result, "field 'tvResult'");
    target.tvResult = finder.castView(view, R.id.tv_result, "field 'tvResult'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  protected static class InnerUnbinder<T extends HistoryAdapter.ViewHolder> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second `unbind()` call throws, because the first call nulls `target`.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Nulls both view fields so the holder no longer references the row's views.
     */
    protected void unbind(T target) {
      target.tvBarcode = null;
      target.tvResult = null;
    }
  }
}
