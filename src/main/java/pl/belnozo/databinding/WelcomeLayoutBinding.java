/*
 * Base type for the welcome screen. It has two bindable variables, a SurveyActivityViewModel and a
 * String showWelcome, and no public views. inflate builds it from R.layout.welcome_layout. The
 * subclass uses the view model only when the button is clicked, and uses the string for both the
 * text and the root layout.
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
import pl.belnozo.viewmodel.SurveyActivityViewModel;

public abstract class WelcomeLayoutBinding extends ViewDataBinding {
  @Bindable
  protected SurveyActivityViewModel mViewModel;

  @Bindable
  protected String mShowWelcome;

  protected WelcomeLayoutBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  /**
   * The implementation stores the view model, which is read later at click time.
   */
  public abstract void setViewModel(@Nullable SurveyActivityViewModel viewModel);

  @Nullable
  public SurveyActivityViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * The implementation stores the string and schedules it onto the text and the root layout.
   */
  public abstract void setShowWelcome(@Nullable String showWelcome);

  @Nullable
  public String getShowWelcome() {
    return mShowWelcome;
  }

  @NonNull
  public static WelcomeLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // The final null passes no DataBindingComponent.
    return (WelcomeLayoutBinding) ViewDataBinding.inflateInternal(inflater, R.layout.welcome_layout, root, attachToRoot, null);
  }
}
