/*
 * Declares an empty final class in the binding package; it has no fields, constructors or methods.
 */
package fr.pelvero.android.freshrss.databinding;

public final class DebugAlertDialogWorkInfosBindingImpl$$ExternalSyntheticBackport0 {
}
