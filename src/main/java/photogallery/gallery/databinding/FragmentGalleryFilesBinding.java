/*
 * Wraps a gallery-files fragment layout: a nested tab-bar binding, a RecyclerView, an empty-state
 * text view and an optional second RecyclerView. inflate builds the tree and passes its root to
 * bind. bind resolves the three required parts in order and throws on the first missing one, then
 * fills mediaStoreRecycler without requiring it.
 */
package photogallery.gallery.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import photogallery.gallery.R;

public final class FragmentGalleryFilesBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final LayoutTabBarBinding tabBar;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final AppCompatTextView emptyText;

  /**
   * Not final and not set by the constructor. bind assigns it after construction and may leave it
   * null.
   */
  public RecyclerView mediaStoreRecycler;

  public FragmentGalleryFilesBinding(@NonNull ConstraintLayout rootView,
      @NonNull LayoutTabBarBinding tabBar, @NonNull RecyclerView recyclerView,
      @NonNull AppCompatTextView emptyText) {
    this.rootView = rootView;
    this.tabBar = tabBar;
    this.recyclerView = recyclerView;
    this.emptyText = emptyText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentGalleryFilesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentGalleryFilesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.Q, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentGalleryFilesBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.i1;
      // Fetched as a plain View because its children are bound by the tab bar's own binding class,
      // not here.
      View tabBarView = ViewBindings.findChildViewById(rootView, id);
      if (tabBarView == null) {
        break missingId;
      }
      // The included layout's root is handed to LayoutTabBarBinding.bind. Any exception raised
      // there propagates out before the RecyclerView and text lookups run.
      LayoutTabBarBinding tabBarBinding = LayoutTabBarBinding.bind(tabBarView);

      id = R.id.y2;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.O4;
      AppCompatTextView emptyText = ViewBindings.findChildViewById(rootView, id);
      if (emptyText == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout root, or it throws ClassCastException.
      FragmentGalleryFilesBinding result = new FragmentGalleryFilesBinding((ConstraintLayout) rootView, tabBarBinding,
          recyclerView, emptyText);
      // This lookup has no null check, so a layout without mediaStoreRecycler still binds and
      // leaves the field null. Readers must test it before use.
      result.mediaStoreRecycler = ViewBindings.findChildViewById(rootView, R.id.mediaStoreRecycler);
      return result;
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
