/*
 * Gives typed access to the third tutorial slide layout: its help image, two slide TextViews and a
 * bindable TutorialSlide3ClickListener. The listener's setter is abstract, so the subclass decides
 * how a new listener reaches the views.
 */
package pl.belnozo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import pl.belnozo.R;
import pl.belnozo.clicklisteners.TutorialSlide3ClickListener;

public abstract class FragmentSlide3Binding extends ViewDataBinding {
  @NonNull
  public final ImageView helpImage;

  @NonNull
  public final TextView slideText;

  @NonNull
  public final TextView slideText2;

  /**
   * Null until setClick runs; getClick returns it unchanged.
   */
  @Bindable
  protected TutorialSlide3ClickListener mClick;

  /**
   * The three views are final and fixed once here from the inflated layout.
   */
  protected FragmentSlide3Binding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount, ImageView helpImage, TextView slideText, TextView slideText2) {
    super(_bindingComponent, _root, _localFieldCount);
    this.helpImage = helpImage;
    this.slideText = slideText;
    this.slideText2 = slideText2;
  }

  public abstract void setClick(@Nullable TutorialSlide3ClickListener click);

  @Nullable
  public TutorialSlide3ClickListener getClick() {
    return mClick;
  }

  @NonNull
  public static FragmentSlide3Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Inflates R.layout.fragment_slide3 and casts to this type, which FragmentSlide3BindingImpl
    // extends.
    return (FragmentSlide3Binding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_slide3, root, attachToRoot, null);
  }
}
