/*
 * Adds the app package's binding mapper to the merged data binding lookup.
 */
package androidx.databinding;

public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new fr.pelvero.android.freshrss.DataBinderMapperImpl());
  }
}
