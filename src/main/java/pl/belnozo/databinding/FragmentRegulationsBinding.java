/*
 * Abstract base binding for fragment_regulations, exposing the regulation TextView, regulations
 * Button and Toolbar as public final fields. It holds two bindable variables: a RegulationsBtnText
 * supplying the button label and a RegulationsFragmentClickInterface receiving the button's
 * clicks. Subclasses implement both setters, which store the value and schedule a rebind; the
 * getters return the last value set, possibly null. inflate passes R.layout.fragment_regulations
 * to inflateInternal and casts the result.
 */
package pl.belnozo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import pl.belnozo.R;
import pl.belnozo.clicklisteners.RegulationsFragmentClickInterface;
import pl.belnozo.pojo.RegulationsBtnText;

public abstract class FragmentRegulationsBinding extends ViewDataBinding {
  @NonNull
  public final TextView regulationText;

  @NonNull
  public final Button regulationsButton;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Source of the button label; when it is null the subclasses set the button text to null.
   */
  @Bindable
  protected RegulationsBtnText mBtnText;

  /**
   * Receives accept clicks; read at click time, so a null value means clicks do nothing.
   */
  @Bindable
  protected RegulationsFragmentClickInterface mClick;

  /**
   * Argument order is text view, button, toolbar; the subclasses pass mapped slots 2, 3 and 1
   * respectively.
   */
  protected FragmentRegulationsBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount, TextView regulationText, Button regulationsButton, Toolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.regulationText = regulationText;
    this.regulationsButton = regulationsButton;
    this.toolbar = toolbar;
  }

  public abstract void setBtnText(@Nullable RegulationsBtnText btnText);

  @Nullable
  public RegulationsBtnText getBtnText() {
    return mBtnText;
  }

  public abstract void setClick(@Nullable RegulationsFragmentClickInterface click);

  @Nullable
  public RegulationsFragmentClickInterface getClick() {
    return mClick;
  }

  @NonNull
  public static FragmentRegulationsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // The cast requires that the binding built for this layout extends this class.
    return (FragmentRegulationsBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_regulations, root, attachToRoot, null);
  }
}
