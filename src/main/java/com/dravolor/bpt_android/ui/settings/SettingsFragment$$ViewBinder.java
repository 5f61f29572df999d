/*
 * Connects a SettingsFragment to its inflated views. bind looks up each required view by id,
 * stores the typed views in the fragment's fields, and attaches listeners that forward clicks,
 * editor actions and text changes to the fragment's methods. Each view that gets a listener is
 * also recorded in an InnerUnbinder, which bind returns so the caller can later detach those
 * listeners and clear the fields. bind needs the views to exist already, and each returned
 * unbinder can be used only once.
 */
package com.dravolor.bpt_android.ui.settings;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.dravolor.bpt_android.R;

public class SettingsFragment$$ViewBinder<T extends SettingsFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // Created first so each view can be recorded as its listener is attached; createUnbinder lets
    // a subclass supply its own InnerUnbinder.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    target.tvEndpoint = finder.castView(finder.findRequiredView(source, R.id.tv_endpoint, "field 'tvEndpoint'"), R.id.tv_endpoint, "field 'tvEndpoint'");
    View view;
    view = finder.findRequiredView(source, R.id.et_endpoint, "field 'etEndpoint', method 'onEditorAction', and method 'onEndpointTextChanged'");
    target.etEndpoint = finder.castView(view, R.id.et_endpoint, "field 'etEndpoint'");
    // The unbinder keeps its own reference to each listened view, because unbind detaches
    // listeners through these references rather than through the fragment's fields.
    unbinder.etEndpointView = view;
    ((TextView) view).setOnEditorActionListener(new TextView.OnEditorActionListener() {
      @Override
      public boolean onEditorAction(TextView p0, int p1, KeyEvent p2) {
        // The fragment's return value decides whether the editor action is consumed.
        return target.onEditorAction(p0, p1, p2);
      }
    });
    // The watcher is stored because removeTextChangedListener needs the same instance to detach
    // it. Only onTextChanged forwards anything, and it passes the current text.
    unbinder.etEndpointWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.onEndpointTextChanged(p0);
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
      }
    };
    ((TextView) view).addTextChangedListener(unbinder.etEndpointWatcher);
    view = finder.findRequiredView(source, R.id.bt_default, "field 'btDefault' and method 'setDefaultServer'");
    target.btDefault = finder.castView(view, R.id.bt_default, "field 'btDefault'");
    unbinder.btDefaultView = view;
    // The debouncing listener filters out rapid repeat clicks before forwarding to the fragment.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setDefaultServer();
      }
    });
    view = finder.findRequiredView(source, R.id.bt_custom, "field 'btCustom' and method 'setCustomServer'");
    target.btCustom = finder.castView(view, R.id.bt_custom, "field 'btCustom'");
    unbinder.btCustomView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setCustomServer();
      }
    });
    view = finder.findRequiredView(source, R.id.bt_cancel, "field 'btCancel' and method 'onCancelPressed'");
    target.btCancel = finder.castView(view, R.id.bt_cancel, "field 'btCancel'");
    unbinder.btCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCancelPressed();
      }
    });
    view = finder.findRequiredView(source, R.id.bt_change, "field 'btChange' and method 'onChangePressed'");
    target.btChange = finder.castView(view, R.id.bt_change, "field 'btChange'");
    unbinder.btChangeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onChangePressed();
      }
    });
    target.pbLoading = finder.castView(finder.findRequiredView(source, R.id.pb_loading, "field 'pbLoading'"), R.id.pb_loading, "field 'pbLoading'");
    // The back, licenses and logo views have no field in the fragment; only their click listeners
    // are bound and recorded.
    view = finder.findRequiredView(source, R.id.bt_back, "method 'onBackPressed'");
    unbinder.btBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackPressed();
      }
    });
    view = finder.findRequiredView(source, R.id.bt_licenses, "method 'onLicensesPressed'");
    unbinder.btLicensesView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLicensesPressed();
      }
    });
    view = finder.findRequiredView(source, R.id.iv_logo, "method 'onLogoPressed'");
    unbinder.ivLogoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLogoPressed();
      }
    });
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  /**
   * Remembers the target and the listened views so unbind can undo what bind attached.
   */
  protected static class InnerUnbinder<T extends SettingsFragment> implements Unbinder {
    private T target;

    View etEndpointView;
    TextWatcher etEndpointWatcher;

    View btDefaultView;

    View btCustomView;

    View btCancelView;

    View btChangeView;

    View btBackView;

    View btLicensesView;

    View ivLogoView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind fails here, because target is set to null after the first one.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Detaches listeners through the stored views and nulls the target's fields. The text and
     * progress views had no listeners, so they are only cleared. The back, licenses and logo views
     * had no fields, so only their listeners are removed.
     */
    protected void unbind(T target) {
      target.tvEndpoint = null;
      ((TextView) etEndpointView).setOnEditorActionListener(null);
      ((TextView) etEndpointView).removeTextChangedListener(etEndpointWatcher);
      target.etEndpoint = null;

      btDefaultView.setOnClickListener(null);
      target.btDefault = null;

      btCustomView.setOnClickListener(null);
      target.btCustom = null;

      btCancelView.setOnClickListener(null);
      target.btCancel = null;

      btChangeView.setOnClickListener(null);
      target.btChange = null;

      target.pbLoading = null;

      btBackView.setOnClickListener(null);
      btLicensesView.setOnClickListener(null);
      ivLogoView.setOnClickListener(null);
    }
  }
}
