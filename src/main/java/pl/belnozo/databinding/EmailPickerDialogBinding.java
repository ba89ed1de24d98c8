/*
 * Data binding base type for email_picker_dialog. It exposes the email EditText and the OK Button
 * for the caller to read and wire by hand, since the layout declares no variables. inflate passes
 * R.layout.email_picker_dialog to ViewDataBinding.inflateInternal and casts the binding it
 * returns.
 */
package pl.belnozo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import pl.belnozo.R;

public abstract class EmailPickerDialogBinding extends ViewDataBinding {
  @NonNull
  public final EditText emailEditText;

  @NonNull
  public final Button okButton;

  /**
   * Both views are required by the constructor and stored as final, so they stay fixed for the
   * binding's life.
   */
  protected EmailPickerDialogBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount, EditText emailEditText, Button okButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.emailEditText = emailEditText;
    this.okButton = okButton;
  }

  @NonNull
  public static EmailPickerDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return (EmailPickerDialogBinding) ViewDataBinding.inflateInternal(inflater, R.layout.email_picker_dialog, root, attachToRoot, null);
  }
}
