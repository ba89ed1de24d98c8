/*
 * Shows a Survey's name in the row's TextView. setSurvey stores the survey, sets bit 0x1 and
 * requests a rebind. executeBindings takes and clears the bits under the lock, and when 0x1 or the
 * full-rebind bit 0x2 is set it writes survey.getName() into item.
 */
package pl.belnozo.databinding;
import pl.belnozo.R;
import pl.belnozo.BR;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.view.View;
@SuppressWarnings("unchecked")
public class SurveyRecyclerRowBindingImpl extends SurveyRecyclerRowBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    public SurveyRecyclerRowBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // One view is collected: the root TextView at index 0, which is also item.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }
    private SurveyRecyclerRowBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[0]
            );
        this.item.setTag(null);
        setRootTag(root);
        // This sets bit 0x2, so the first pass writes the text even if setSurvey is never called.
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
        // Any id other than BR.survey returns false. A value that is not a Survey throws
        // ClassCastException.
        if (BR.survey == variableId) {
            setSurvey((pl.belnozo.pojo.survey.Survey) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setSurvey(@Nullable pl.belnozo.pojo.survey.Survey Survey) {
        this.mSurvey = Survey;
        synchronized(this) {
            // OR-ing keeps a pending full-rebind bit until the pass clears it.
            mDirtyFlags |= 0x1L;
        }
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Clearing under the lock lets a setSurvey made during the pass schedule its own pass.
            mDirtyFlags = 0;
        }
        pl.belnozo.pojo.survey.Survey survey = mSurvey;
        java.lang.String surveyName = null;

        // Mask 0x3 is the survey bit (0x1) plus the full-rebind bit (0x2). For example, after only
        // invalidateAll (flags 0x2) with no survey set, surveyName stays null and item is given
        // null text.
        if ((dirtyFlags & 0x3L) != 0) {
                if (survey != null) {
                    surveyName = survey.getName();
                }
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {
            this.item.setText(surveyName);
        }
    }
    /**
     * Starting with every bit set makes hasPendingBindings true until the first pass.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): survey
        flag 1 (0x2L): null
    flag mapping end*/
}
