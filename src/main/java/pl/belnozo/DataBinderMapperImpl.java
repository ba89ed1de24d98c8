/*
 * Turns Android layout resource ids and view tags into binding objects for this package's layouts,
 * and maps tag strings and numeric binding ids back to resource ids and names. A layout resource
 * id first goes through INTERNAL_LAYOUT_ID_LOOKUP, built once in a static initializer, to get a
 * dense local number from 1 to 27. getDataBinder switches on that number, then on the root view's
 * tag string, to pick which binding class to construct. getLayoutId runs the other way, from tag
 * string to resource id, through InnerLayoutIdLookup, and convertBrIdToString reads names from
 * InnerBrLookup. All three tables are static and filled by class initialization before first use,
 * so callers need no call order.
 */
package pl.belnozo;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import pl.belnozo.databinding.ActivityMainBindingImpl;
import pl.belnozo.databinding.ActivitySurveyBindingImpl;
import pl.belnozo.databinding.ChoiceItemBindingImpl;
import pl.belnozo.databinding.EmailPickerDialogBindingImpl;
import pl.belnozo.databinding.FragmentDatePickerBindingImpl;
import pl.belnozo.databinding.FragmentInfoBindingImpl;
import pl.belnozo.databinding.FragmentInfoBindingLandImpl;
import pl.belnozo.databinding.FragmentIntroBindingImpl;
import pl.belnozo.databinding.FragmentIntroBindingLandImpl;
import pl.belnozo.databinding.FragmentMainBindingImpl;
import pl.belnozo.databinding.FragmentMainBindingLandImpl;
import pl.belnozo.databinding.FragmentNotificationBindingImpl;
import pl.belnozo.databinding.FragmentRegulationsBindingImpl;
import pl.belnozo.databinding.FragmentRegulationsBindingLandImpl;
import pl.belnozo.databinding.FragmentSignUpBindingImpl;
import pl.belnozo.databinding.FragmentSignUpBindingLandImpl;
import pl.belnozo.databinding.FragmentSingleChoiceBindingImpl;
import pl.belnozo.databinding.FragmentSlide1BindingImpl;
import pl.belnozo.databinding.FragmentSlide2BindingImpl;
import pl.belnozo.databinding.FragmentSlide3BindingImpl;
import pl.belnozo.databinding.FragmentSlideThankYouBindingImpl;
import pl.belnozo.databinding.FragmentWithdrawFormBindingImpl;
import pl.belnozo.databinding.FragmentWithdrawFormBindingLandImpl;
import pl.belnozo.databinding.FragmentYearPickerBindingImpl;
import pl.belnozo.databinding.ImageDialogFragmentBindingImpl;
import pl.belnozo.databinding.IntroExtendDialogFragmentBindingImpl;
import pl.belnozo.databinding.NotificationListRowBindingImpl;
import pl.belnozo.databinding.RecyclerRowBindingImpl;
import pl.belnozo.databinding.SignupButtonBarBindingImpl;
import pl.belnozo.databinding.SurveyRecyclerRowBindingImpl;
import pl.belnozo.databinding.SurveyViewpagerBindingImpl;
import pl.belnozo.databinding.WelcomeLayoutBindingImpl;
import pl.belnozo.databinding.YearRecyclerRowBindingImpl;

/**
 * Extends the data binding library's DataBinderMapper so the library can ask it for bindings.
 * Every public method here overrides that base type, and the class has no instance fields, so any
 * number of instances behave the same.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local layout numbers run from 1 through 27 with no gaps or repeats. Starting at 1 matters
   * because getDataBinder treats 0 as not one of these layouts, and 0 is what SparseIntArray.get
   * returns for a missing key. Adding a layout means a new number here, a put in the static block,
   * a switch case and tag entries in InnerLayoutIdLookup.
   */
  private static final int LAYOUT_ACTIVITYMAIN = 1;

  private static final int LAYOUT_ACTIVITYSURVEY = 2;

  private static final int LAYOUT_CHOICEITEM = 3;

  private static final int LAYOUT_EMAILPICKERDIALOG = 4;

  private static final int LAYOUT_FRAGMENTDATEPICKER = 5;

  private static final int LAYOUT_FRAGMENTINFO = 6;

  private static final int LAYOUT_FRAGMENTINTRO = 7;

  private static final int LAYOUT_FRAGMENTMAIN = 8;

  private static final int LAYOUT_FRAGMENTNOTIFICATION = 9;

  private static final int LAYOUT_FRAGMENTREGULATIONS = 10;

  private static final int LAYOUT_FRAGMENTSIGNUP = 11;

  private static final int LAYOUT_FRAGMENTSINGLECHOICE = 12;

  private static final int LAYOUT_FRAGMENTSLIDE1 = 13;

  private static final int LAYOUT_FRAGMENTSLIDE2 = 14;

  private static final int LAYOUT_FRAGMENTSLIDE3 = 15;

  private static final int LAYOUT_FRAGMENTSLIDETHANKYOU = 16;

  private static final int LAYOUT_FRAGMENTWITHDRAWFORM = 17;

  private static final int LAYOUT_FRAGMENTYEARPICKER = 18;

  private static final int LAYOUT_IMAGEDIALOGFRAGMENT = 19;

  private static final int LAYOUT_INTROEXTENDDIALOGFRAGMENT = 20;

  private static final int LAYOUT_NOTIFICATIONLISTROW = 21;

  private static final int LAYOUT_RECYCLERROW = 22;

  private static final int LAYOUT_SIGNUPBUTTONBAR = 23;

  private static final int LAYOUT_SURVEYRECYCLERROW = 24;

  private static final int LAYOUT_SURVEYVIEWPAGER = 25;

  private static final int LAYOUT_WELCOMELAYOUT = 26;

  private static final int LAYOUT_YEARRECYCLERROW = 27;

  /**
   * Maps R.layout resource ids, which are large and sparse, to the small local numbers above so
   * the switch in getDataBinder can use dense case labels; sized for the 27 entries put in the
   * static block below.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(27);

  static {
    // Runs once when the class is initialized; each put pairs one layout resource with its local
    // number, and landscape variants share the portrait resource id so they need no separate entry
    // here.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_main, LAYOUT_ACTIVITYMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_survey, LAYOUT_ACTIVITYSURVEY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.choice_item, LAYOUT_CHOICEITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.email_picker_dialog, LAYOUT_EMAILPICKERDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_date_picker, LAYOUT_FRAGMENTDATEPICKER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_info, LAYOUT_FRAGMENTINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_intro, LAYOUT_FRAGMENTINTRO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_main, LAYOUT_FRAGMENTMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_notification, LAYOUT_FRAGMENTNOTIFICATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_regulations, LAYOUT_FRAGMENTREGULATIONS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_sign_up, LAYOUT_FRAGMENTSIGNUP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_single_choice, LAYOUT_FRAGMENTSINGLECHOICE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_slide1, LAYOUT_FRAGMENTSLIDE1);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_slide2, LAYOUT_FRAGMENTSLIDE2);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_slide3, LAYOUT_FRAGMENTSLIDE3);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_slide_thank_you, LAYOUT_FRAGMENTSLIDETHANKYOU);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_withdraw_form, LAYOUT_FRAGMENTWITHDRAWFORM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_year_picker, LAYOUT_FRAGMENTYEARPICKER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.image_dialog_fragment, LAYOUT_IMAGEDIALOGFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.intro_extend_dialog_fragment, LAYOUT_INTROEXTENDDIALOGFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.notification_list_row, LAYOUT_NOTIFICATIONLISTROW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.recycler_row, LAYOUT_RECYCLERROW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.signup_button_bar, LAYOUT_SIGNUPBUTTONBAR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.survey_recycler_row, LAYOUT_SURVEYRECYCLERROW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.survey_viewpager, LAYOUT_SURVEYVIEWPAGER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.welcome_layout, LAYOUT_WELCOMELAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.year_recycler_row, LAYOUT_YEARRECYCLERROW);
  }

  /**
   * Builds the binding for a single inflated root view: layoutId selects the layout family, and
   * the root view's tag string selects the exact variant. Returns null when layoutId is not one of
   * the 27 layouts listed above, and throws when the layout is known but the tag is missing or
   * unexpected.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // SparseIntArray.get yields 0 for an unknown resource id, which then skips straight to the
    // null return at the end.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // Positive values are exactly the local numbers 1 to 27 put in the static block.
    if(localizedLayoutId > 0) {
      // The tag is read only after the layout is known, so views of unknown layouts never trigger
      // the missing-tag exception.
      final Object tag = view.getTag();
      // A known layout whose root has no tag cannot be matched to any variant; this fails with
      // RuntimeException rather than falling through to null, which would look like an unknown
      // layout.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Each case calls equals on the string literal, so a non-String tag simply fails to match
      // and reaches that case's IllegalArgumentException, whose message includes the received tag.
      switch(localizedLayoutId) {
        // Layouts with only one variant accept exactly one tag of the form layout/<name>_0.
        case  LAYOUT_ACTIVITYMAIN: {
          if ("layout/activity_main_0".equals(tag)) {
            return new ActivityMainBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_main is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSURVEY: {
          if ("layout/activity_survey_0".equals(tag)) {
            return new ActivitySurveyBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_survey is invalid. Received: " + tag);
        }
        case  LAYOUT_CHOICEITEM: {
          if ("layout/choice_item_0".equals(tag)) {
            return new ChoiceItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for choice_item is invalid. Received: " + tag);
        }
        case  LAYOUT_EMAILPICKERDIALOG: {
          if ("layout/email_picker_dialog_0".equals(tag)) {
            return new EmailPickerDialogBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for email_picker_dialog is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTDATEPICKER: {
          if ("layout/fragment_date_picker_0".equals(tag)) {
            return new FragmentDatePickerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_date_picker is invalid. Received: " + tag);
        }
        // fragment_info has a default and a landscape variant. The tag prefix, layout/ or
        // layout-land/, decides whether FragmentInfoBindingImpl or FragmentInfoBindingLandImpl is
        // constructed. For tag layout-land/fragment_info_0 the first check fails and the second
        // returns the Land class.
        case  LAYOUT_FRAGMENTINFO: {
          if ("layout/fragment_info_0".equals(tag)) {
            return new FragmentInfoBindingImpl(component, view);
          }
          if ("layout-land/fragment_info_0".equals(tag)) {
            return new FragmentInfoBindingLandImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_info is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTINTRO: {
          if ("layout/fragment_intro_0".equals(tag)) {
            return new FragmentIntroBindingImpl(component, view);
          }
          if ("layout-land/fragment_intro_0".equals(tag)) {
            return new FragmentIntroBindingLandImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_intro is invalid. Received: " + tag);
        }
        // Here the landscape tag is tested first; since the two tags are distinct strings, the
        // order of the checks does not change which class is returned.
        case  LAYOUT_FRAGMENTMAIN: {
          if ("layout-land/fragment_main_0".equals(tag)) {
            return new FragmentMainBindingLandImpl(component, view);
          }
          if ("layout/fragment_main_0".equals(tag)) {
            return new FragmentMainBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_main is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTNOTIFICATION: {
          if ("layout/fragment_notification_0".equals(tag)) {
            return new FragmentNotificationBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_notification is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTREGULATIONS: {
          if ("layout/fragment_regulations_0".equals(tag)) {
            return new FragmentRegulationsBindingImpl(component, view);
          }
          if ("layout-land/fragment_regulations_0".equals(tag)) {
            return new FragmentRegulationsBindingLandImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_regulations is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSIGNUP: {
          if ("layout/fragment_sign_up_0".equals(tag)) {
            return new FragmentSignUpBindingImpl(component, view);
          }
          if ("layout-land/fragment_sign_up_0".equals(tag)) {
            return new FragmentSignUpBindingLandImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_sign_up is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSINGLECHOICE: {
          if ("layout/fragment_single_choice_0".equals(tag)) {
            return new FragmentSingleChoiceBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_single_choice is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSLIDE1: {
          if ("layout/fragment_slide1_0".equals(tag)) {
            return new FragmentSlide1BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_slide1 is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSLIDE2: {
          if ("layout/fragment_slide2_0".equals(tag)) {
            return new FragmentSlide2BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_slide2 is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSLIDE3: {
          if ("layout/fragment_slide3_0".equals(tag)) {
            return new FragmentSlide3BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_slide3 is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSLIDETHANKYOU: {
          if ("layout/fragment_slide_thank_you_0".equals(tag)) {
            return new FragmentSlideThankYouBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_slide_thank_you is invalid. Received: " + tag);
        }
        // fragment_withdraw_form, like fragment_info, fragment_intro, fragment_main,
        // fragment_regulations and fragment_sign_up, is one of the six layouts with a landscape
        // binding class.
        case  LAYOUT_FRAGMENTWITHDRAWFORM: {
          if ("layout/fragment_withdraw_form_0".equals(tag)) {
            return new FragmentWithdrawFormBindingImpl(component, view);
          }
          if ("layout-land/fragment_withdraw_form_0".equals(tag)) {
            return new FragmentWithdrawFormBindingLandImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_withdraw_form is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTYEARPICKER: {
          if ("layout/fragment_year_picker_0".equals(tag)) {
            return new FragmentYearPickerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_year_picker is invalid. Received: " + tag);
        }
        case  LAYOUT_IMAGEDIALOGFRAGMENT: {
          if ("layout/image_dialog_fragment_0".equals(tag)) {
            return new ImageDialogFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for image_dialog_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_INTROEXTENDDIALOGFRAGMENT: {
          if ("layout/intro_extend_dialog_fragment_0".equals(tag)) {
            return new IntroExtendDialogFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for intro_extend_dialog_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_NOTIFICATIONLISTROW: {
          if ("layout/notification_list_row_0".equals(tag)) {
            return new NotificationListRowBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for notification_list_row is invalid. Received: " + tag);
        }
        case  LAYOUT_RECYCLERROW: {
          if ("layout/recycler_row_0".equals(tag)) {
            return new RecyclerRowBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for recycler_row is invalid. Received: " + tag);
        }
        case  LAYOUT_SIGNUPBUTTONBAR: {
          if ("layout/signup_button_bar_0".equals(tag)) {
            return new SignupButtonBarBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for signup_button_bar is invalid. Received: " + tag);
        }
        case  LAYOUT_SURVEYRECYCLERROW: {
          if ("layout/survey_recycler_row_0".equals(tag)) {
            return new SurveyRecyclerRowBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for survey_recycler_row is invalid. Received: " + tag);
        }
        case  LAYOUT_SURVEYVIEWPAGER: {
          if ("layout/survey_viewpager_0".equals(tag)) {
            return new SurveyViewpagerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for survey_viewpager is invalid. Received: " + tag);
        }
        case  LAYOUT_WELCOMELAYOUT: {
          if ("layout/welcome_layout_0".equals(tag)) {
            return new WelcomeLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for welcome_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_YEARRECYCLERROW: {
          if ("layout/year_recycler_row_0".equals(tag)) {
            return new YearRecyclerRowBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for year_recycler_row is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when layoutId had no local number, since every case of the switch either
    // returns or throws, and the switch has a case for each of the 27 numbers.
    return null;
  }

  /**
   * Overload for a layout inflated into several root views. It returns null on every path; the
   * only other outcome is a RuntimeException when the layout is known and the first view has no
   * tag.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array returns null before the lookup, so views[0] below is never read out of
    // bounds.
    if(views == null || views.length == 0) {
      return null;
    }
    // Same resource-id lookup as the single-view overload, with 0 meaning an unknown layout.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is checked; the remaining views are not read.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    // Returns null even for a known layout whose first view carries a tag.
    return null;
  }

  /**
   * Reverse mapping from a root tag string to its R.layout resource id, with 0 standing for no
   * match. Both variants of a layout map to the same id, so layout-land/fragment_sign_up_0 and
   * layout/fragment_sign_up_0 both yield R.layout.fragment_sign_up.
   */
  @Override
  public int getLayoutId(String tag) {
    // A null tag returns 0 immediately, without touching the map.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // Unboxing a null Integer would throw NullPointerException, so a tag missing from the map is
    // turned into 0 before the return.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Looks up the name for a numeric binding id in InnerBrLookup. Ids 0 through 12 have names, for
   * example 8 gives viewModel. Any other id returns null, because SparseArray.get returns null for
   * a missing key.
   */
  @Override
  public String convertBrIdToString(int localId) {
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Returns a list holding one mapper from the androidx base adapters package, which the data
   * binding library can consult in addition to this one; a new list and a new instance are created
   * on each call.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Capacity 1 matches the single dependency added below.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    // Fully qualified because its simple name, DataBinderMapperImpl, is the same as this class's.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * Holds names for the numeric ids that bindings use for their variables, keyed by number; read
   * only by convertBrIdToString.
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(14);

    static {
      // Id 0 is named _all, and ids 1 to 12 name variables such as viewModel, survey and click, so
      // each id has exactly one name.
      sKeys.put(0, "_all");
      sKeys.put(1, "btnText");
      sKeys.put(2, "question");
      sKeys.put(3, "listOption");
      sKeys.put(4, "noti");
      sKeys.put(5, "showWelcome");
      sKeys.put(6, "spinnerVis");
      sKeys.put(7, "survey");
      sKeys.put(8, "viewModel");
      sKeys.put(9, "barVis");
      sKeys.put(10, "row");
      sKeys.put(11, "click");
      sKeys.put(12, "surveyBtnVis");
    }
  }

  /**
   * Maps every accepted root tag string to its layout resource id for getLayoutId. It holds 33
   * entries, one per tag that getDataBinder accepts: 21 layouts have one tag and 6 have two.
   */
  private static class InnerLayoutIdLookup {
    /**
     * Initial capacity 33 equals the number of entries put below.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(33);

    static {
      sKeys.put("layout/activity_main_0", R.layout.activity_main);
      sKeys.put("layout/activity_survey_0", R.layout.activity_survey);
      sKeys.put("layout/choice_item_0", R.layout.choice_item);
      sKeys.put("layout/email_picker_dialog_0", R.layout.email_picker_dialog);
      sKeys.put("layout/fragment_date_picker_0", R.layout.fragment_date_picker);
      // Both fragment_info tags map to one resource id, so getLayoutId cannot tell the two
      // variants apart; only getDataBinder distinguishes them by tag.
      sKeys.put("layout/fragment_info_0", R.layout.fragment_info);
      sKeys.put("layout-land/fragment_info_0", R.layout.fragment_info);
      sKeys.put("layout/fragment_intro_0", R.layout.fragment_intro);
      sKeys.put("layout-land/fragment_intro_0", R.layout.fragment_intro);
      sKeys.put("layout-land/fragment_main_0", R.layout.fragment_main);
      sKeys.put("layout/fragment_main_0", R.layout.fragment_main);
      sKeys.put("layout/fragment_notification_0", R.layout.fragment_notification);
      sKeys.put("layout/fragment_regulations_0", R.layout.fragment_regulations);
      sKeys.put("layout-land/fragment_regulations_0", R.layout.fragment_regulations);
      sKeys.put("layout/fragment_sign_up_0", R.layout.fragment_sign_up);
      sKeys.put("layout-land/fragment_sign_up_0", R.layout.fragment_sign_up);
      sKeys.put("layout/fragment_single_choice_0", R.layout.fragment_single_choice);
      sKeys.put("layout/fragment_slide1_0", R.layout.fragment_slide1);
      sKeys.put("layout/fragment_slide2_0", R.layout.fragment_slide2);
      sKeys.put("layout/fragment_slide3_0", R.layout.fragment_slide3);
      sKeys.put("layout/fragment_slide_thank_you_0", R.layout.fragment_slide_thank_you);
      sKeys.put("layout/fragment_withdraw_form_0", R.layout.fragment_withdraw_form);
      sKeys.put("layout-land/fragment_withdraw_form_0", R.layout.fragment_withdraw_form);
      sKeys.put("layout/fragment_year_picker_0", R.layout.fragment_year_picker);
      sKeys.put("layout/image_dialog_fragment_0", R.layout.image_dialog_fragment);
      sKeys.put("layout/intro_extend_dialog_fragment_0", R.layout.intro_extend_dialog_fragment);
      sKeys.put("layout/notification_list_row_0", R.layout.notification_list_row);
      sKeys.put("layout/recycler_row_0", R.layout.recycler_row);
      sKeys.put("layout/signup_button_bar_0", R.layout.signup_button_bar);
      sKeys.put("layout/survey_recycler_row_0", R.layout.survey_recycler_row);
      sKeys.put("layout/survey_viewpager_0", R.layout.survey_viewpager);
      sKeys.put("layout/welcome_layout_0", R.layout.welcome_layout);
      // Each tag here must match, character for character, the literal tested in getDataBinder, or
      // a view that getLayoutId recognizes would be rejected there with IllegalArgumentException.
      sKeys.put("layout/year_recycler_row_0", R.layout.year_recycler_row);
    }
  }
}
