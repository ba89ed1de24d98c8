/*
 * Gives typed access to the thank-you slide layout, whose only exposed view is the slide TextView;
 * it has no bindable variables and is built through inflate.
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

public abstract class FragmentSlideThankYouBinding extends ViewDataBinding {
  @NonNull
  public final TextView slideText;

  /**
   * slideText is final and set once from the inflated layout.
   */
  protected FragmentSlideThankYouBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount, TextView slideText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.slideText = slideText;
  }

  @NonNull
  public static FragmentSlideThankYouBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Inflates R.layout.fragment_slide_thank_you; the result is cast, so it must extend this
    // class.
    return (FragmentSlideThankYouBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_slide_thank_you, root, attachToRoot, null);
  }
}
