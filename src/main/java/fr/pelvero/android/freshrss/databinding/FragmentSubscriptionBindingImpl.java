/*
 * Binds a FeedLikeDisplayable onto one subscription row made of an icon, a title and an unread
 * counter. setFeed, or setVariable with the feed id, stores the feed, sets dirty bit 0x1 and
 * requests a rebind. executeBindings later snapshots and clears the dirty bits under the lock,
 * reads the title, count and image from the feed, and writes them to the views. Bit 0x2 stands for
 * a full invalidate, which the constructor sets through invalidateAll so the first pass runs
 * before any feed arrives.
 */
package fr.pelvero.android.freshrss.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import fr.pelvero.android.freshrss.R;
import fr.pelvero.android.freshrss.store.database.models.FeedLikeDisplayable;
import fr.pelvero.android.freshrss.utils.BindingsKt;
import fr.pelvero.android.freshrss.utils.SquaredImageView;

@SuppressWarnings("unchecked")
public class FragmentSubscriptionBindingImpl extends FragmentSubscriptionBinding  {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    // With no included layouts and no id map, mapBindings collects all four views through their
    // layout tags, which the constructor clears afterwards.
    sIncludes = null;
    sViewsWithIds = null;
  }
  @NonNull
  private final LinearLayout rootLinearLayout;
  @NonNull
  private final SquaredImageView squaredImageView;

  public FragmentSubscriptionBindingImpl(@Nullable DataBindingComponent bindingComponent,
  @NonNull View root) {
    // The array has 4 slots: 0 is the root LinearLayout, 1 the image, 2 the title and 3 the unread
    // count, matching the casts below.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }
  private FragmentSubscriptionBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
      // Passes zero local fields because the feed is held as a plain object, not an observable
      // that needs change tracking.
      super(bindingComponent, root, 0
      , (TextView) bindings[2]
      , (TextView) bindings[3]
      );
    this.rootLinearLayout = (LinearLayout) bindings[0];
    this.rootLinearLayout.setTag(null);
    this.squaredImageView = (SquaredImageView) bindings[1];
    this.squaredImageView.setTag(null);
    this.subscriptionTitle.setTag(null);
    this.subscriptionUnreadCount.setTag(null);
    // setRootTag links the root view to this binding, and invalidateAll then makes the first
    // rebind fill every view even while mFeed is null.
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Assigning replaces any earlier bits with 0x2, which still passes the 0x3 mask tested in
        // executeBindings.
        mDirtyFlags = 2L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        // Any non-zero bit counts as pending, including the all-ones value the field starts with.
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // Only the feed variable id is accepted; any other id returns false and leaves the binding
    // untouched.
    if (fr.pelvero.android.freshrss.BR.feed == variableId) {
      setFeed((FeedLikeDisplayable) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setFeed(@Nullable FeedLikeDisplayable Feed) {
    this.mFeed = Feed;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    // mFeed is already assigned, so listeners notified here read the new value through getFeed.
    notifyPropertyChanged(fr.pelvero.android.freshrss.BR.feed);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, @Nullable Object object, int fieldId) {
    // There are no observable local fields, so any reported change is ignored.
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // Copying and clearing under the lock means that a setFeed arriving during binding sets
      // fresh bits for the next pass instead of being lost.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    FeedLikeDisplayable feed = mFeed;
    String feedTitle = null;
    Object feedImageBitmap = null;
    String feedUnreadCountText = null;
    int feedUnreadCountVisibility = View.VISIBLE;
    boolean feedImageBitmapMissing = false;
    Object feedImage = null;

    if ((dirtyFlags & 0x3L) != 0) {
      // With a null feed the title stays null, the count text becomes "0" and the image is
      // missing, so the default icon is chosen.
      int feedUnreadCount = 0;
      if (feed != null) {
        feedTitle = feed.getTitle();
        feedUnreadCount = feed.getUnreadCount();
        feedImageBitmap = feed.getImageBitmap();
      }
      // Example: a count of 12 gives the text "12" and VISIBLE; a count of -1 still produces the
      // text "-1", but the counter is made INVISIBLE.
      feedUnreadCountText = String.valueOf(feedUnreadCount);
      boolean feedUnreadCountNegative = feedUnreadCount < 0;
      feedImageBitmapMissing = feedImageBitmap == null;
      if (feedUnreadCountNegative) {
        dirtyFlags |= 0x20L;
      }
      else {
        dirtyFlags |= 0x10L;
      }
      if (feedImageBitmapMissing) {
        dirtyFlags |= 0x8L;
      }
      else {
        dirtyFlags |= 0x4L;
      }
      // a negative unread count hides the counter
      feedUnreadCountVisibility = feedUnreadCountNegative ? View.INVISIBLE : View.VISIBLE;
    }
    if ((dirtyFlags & 0x3L) != 0) {
      // fall back to the default RSS icon when the feed has no image
      feedImage = feedImageBitmapMissing ? AppCompatResources.getDrawable(this.squaredImageView.getContext(), R.drawable.ic_rss_feed_black_24dp_no_padding) : feedImageBitmap;
    }
    if ((dirtyFlags & 0x3L) != 0) {
      // feedImage is an Object that holds either the feed's image value or the fallback Drawable.
      BindingsKt.setImageViewResource(this.squaredImageView, feedImage);
      TextViewBindingAdapter.setText(this.subscriptionTitle, feedTitle);
      TextViewBindingAdapter.setText(this.subscriptionUnreadCount, feedUnreadCountText);
      // INVISIBLE keeps the counter's space in the layout, unlike GONE.
      this.subscriptionUnreadCount.setVisibility(feedUnreadCountVisibility);
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
