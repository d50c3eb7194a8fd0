/*
 * Binds RecordInfoFragment to its inflated layout with ButterKnife helpers. The constructor looks
 * up each view by ID, casts it to the declared type and assigns it to the fragment's field. It
 * also wires click and touch listeners that call the fragment's handler methods. Last, it copies
 * booleans and strings from resources into fields. All of this happens in the constructor, so the
 * fields and handlers are live as soon as the binding object exists.
 */
package velvitro.reader.record.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Resources;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.RatingBar;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import es.velvitro.vodafone.R;

import velvitro.reader.record.view.widget.PhysicalFrameView;
import velvitro.reader.utils.widgets.ButtonView;
import velvitro.reader.utils.widgets.TextViewWithValue;
import velvitro.reader.utils.widgets.ThumbnailImageView;

public class RecordInfoFragment_ViewBinding implements Unbinder {
  /**
   * Suppresses the lint warning raised because the rating bar gets an OnTouchListener that never
   * calls performClick.
   */
  @SuppressLint("ClickableViewAccessibility")
  public RecordInfoFragment_ViewBinding(final RecordInfoFragment target, View source) {
    // Reused for each view that needs both a field and a listener: it is found once, cast into the
    // field, and then given the listener.
    View view;

    // findRequiredViewAsType throws IllegalStateException, naming the field, if the ID is missing
    // or the view has a different type. A layout missing any of these IDs therefore fails at bind
    // time rather than on first use.
    target.mGuideBottomButtons = Utils.findRequiredViewAsType(source, R.id.guide_bottom_buttons, "field 'mGuideBottomButtons'", Guideline.class);
    target.mDetailsRecyclerView = Utils.findRequiredViewAsType(source, R.id.details_recycle_view, "field 'mDetailsRecyclerView'", RecyclerView.class);
    target.mSubjetcsRecyclerView = Utils.findRequiredViewAsType(source, R.id.subjetcs_recycle_view, "field 'mSubjetcsRecyclerView'", RecyclerView.class);
    target.rvAssociatedExperiences = Utils.findRequiredViewAsType(source, R.id.rvAssociatedExperiences, "field 'rvAssociatedExperiences'", RecyclerView.class);
    target.mAvailabilityRecyclerView = Utils.findRequiredViewAsType(source, R.id.copys_recycle_view, "field 'mAvailabilityRecyclerView'", RecyclerView.class);
    target.mCarrouselImages = Utils.findRequiredViewAsType(source, R.id.carrousel_images, "field 'mCarrouselImages'", RecyclerView.class);
    target.imgCover = Utils.findRequiredViewAsType(source, R.id.imgCover, "field 'imgCover'", ThumbnailImageView.class);
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txtTitle, "field 'txtTitle'", AppCompatTextView.class);
    target.txtSubjetcs = Utils.findRequiredViewAsType(source, R.id.txtSubjetcs, "field 'txtSubjetcs'", AppCompatTextView.class);
    // Splitting the lookup into findRequiredView and castView keeps the untyped view for attaching
    // the listener. The description string names both the field and the handler so the error text
    // points at both.
    view = Utils.findRequiredView(source, R.id.txtAutor, "field 'txtAutor' and method 'onClick'");
    target.txtAutor = Utils.castView(view, R.id.txtAutor, "field 'txtAutor'", AppCompatTextView.class);
    ((View)view).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.txtDescription = Utils.findRequiredViewAsType(source, R.id.txtDescription, "field 'txtDescription'", AppCompatTextView.class);
    view = Utils.findRequiredView(source, R.id.rating, "field 'ratingBar' and method 'onClickRating'");
    target.ratingBar = Utils.castView(view, R.id.rating, "field 'ratingBar'", RatingBar.class);
    ((View)view).setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View v, MotionEvent event) {
        target.onClickRating(event);
        return true;
      }
    });
    target.ratingSummary = Utils.findRequiredViewAsType(source, R.id.rating_total, "field 'ratingSummary'", RatingBar.class);
    target.mLoadingView = Utils.findRequiredView(source, R.id.loading_view, "field 'mLoadingView'");
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", NestedScrollView.class);
    target.txtDownload = Utils.findRequiredViewAsType(source, R.id.txtDownload, "field 'txtDownload'", AppCompatTextView.class);
    // btnIssueDates, btnShowPhysical, btnShowPhysicalMagazine and btnShowPhysicalDescendients all
    // call clickMoreBooks. The clicked View is its only argument, so that view is what tells the
    // four buttons apart.
    view = Utils.findRequiredView(source, R.id.btnIssueDates, "field 'btnIssueDates' and method 'clickMoreBooks'");
    target.btnIssueDates = Utils.castView(view, R.id.btnIssueDates, "field 'btnIssueDates'", AppCompatTextView.class);
    ((View)view).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickMoreBooks(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnDownload, "field 'btnDownload' and method 'onDownloadPreview'");
    target.btnDownload = Utils.castView(view, R.id.btnDownload, "field 'btnDownload'", AppCompatTextView.class);
    ((View)view).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onDownloadPreview(v);
      }
    });
    // btnPreview and btnLoan are typed as ButtonView, while the other clickable labels here are
    // AppCompatTextView.
    view = Utils.findRequiredView(source, R.id.btnPreview, "field 'btnPreview' and method 'onClickPreview'");
    target.btnPreview = Utils.castView(view, R.id.btnPreview, "field 'btnPreview'", ButtonView.class);
    ((View)view).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickPreview(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnLoan, "field 'btnLoan' and method 'onClickLoan'");
    target.btnLoan = Utils.castView(view, R.id.btnLoan, "field 'btnLoan'", ButtonView.class);
    ((View)view).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickLoan(v);
      }
    });
    target.iconBook = Utils.findRequiredViewAsType(source, R.id.iconBook, "field 'iconBook'", AppCompatImageView.class);
    // mCarousel and mCarrouselImages are separate RecyclerViews with different IDs, rvCarousel and
    // carrousel_images.
    target.mCarousel = Utils.findRequiredViewAsType(source, R.id.rvCarousel, "field 'mCarousel'", RecyclerView.class);
    target.constraintGroup = Utils.findRequiredViewAsType(source, R.id.constraintGroup, "field 'constraintGroup'", ConstraintLayout.class);
    target.wbFooter = Utils.findRequiredViewAsType(source, R.id.wbFooter, "field 'wbFooter'", WebView.class);
    // The physical-copies view is bound into this screen directly, using the same ID that
    // PhysicalFragment binds in its own layout.
    target.physicalFrameView = Utils.findRequiredViewAsType(source, R.id.physicalFragment, "field 'physicalFrameView'", PhysicalFrameView.class);
    view = Utils.findRequiredView(source, R.id.btnShowPhysical, "field 'btnShowPhysical' and method 'clickMoreBooks'");
    target.btnShowPhysical = Utils.castView(view, R.id.btnShowPhysical, "field 'btnShowPhysical'", AppCompatTextView.class);
    ((View)view).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickMoreBooks(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnShowPhysicalMagazine, "field 'btnShowPhysicalMagazine' and method 'clickMoreBooks'");
    target.btnShowPhysicalMagazine = Utils.castView(view, R.id.btnShowPhysicalMagazine, "field 'btnShowPhysicalMagazine'", AppCompatTextView.class);
    ((View)view).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickMoreBooks(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnShowPhysicalDescendients, "field 'btnShowPhysicalDescendients' and method 'clickMoreBooks'");
    target.btnShowPhysicalDescendients = Utils.castView(view, R.id.btnShowPhysicalDescendients, "field 'btnShowPhysicalDescendients'", AppCompatTextView.class);
    ((View)view).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickMoreBooks(v);
      }
    });
    target.tvPromptLeaningExperience = Utils.findRequiredViewAsType(source, R.id.tvPromptLeaningExperience, "field 'tvPromptLeaningExperience'", AppCompatTextView.class);
    target.viewSeparate3 = Utils.findRequiredView(source, R.id.viewSeparate3, "field 'viewSeparate3'");
    target.carouselReview = Utils.findRequiredViewAsType(source, R.id.carousel_review, "field 'carouselReview'", RecyclerView.class);
    // onShowMoreReview takes no argument, so the clicked view is not passed on.
    view = Utils.findRequiredView(source, R.id.bt_show_more, "field 'btnShowMoreReview' and method 'onShowMoreReview'");
    target.btnShowMoreReview = Utils.castView(view, R.id.bt_show_more, "field 'btnShowMoreReview'", AppCompatTextView.class);
    ((View)view).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onShowMoreReview();
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_add_review, "field 'btnAddReview' and method 'onAddReview'");
    target.btnAddReview = Utils.castView(view, R.id.bt_add_review, "field 'btnAddReview'", AppCompatButton.class);
    ((View)view).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onAddReview(v);
      }
    });
    target.valueReview = Utils.findRequiredViewAsType(source, R.id.label_value_review, "field 'valueReview'", TextViewWithValue.class);
    target.titleReview = Utils.findRequiredViewAsType(source, R.id.title_review, "field 'titleReview'", AppCompatTextView.class);
    target.valueRating = Utils.findRequiredViewAsType(source, R.id.label_value, "field 'valueRating'", TextViewWithValue.class);
    target.meanRating = Utils.findRequiredViewAsType(source, R.id.value_rating, "field 'meanRating'", AppCompatTextView.class);
    // The five progress bars are required, unlike the value1 to value5 labels below.
    target.pb5 = Utils.findRequiredViewAsType(source, R.id.pb_5, "field 'pb5'", ProgressBar.class);
    target.pb4 = Utils.findRequiredViewAsType(source, R.id.pb_4, "field 'pb4'", ProgressBar.class);
    target.pb3 = Utils.findRequiredViewAsType(source, R.id.pb_3, "field 'pb3'", ProgressBar.class);
    target.pb2 = Utils.findRequiredViewAsType(source, R.id.pb_2, "field 'pb2'", ProgressBar.class);
    target.pb1 = Utils.findRequiredViewAsType(source, R.id.pb_1, "field 'pb1'", ProgressBar.class);
    // findOptionalViewAsType returns null instead of throwing when the ID is missing, so value5
    // down to value1 may be null and the fragment has to check them before use.
    target.value5 = Utils.findOptionalViewAsType(source, R.id.value_5, "field 'value5'", AppCompatTextView.class);
    target.value4 = Utils.findOptionalViewAsType(source, R.id.value_4, "field 'value4'", AppCompatTextView.class);
    target.value3 = Utils.findOptionalViewAsType(source, R.id.value_3, "field 'value3'", AppCompatTextView.class);
    target.value2 = Utils.findOptionalViewAsType(source, R.id.value_2, "field 'value2'", AppCompatTextView.class);
    target.value1 = Utils.findOptionalViewAsType(source, R.id.value_1, "field 'value1'", AppCompatTextView.class);
    target.separator1 = Utils.findRequiredView(source, R.id.separator_1, "field 'separator1'");
    target.separator2 = Utils.findRequiredView(source, R.id.separator_2, "field 'separator2'");
    // layoutRating and layoutReview are bound as plain View, so only View methods are available on
    // them without a cast.
    target.layoutRating = Utils.findRequiredView(source, R.id.rating_summary, "field 'layoutRating'");
    target.layoutReview = Utils.findRequiredView(source, R.id.review_summary, "field 'layoutReview'");
    view = Utils.findRequiredView(source, R.id.btFollowAction, "field 'btFollowAction' and method 'onClickFollowAction'");
    target.btFollowAction = Utils.castView(view, R.id.btFollowAction, "field 'btFollowAction'", AppCompatButton.class);
    ((View)view).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickFollowAction(v);
      }
    });
    target.linearLayoutAuthor = Utils.findRequiredViewAsType(source, R.id.lyAuthor, "field 'linearLayoutAuthor'", LinearLayoutCompat.class);

    // Resources come from the inflated layout's own context, so they resolve against that
    // context's configuration.
    Context context = source.getContext();
    Resources res = context.getResources();
    // These booleans and strings are read once, when the binding is built. The fragment keeps the
    // values that applied at bind time, even if the configuration changes later.
    target.isBouncerActive = res.getBoolean(R.bool.bouncer);
    target.hasRecordCopyAvailable = res.getBoolean(R.bool.hasRecordCopyAvailable);
    target.mTitleApp = res.getString(R.string.CATALOG_TITLE);
    target.mEmptyLabel = res.getString(R.string.STRING_HOLD_LABEL_EMPTY);
    target.appName = res.getString(R.string.app_name_branding);
  }

  @Override
  public void unbind() {
  }
}
