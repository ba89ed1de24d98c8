/*
 * Connects the fragment_main views, root LinearLayout, laps list, start button and close button,
 * and sends close-button clicks to the MainFragmentClickListener stored in mClick. The id table
 * places the list and start button in slots 1 and 2, while the root takes slot 0 and the close
 * button slot 3. After storing the views, the constructor makes a single callback with id 1 and
 * invalidates, so the following executeBindings pass sees bit 0x2 and sets that callback on the
 * close button.
 */
package pl.belnozo.databinding;
import pl.belnozo.R;
import pl.belnozo.BR;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.view.View;
@SuppressWarnings("unchecked")
public class FragmentMainBindingLandImpl extends FragmentMainBinding implements pl.belnozo.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Only laps_list (slot 1) and start_button (slot 2) are looked up through this table;
        // slots 0 and 3 are filled without it.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.laps_list, 1);
        sViewsWithIds.put(R.id.start_button, 2);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @Nullable
    private final android.view.View.OnClickListener mCallback1;

    public FragmentMainBindingLandImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots are needed: root, laps list, start button and close button at indices 0 to 3.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private FragmentMainBindingLandImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[3]
            , (androidx.recyclerview.widget.RecyclerView) bindings[1]
            , (android.widget.Button) bindings[2]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Tags are cleared only on the root and the close button.
        this.closeButton.setTag(null);
        setRootTag(root);
        // Single callback with id 1; the click handler does not branch on the id.
        mCallback1 = new pl.belnozo.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Exact assignment to 0x2, so the click bit 0x1 stays off.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Returns true for any set bit, even when only 0x1 is pending and no view would
            // change.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Accepts BR.click only; every other id yields false without side effects.
        if (BR.click == variableId) {
            setClick((pl.belnozo.clicklisteners.MainFragmentClickListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setClick(@Nullable pl.belnozo.clicklisteners.MainFragmentClickListener Click) {
        this.mClick = Click;
        synchronized(this) {
            // executeBindings never acts on 0x1 alone; the updated listener is read at the next
            // click.
            mDirtyFlags |= 0x1L;
        }
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Atomic read-and-reset under the lock, so bits set during the pass survive for the
            // next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // batch finished
        if ((dirtyFlags & 0x2L) != 0) {
            // Runs only with bit 0x2: flags 0x1 skip it, flags 0x3 attach the callback.
            this.closeButton.setOnClickListener(mCallback1);
        }
    }

    /**
     * sourceId and the view argument are ignored; every call targets onCloseButtonClicked.
     */
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // A local copy makes the null check and the call see one reference.
        pl.belnozo.clicklisteners.MainFragmentClickListener click = mClick;
        boolean clickJavaLangObjectNull = false;
        clickJavaLangObjectNull = (click) != (null);
        if (clickJavaLangObjectNull) {
            click.onCloseButtonClicked();
        }
    }
    /**
     * Every bit set at first; the constructor replaces it with 0x2 before the first pass.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): click
        flag 1 (0x2L): null
    flag mapping end*/
}
