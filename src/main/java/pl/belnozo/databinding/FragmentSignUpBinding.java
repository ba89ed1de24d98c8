/*
 * Gives typed access to the sign-up layout: it holds the binding of the included button bar and a
 * bindable spinner flag, and inflate builds the concrete subclass that applies the flag.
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
import pl.belnozo.R;

public abstract class FragmentSignUpBinding extends ViewDataBinding {
  @NonNull
  public final SignupButtonBarBinding buttonBar;

  /**
   * Written by the subclass setSpinnerVis; getSpinnerVis returns it, false until first set.
   */
  @Bindable
  protected boolean mSpinnerVis;

  protected FragmentSignUpBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount, SignupButtonBarBinding buttonBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.buttonBar = buttonBar;
  }

  public abstract void setSpinnerVis(boolean spinnerVis);

  public boolean getSpinnerVis() {
    return mSpinnerVis;
  }

  @NonNull
  public static FragmentSignUpBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // The cast only holds because the binding built for R.layout.fragment_sign_up extends this
    // class, as FragmentSignUpBindingImpl and FragmentSignUpBindingLandImpl both do.
    return (FragmentSignUpBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_sign_up, root, attachToRoot, null);
  }
}
