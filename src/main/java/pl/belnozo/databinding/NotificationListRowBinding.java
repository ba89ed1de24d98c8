/*
 * Declares the binding type for a notification list row. It exposes the row's LinearLayout
 * container and image view and holds a NotificationMsg as a bindable variable. setNoti is left to
 * the concrete binding so that storing a message can schedule a rebind. inflate builds the row
 * layout through the data binding library and casts it to this type.
 */
package pl.belnozo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import pl.belnozo.R;
import pl.belnozo.pojo.NotificationMsg;

public abstract class NotificationListRowBinding extends ViewDataBinding {
  @NonNull
  public final ImageView image;

  @NonNull
  public final LinearLayout item;

  @Bindable
  protected NotificationMsg mNoti;

  protected NotificationListRowBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount, ImageView image, LinearLayout item) {
    super(_bindingComponent, _root, _localFieldCount);
    this.image = image;
    this.item = item;
  }

  /**
   * Implementations store the message, which may be null, and request a rebind so the row's views
   * follow it.
   */
  public abstract void setNoti(@Nullable NotificationMsg noti);

  @Nullable
  public NotificationMsg getNoti() {
    return mNoti;
  }

  @NonNull
  public static NotificationListRowBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Inflates R.layout.notification_list_row with no binding component.
    return (NotificationListRowBinding) ViewDataBinding.inflateInternal(inflater, R.layout.notification_list_row, root, attachToRoot, null);
  }
}
