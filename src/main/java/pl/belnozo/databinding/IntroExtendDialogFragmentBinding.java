/*
 * Declares the binding type for the intro extend dialog layout, which has no exposed views and no
 * bindable variables; inflate builds the layout through the data binding library and casts it to
 * this type.
 */
package pl.belnozo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import pl.belnozo.R;

public abstract class IntroExtendDialogFragmentBinding extends ViewDataBinding {
  protected IntroExtendDialogFragmentBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static IntroExtendDialogFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses R.layout.intro_extend_dialog_fragment and passes no binding component.
    return (IntroExtendDialogFragmentBinding) ViewDataBinding.inflateInternal(inflater, R.layout.intro_extend_dialog_fragment, root, attachToRoot, null);
  }
}
