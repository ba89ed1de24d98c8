/*
 * Binds a root LinearLayout and two buttons to three variables: barVis, surveyBtnVis and a
 * SignUpClickListener. Each setter stores its value, sets one bit in mDirtyFlags and requests a
 * rebind. executeBindings then takes and clears those bits under the lock and updates only the
 * views whose bits were set. Both buttons get callback listeners with ids 1 and 2, which route
 * into _internalCallbackOnClick. That method reads mClick when the click happens, so a listener
 * set after binding is still used.
 */
package pl.belnozo.databinding;
import pl.belnozo.R;
import pl.belnozo.BR;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.view.View;
@SuppressWarnings("unchecked")
public class SignupButtonBarBindingImpl extends SignupButtonBarBinding implements pl.belnozo.generated.callback.OnClickListener.Listener {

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
    @Nullable
    private final android.view.View.OnClickListener mCallback1;
    @Nullable
    private final android.view.View.OnClickListener mCallback2;

    public SignupButtonBarBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings collects 3 views. Index 0 is the root layout, and indexes 1 and 2 are the
        // two buttons handed to the superclass.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private SignupButtonBarBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[1]
            , (android.widget.Button) bindings[2]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // setTag(null) clears the tag each view carried so that mapBindings could find it.
        this.mboundView0.setTag(null);
        this.facebookButton.setTag(null);
        this.surveryButton.setTag(null);
        setRootTag(root);
        // The callbacks are made once and reused. The number is the sourceId that
        // _internalCallbackOnClick switches on: 1 for facebookButton and 2 for surveryButton, as
        // executeBindings attaches them.
        mCallback1 = new pl.belnozo.generated.callback.OnClickListener(this, 1);
        mCallback2 = new pl.belnozo.generated.callback.OnClickListener(this, 2);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns rather than ORs, so pending variable bits are dropped. That loses
                // nothing, because 0x8 is in every mask in executeBindings (0x9, 0xc and 0x8), so
                // the next pass binds every view.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts, including the all-ones value the field starts with.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Ids are tested in turn, and an unknown id returns false. A null for barVis or
        // surveyBtnVis unboxes into the boolean parameter and throws NullPointerException.
        if (BR.barVis == variableId) {
            setBarVis((java.lang.Boolean) variable);
        }
        else if (BR.click == variableId) {
            setClick((pl.belnozo.clicklisteners.SignUpClickListener) variable);
        }
        else if (BR.surveyBtnVis == variableId) {
            setSurveyBtnVis((java.lang.Boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setBarVis(boolean BarVis) {
        this.mBarVis = BarVis;
        synchronized(this) {
            // OR-ing keeps bits set by other setters until the next executeBindings clears them,
            // so several setters called before that pass are applied together.
            mDirtyFlags |= 0x1L;
        }
        super.requestRebind();
    }

    public void setClick(@Nullable pl.belnozo.clicklisteners.SignUpClickListener Click) {
        this.mClick = Click;
        synchronized(this) {
            // No mask in executeBindings tests 0x2, because the listener is read at click time
            // rather than bound to a view.
            mDirtyFlags |= 0x2L;
        }
        super.requestRebind();
    }

    public void setSurveyBtnVis(boolean SurveyBtnVis) {
        this.mSurveyBtnVis = SurveyBtnVis;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The bits are copied and cleared under the lock, so a setter called during the pass
            // sets fresh bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean barVis = mBarVis;
        boolean surveyBtnVis = mSurveyBtnVis;
        boolean notBarVis = false;

        // Mask 0x9 is barVis (0x1) plus the full-rebind bit (0x8). For example, after
        // setBarVis(true) the flags are 0x1, so notBarVis becomes false and is passed for the root
        // layout.
        if ((dirtyFlags & 0x9L) != 0) {
                notBarVis = !barVis;
        }
        // batch finished
        if ((dirtyFlags & 0x9L) != 0) {
            pl.belnozo.adapters.ImageBindingAdapter.setSignupLoading(this.mboundView0, notBarVis);
        }
        // Mask 0xc is surveyBtnVis (0x4) plus 0x8. Unlike barVis, this value is passed without
        // inversion.
        if ((dirtyFlags & 0xcL) != 0) {
            pl.belnozo.adapters.ImageBindingAdapter.setSignupLoading(this.surveryButton, surveyBtnVis);
        }
        // Listeners are attached only on a full rebind, since the callback objects never change.
        if ((dirtyFlags & 0x8L) != 0) {
            this.facebookButton.setOnClickListener(mCallback1);
            this.surveryButton.setOnClickListener(mCallback2);
        }
    }

    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        switch(sourceId) {
            case 1: {
                // The listener is read into a local once, so the null check and the call see the
                // same object. A null listener makes the click do nothing.
                pl.belnozo.clicklisteners.SignUpClickListener click = mClick;
                boolean clickJavaLangObjectNull = false;
                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {
                    click.onFBLoginButtonCLicked();
                }
                break;
            }
            case 2: {
                pl.belnozo.clicklisteners.SignUpClickListener click = mClick;
                boolean clickJavaLangObjectNull = false;
                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {
                    click.onSurveyButtonClicked();
                }
                break;
            }
        }
    }
    /**
     * All bits are set at construction, so hasPendingBindings reports true before any pass.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): barVis
        flag 1 (0x2L): click
        flag 2 (0x4L): surveyBtnVis
        flag 3 (0x8L): null
    flag mapping end*/
}
