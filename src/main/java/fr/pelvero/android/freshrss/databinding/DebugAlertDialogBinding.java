/*
 * Typed handle for the debug_alert_dialog layout, whose two variables are LiveData lists of
 * WorkInfo rather than plain values. The setters are abstract, and the subclass observes the
 * LiveData. The getters return the LiveData last set, not its current list. The factories all
 * inflate or bind debug_alert_dialog.
 */
package fr.pelvero.android.freshrss.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.work.WorkInfo;

import fr.pelvero.android.freshrss.R;

import java.util.List;

public abstract class DebugAlertDialogBinding extends ViewDataBinding {
  @Bindable
  protected LiveData<List<WorkInfo>> mPeriodicWorkInfos;

  @Bindable
  protected LiveData<List<WorkInfo>> mFinishedWorkInfos;

  /**
   * No view fields: the layout's content is reached through the root alone.
   */
  protected DebugAlertDialogBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  /**
   * SettingsFragment passes the infos of the unique periodic work.
   */
  public abstract void setPeriodicWorkInfos(@Nullable LiveData<List<WorkInfo>> periodicWorkInfos);

  @Nullable
  public LiveData<List<WorkInfo>> getPeriodicWorkInfos() {
    return mPeriodicWorkInfos;
  }

  /**
   * SettingsFragment passes the tagged infos, filtered to finished states.
   */
  public abstract void setFinishedWorkInfos(@Nullable LiveData<List<WorkInfo>> finishedWorkInfos);

  @Nullable
  public LiveData<List<WorkInfo>> getFinishedWorkInfos() {
    return mFinishedWorkInfos;
  }

  @NonNull
  public static DebugAlertDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DebugAlertDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DebugAlertDialogBinding>inflateInternal(inflater, R.layout.debug_alert_dialog, root, attachToRoot, component);
  }

  @NonNull
  public static DebugAlertDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // SettingsFragment inflates through here with no parent, then gives the root to the dialog as
    // its view.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DebugAlertDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<DebugAlertDialogBinding>inflateInternal(inflater, R.layout.debug_alert_dialog, null, false, component);
  }

  public static DebugAlertDialogBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DebugAlertDialogBinding bind(@NonNull View view, @Nullable Object component) {
    // Only for a view inflated from debug_alert_dialog; the layout id picks the binding to create.
    return (DebugAlertDialogBinding)bind(component, view, R.layout.debug_alert_dialog);
  }
}
