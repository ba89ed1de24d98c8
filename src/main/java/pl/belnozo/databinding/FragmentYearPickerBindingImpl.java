/*
 * Fills the year picker layout's caption from a bound question. The constructor locates the root
 * LinearLayout, the caption TextView in slot 1 and the NumberPicker in slot 2, then invalidates so
 * the first pass runs. setQuestion stores the question and sets flag 0x1. executeBindings reads
 * the question's text and additional text and passes both to ImageBindingAdapter.setQuestionText
 * for the caption; the NumberPicker is only exposed, not bound.
 */
package pl.belnozo.databinding;
import pl.belnozo.R;
import pl.belnozo.BR;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.view.View;
@SuppressWarnings("unchecked")
public class FragmentYearPickerBindingImpl extends FragmentYearPickerBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Only the picker is located by id (slot 2); slots 0 and 1 come from binding tags, for 3
        // slots in all.
        sViewsWithIds.put(R.id.year_picker, 2);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView1;

    public FragmentYearPickerBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private FragmentYearPickerBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.NumberPicker) bindings[2]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Setting 0x2 makes the next pass pass the 0x3 test even when no question has been
                // set.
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
        // BR.question is the only id accepted; any other returns false without storing anything.
        if (BR.question == variableId) {
            setQuestion((pl.belnozo.pojo.survey.YearPickerQuestion) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setQuestion(@Nullable pl.belnozo.pojo.survey.YearPickerQuestion Question) {
        this.mQuestion = Question;
        synchronized(this) {
            // Flag 0x1 falls inside executeBindings' 0x3 mask, so a new question always refreshes
            // the caption.
            mDirtyFlags |= 0x1L;
        }
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taken and cleared under the lock, so bits set during the pass lead to another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // With a null question both strings stay null and are still passed to the adapter.
        pl.belnozo.pojo.survey.YearPickerQuestion question = mQuestion;
        java.lang.String questionText = null;
        java.lang.String questionAdditionalText = null;

        // Mask 0x3 covers both a new question (0x1) and invalidation (0x2); for example, 0x1 & 0x3
        // = 0x1, so the text is recomputed.
        if ((dirtyFlags & 0x3L) != 0) {
                if (question != null) {
                    questionText = question.getText();
                    questionAdditionalText = question.getAdditionalText();
                }
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {
            pl.belnozo.adapters.ImageBindingAdapter.setQuestionText(this.mboundView1, questionText, questionAdditionalText);
        }
    }
    /**
     * All bits are set initially; the constructor's invalidateAll reduces this to 0x2.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): question
        flag 1 (0x2L): null
    flag mapping end*/
}
