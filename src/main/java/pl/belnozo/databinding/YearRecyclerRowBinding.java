/*
 * Base type for a row whose only view is the TextView yearText. It has no bindable variables, so
 * code using the binding sets the text directly on yearText. inflate builds it from
 * R.layout.year_recycler_row.
 */
package pl.belnozo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import pl.belnozo.R;

public abstract class YearRecyclerRowBinding extends ViewDataBinding {
  @NonNull
  public final TextView yearText;

  protected YearRecyclerRowBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount, TextView yearText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.yearText = yearText;
  }

  @NonNull
  public static YearRecyclerRowBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // The final null passes no DataBindingComponent.
    return (YearRecyclerRowBinding) ViewDataBinding.inflateInternal(inflater, R.layout.year_recycler_row, root, attachToRoot, null);
  }
}
