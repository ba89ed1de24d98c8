/*
 * Data binding base type for choice_item, exposing the item LinearLayout, its RadioButton and an
 * AppCompatEditText named additionalText, plus one bindable Option variable. setListOption is left
 * to the implementation, which marks the variable dirty and rebinds; getListOption just returns
 * the last value set, possibly null. inflate goes through ViewDataBinding.inflateInternal with
 * R.layout.choice_item, so the returned object is this layout's implementation.
 */
package pl.belnozo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import pl.belnozo.R;
import pl.belnozo.pojo.survey.Option;

public abstract class ChoiceItemBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatEditText additionalText;

  @NonNull
  public final LinearLayout item;

  @NonNull
  public final RadioButton radioButton;

  @Bindable
  protected Option mListOption;

  protected ChoiceItemBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount, AppCompatEditText additionalText, LinearLayout item, RadioButton radioButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.additionalText = additionalText;
    this.item = item;
    this.radioButton = radioButton;
  }

  public abstract void setListOption(@Nullable Option listOption);

  @Nullable
  public Option getListOption() {
    return mListOption;
  }

  @NonNull
  public static ChoiceItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return (ChoiceItemBinding) ViewDataBinding.inflateInternal(inflater, R.layout.choice_item, root, attachToRoot, null);
  }
}
