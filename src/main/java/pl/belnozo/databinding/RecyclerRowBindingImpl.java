/*
 * Fills a recycler row from a RecyclerRow. The constructor takes the LinearLayout root (slot 0),
 * an ImageView (slot 1) and a TextView (slot 2) and invalidates. setRow stores the row and sets
 * flag 0x1. executeBindings reads the row's int image value and its text, sending the int to
 * ImageBindingAdapter.setImageUrl and setting the text directly.
 */
package pl.belnozo.databinding;
import pl.belnozo.R;
import pl.belnozo.BR;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.view.View;
@SuppressWarnings("unchecked")
public class RecyclerRowBindingImpl extends RecyclerRowBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // All three views are located by binding tags rather than ids.
        sViewsWithIds = null;
    }
    @NonNull
    private final android.widget.ImageView mboundView1;
    @NonNull
    private final android.widget.TextView mboundView2;

    public RecyclerRowBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private RecyclerRowBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[0]
            );
        this.item.setTag(null);
        this.mboundView1 = (android.widget.ImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Flag 0x2 ensures the first pass runs the 0x3 branch even before any row is set.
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
        // Only BR.row is recognised; other ids return false and store nothing.
        if (BR.row == variableId) {
            setRow((pl.belnozo.pojo.RecyclerRow) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setRow(@Nullable pl.belnozo.pojo.RecyclerRow Row) {
        this.mRow = Row;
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
            // Clearing inside the lock keeps a setRow call made during the pass for a following
            // pass.
            mDirtyFlags = 0;
        }
        pl.belnozo.pojo.RecyclerRow row = mRow;
        // With a null row, rowImage stays 0 and rowText null, and both are still applied to the
        // views.
        int rowImage = 0;
        java.lang.String rowText = null;

        // Mask 0x3 catches a new row (0x1) or invalidation (0x2); for example, after setRow the
        // flags are 0x1, and 0x1 & 0x3 = 0x1.
        if ((dirtyFlags & 0x3L) != 0) {
                if (row != null) {
                    rowImage = row.getImage();
                    rowText = row.getText();
                }
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {
            pl.belnozo.adapters.ImageBindingAdapter.setImageUrl(this.mboundView1, rowImage);
            this.mboundView2.setText(rowText);
        }
    }
    /**
     * All bits start set and are narrowed to 0x2 by the constructor's invalidateAll.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): row
        flag 1 (0x2L): null
    flag mapping end*/
}
