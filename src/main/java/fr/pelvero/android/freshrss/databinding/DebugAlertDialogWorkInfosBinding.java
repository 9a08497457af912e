/*
 * Declares the typed binding for the debug_alert_dialog_work_infos layout. It holds the layout's
 * ListView and two bindable variables, a WorkInfo and a visibility Integer, and both may be null.
 * The setters are abstract and left to a subclass; the getters only read the protected fields.
 * Every static inflate and bind overload ends in ViewDataBinding's inflateInternal or bind with
 * this layout's id, and the shorter forms pass DataBindingUtil's default component.
 */
package fr.pelvero.android.freshrss.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.work.WorkInfo;

import fr.pelvero.android.freshrss.R;

public abstract class DebugAlertDialogWorkInfosBinding extends ViewDataBinding {
  /**
   * Found in the inflated hierarchy and passed in through the constructor, so it is set once and,
   * unlike the two variables, never null.
   */
  @NonNull
  public final ListView debugWorkInfoOut;

  @Bindable
  protected WorkInfo mPeriodicWorkInfo;

  @Bindable
  protected Integer mResultInfosVisibility;

  /**
   * _localFieldCount goes straight to ViewDataBinding, which sizes its table of observed local
   * fields from it.
   */
  protected DebugAlertDialogWorkInfosBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ListView debugWorkInfoOut) {
    super(_bindingComponent, _root, _localFieldCount);
    this.debugWorkInfoOut = debugWorkInfoOut;
  }

  public abstract void setPeriodicWorkInfo(@Nullable WorkInfo periodicWorkInfo);

  @Nullable
  public WorkInfo getPeriodicWorkInfo() {
    return mPeriodicWorkInfo;
  }

  public abstract void setResultInfosVisibility(@Nullable Integer resultInfosVisibility);

  @Nullable
  public Integer getResultInfosVisibility() {
    return mResultInfosVisibility;
  }

  @NonNull
  public static DebugAlertDialogWorkInfosBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DebugAlertDialogWorkInfosBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot follows LayoutInflater: with true the layout is added to root, with false root
    // only supplies layout params.
    return ViewDataBinding.<DebugAlertDialogWorkInfosBinding>inflateInternal(inflater, R.layout.debug_alert_dialog_work_infos, root, attachToRoot, component);
  }

  @NonNull
  public static DebugAlertDialogWorkInfosBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DebugAlertDialogWorkInfosBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root and false give a detached view with no parent layout params.
    return ViewDataBinding.<DebugAlertDialogWorkInfosBinding>inflateInternal(inflater, R.layout.debug_alert_dialog_work_infos, null, false, component);
  }

  public static DebugAlertDialogWorkInfosBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DebugAlertDialogWorkInfosBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Binds a view of this layout that is already inflated rather than inflating a new one.
    return (DebugAlertDialogWorkInfosBinding)bind(component, view, R.layout.debug_alert_dialog_work_infos);
  }
}
