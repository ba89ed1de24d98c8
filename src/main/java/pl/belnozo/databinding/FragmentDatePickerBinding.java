/*
 * Data binding base type for fragment_date_picker. Its only exposed view is the questionText
 * TextView and it has no variables, so callers set the question text directly. inflate passes
 * R.layout.fragment_date_picker to ViewDataBinding.inflateInternal and casts the result to this
 * type.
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

public abstract class FragmentDatePickerBinding extends ViewDataBinding {
  @NonNull
  public final TextView questionText;

  protected FragmentDatePickerBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount, TextView questionText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.questionText = questionText;
  }

  @NonNull
  public static FragmentDatePickerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return (FragmentDatePickerBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_date_picker, root, attachToRoot, null);
  }
}
