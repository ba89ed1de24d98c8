/*
 * Declares the binding type for the sign-up button bar layout. It exposes two buttons and holds
 * three bindable variables: two booleans and a SignUpClickListener. The setters are abstract so
 * the concrete binding can store each value and schedule a rebind, while the getters return the
 * stored fields. inflate builds the layout through the data binding library and casts it to this
 * type.
 */
package pl.belnozo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import pl.belnozo.R;
import pl.belnozo.clicklisteners.SignUpClickListener;

public abstract class SignupButtonBarBinding extends ViewDataBinding {
  @NonNull
  public final Button facebookButton;

  @NonNull
  public final Button surveryButton;

  /**
   * An unset boolean field reads false, so getBarVis returns false until setBarVis is called.
   */
  @Bindable
  protected boolean mBarVis;

  @Bindable
  protected SignUpClickListener mClick;

  /**
   * Also false until setSurveyBtnVis stores a value.
   */
  @Bindable
  protected boolean mSurveyBtnVis;

  protected SignupButtonBarBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount, Button facebookButton, Button surveryButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.facebookButton = facebookButton;
    this.surveryButton = surveryButton;
  }

  public abstract void setBarVis(boolean barVis);

  public boolean getBarVis() {
    return mBarVis;
  }

  /**
   * Implementations store the listener, which may be null, and request a rebind.
   */
  public abstract void setClick(@Nullable SignUpClickListener click);

  @Nullable
  public SignUpClickListener getClick() {
    return mClick;
  }

  public abstract void setSurveyBtnVis(boolean surveyBtnVis);

  public boolean getSurveyBtnVis() {
    return mSurveyBtnVis;
  }

  @NonNull
  public static SignupButtonBarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Inflates R.layout.signup_button_bar with no binding component.
    return (SignupButtonBarBinding) ViewDataBinding.inflateInternal(inflater, R.layout.signup_button_bar, root, attachToRoot, null);
  }
}
