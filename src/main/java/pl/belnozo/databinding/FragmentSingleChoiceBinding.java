/*
 * Gives typed access to the single-choice question layout: it exposes the RecyclerView for the
 * options and a bindable SingleChoiceQuestion, whose setter is left to the subclass that rebinds
 * the question text.
 */
package pl.belnozo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import pl.belnozo.R;
import pl.belnozo.pojo.survey.SingleChoiceQuestion;

public abstract class FragmentSingleChoiceBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView optionsList;

  /**
   * Null until setQuestion runs; getQuestion returns it as it is.
   */
  @Bindable
  protected SingleChoiceQuestion mQuestion;

  protected FragmentSingleChoiceBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount, RecyclerView optionsList) {
    super(_bindingComponent, _root, _localFieldCount);
    this.optionsList = optionsList;
  }

  public abstract void setQuestion(@Nullable SingleChoiceQuestion question);

  @Nullable
  public SingleChoiceQuestion getQuestion() {
    return mQuestion;
  }

  @NonNull
  public static FragmentSingleChoiceBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Inflates R.layout.fragment_single_choice and casts the result, which must be a subclass such
    // as FragmentSingleChoiceBindingImpl.
    return (FragmentSingleChoiceBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_single_choice, root, attachToRoot, null);
  }
}
