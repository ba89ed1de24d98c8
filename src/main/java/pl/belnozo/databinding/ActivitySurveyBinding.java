/*
 * Data binding base type for activity_survey. Its two public fields are the child bindings of the
 * included welcome and view-pager layouts, so those layouts' views are reached through them. It
 * carries two bindable variables, a SurveyActivityViewModel and a showWelcome string. The setters
 * are abstract so the implementation can mark them dirty and schedule a rebind, while the getters
 * simply return the stored fields. inflate goes through ViewDataBinding.inflateInternal with
 * R.layout.activity_survey.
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

public abstract class ActivitySurveyBinding extends ViewDataBinding {
  @NonNull
  public final SurveyViewpagerBinding surveyViewpager;

  @NonNull
  public final WelcomeLayoutBinding welcomeLayout;

  @Bindable
  protected SurveyActivityViewModel mViewModel;

  @Bindable
  protected String mShowWelcome;

  protected ActivitySurveyBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount, SurveyViewpagerBinding surveyViewpager, WelcomeLayoutBinding welcomeLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.surveyViewpager = surveyViewpager;
    this.welcomeLayout = welcomeLayout;
  }

  public abstract void setViewModel(@Nullable SurveyActivityViewModel viewModel);

  @Nullable
  public SurveyActivityViewModel getViewModel() {
    return mViewModel;
  }

  public abstract void setShowWelcome(@Nullable String showWelcome);

  @Nullable
  public String getShowWelcome() {
    return mShowWelcome;
  }

  @NonNull
  public static ActivitySurveyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return (ActivitySurveyBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_survey, root, attachToRoot, null);
  }
}
