/*
 * Binds the sign-up layout with the same steps as FragmentSignUpBindingImpl. setSpinnerVis or
 * setVariable marks bit 0x1. invalidateAll marks bit 0x2 and also invalidates the included button
 * bar. executeBindings passes the ProgressBar and the flag to ImageBindingAdapter.setSignupLoading
 * and then flushes that bar. The lock on this object guards mDirtyFlags, the state shared by the
 * setters and the bind pass.
 */
package pl.belnozo.databinding;
import pl.belnozo.R;
import pl.belnozo.BR;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.view.View;
@SuppressWarnings("unchecked")
public class FragmentSignUpBindingLandImpl extends FragmentSignUpBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The root in slot 0 includes signup_button_bar at slot 2; with no ids mapped, slot 1
        // holds the ProgressBar.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(3);
        sIncludes.setIncludes(0, 
            new String[] {"signup_button_bar"},
            new int[] {2},
            new int[] {pl.belnozo.R.layout.signup_button_bar});
        sViewsWithIds = null;
    }
    @NonNull
    private final android.widget.FrameLayout mboundView0;
    @NonNull
    private final android.widget.ProgressBar mboundView1;

    public FragmentSignUpBindingLandImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills 3 slots from the root before the private constructor reads them.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private FragmentSignUpBindingLandImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (pl.belnozo.databinding.SignupButtonBarBinding) bindings[2]
            );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.ProgressBar) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        // The field initializer has already run, so this replaces the all-ones mDirtyFlags with
        // 0x2.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        buttonBar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // This returns true when only the bar has work, because executeBindings flushes the bar as
        // well.
        if (buttonBar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.spinnerVis == variableId) {
            // A null value fails on unboxing with NullPointerException; another type fails with
            // ClassCastException.
            setSpinnerVis((java.lang.Boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setSpinnerVis(boolean SpinnerVis) {
        this.mSpinnerVis = SpinnerVis;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Because the swap happens under the lock, a setter that arrives after this line sets
            // new bits for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean spinnerVis = mSpinnerVis;
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {
            // For example, with flags 0x2 from invalidateAll, 0x2 & 0x3 = 2, so the adapter gets
            // the current flag, which is false if it was never set.
            pl.belnozo.adapters.ImageBindingAdapter.setSignupLoading(this.mboundView1, spinnerVis);
        }
        // The included bar is bound on every pass, not only when this binding's flags are set.
        executeBindingsOn(buttonBar);
    }
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): spinnerVis
        flag 1 (0x2L): null
    flag mapping end*/
}
