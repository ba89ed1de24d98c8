/*
 * Data binding base type for fragment_info: it exposes the next Button and the Toolbar and holds
 * one bindable InfoFragmentClickListener. The implementation routes the button's clicks to that
 * listener, so a host sets it with setClick and then receives onNextButtonClicked. getClick
 * returns whatever was last set, possibly null. inflate passes R.layout.fragment_info to
 * ViewDataBinding.inflateInternal and casts what it returns.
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
import pl.belnozo.R;
import pl.belnozo.clicklisteners.InfoFragmentClickListener;

public abstract class FragmentInfoBinding extends ViewDataBinding {
  @NonNull
  public final Button infoNextButton;

  @NonNull
  public final Toolbar toolbar;

  @Bindable
  protected InfoFragmentClickListener mClick;

  protected FragmentInfoBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount, Button infoNextButton, Toolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.infoNextButton = infoNextButton;
    this.toolbar = toolbar;
  }

  public abstract void setClick(@Nullable InfoFragmentClickListener click);

  @Nullable
  public InfoFragmentClickListener getClick() {
    return mClick;
  }

  @NonNull
  public static FragmentInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return (FragmentInfoBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_info, root, attachToRoot, null);
  }
}
