/*
 * Gives typed access to the withdraw form layout: two TextInputLayouts, four TextInputEditTexts,
 * the send Button and the Toolbar, plus a bindable WithdrawFormClickInterface. The views are fixed
 * in the constructor. The click handler is stored by the subclass's setClick and read back with
 * getClick. inflate builds the layout through the data binding library.
 */
package pl.belnozo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import pl.belnozo.R;
import pl.belnozo.clicklisteners.WithdrawFormClickInterface;

public abstract class FragmentWithdrawFormBinding extends ViewDataBinding {
  @NonNull
  public final TextInputLayout email;

  @NonNull
  public final TextInputEditText emailEditText;

  @NonNull
  public final TextInputEditText firstNameEditText;

  @NonNull
  public final TextInputEditText lastNameEditText;

  @NonNull
  public final TextInputLayout phone;

  @NonNull
  public final TextInputEditText phoneEditText;

  @NonNull
  public final Button sendButton;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Null until a subclass setClick stores a handler; getClick returns whatever is stored,
   * including null.
   */
  @Bindable
  protected WithdrawFormClickInterface mClick;

  /**
   * Each view is final and assigned once here from the views the subclass found in the inflated
   * layout; _localFieldCount goes straight to ViewDataBinding.
   */
  protected FragmentWithdrawFormBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount, TextInputLayout email, TextInputEditText emailEditText, TextInputEditText firstNameEditText, TextInputEditText lastNameEditText, TextInputLayout phone, TextInputEditText phoneEditText, Button sendButton, Toolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.email = email;
    this.emailEditText = emailEditText;
    this.firstNameEditText = firstNameEditText;
    this.lastNameEditText = lastNameEditText;
    this.phone = phone;
    this.phoneEditText = phoneEditText;
    this.sendButton = sendButton;
    this.toolbar = toolbar;
  }

  /**
   * Abstract, so storing the handler and requesting a rebind are up to the subclass.
   */
  public abstract void setClick(@Nullable WithdrawFormClickInterface click);

  @Nullable
  public WithdrawFormClickInterface getClick() {
    return mClick;
  }

  @NonNull
  public static FragmentWithdrawFormBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Inflates R.layout.fragment_withdraw_form and casts, so the binding built for that layout
    // must extend this class.
    return (FragmentWithdrawFormBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_withdraw_form, root, attachToRoot, null);
  }
}
