/*
 * Base type for the survey pager screen. It exposes the ViewPager and the next Button, both found
 * by id, and one bindable String showWelcome. inflate builds it from R.layout.survey_viewpager,
 * and the subclass passes showWelcome to a binding adapter for the root layout.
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
import androidx.viewpager.widget.ViewPager;
import pl.belnozo.R;

public abstract class SurveyViewpagerBinding extends ViewDataBinding {
  @NonNull
  public final Button nextButton;

  @NonNull
  public final ViewPager viewPager;

  @Bindable
  protected String mShowWelcome;

  protected SurveyViewpagerBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount, Button nextButton, ViewPager viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.nextButton = nextButton;
    this.viewPager = viewPager;
  }

  /**
   * The implementation stores the value in mShowWelcome and requests a rebind.
   */
  public abstract void setShowWelcome(@Nullable String showWelcome);

  @Nullable
  public String getShowWelcome() {
    return mShowWelcome;
  }

  @NonNull
  public static SurveyViewpagerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // The final null passes no DataBindingComponent.
    return (SurveyViewpagerBinding) ViewDataBinding.inflateInternal(inflater, R.layout.survey_viewpager, root, attachToRoot, null);
  }
}
