/*
 * Concrete binding for activity_survey: the root FrameLayout includes welcome_layout and
 * survey_viewpager, and this class forwards its two variables into those child bindings. Setters
 * record a dirty bit and request a rebind. executeBindings then pushes only the changed values
 * down and runs each child's own pending bindings, so one pass refreshes the whole tree.
 */
package pl.belnozo.databinding;
import pl.belnozo.R;
import pl.belnozo.BR;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.view.View;
@SuppressWarnings("unchecked")
public class ActivitySurveyBindingImpl extends ActivitySurveyBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Three binding slots; the layouts included under the root (slot 0) land in slots 1 and 2,
        // matching the casts in the constructor.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(3);
        sIncludes.setIncludes(0, 
            new String[] {"welcome_layout", "survey_viewpager"},
            new int[] {1, 2},
            new int[] {pl.belnozo.R.layout.welcome_layout, pl.belnozo.R.layout.survey_viewpager});
        sViewsWithIds = null;
    }
    @NonNull
    private final android.widget.FrameLayout mboundView0;

    public ActivitySurveyBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ActivitySurveyBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (pl.belnozo.databinding.SurveyViewpagerBinding) bindings[2]
            , (pl.belnozo.databinding.WelcomeLayoutBinding) bindings[1]
            );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is the full-refresh bit, and both masks in executeBindings (0x5 and 0x6)
                // match it; the children are invalidated too because they bind their own views.
                mDirtyFlags = 0x4L;
        }
        welcomeLayout.invalidateAll();
        surveyViewpager.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in either included layout counts, because executeBindings here also flushes
        // both of them.
        if (welcomeLayout.hasPendingBindings()) {
            return true;
        }
        if (surveyViewpager.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Routes the two known ids to their setters; any other id changes nothing and yields
        // false.
        if (BR.viewModel == variableId) {
            setViewModel((pl.belnozo.viewmodel.SurveyActivityViewModel) variable);
        }
        else if (BR.showWelcome == variableId) {
            setShowWelcome((java.lang.String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable pl.belnozo.viewmodel.SurveyActivityViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        super.requestRebind();
    }

    public void setShowWelcome(@Nullable java.lang.String ShowWelcome) {
        this.mShowWelcome = ShowWelcome;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Flags are read and cleared under the lock, so a setter running during this pass sets a
        // fresh bit and gets its own rebind.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        pl.belnozo.viewmodel.SurveyActivityViewModel viewModel = mViewModel;
        java.lang.String showWelcome = mShowWelcome;
        // batch finished
        if ((dirtyFlags & 0x5L) != 0) {
            // Mask 0x5 means viewModel changed or full refresh: after setShowWelcome alone the
            // flags are 0x2, and 0x2 & 0x5 = 0, so the view model is not pushed again.
            this.welcomeLayout.setViewModel(viewModel);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            // Mask 0x6 means showWelcome changed or full refresh; the same string goes to both
            // children.
            this.surveyViewpager.setShowWelcome(showWelcome);
            this.welcomeLayout.setShowWelcome(showWelcome);
        }
        // The children's own bindings run last so they see the values just set above.
        executeBindingsOn(welcomeLayout);
        executeBindingsOn(surveyViewpager);
    }
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): showWelcome
        flag 2 (0x4L): null
    flag mapping end*/
}
