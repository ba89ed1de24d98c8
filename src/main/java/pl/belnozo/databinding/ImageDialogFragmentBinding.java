/*
 * Declares the binding type for the image dialog layout, exposing its single ImageView and no
 * bindable variables. inflate creates the layout through the data binding library and casts the
 * result to this type.
 */
package pl.belnozo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import pl.belnozo.R;

public abstract class ImageDialogFragmentBinding extends ViewDataBinding {
  @NonNull
  public final ImageView image;

  protected ImageDialogFragmentBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount, ImageView image) {
    super(_bindingComponent, _root, _localFieldCount);
    this.image = image;
  }

  @NonNull
  public static ImageDialogFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Inflates R.layout.image_dialog_fragment and optionally attaches it to root, with no binding
    // component passed.
    return (ImageDialogFragmentBinding) ViewDataBinding.inflateInternal(inflater, R.layout.image_dialog_fragment, root, attachToRoot, null);
  }
}
