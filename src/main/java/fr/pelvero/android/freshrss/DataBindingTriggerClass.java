package fr.pelvero.android.freshrss;

/**
 * Empty class used to trigger the DataBinding building process.
 */
public class DataBindingTriggerClass {
}
