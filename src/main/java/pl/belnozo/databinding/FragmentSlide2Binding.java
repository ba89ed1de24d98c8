/*
 * Gives typed access to the second tutorial slide layout: its help ImageView and a TextView named
 * text, with no bindable variables, plus an inflate entry point.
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

public abstract class FragmentSlide2Binding extends ViewDataBinding {
  @NonNull
  public final ImageView helpImage;

  @NonNull
  public final TextView text;

  /**
   * Both views are final and fixed once from the layout the subclass inflated.
   */
  protected FragmentSlide2Binding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount, ImageView helpImage, TextView text) {
    super(_bindingComponent, _root, _localFieldCount);
    this.helpImage = helpImage;
    this.text = text;
  }

  @NonNull
  public static FragmentSlide2Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Inflates R.layout.fragment_slide2 and casts, so the binding built for it must extend this
    // class.
    return (FragmentSlide2Binding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_slide2, root, attachToRoot, null);
  }
}
