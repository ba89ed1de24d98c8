/*
 * Abstract base for the fragment_intro layout binding, holding the click listener variable and a
 * getter for it while subclasses implement setClick. The static inflate method passes the layout
 * id to ViewDataBinding.inflateInternal and casts what comes back to this type.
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
import pl.belnozo.clicklisteners.IntroFragmentClickListener;

public abstract class FragmentIntroBinding extends ViewDataBinding {
  /**
   * Listener that button clicks are forwarded to; it may be null, and subclasses read it at click
   * time.
   */
  @Bindable
  protected IntroFragmentClickListener mClick;

  protected FragmentIntroBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setClick(@Nullable IntroFragmentClickListener click);

  @Nullable
  public IntroFragmentClickListener getClick() {
    return mClick;
  }

  @NonNull
  public static FragmentIntroBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return (FragmentIntroBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_intro, root, attachToRoot, null);
  }
}
