/*
 * Hands showWelcome to ImageBindingAdapter.setPagerVisibility for the root LinearLayout. The pager
 * and next button are only looked up and exposed; nothing is bound to them. The setter marks bit
 * 0x1 and requests a rebind. executeBindings reads and clears the bits under the lock and calls
 * the adapter when 0x1 or the full-rebind bit 0x2 is set.
 */
package pl.belnozo.databinding;
import pl.belnozo.R;
import pl.belnozo.BR;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.view.View;
@SuppressWarnings("unchecked")
public class SurveyViewpagerBindingImpl extends SurveyViewpagerBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // This maps view ids to slots in the bindings array: view_pager goes to index 1 and
        // next_button to index 2, the indexes the constructor reads.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.view_pager, 1);
        sViewsWithIds.put(R.id.next_button, 2);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public SurveyViewpagerBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots are filled: the root layout at 0, view_pager at 1 and next_button at 2.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private SurveyViewpagerBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Index 2 is passed before index 1 to match the superclass parameter order, nextButton
        // then viewPager.
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[2]
            , (androidx.viewpager.widget.ViewPager) bindings[1]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This is the full-rebind bit, so the first pass runs the adapter even if
                // setShowWelcome is never called.
                mDirtyFlags = 0x2L;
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
        // Any other id returns false. A null String is accepted, but a non-String value throws
        // ClassCastException.
        if (BR.showWelcome == variableId) {
            setShowWelcome((java.lang.String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setShowWelcome(@Nullable java.lang.String ShowWelcome) {
        this.mShowWelcome = ShowWelcome;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Clearing under the lock lets a setter called during the pass schedule a new one.
            mDirtyFlags = 0;
        }
        java.lang.String showWelcome = mShowWelcome;
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {
            pl.belnozo.adapters.ImageBindingAdapter.setPagerVisibility(this.mboundView0, showWelcome);
        }
    }
    /**
     * Every bit is set until the constructor's invalidateAll narrows the value to 0x2.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): showWelcome
        flag 1 (0x2L): null
    flag mapping end*/
}
