/*
 * Concrete binding for choice_item: it shows the bound Option's text on the radio button and
 * leaves the other views alone. Views are found either by tag or, for additional_text, by id. A
 * dirty-flag word then limits executeBindings to passes where the option changed or everything was
 * invalidated.
 */
package pl.belnozo.databinding;
import pl.belnozo.R;
import pl.belnozo.BR;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.view.View;
@SuppressWarnings("unchecked")
public class ChoiceItemBindingImpl extends ChoiceItemBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Looked up by id into slot 2; item and radioButton take slots 0 and 1 from their tags,
        // which is why only those two get setTag(null) below.
        sViewsWithIds.put(R.id.additional_text, 2);
    }

    public ChoiceItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ChoiceItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatEditText) bindings[2]
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.RadioButton) bindings[1]
            );
        this.item.setTag(null);
        this.radioButton.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        if (BR.listOption == variableId) {
            setListOption((pl.belnozo.pojo.survey.Option) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setListOption(@Nullable pl.belnozo.pojo.survey.Option ListOption) {
        this.mListOption = ListOption;
        synchronized(this) {
            // Bit 0x1 marks the option; any new value, even the same object or null, triggers a
            // rebind.
            mDirtyFlags |= 0x1L;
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
        pl.belnozo.pojo.survey.Option listOption = mListOption;
        java.lang.String listOptionText = null;

        if ((dirtyFlags & 0x3L) != 0) {
                // A null option leaves listOptionText null, so the radio button's text is cleared
                // instead of keeping the old text.
                if (listOption != null) {
                    listOptionText = listOption.getText();
                }
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {
            // Mask 0x3 means option changed or full refresh: setListOption leaves the flags at
            // 0x1, and 0x1 & 0x3 = 1, so the text is reapplied; a pass with flags 0 would skip it.
            this.radioButton.setText(listOptionText);
        }
    }
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): listOption
        flag 1 (0x2L): null
    flag mapping end*/
}
