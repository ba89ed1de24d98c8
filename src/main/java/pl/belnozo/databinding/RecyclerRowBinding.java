/*
 * Declares the binding type for a recycler row layout. It exposes the row's LinearLayout and holds
 * a RecyclerRow as a bindable variable whose setter is left to the concrete binding. inflate
 * builds the row through the data binding library and casts it to this type.
 */
package pl.belnozo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import pl.belnozo.R;
import pl.belnozo.pojo.RecyclerRow;

public abstract class RecyclerRowBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout item;

  @Bindable
  protected RecyclerRow mRow;

  protected RecyclerRowBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount, LinearLayout item) {
    super(_bindingComponent, _root, _localFieldCount);
    this.item = item;
  }

  /**
   * Implementations store the row, which may be null, and schedule a rebind.
   */
  public abstract void setRow(@Nullable RecyclerRow row);

  @Nullable
  public RecyclerRow getRow() {
    return mRow;
  }

  @NonNull
  public static RecyclerRowBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Inflates R.layout.recycler_row with no binding component.
    return (RecyclerRowBinding) ViewDataBinding.inflateInternal(inflater, R.layout.recycler_row, root, attachToRoot, null);
  }
}
