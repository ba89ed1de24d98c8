/*
 * Gives typed access to the first tutorial slide layout: its help ImageView and slide TextView,
 * with no bindable variables, plus an inflate entry point.
 */
package pl.belnozo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import pl.belnozo.R;

public abstract class FragmentSlide1Binding extends ViewDataBinding {
  @NonNull
  public final ImageView helpImage;

  @NonNull
  public final TextView slideText;

  /**
   * Stores the views the subclass located in the inflated layout; both are final and set once.
   */
  protected FragmentSlide1Binding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount, ImageView helpImage, TextView slideText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.helpImage = helpImage;
    this.slideText = slideText;
  }

  @NonNull
  public static FragmentSlide1Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Inflates R.layout.fragment_slide1; the cast relies on the built binding extending this
    // class.
    return (FragmentSlide1Binding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_slide1, root, attachToRoot, null);
  }
}
