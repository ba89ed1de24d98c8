/*
 * Shows showWelcome as the text of the welcome TextView and passes it to
 * ImageBindingAdapter.setWelcomeVisibility for the root layout. The button is wired to the view
 * model's startSurveyClicked. The setters set bits 0x1 (viewModel) and 0x2 (showWelcome), and
 * executeBindings copies and clears them under the lock. No view shows the view model; the click
 * callback reads mViewModel at the moment of the press.
 */
package pl.belnozo.databinding;
import pl.belnozo.R;
import pl.belnozo.BR;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.view.View;
@SuppressWarnings("unchecked")
public class WelcomeLayoutBindingImpl extends WelcomeLayoutBinding implements pl.belnozo.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView1;
    @NonNull
    private final android.widget.Button mboundView2;
    @Nullable
    private final android.view.View.OnClickListener mCallback1;

    public WelcomeLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Three views are collected: the root at 0, the TextView at 1 and the Button at 2. None
        // goes to the superclass, so all three stay private.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private WelcomeLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.Button) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        // This is the only callback, so _internalCallbackOnClick ignores its sourceId.
        mCallback1 = new pl.belnozo.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x4 is in both masks in executeBindings (0x6 and 0x4), so this binds
                // everything.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Ids are checked as viewModel, then showWelcome. Any other id returns false.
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
            // No mask in executeBindings tests 0x1. A new view model schedules a pass that changes
            // no view, and the click picks it up directly.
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
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String showWelcome = mShowWelcome;
        // batch finished
        if ((dirtyFlags & 0x6L) != 0) {
            pl.belnozo.adapters.ImageBindingAdapter.setWelcomeVisibility(this.mboundView0, showWelcome);
            this.mboundView1.setText(showWelcome);
        }
        if ((dirtyFlags & 0x4L) != 0) {
            // The listener is attached only on a full rebind, because mCallback1 never changes.
            this.mboundView2.setOnClickListener(mCallback1);
        }
    }

    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // The view model is read into a local once, so the check and the call use the same object.
        // A null view model makes the click do nothing.
        pl.belnozo.viewmodel.SurveyActivityViewModel viewModel = mViewModel;
        boolean viewModelJavaLangObjectNull = false;
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {
            viewModel.startSurveyClicked();
        }
    }
    /**
     * Every bit is set until the constructor's invalidateAll narrows the value to 0x4.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): showWelcome
        flag 2 (0x4L): null
    flag mapping end*/
}
