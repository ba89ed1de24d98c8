/*
 * Fills a notification row from a NotificationMsg. The constructor takes the LinearLayout root
 * (slot 0), the image (slot 1) and three text views (slots 2 to 4) from the mapped views, then
 * invalidates. setNoti stores the message and sets flag 0x1. On a pass with either flag set,
 * executeBindings copies the message's fields into locals and applies them: image path and url go
 * to ImageBindingAdapter.setBubbleImage, title and message become plain text, and the timestamp
 * goes to ImageBindingAdapter.setHumanDate.
 */
package pl.belnozo.databinding;
import pl.belnozo.R;
import pl.belnozo.BR;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.view.View;
@SuppressWarnings("unchecked")
public class NotificationListRowBindingImpl extends NotificationListRowBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // No ids are listed; all five views are found through their binding tags.
        sViewsWithIds = null;
    }
    @NonNull
    private final android.widget.TextView mboundView2;
    @NonNull
    private final android.widget.TextView mboundView3;
    @NonNull
    private final androidx.appcompat.widget.AppCompatTextView mboundView4;

    public NotificationListRowBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots: container, image and three text views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private NotificationListRowBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.LinearLayout) bindings[0]
            );
        this.item.setTag(null);
        this.image.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (androidx.appcompat.widget.AppCompatTextView) bindings[4];
        this.mboundView4.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Setting 0x2 forces the next pass to apply every field, even with no message set.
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
        // Only BR.noti is handled; other ids return false and leave mNoti unchanged.
        if (BR.noti == variableId) {
            setNoti((pl.belnozo.pojo.NotificationMsg) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setNoti(@Nullable pl.belnozo.pojo.NotificationMsg Noti) {
        this.mNoti = Noti;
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
            // Snapshot and clear happen under one lock, so a setNoti call during the pass raises a
            // new bit rather than being dropped.
            mDirtyFlags = 0;
        }
        pl.belnozo.pojo.NotificationMsg noti = mNoti;
        java.lang.String notiImagePath = null;
        java.lang.String notiUrl = null;
        java.lang.String notiTitle = null;
        java.lang.String notiMessage = null;
        // With a null message the timestamp stays 0 and the strings null, and these defaults are
        // still applied; setText(null) leaves the text views empty.
        long notiTimestamp = 0;

        // Both a new message (0x1) and invalidation (0x2) fall in mask 0x3; for example, flags 0x2
        // & 0x3 = 0x2, so all four outputs are refreshed.
        if ((dirtyFlags & 0x3L) != 0) {
                if (noti != null) {
                    notiImagePath = noti.getImagePath();
                    notiUrl = noti.getUrl();
                    notiTitle = noti.getTitle();
                    notiMessage = noti.getMessage();
                    notiTimestamp = noti.getTimestamp();
                }
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {
            // Image path and url are passed together, letting the adapter use both for one image
            // view.
            pl.belnozo.adapters.ImageBindingAdapter.setBubbleImage(this.image, notiImagePath, notiUrl);
            this.mboundView2.setText(notiTitle);
            this.mboundView3.setText(notiMessage);
            pl.belnozo.adapters.ImageBindingAdapter.setHumanDate(this.mboundView4, notiTimestamp);
        }
    }
    /**
     * Starts with all bits set, then becomes 0x2 through the constructor's invalidateAll.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): noti
        flag 1 (0x2L): null
    flag mapping end*/
}
