/*
 * Wires ManualScanFragment's views and listeners. bind looks up the title, barcode field, scan
 * button, progress bar and cancel button in the source and assigns the four annotated fields on
 * the target. It attaches an editor-action listener, a text watcher and debounced click listeners
 * that forward to the fragment's handlers. The views that carry listeners, and the watcher itself,
 * are kept on the InnerUnbinder so unbind can detach exactly those objects and null the target's
 * fields. unbind may run once; a repeat throws IllegalStateException.
 */
package com.dravolor.bpt_android.ui.scanning;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.dravolor.bpt_android.R;

public class ManualScanFragment$$ViewBinder<T extends ManualScanFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    // castView casts the found view to the field's type, and the description string is used in the
    // message when the lookup or cast fails.
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.et_barcode, "field 'etBarcode', method 'onEditorAction', and method 'barcodeTextChanged'");
    target.etBarcode = finder.castView(view, R.id.et_barcode, "field 'etBarcode'");
    unbinder.barcodeView = view;
    ((TextView) view).setOnEditorActionListener(new TextView.OnEditorActionListener() {
      @Override
      public boolean onEditorAction(TextView p0, int p1, KeyEvent p2) {
        // The fragment's return value is passed straight back, so a false result leaves the action
        // unconsumed.
        return target.onEditorAction(p0, p1, p2);
      }
    });
    // Only onTextChanged forwards, handing the fragment the field's current text; the before and
    // after callbacks do nothing. The watcher is kept on the unbinder because
    // removeTextChangedListener needs this same instance.
    unbinder.barcodeWatcher = new TextWatcher() {
			@Override public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
				target.barcodeTextChanged(p0);
			}

			@Override public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
			}

			@Override public void afterTextChanged(Editable p0) {
			}
		};
    ((TextView) view).addTextChangedListener(unbinder.barcodeWatcher);
    view = finder.findRequiredView(source, R.id.bt_scan, "field 'btScan' and method 'scanPressed'");
    target.btScan = finder.castView(view, R.id.bt_scan, "field 'btScan'");
    unbinder.scanButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.scanPressed();
      }
    });
    view = finder.findRequiredView(source, R.id.pb_loading, "field 'pbLoading'");
    target.pbLoading = finder.castView(view, R.id.pb_loading, "field 'pbLoading'");
    view = finder.findRequiredView(source, R.id.bt_cancel, "method 'cancelPressed'");
    unbinder.cancelButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.cancelPressed();
      }
    });
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends ManualScanFragment> implements Unbinder {
    private T target;

    View barcodeView;
    TextWatcher barcodeWatcher;
    View scanButtonView;
    View cancelButtonView;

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
     * Detaches the listeners from the views saved during bind and clears each bound field on the
     * target, so the views no longer refer to the fragment.
     */
    protected void unbind(T target) {
      target.tvTitle = null;
      ((TextView) barcodeView).setOnEditorActionListener(null);
      ((TextView) barcodeView).removeTextChangedListener(barcodeWatcher);
      target.etBarcode = null;
      scanButtonView.setOnClickListener(null);
      target.btScan = null;
      target.pbLoading = null;
      cancelButtonView.setOnClickListener(null);
    }
  }
}
