/*
 * Binds ScannerActivity's views and click handlers from a layout and returns an unbinder that
 * undoes this. bind looks up each required view by id, casts it to the field's type and stores it
 * on the target. For clickable views it also attaches a listener that calls the matching target
 * method. Views that carry a listener are kept in the InnerUnbinder, which clears those listeners
 * and nulls the target's fields on unbind. bind must run after the layout is set, and unbind may
 * run once per bind.
 */
package com.dravolor.bpt_android.ui.scanning;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.dravolor.bpt_android.R;

public class ScannerActivity$$ViewBinder<T extends ScannerActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    // The unbinder is created first so that each listener view can be recorded on it as soon as it
    // is found.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    // findRequiredView throws when the id is absent from source, and castView throws when the view
    // is not of the field's type; the string names the field in that message.
    target.title = finder.castView(finder.findRequiredView(source, R.id.scan_title_text_view, "field 'title'"), R.id.scan_title_text_view, "field 'title'");
    target.barcodeView = finder.castView(finder.findRequiredView(source, R.id.barcode_view, "field 'barcodeView'"), R.id.barcode_view, "field 'barcodeView'");
    target.spinner = finder.castView(finder.findRequiredView(source, R.id.spinner, "field 'spinner'"), R.id.spinner, "field 'spinner'");
    View view;
    // One lookup serves both the field and the click method, so the same view is cast for the
    // field and given the listener.
    view = finder.findRequiredView(source, R.id.toggle_flash_button, "field 'flashButton' and method 'toggleFlash'");
    target.flashButton = finder.castView(view, R.id.toggle_flash_button, "field 'flashButton'");
    unbinder.flashButtonView = view;
    // DebouncingOnClickListener drops a click that follows another too closely, so a fast double
    // tap calls toggleFlash once; the clicked view is passed through.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.toggleFlash(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.toggle_scan_mode_button, "field 'scanModeButton' and method 'toggleScanMode'");
    target.scanModeButton = finder.castView(view, R.id.toggle_scan_mode_button, "field 'scanModeButton'");
    unbinder.scanModeButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.toggleScanMode();
      }
    });
    target.scanningLabel = finder.castView(finder.findRequiredView(source, R.id.scanning_label, "field 'scanningLabel'"), R.id.scanning_label, "field 'scanningLabel'");
    target.dots = finder.castView(finder.findRequiredView(source, R.id.scanning_dots, "field 'dots'"), R.id.scanning_dots, "field 'dots'");
    target.cameraGuides = finder.castView(finder.findRequiredView(source, R.id.camera_guides, "field 'cameraGuides'"), R.id.camera_guides, "field 'cameraGuides'");
    target.header = finder.findRequiredView(source, R.id.header, "field 'header'");
    target.footer = finder.findRequiredView(source, R.id.footer, "field 'footer'");
    // The logout, history and manual entry buttons have no field on the target, so the unbinder's
    // reference is the only one kept for clearing their listeners.
    view = finder.findRequiredView(source, R.id.logout_button, "method 'logout'");
    unbinder.logoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.logout();
      }
    });
    view = finder.findRequiredView(source, R.id.history_details_button, "method 'navigateToHistory'");
    unbinder.historyDetailsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.navigateToHistory();
      }
    });
    view = finder.findRequiredView(source, R.id.toggle_manual_button, "method 'openManualEntry'");
    unbinder.manualEntryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.openManualEntry();
      }
    });
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  @SuppressWarnings("unchecked")
  protected static class InnerUnbinder<T extends ScannerActivity> implements Unbinder {
    private T target;

    View flashButtonView;

    View scanModeButtonView;

    View logoutView;

    View historyDetailsView;

    View manualEntryView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind on the same instance throws, because the first one set target to null.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Clears each listener before dropping the field for that view; the three method-only buttons
     * are reached only through the views stored at bind time.
     */
    protected void unbind(T target) {
      target.title = null;
      target.barcodeView = null;
      target.spinner = null;
      flashButtonView.setOnClickListener(null);
      target.flashButton = null;
      scanModeButtonView.setOnClickListener(null);
      target.scanModeButton = null;
      target.scanningLabel = null;
      target.dots = null;
      target.cameraGuides = null;
      target.header = null;
      target.footer = null;
      logoutView.setOnClickListener(null);
      historyDetailsView.setOnClickListener(null);
      manualEntryView.setOnClickListener(null);
    }
  }
}
