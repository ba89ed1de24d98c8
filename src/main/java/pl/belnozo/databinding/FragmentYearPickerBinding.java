/*
 * Declares the binding type for the year picker layout. It exposes the NumberPicker view and
 * stores a YearPickerQuestion as a bindable variable, leaving setQuestion to the concrete binding
 * so that storing a question can schedule a rebind. inflate builds the layout through the data
 * binding library and returns the result cast to this type.
 */
package pl.belnozo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import pl.belnozo.R;
import pl.belnozo.pojo.survey.YearPickerQuestion;

public abstract class FragmentYearPickerBinding extends ViewDataBinding {
  @NonNull
  public final NumberPicker yearPicker;

  @Bindable
  protected YearPickerQuestion mQuestion;

  protected FragmentYearPickerBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount, NumberPicker yearPicker) {
    super(_bindingComponent, _root, _localFieldCount);
    this.yearPicker = yearPicker;
  }

  /**
   * Implementations store the question, which may be null, and request a rebind.
   */
  public abstract void setQuestion(@Nullable YearPickerQuestion question);

  @Nullable
  public YearPickerQuestion getQuestion() {
    return mQuestion;
  }

  @NonNull
  public static FragmentYearPickerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // No binding component is supplied; the layout resource R.layout.fragment_year_picker selects
    // what is inflated.
    return (FragmentYearPickerBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_year_picker, root, attachToRoot, null);
  }
}
