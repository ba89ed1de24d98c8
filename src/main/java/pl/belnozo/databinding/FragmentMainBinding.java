/*
 * Abstract base binding for fragment_main, exposing the close button, laps RecyclerView and start
 * button as public final fields set once by the constructor. It also holds the
 * MainFragmentClickListener variable, whose setter subclasses implement and whose getter returns
 * the last value set, possibly null. inflate passes R.layout.fragment_main to
 * ViewDataBinding.inflateInternal and casts the result.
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
import androidx.recyclerview.widget.RecyclerView;
import pl.belnozo.R;
import pl.belnozo.clicklisteners.MainFragmentClickListener;

public abstract class FragmentMainBinding extends ViewDataBinding {
  /**
   * These view fields are stored as passed in, without any null check.
   */
  @NonNull
  public final Button closeButton;

  @NonNull
  public final RecyclerView lapsList;

  @NonNull
  public final Button startButton;

  /**
   * Listener for close-button clicks; subclasses read it when a click happens, so it may be null
   * or replaced at any time.
   */
  @Bindable
  protected MainFragmentClickListener mClick;

  /**
   * Argument order is close button, laps list, start button; the subclasses supply mapped slots 3,
   * 1 and 2 in that order.
   */
  protected FragmentMainBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount, Button closeButton, RecyclerView lapsList, Button startButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.closeButton = closeButton;
    this.lapsList = lapsList;
    this.startButton = startButton;
  }

  public abstract void setClick(@Nullable MainFragmentClickListener click);

  @Nullable
  public MainFragmentClickListener getClick() {
    return mClick;
  }

  @NonNull
  public static FragmentMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // The cast succeeds only if the binding created for this layout id extends this class.
    return (FragmentMainBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_main, root, attachToRoot, null);
  }
}
