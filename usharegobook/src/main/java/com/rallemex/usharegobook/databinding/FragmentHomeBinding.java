/*
 * Holds typed references to every view of the fragment_home layout, from the banner, icons and
 * section headers to the two RecyclerViews, the refresh layout and the scroll container. inflate
 * inflates that layout and hands the root to bind, which searches for each child by ID in a fixed
 * order and builds the instance only when all are found. The root view serves twice: it is the
 * private root returned by getRoot and also the public statusView field, so both refer to one
 * object. Any absent child stops construction with a NullPointerException naming its resource ID.
 */
package com.rallemex.usharegobook.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rallemex.usharegobook.R;
import com.rallemex.usharegobook.view.AutoSwipeRefreshLayout;
import com.rallemex.usharegobook.view.ConstraintStatusLayout;
import com.youth.banner.Banner;

public final class FragmentHomeBinding implements ViewBinding {
  /**
   * The layout's top-level view, typed as ConstraintStatusLayout, so bind requires the passed root
   * to be of that type.
   */
  @NonNull
  private final ConstraintStatusLayout rootView;

  @NonNull
  public final Banner bannerView;

  @NonNull
  public final View barBackground;

  @NonNull
  public final ImageView collectBook;

  /**
   * A ConstraintStatusLayout found inside the tree by its own ID, a different object from the root
   * that statusView holds.
   */
  @NonNull
  public final ConstraintStatusLayout cslReadFeatured;

  @NonNull
  public final ImageView libBookSend;

  @NonNull
  public final TextView loadMoreNewBook;

  @NonNull
  public final TextView loadMoreReadFeatured;

  @NonNull
  public final ImageView onlineGetCard;

  @NonNull
  public final ImageView readBookCenter;

  @NonNull
  public final ImageView readFeaturedCover;

  @NonNull
  public final TextView readFeaturedInfo;

  @NonNull
  public final TextView readFeaturedNumber;

  @NonNull
  public final TextView readFeaturedTitle;

  @NonNull
  public final RecyclerView recyclerViewEpubBook;

  @NonNull
  public final RecyclerView recyclerViewNewBook;

  @NonNull
  public final AutoSwipeRefreshLayout refreshLayout;

  @NonNull
  public final NestedScrollView scrollView;

  /**
   * Not filled by a child lookup: bind assigns the root view here, so this is the same object
   * getRoot returns.
   */
  @NonNull
  public final ConstraintStatusLayout statusView;

  @NonNull
  public final TextView txtBarTitle;

  @NonNull
  public final TextView txtEpubBook;

  @NonNull
  public final TextView txtNewBook;

  @NonNull
  public final TextView txtReadFeatured;

  @NonNull
  public final View viewEpubBook;

  @NonNull
  public final View viewNewBook;

  @NonNull
  public final View viewReadFeatured;

  /**
   * Private and called only from bind, which guarantees every argument is non-null. rootView and
   * statusView arrive as the same instance.
   */
  private FragmentHomeBinding(@NonNull ConstraintStatusLayout rootView,
      @NonNull Banner bannerView, @NonNull View barBackground, @NonNull ImageView collectBook,
      @NonNull ConstraintStatusLayout cslReadFeatured, @NonNull ImageView libBookSend,
      @NonNull TextView loadMoreNewBook, @NonNull TextView loadMoreReadFeatured,
      @NonNull ImageView onlineGetCard, @NonNull ImageView readBookCenter,
      @NonNull ImageView readFeaturedCover, @NonNull TextView readFeaturedInfo,
      @NonNull TextView readFeaturedNumber, @NonNull TextView readFeaturedTitle,
      @NonNull RecyclerView recyclerViewEpubBook, @NonNull RecyclerView recyclerViewNewBook,
      @NonNull AutoSwipeRefreshLayout refreshLayout, @NonNull NestedScrollView scrollView,
      @NonNull ConstraintStatusLayout statusView, @NonNull TextView txtBarTitle,
      @NonNull TextView txtEpubBook, @NonNull TextView txtNewBook, @NonNull TextView txtReadFeatured,
      @NonNull View viewEpubBook, @NonNull View viewNewBook, @NonNull View viewReadFeatured) {
    this.rootView = rootView;
    this.bannerView = bannerView;
    this.barBackground = barBackground;
    this.collectBook = collectBook;
    this.cslReadFeatured = cslReadFeatured;
    this.libBookSend = libBookSend;
    this.loadMoreNewBook = loadMoreNewBook;
    this.loadMoreReadFeatured = loadMoreReadFeatured;
    this.onlineGetCard = onlineGetCard;
    this.readBookCenter = readBookCenter;
    this.readFeaturedCover = readFeaturedCover;
    this.readFeaturedInfo = readFeaturedInfo;
    this.readFeaturedNumber = readFeaturedNumber;
    this.readFeaturedTitle = readFeaturedTitle;
    this.recyclerViewEpubBook = recyclerViewEpubBook;
    this.recyclerViewNewBook = recyclerViewNewBook;
    this.refreshLayout = refreshLayout;
    this.scrollView = scrollView;
    this.statusView = statusView;
    this.txtBarTitle = txtBarTitle;
    this.txtEpubBook = txtEpubBook;
    this.txtNewBook = txtNewBook;
    this.txtReadFeatured = txtReadFeatured;
    this.viewEpubBook = viewEpubBook;
    this.viewNewBook = viewNewBook;
    this.viewReadFeatured = viewReadFeatured;
  }

  @Override
  @NonNull
  public ConstraintStatusLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment, so the caller must add getRoot to a container
   * itself.
   */
  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params, and the layout is always inflated detached.
    // Attaching happens in the next step, which needs a non-null parent when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.fragment_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomeBinding bind(@NonNull View rootView) {
    // The first missing view breaks out of the block to report its ID.
    int id;
    // id is reassigned before every lookup, so a break leaves it holding the ID of the first
    // absent view, checked in the order below.
    missingId: {
      id = R.id.banner_view;
      // The generic result of findChildViewById is cast to the declared type at this assignment. A
      // view of another class under banner_view throws ClassCastException here rather than
      // yielding null.
      Banner bannerView = ViewBindings.findChildViewById(rootView, id);
      if (bannerView == null) {
        break missingId;
      }

      id = R.id.bar_background;
      View barBackground = ViewBindings.findChildViewById(rootView, id);
      if (barBackground == null) {
        break missingId;
      }

      id = R.id.collect_book;
      ImageView collectBook = ViewBindings.findChildViewById(rootView, id);
      if (collectBook == null) {
        break missingId;
      }

      id = R.id.csl_read_featured;
      ConstraintStatusLayout cslReadFeatured = ViewBindings.findChildViewById(rootView, id);
      if (cslReadFeatured == null) {
        break missingId;
      }

      id = R.id.lib_book_send;
      ImageView libBookSend = ViewBindings.findChildViewById(rootView, id);
      if (libBookSend == null) {
        break missingId;
      }

      id = R.id.load_more_new_book;
      TextView loadMoreNewBook = ViewBindings.findChildViewById(rootView, id);
      if (loadMoreNewBook == null) {
        break missingId;
      }

      id = R.id.load_more_read_featured;
      TextView loadMoreReadFeatured = ViewBindings.findChildViewById(rootView, id);
      if (loadMoreReadFeatured == null) {
        break missingId;
      }

      id = R.id.online_get_card;
      ImageView onlineGetCard = ViewBindings.findChildViewById(rootView, id);
      if (onlineGetCard == null) {
        break missingId;
      }

      id = R.id.read_book_center;
      ImageView readBookCenter = ViewBindings.findChildViewById(rootView, id);
      if (readBookCenter == null) {
        break missingId;
      }

      id = R.id.read_featured_cover;
      ImageView readFeaturedCover = ViewBindings.findChildViewById(rootView, id);
      if (readFeaturedCover == null) {
        break missingId;
      }

      id = R.id.read_featured_info;
      TextView readFeaturedInfo = ViewBindings.findChildViewById(rootView, id);
      if (readFeaturedInfo == null) {
        break missingId;
      }

      id = R.id.read_featured_number;
      TextView readFeaturedNumber = ViewBindings.findChildViewById(rootView, id);
      if (readFeaturedNumber == null) {
        break missingId;
      }

      id = R.id.read_featured_title;
      TextView readFeaturedTitle = ViewBindings.findChildViewById(rootView, id);
      if (readFeaturedTitle == null) {
        break missingId;
      }

      id = R.id.recycler_view_epub_book;
      RecyclerView recyclerViewEpubBook = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewEpubBook == null) {
        break missingId;
      }

      id = R.id.recycler_view_new_book;
      RecyclerView recyclerViewNewBook = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewNewBook == null) {
        break missingId;
      }

      id = R.id.refresh_layout;
      AutoSwipeRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.scroll_view;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      // The root cannot come from findChildViewById, which searches only beneath the root, so it
      // is taken directly. This cast throws ClassCastException for a root of another type before
      // the remaining lookups run.
      ConstraintStatusLayout statusView = (ConstraintStatusLayout) rootView;

      id = R.id.txt_bar_title;
      TextView txtBarTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtBarTitle == null) {
        break missingId;
      }

      id = R.id.txt_epub_book;
      TextView txtEpubBook = ViewBindings.findChildViewById(rootView, id);
      if (txtEpubBook == null) {
        break missingId;
      }

      id = R.id.txt_new_book;
      TextView txtNewBook = ViewBindings.findChildViewById(rootView, id);
      if (txtNewBook == null) {
        break missingId;
      }

      id = R.id.txt_read_featured;
      TextView txtReadFeatured = ViewBindings.findChildViewById(rootView, id);
      if (txtReadFeatured == null) {
        break missingId;
      }

      id = R.id.view_epub_book;
      View viewEpubBook = ViewBindings.findChildViewById(rootView, id);
      if (viewEpubBook == null) {
        break missingId;
      }

      id = R.id.view_new_book;
      View viewNewBook = ViewBindings.findChildViewById(rootView, id);
      if (viewNewBook == null) {
        break missingId;
      }

      id = R.id.view_read_featured;
      View viewReadFeatured = ViewBindings.findChildViewById(rootView, id);
      if (viewReadFeatured == null) {
        break missingId;
      }

      // Reached only after every lookup succeeds. rootView is cast again and passed alongside
      // statusView, giving the constructor the same object twice.
      return new FragmentHomeBinding((ConstraintStatusLayout) rootView, bannerView, barBackground,
          collectBook, cslReadFeatured, libBookSend, loadMoreNewBook, loadMoreReadFeatured,
          onlineGetCard, readBookCenter, readFeaturedCover, readFeaturedInfo, readFeaturedNumber,
          readFeaturedTitle, recyclerViewEpubBook, recyclerViewNewBook, refreshLayout, scrollView,
          statusView, txtBarTitle, txtEpubBook, txtNewBook, txtReadFeatured, viewEpubBook,
          viewNewBook, viewReadFeatured);
    }
    // Resolves the ID left by the failed step to its resource name, so a layout lacking
    // recycler_view_new_book reports that name instead of a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
