/*
 * Abstract base binding for fragment_notification, exposing a notification RecyclerView, a
 * CoordinatorLayout and a Toolbar as public final fields assigned once in the constructor. It
 * declares no bindable variables or setters, so callers use it only to reach these views. inflate
 * passes R.layout.fragment_notification to inflateInternal and casts the result to this type.
 */
package pl.belnozo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import pl.belnozo.R;

public abstract class FragmentNotificationBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView notificationList;

  @NonNull
  public final CoordinatorLayout overviewCoordinatorLayout;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Argument order is list, coordinator layout, toolbar; the subclass passes mapped slots 3, 2 and
   * 1 for them.
   */
  protected FragmentNotificationBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount, RecyclerView notificationList, CoordinatorLayout overviewCoordinatorLayout, Toolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.notificationList = notificationList;
    this.overviewCoordinatorLayout = overviewCoordinatorLayout;
    this.toolbar = toolbar;
  }

  @NonNull
  public static FragmentNotificationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // The cast only succeeds when the binding created for this layout extends this class.
    return (FragmentNotificationBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_notification, root, attachToRoot, null);
  }
}
