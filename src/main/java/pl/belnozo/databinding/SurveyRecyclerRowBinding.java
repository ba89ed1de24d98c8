/*
 * Base type for a row whose single view is the TextView item, with one bindable Survey. inflate
 * builds the concrete binding for R.layout.survey_recycler_row through ViewDataBinding. The
 * subclass's setSurvey stores the value and schedules the text update.
 */
package pl.belnozo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import pl.belnozo.R;
import pl.belnozo.pojo.survey.Survey;

public abstract class SurveyRecyclerRowBinding extends ViewDataBinding {
  @NonNull
  public final TextView item;

  @Bindable
  protected Survey mSurvey;

  protected SurveyRecyclerRowBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount, TextView item) {
    super(_bindingComponent, _root, _localFieldCount);
    this.item = item;
  }

  /**
   * The implementation writes mSurvey, which getSurvey returns.
   */
  public abstract void setSurvey(@Nullable Survey survey);

  @Nullable
  public Survey getSurvey() {
    return mSurvey;
  }

  @NonNull
  public static SurveyRecyclerRowBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // The final null passes no DataBindingComponent.
    return (SurveyRecyclerRowBinding) ViewDataBinding.inflateInternal(inflater, R.layout.survey_recycler_row, root, attachToRoot, null);
  }
}
