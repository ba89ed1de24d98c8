/*
 * Connects the fragment_regulations views, root, toolbar, regulation text and button, setting the
 * button label from mBtnText and forwarding button clicks to mClick. State lives in three dirty
 * bits: 0x1 when btnText changes, 0x2 when click changes, 0x4 on invalidation. Setters OR in their
 * bit and request a rebind, and executeBindings swaps the flags to zero, updates the label if 0x1
 * or 0x4 was set and attaches the click callback only if 0x4 was set. Clicks invoke
 * onRegulationsAcceptClicked on whatever listener is present when they occur.
 */
package pl.belnozo.databinding;
import pl.belnozo.R;
import pl.belnozo.BR;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.view.View;
@SuppressWarnings("unchecked")
public class FragmentRegulationsBindingLandImpl extends FragmentRegulationsBinding implements pl.belnozo.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Only the toolbar (slot 1) and regulation_text (slot 2) are looked up here; the root and
        // button still fill slots 0 and 3.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.regulation_text, 2);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @Nullable
    private final android.view.View.OnClickListener mCallback1;

    public FragmentRegulationsBindingLandImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The array holds four views, at indices 0 to 3: root, toolbar, regulation text, button.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private FragmentRegulationsBindingLandImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[2]
            , (android.widget.Button) bindings[3]
            , (androidx.appcompat.widget.Toolbar) bindings[1]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Only the root and the button, the views touched in executeBindings, have their tags
        // cleared.
        this.regulationsButton.setTag(null);
        setRootTag(root);
        // One callback with id 1; the click handler ignores that id.
        mCallback1 = new pl.belnozo.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Exactly 0x4, which falls inside the 0x5 label mask, so invalidation also
                // refreshes the text.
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
        // Handles BR.btnText and BR.click; unknown ids return false with no change.
        if (BR.btnText == variableId) {
            setBtnText((pl.belnozo.pojo.RegulationsBtnText) variable);
        }
        else if (BR.click == variableId) {
            setClick((pl.belnozo.clicklisteners.RegulationsFragmentClickInterface) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setBtnText(@Nullable pl.belnozo.pojo.RegulationsBtnText BtnText) {
        this.mBtnText = BtnText;
        synchronized(this) {
            // Marks the label for recomputation on the next pass.
            mDirtyFlags |= 0x1L;
        }
        super.requestRebind();
    }

    public void setClick(@Nullable pl.belnozo.clicklisteners.RegulationsFragmentClickInterface Click) {
        this.mClick = Click;
        synchronized(this) {
            // Bit 0x2 leads to no view change in executeBindings; the new listener is used from
            // the next click on.
            mDirtyFlags |= 0x2L;
        }
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and zeroing the flags under one lock keeps bits set during this pass for the
            // next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Captured once so a null mBtnText leaves btnTextText at null instead of calling getText.
        pl.belnozo.pojo.RegulationsBtnText btnText = mBtnText;
        java.lang.String btnTextText = null;

        // Example: flags 0x2 (click only) skip the label, flags 0x1 or 0x4 recompute it.
        if ((dirtyFlags & 0x5L) != 0) {
                if (btnText != null) {
                    btnTextText = btnText.getText();
                }
        }
        // batch finished
        if ((dirtyFlags & 0x5L) != 0) {
            // Writes null when there is no btnText or getText returns null.
            this.regulationsButton.setText(btnTextText);
        }
        if ((dirtyFlags & 0x4L) != 0) {
            // Runs only on invalidation; changing btnText or click alone never re-attaches the
            // listener.
            this.regulationsButton.setOnClickListener(mCallback1);
        }
    }

    /**
     * A single callback exists, so neither sourceId nor the view argument is checked.
     */
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // The local reference keeps the null check and the call consistent.
        pl.belnozo.clicklisteners.RegulationsFragmentClickInterface click = mClick;
        boolean clickJavaLangObjectNull = false;
        clickJavaLangObjectNull = (click) != (null);
        if (clickJavaLangObjectNull) {
            click.onRegulationsAcceptClicked();
        }
    }
    /**
     * Begins with every bit set; the constructor's invalidateAll sets it to 0x4.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): btnText
        flag 1 (0x2L): click
        flag 2 (0x4L): null
    flag mapping end*/
}
