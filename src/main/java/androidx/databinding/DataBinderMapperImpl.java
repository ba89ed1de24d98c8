/*
 * Registers the app package's generated data-binding mapper with the merged mapper that data
 * binding consults.
 */
package androidx.databinding;

public class DataBinderMapperImpl extends MergedDataBinderMapper {
  public DataBinderMapperImpl() {
    addMapper(new pl.belnozo.DataBinderMapperImpl());
  }
}
