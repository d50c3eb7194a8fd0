/*
 * Shows one catalogue record in detail: the cover, title, author with a follow button, an HTML
 * description, physical copies, a rating histogram, a reviews carousel, an HTML footer and one
 * main action button whose type code decides between loan, hold, read and download. The fragment
 * is the callback side of a presenter object built with it and the parent RecordView listener; the
 * presenter drives the screen by calling the on* methods, many of which post their work to a view
 * or to the host. onAttach reads the record, its id and the visit flag from the parent's
 * arguments, and loadRecord, run last in onCreateView, hands them to the presenter. Phones place
 * the cover guideline at 45% of screen height and expand the cover on double tap; tablets move a
 * guideline while scrolling, up to a threshold measured after layout in onShowEmpty.
 */
package velvitro.reader.record.view;

import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.URLSpan;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.constraintlayout.widget.Guideline;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindBool;
import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnTouch;

import androidx.transition.TransitionManager;

import app.search.model.RecordItem;
import app.format.BookFormat;
import app.base.ui.UserListsDialog;

import es.velvitro.vodafone.R;

import java.net.URI;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import velvitro.reader.base.view.App;
import velvitro.reader.base.view.BaseFragment;
import velvitro.reader.domain.u.FollowedAuthor;
import velvitro.reader.galleryImages.view.launcher.GalleryImagesLauncher;
import velvitro.reader.library.view.LibraryFragment;
import velvitro.reader.main.model.network.config.FooterItem;
import velvitro.reader.main.view.MainActivity;
import velvitro.reader.main.view.intents.BrowserIntent;
import velvitro.reader.record.model.network.dto.RecordSource;
import velvitro.reader.record.model.network.response.RecordPhysicalInfo;
import velvitro.reader.record.model.network.response.RecordRating;
import velvitro.reader.record.model.network.response.ReviewEntry;
import velvitro.reader.record.view.widget.PhysicalFrameView;
import velvitro.reader.review.view.addreview.AddReviewLauncher;
import velvitro.reader.utils.AppPreferences;
import velvitro.reader.utils.AppUtils;
import velvitro.reader.utils.analytics.AnalyticsHelper;
import velvitro.reader.utils.carousel.HorizontalLayoutManager;
import velvitro.reader.utils.click.DoubleClickListener;
import velvitro.reader.utils.glide.GlideHelper;
import velvitro.reader.utils.network.NetworkCookieManager;
import velvitro.reader.utils.widgets.ButtonView;
import velvitro.reader.utils.widgets.TextViewWithValue;
import velvitro.reader.utils.widgets.ThumbnailImageView;

public class RecordInfoFragment extends BaseFragment implements RecordPresenter {

	/**
	 * Its label is set by onSetLoading, and updateFollowButtonLayout places it beside or below the
	 * author name.
	 */
	@BindView(R.id.btFollowAction)
	AppCompatButton btFollowAction;
		@BindView(R.id.constraintGroup)
	ConstraintLayout constraintGroup;
	@BindView(R.id.lyAuthor)
	LinearLayoutCompat linearLayoutAuthor;
	/**
	 * When true, onShowDetails sends plain links through the base URL's bouncer page instead of
	 * opening them as given.
	 */
	@BindBool(R.bool.bouncer)
	boolean isBouncerActive;

	/**
	 * Assigned only on tablets running API level M or above; setupScrollListener is registered in
	 * that same branch, so onScrollChanged only runs when this is set.
	 */
	private Guideline tabletGuideline;

	@BindView(R.id.rating_total)
    RatingBar ratingSummary;
	/**
	 * One bar per star count; onShowReview sets each bar's maximum to the total number of ratings.
	 */
	@BindView(R.id.pb_1)
    ProgressBar pb1;
	@BindView(R.id.pb_2)
    ProgressBar pb2;
	@BindView(R.id.pb_3)
    ProgressBar pb3;
	@BindView(R.id.pb_4)
    ProgressBar pb4;
	@BindView(R.id.pb_5)
    ProgressBar pb5;
	@BindView(R.id.imgCover)
    ThumbnailImageView imgCover;
	@BindView(R.id.txtTitle)
    AppCompatTextView txtTitle;
	@BindView(R.id.txtAutor)
    AppCompatTextView txtAutor;
	@BindView(R.id.btnShowPhysical)
    AppCompatTextView btnShowPhysical;
	@BindView(R.id.btnIssueDates)
    AppCompatTextView btnIssueDates;
	@BindView(R.id.btnShowPhysicalMagazine)
    AppCompatTextView btnShowPhysicalMagazine;
	@BindView(R.id.btnShowPhysicalDescendients)
    AppCompatTextView btnShowPhysicalDescendients;
	@BindView(R.id.txtDownload)
    AppCompatTextView txtDownload;
	@BindView(R.id.txtDescription)
    AppCompatTextView txtDescription;
	@BindView(R.id.txtSubjetcs)
    AppCompatTextView txtSubjetcs;
	@BindView(R.id.iconBook)
	AppCompatImageView iconBook;
	@BindView(R.id.scrollView)
	NestedScrollView scrollView;
	@BindView(R.id.physicalFragment)
	PhysicalFrameView physicalFrameView;
	@BindView(R.id.title_review)
	AppCompatTextView titleReview;
	@BindView(R.id.btnDownload)
	AppCompatTextView btnDownload;
	@BindView(R.id.btnLoan)
	ButtonView btnLoan;
	@BindView(R.id.btnPreview)
	ButtonView btnPreview;
	@BindView(R.id.bt_add_review)
	AppCompatButton btnAddReview;
	/**
	 * Shows the total rating count next to its label.
	 */
	@BindView(R.id.label_value)
	TextViewWithValue valueRating;
	/**
	 * Shows the number of reviews currently listed.
	 */
	@BindView(R.id.label_value_review)
	TextViewWithValue valueReview;
	@BindView(R.id.rating)
	RatingBar ratingBar;
	@BindView(R.id.review_summary)
	View layoutReview;
	@BindView(R.id.rating_summary)
	View layoutRating;
	@BindView(R.id.separator_1)
	View separator1;
	@BindView(R.id.separator_2)
	View separator2;
	@BindView(R.id.viewSeparate3)
	View viewSeparate3;
	@BindView(R.id.value_rating)
	AppCompatTextView meanRating;
	/**
	 * These five labels are used only on tablets; onShowReview checks value1 for null before
	 * writing to all five.
	 */
	@BindView(R.id.value_1)
	AppCompatTextView value1;
	@BindView(R.id.value_2)
	AppCompatTextView value2;
	@BindView(R.id.value_3)
	AppCompatTextView value3;
	@BindView(R.id.value_4)
	AppCompatTextView value4;
	@BindView(R.id.value_5)
	AppCompatTextView value5;
	@BindView(R.id.rvCarousel)
	RecyclerView mCarousel;
	@BindView(R.id.carrousel_images)
	RecyclerView mCarrouselImages;
	@BindView(R.id.details_recycle_view)
	RecyclerView mDetailsRecyclerView;
	@BindView(R.id.subjetcs_recycle_view)
	RecyclerView mSubjetcsRecyclerView;
	@BindView(R.id.copys_recycle_view)
	RecyclerView mAvailabilityRecyclerView;
	@BindView(R.id.rvAssociatedExperiences)
	RecyclerView rvAssociatedExperiences;
	@BindView(R.id.carousel_review)
	RecyclerView carouselReview;
	/**
	 * Filled by showFooter and destroyed in onHiddenChanged when the fragment is hidden.
	 */
	@BindView(R.id.wbFooter)
	WebView wbFooter;
	@BindString(R.string.app_name_branding)
	String appName;
	@BindView(R.id.bt_show_more)
	AppCompatTextView btnShowMoreReview;
	/**
	 * Its guideEnd is animated by animateBottomButtons to make room for the loan button.
	 */
	@BindView(R.id.guide_bottom_buttons)
	Guideline mGuideBottomButtons;
	/**
	 * Shown by onHide and hidden by onDismiss, onPause and onSetFlags; while it is visible,
	 * onOptionsItemSelected ignores every menu item.
	 */
	@BindView(R.id.loading_view)
	View mLoadingView;
	/**
	 * Resource flag that must also be true for onSetFlags to show the availability grid.
	 */
	@BindBool(R.bool.hasRecordCopyAvailable)
	boolean hasRecordCopyAvailable;
	@BindString(R.string.CATALOG_TITLE)
	String mTitleApp;
	@BindString(R.string.STRING_HOLD_LABEL_EMPTY)
	String mEmptyLabel;
	@BindView(R.id.tvPromptLeaningExperience)
	AppCompatTextView tvPromptLeaningExperience;

	/**
	 * Set by onShowItem only when the record has copies, and read by onShowSubtitle and the
	 * btnShowPhysical click; it stays null until then.
	 */
	private List<RecordPhysicalInfo.CopyInfo> physicalItems;

	private List<RecordPhysicalInfo.Descendant> descendantItems;

	private List<RecordPhysicalInfo.Fascicle> magazineItems;
	/**
	 * Copy of the reviews in display order, kept so removeReview and onShowMoreReview can work on
	 * it without touching the list the presenter passed in.
	 */
	private List<ReviewEntry> reviews;
	/**
	 * Stored in onCreateOptionsMenu; refreshMenu does nothing until it is set.
	 */
	private Menu optionsMenu;
	/**
	 * Set through onSetVisible; it decides both the favorite icon and whether the favorite action
	 * adds or removes.
	 */
	private boolean favorite;
	private RecordItem recordItem;
	private String recordId;
	/**
	 * Read from the parent's arguments and passed to the presenter with every open or reload.
	 */
	private String registerVisit ;
	/**
	 * Phone-only toggle that tells the cover double tap whether to collapse or expand.
	 */
	private boolean coverExpanded = false;
	private app.feature.record.presenter.RecordPresenter presenter;
	private RecordView listener;
	/**
	 * Set by onSetEnabled; while true, tapping the author name does not start a search.
	 */
	private boolean issueDatesVisible = false;
	/**
	 * Only the initial false is assigned in this class; isReady returns it and onClick needs it to
	 * be false.
	 */
	private boolean readOnly = false;
	private UserListsDialog addToListDialog;
	/**
	 * Reused for every share, so buildShareText overwrites the three template keys each time.
	 */
	HashMap<String, String> shareParams = new HashMap<>();
	/**
	 * Stays 0 until onShowEmpty measures it on tablets; at 0 the scroll handler never moves the
	 * guideline, because scrollY is never negative.
	 */
	private int scrollThreshold = 0;
	/**
	 * Phone-only start of the cover guideline in pixels, 45% of screen height, and the collapsed
	 * position the cover returns to.
	 */
	private int guidelineBegin;
	/**
	 * Last cover URL loaded, so onShowNote can skip loading the same image again.
	 */
	private String coverUrl = "";
	/**
	 * Set true by onSetLoading; onClickFollowAction acts only while it is true and then clears it,
	 * so a second tap before the next callback does nothing.
	 */
	private Boolean following = false;
	/**
	 * Built lazily on the first double tap and reused for every later one.
	 */
	private androidx.transition.AutoTransition coverTransition;
	private ConstraintSet expandedConstraints;

	/**
	 * Reverses the caller's list in place before showing it, so the presenter's order [A, B, C] is
	 * listed as [C, B, A]; the field keeps its own copy in that displayed order.
	 */
	private void showReviews(List<ReviewEntry> entries) {
		Collections.reverse(entries);
		listener.updateReviews(entries);
		presenter.getCommentsAdapter().setReviews(entries);
		presenter.getCommentsAdapter().notifyDataSetChanged();
		valueReview.setVisibility(View.VISIBLE);
		titleReview.setVisibility(View.VISIBLE);
		if (getContext() != null) {
			titleReview.setText(App.getStringRes(R.string.REUSABLE_KEY_REVIEWS));
		}
		// The count and the show-more button both follow the list size; INVISIBLE keeps the
		// button's space when there are no reviews.
		valueReview.setValue(entries.size());
		reviews = new ArrayList<>();
		reviews.addAll(entries);

		if (entries.size() == 0) {
			btnShowMoreReview.setVisibility(View.INVISIBLE);
		} else {
			btnShowMoreReview.setVisibility(View.VISIBLE);
		}
	}

	private void setGuideline(int scrollY) {
		tabletGuideline.setGuidelineBegin(scrollY);
	}

	/**
	 * Posting lets the guideline change run after the current scroll pass. With a threshold of
	 * 300, scrollY 120 moves the guideline to 120, while scrollY 350 leaves it at the last value
	 * below 300.
	 */
	private void onScrollChanged(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
		if (scrollY < scrollThreshold) {
			tabletGuideline.post(() -> setGuideline(scrollY));
		}
	}

	/**
	 * A resource id above 0 means the format has an icon; otherwise the icon is made INVISIBLE so
	 * the layout keeps its space.
	 */
	private void showBookIcon(BookFormat bookFormat) {
		if (bookFormat.getIconResId() > 0) {
			iconBook.setImageResource(bookFormat.getIconResId());
			iconBook.setContentDescription(bookFormat.getFormattedLabel());
			iconBook.setVisibility(View.VISIBLE);
		} else {
			iconBook.setVisibility(View.INVISIBLE);
		}
	}

	private void setRating(float rating) {
		ratingBar.setRating(rating);
	}

	private void setSummaryRating(RecordRating record) {
		ratingSummary.setRating(record.getMean());
	}

	private void setTitle(String description) {
		txtTitle.setText(description);
	}

	/**
	 * Reads the animated float as whole pixels and sets the layout params again so the guideline's
	 * new guideEnd is laid out.
	 */
	private void applyAnimatedGuideline(ValueAnimator animation) {
		ConstraintLayout.LayoutParams params =
				(ConstraintLayout.LayoutParams) mGuideBottomButtons.getLayoutParams();
		params.guideEnd = ((Float) animation.getAnimatedValue()).intValue();
		mGuideBottomButtons.setLayoutParams(params);
	}

	/**
	 * Animates guideEnd from 0 to the loan button's height plus 8 pixels over 250 ms; a 48 px
	 * button gives values from 0 to 56. It must run after btnLoan is measured, so onShowPage posts
	 * it.
	 */
	private void animateBottomButtons() {
		ValueAnimator anim = ValueAnimator.ofFloat(0f, btnLoan.getHeight() + 8);
		anim.setDuration(250);
		anim.setInterpolator(new AccelerateDecelerateInterpolator());
		anim.addUpdateListener(animation -> applyAnimatedGuideline(animation));
		anim.start();
	}

	private void showLoading() {
		this.mLoadingView.setVisibility(View.VISIBLE);
	}

	/**
	 * Takes the second menu item as the favorite action and draws the filled icon when favorite is
	 * true; the size check keeps it from indexing past a shorter menu.
	 */
	private void updateFavoriteIcon() {
		if (optionsMenu.size() > 1) {
			optionsMenu.getItem(1).setIcon(favorite? R.drawable.i_favorite_black_24 : R.drawable.i_favorite_header_24);
		}
	}

	/**
	 * A double tap toggles the phone cover between its collapsed and expanded size by moving the
	 * guideline inside one saved ConstraintSet; single taps do nothing.
	 */
	private void setupCoverClick() {
		this.imgCover.setOnClickListener(new DoubleClickListener() {
			@Override
			public void onDoubleClick(View v) {
				if (expandedConstraints == null) {
					expandedConstraints = new ConstraintSet();
					// The clone holds the constraints as they were at the first double tap, and
					// every later toggle applies that set again.
					expandedConstraints.clone(constraintGroup);
				}
				if (coverTransition == null) {
					coverTransition = new androidx.transition.AutoTransition();
				}

				if (coverExpanded) {
					expandedConstraints.setGuidelineBegin(R.id.guideline, guidelineBegin);
					coverExpanded = false;
				} else {
					// Extra height that lets the cover grow to the free screen width
					int increaseWidth = (int) Math
							.ceil((double) (App.getScreenWidth() - (imgCover.getMeasuredWidth() - AppUtils.dpToPx(8)))
									* 1.4142);
					// For example, with a 1080 px screen, a 600 px cover and 8 dp = 24 px: 1080 -
					// 576 = 504, and 504 × 1.4142 rounds up to 713, so a guideline at 864 moves to
					// 1577.
					expandedConstraints.setGuidelineBegin(R.id.guideline, guidelineBegin + increaseWidth);
					coverExpanded = true;
				}
				coverTransition.setDuration(500);
				// The delayed transition must begin before applyTo so that the constraint change
				// is animated over the 500 ms.
				TransitionManager.beginDelayedTransition(constraintGroup, coverTransition);
				expandedConstraints.applyTo(constraintGroup);
			}

			@Override
			public void onSingleClick(View v) {

			}
		});
	}

	/**
	 * A full record takes priority. Otherwise the id comes from the field or, failing that, from
	 * this fragment's own "bundler_record_id" argument, and if that key is missing the presenter
	 * receives null. With no record, no id and no arguments, nothing is loaded.
	 */
	private void loadRecord() {
		if (recordItem != null) {
			presenter.openRecord(recordItem, registerVisit);
		} else if (recordId != null || getArguments() != null) {
			presenter.reloadRecord(recordId == null ? getArguments().getString(
					"bundler_record_id") : recordId, registerVisit);
		}
	}

	private void openPage(String url) {
		// Last run of digits in the link
		Pattern p = Pattern.compile("(\\d+)(?!.*\\d)");
		Matcher m = p.matcher(url);
		// A link that contains no digits is ignored.
		if (m.find()) {
			url = m.group();
			listener.onOpenLink(url);
		}
	}

	/**
	 * URI.create throws for a malformed string, and a null URL or null record also fails inside
	 * the try, so every such case shows the open-book error instead of opening the writer.
	 */
	private void openLink(String title, String url) {
		try {
			URI.create(url);
			listener.openReviewWriter(title, url, recordItem.getTitle());
		} catch (Exception e ) {
			listener.showOpenBookError();
		}
	}

	/**
	 * The favorite icon is updated on the host; before the menu exists this does nothing, and
	 * onCreateOptionsMenu calls it again so a flag set earlier still shows.
	 */
	private void refreshMenu() {
		if (optionsMenu != null) {
			runOnHost(() -> updateFavoriteIcon());
		}
	}

	/**
	 * Compares the author row's needed width with the available width. For example, on a tablet
	 * with a 1200 px group, 1200 / 2.1 gives 571; a 350 px name plus a 200 px button plus 68 dp
	 * (204 px at density 3) needs 754, so it returns false. Before layout all widths are 0 and the
	 * result is also false.
	 */
	private boolean canFitAuthorRow() {
		if (constraintGroup == null || btFollowAction == null) return false;

		int usableWidth = AppUtils.isTablet()
				? (int) (constraintGroup.getWidth() / 2.1)
				: constraintGroup.getWidth();

		int paddingPx = (int) AppUtils.dpToPx(68);

		int btnWidth = btFollowAction.getWidth();
		int authorWidth = txtAutor.getWidth();

		int totalWidth = authorWidth + btnWidth + paddingPx;

		boolean canFit = usableWidth > totalWidth;

		return canFit;
	}

	/**
	 * Fills the share template with the app name, title and author, taken from the record when one
	 * is loaded and from the visible texts otherwise. A NullPointerException is swallowed, so keys
	 * put before it and values left from an earlier call are still used. The trailing newline
	 * places the URL the caller appends on its own line.
	 */
	private String buildShareText() {

		try {
			shareParams.put("cliente", appName);
			shareParams.put("titulo", recordItem != null ? recordItem.getTitle() :
					getTitleText());
			shareParams.put("autor", recordItem != null ? recordItem.getAuthor() : getAuthorName());
		} catch (NullPointerException e) {
		}
		String shareText = AppUtils.formatTemplate(getSocialNetworkText(),
				shareParams);

		return shareText + "\n";

	}

	/**
	 * The record's own share message takes priority over the default social-network string
	 * resource.
	 */
	private String getSocialNetworkText() {
		if (recordItem != null && recordItem.getCacheKey() != null)
			return recordItem.getCacheKey().getShareMessage();
		return App.getStringRes(R.string.SHARE_BOOK_SOCIAL_NETWORKS);
	}

	/**
	 * The note is always added before the connectivity check; offline, only a dialog is shown and
	 * the record is not refreshed.
	 */
	private void startReader() {
		this.presenter.addNote(RecordSource.RECORD_SCREEN.getValue());
		if (NetworkCookieManager.isOnline()) {
			this.presenter.refreshRecord();
		} else {
			showNoInternetDialog();
		}
	}

	public static RecordInfoFragment newInstance() {
		return new RecordInfoFragment();
	}


	/**
	 * The footer is hidden when it is missing, its link is empty, or its HTML renders to blank
	 * text such as "<p> </p>". Otherwise the color-wrapped HTML is loaded with no base URL at a
	 * smaller text size.
	 */
	private void showFooter(FooterItem footer) {
		if (footer == null || footer.getLink().isEmpty() || Html.fromHtml(footer.getLink())
				.toString().trim().isEmpty()) {
			wbFooter.setVisibility(View.GONE);
		} else {
			wbFooter.setVisibility(View.VISIBLE);
			wbFooter.getSettings().setTextSize(WebSettings.TextSize.SMALLER);
			wbFooter.loadDataWithBaseURL(null, AppUtils.wrapHtmlWithColors(footer.getLink()), "text/html;", "UTF-8",
					null);
		}
	}

	private void hideLoading() {
		this.mLoadingView.setVisibility(View.GONE);
	}

	@Override
	public void onGenericError() {
		runOnHost(new Runnable() {
			@Override
			public void run() {
				RecordInfoFragment.this.showStringRes(R.string.REUSABLE_KEY_GENERIC_ERROR);
			}
		});
	}

	/**
	 * Checked in order: embedded iframe markup has its URL extracted, links to ".zip" files open
	 * in the browser, and everything else opens in the review writer. Because the iframe check
	 * comes first, an iframe that points to a zip goes through the extraction path.
	 */
	@Override
	public void onShowDetails(String title, String url) {
		if (url.contains("<iframe")) {
			url = AppUtils.extractUrl(url);
			openLink(title, url);
		} else if (url.contains(".zip")) {
			BrowserIntent browserIntent = new BrowserIntent(url);
			browserIntent.openBrowser();
			return;
		} else {
			if (isBouncerActive) {
				String baseUrl = AppPreferences.getInstance().getBaseUrl();
				// Uri.encode escapes characters such as ':' and '/', so the whole original URL
				// travels as a single query value.
				url = baseUrl.concat("/opac/bouncer.jsp?url=").concat(Uri.encode(url));
			}
			openLink(title, url);
		}
	}

	/**
	 * Every item is ignored and false is returned while the loading view is visible.
	 */
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {

		if (this.mLoadingView.getVisibility() != View.VISIBLE) {
			int id = item.getItemId();
			if (id == R.id.action_add_list) {
				AnalyticsHelper.getInstance().logEvent("EVENT_TITLE_PROFILE_LISTS_MENU");
				// Without a publisher no dialog opens, but the tap is still reported as handled.
				if (recordItem != null && recordItem.getPublisher() != null) {
					addToListDialog = new UserListsDialog(this.getViewLifecycleOwner(), this.getChildFragmentManager(),
							recordItem.getRecordId(), recordItem.getPublisher());
					addToListDialog.loadUserLists();
				}
				return true;
			} else if (id == R.id.action_favorite) {
				if (favorite) {
					AnalyticsHelper.getInstance().logEvent("EVENT_REMOVE_FROM_FAVORITES");
					presenter.removeFromFavorites();
				} else {
					AnalyticsHelper.getInstance().logEvent("EVENT_BOOK_RECORD_FAVORITE");
					presenter.addToFavorites();
				}
				return true;
			} else if (id == R.id.action_shared) {
				AnalyticsHelper.getInstance().logEvent("EVENT_SHARE_TITLE_BUTTON");
				String url = null;

				if (recordItem != null) {
					url = AppPreferences.getInstance()
							.getShareUrl(recordItem.getTitle(), recordItem.getRecordId());
				} else {
					url = AppPreferences.getInstance().getShareUrl(getTitleText(), recordId);
				}
				Intent sendIntent = new Intent(Intent.ACTION_SEND);

				// The broadcast to SharedReceiver is handed to the chooser as its IntentSender on
				// API 22 and above, so the receiver learns which target was picked; from Android
				// 12 (API S) a PendingIntent needs an explicit mutability flag, and it must be
				// mutable for the system to add the chosen component to it.
				PendingIntent pending = PendingIntent.getBroadcast(getContext(), 0, new Intent(getContext(),
						SharedReceiver.class), Build.VERSION.SDK_INT >= Build.VERSION_CODES.S
						? PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_MUTABLE
						: PendingIntent.FLAG_UPDATE_CURRENT);

				sendIntent.setType("text/plain");
				// The shared text is the filled template, a newline, and then the share URL.
				sendIntent.putExtra(Intent.EXTRA_TEXT, (buildShareText()).concat(url));

				Intent shareIntent;
				if (Build.VERSION.SDK_INT >= 22) {
					shareIntent = Intent.createChooser(sendIntent, null, pending.getIntentSender());
				} else {
					shareIntent = sendIntent;
				}

				// The send intent, or the chooser built from it, is wrapped in another chooser
				// titled with the record title or the share_via string.
				Intent chooserIntent = Intent.createChooser(shareIntent,
						recordItem != null ? recordItem.getTitle() : getString(R.string.share_via));
				startActivity(chooserIntent);
				return true;
			}
		}
		return false;
	}

	@Override
	public void onShowNote(String url) {
		// The image is loaded only when the URL differs, ignoring case, from the last one loaded;
		// acsm_thumbnail is the placeholder.
		if (!coverUrl.equalsIgnoreCase(url)) {
			coverUrl = url;
			GlideHelper.getInstance().loadImageCached(url, imgCover, R.drawable.acsm_thumbnail, false);
		}
	}

	@Override
	public void onPause() {
		// Hides the loading view before the fragment pauses, so it is not left showing.
		onDismiss();
		super.onPause();
	}

	/**
	 * Compares the view's rendered text with the raw input, so only input whose markup does not
	 * change the rendered text skips the HTML processing.
	 */
	@Override
	public void onShowTitle(String description) {
		if (!txtDescription.getText().toString().equalsIgnoreCase(description)) {
			setHtmlText(txtDescription, description);
		}
    }

    @Override
    public void onShowCover(FooterItem footer) {
        wbFooter.post(() -> showFooter(footer));
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Shows a dialog with no title (-1) saying the free download is not compatible, with one
     * button that only dismisses it.
     */
    @Override
    public void onShowLoading() {
        showDialog(-1, R.string.FREE_DOWNLOAD_NOT_COMPATIBLE,
                R.string.REUSABLE_KEY_ACCEPT, (dialogInterface, which) -> dialogInterface.dismiss());
    }

    /**
     * Besides showing the issue-dates button, the flag also stops the author-name search in
     * onClick.
     */
    @Override
    public void onSetEnabled(boolean enabled) {
        issueDatesVisible = enabled;
        btnIssueDates.setVisibility(enabled ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onShowProgress(int progress) {
        // The int is a ButtonView type code, and onClickLoan later dispatches on it.
        btnLoan.setTypeButton(progress);
    }

    @Override
    public void onSetVisible(boolean visible) {
        this.favorite = visible;
        refreshMenu();
    }

    @Override
    public void onShowFormat(BookFormat format) {
        iconBook.post(() -> showBookIcon(format));
    }

    @Override
    public void onSetSelected(boolean enabled) {
        txtDownload.setVisibility(enabled ? View.VISIBLE : View.GONE);
        btnDownload.setVisibility(enabled ? View.VISIBLE : View.GONE);
    }

    /**
     * Puts a ClickableSpan over the same range with the same flags and removes the URLSpan, so a
     * tap goes through openPage, which takes the link's last number, instead of opening the URL.
     */
    protected void linkifySpan(SpannableStringBuilder ssb,
                               URLSpan urlSpan) {
        int spanStart = ssb.getSpanStart(urlSpan);
        int spanEnd = ssb.getSpanEnd(urlSpan);
        int spanFlags = ssb.getSpanFlags(urlSpan);
        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                openPage(urlSpan.getURL());
            }
        };
        ssb.setSpan(clickableSpan, spanStart, spanEnd, spanFlags);
        ssb.removeSpan(urlSpan);
    }

    /**
     * Null-checked because onPause can run when no view is bound; the hide is posted to the view.
     */
    @Override
    public void onDismiss() {
        if (mLoadingView != null) {
            mLoadingView.post(() -> hideLoading());
        }
    }

	/**
	 * Each of the three lists is replaced only when the new one is non-empty; a null or empty list
	 * leaves the earlier data and button visibility as they were.
	 */
	@Override
	public void onShowItem(RecordPhysicalInfo physicalInfo) {

		if (physicalInfo.getCopies()!=null && physicalInfo.getCopies().size() > 0) {
			physicalItems = physicalInfo.getCopies();
			physicalFrameView.setVisibility(View.VISIBLE);
			// The show-all button appears only for more than three copies, so 3 copies hide it and
			// 4 show it.
			btnShowPhysical.setVisibility(physicalInfo.getCopies().size() > 3
					? View.VISIBLE : View.GONE);
			physicalFrameView.setItems(physicalItems,this);
		}

		if (physicalInfo.getPhysicalFascicles()!=null && physicalInfo.getPhysicalFascicles().size() > 0) {
			magazineItems = physicalInfo.getPhysicalFascicles();
			btnShowPhysicalMagazine.setVisibility(View.VISIBLE);
		}

		if (physicalInfo.getDescendants()!=null && physicalInfo.getDescendants().size() > 0) {
			descendantItems = physicalInfo.getDescendants();
			btnShowPhysicalDescendients.setVisibility(View.VISIBLE);
		}
	}

    /**
     * Needs addToListDialog to exist, which happens only after the add-to-list menu item was used
     * with a record that has a publisher.
     */
    public void dismissListDialog() {
        addToListDialog.dismissDialog();
    }

    /**
     * Shows the loading view, posted to it.
     */
    @Override
    public void onHide() {
        mLoadingView.post(() -> showLoading());
    }

    @Override
    public void onShowPage(int progress) {
        btnLoan.setTypeButton(progress);
        btnLoan.setVisibility(View.VISIBLE);
        // Posted so that btnLoan has been measured after being made visible when the animation
        // reads its height.
        mGuideBottomButtons.post(() -> animateBottomButtons());
    }

    public void showAddedToListToast() {
		if (getContext() != null) {
            Toast.makeText(requireContext(), R.string.LISTS_TOAST_ADD_TO_LIST, Toast.LENGTH_LONG).show();
        }
    }

    /**
     * An empty author hides the follow button; otherwise the layout is chosen after
     * constraintGroup's next layout, because canFitAuthorRow reads measured widths.
     */
    @Override
    public void onShowAuthor(String description) {
		if (!txtAutor.getText().toString().equalsIgnoreCase(description)) {
			txtAutor.setText(description);
		}
        if (description.isEmpty()) {
            btFollowAction.setVisibility(View.GONE);
        } else {
            constraintGroup.post(this::updateFollowButtonLayout);
        }
    }

    /**
     * Every click on these buttons closes the record in the presenter first, then opens the
     * matching list or calendar through the listener.
     */
    @OnClick
    public void clickMoreBooks(View v) {
        presenter.closeRecord();
        switch (v.getId()) {
            case R.id.btnIssueDates:
                listener.showIssueCalendar(recordItem);
                break;
            case R.id.btnShowPhysicalMagazine:
                listener.showPhysicalFascicles(magazineItems);
                break;
			case R.id.btnShowPhysicalDescendients:
				listener.showPhysicalDescendants(descendantItems);
				break;
            case R.id.btnShowPhysical:
                listener.showPhysicalDetails(physicalItems,this);
                break;
        }
    }

    /**
     * The three adapters are refreshed before the sections are shown: profile shows details,
     * catalog shows subjects, more shows the experiences list with its prompt and separator, and
     * home together with the resource flag shows availability. The loading view is hidden
     * directly, without posting.
     */
    @Override
    public void onSetFlags(boolean profile, boolean home, boolean catalog, boolean more) {
        presenter.getDetailsAdapter().notifyDataSetChanged();
        presenter.getKeywordsAdapter().notifyDataSetChanged();
        presenter.getMetadataAdapter().notifyDataSetChanged();
        this.mDetailsRecyclerView.setVisibility(profile ? View.VISIBLE : View.GONE);
        this.mSubjetcsRecyclerView.setVisibility(catalog ? View.VISIBLE : View.GONE);
		this.rvAssociatedExperiences.setVisibility(more ? View.VISIBLE : View.GONE);
		this.tvPromptLeaningExperience.setVisibility(more ? View.VISIBLE : View.GONE);
		this.viewSeparate3.setVisibility(more ? View.VISIBLE : View.GONE);
		this.mAvailabilityRecyclerView.setVisibility(home && hasRecordCopyAvailable ? View.VISIBLE : View.GONE);
        mLoadingView.setVisibility(View.GONE);
    }

    @Override
    public void onShowReview(RecordRating record) {
        valueRating.setValue(record.getTotalRatings());
        // "#.#" keeps at most one decimal, so 3.66 shows as "3.7" and 4.0 as "4".
        meanRating.setText(new DecimalFormat("#.#").format(record.getMean()));
        ratingSummary.post(() -> setSummaryRating(record));
		if (AppUtils.isTablet() && value1 != null) {
			value1.setText(String.valueOf(record.getOneStar()));
			value2.setText(String.valueOf(record.getTwoStars()));
			value3.setText(String.valueOf(record.getThreeStars()));
			value4.setText(String.valueOf(record.getFourStars()));
			value5.setText(String.valueOf(record.getFiveStars()));
		}
        // Each bar's maximum is the total, so with 10 ratings of which 6 are four-star, bar four
        // is 60% full.
        pb1.setMax(record.getTotalRatings());
        pb1.setProgress(record.getOneStar());
        pb2.setMax(record.getTotalRatings());
        pb2.setProgress(record.getTwoStars());
        pb3.setMax(record.getTotalRatings());
        pb3.setProgress(record.getThreeStars());
        pb4.setMax(record.getTotalRatings());
        pb4.setProgress(record.getFourStars());
        pb5.setMax(record.getTotalRatings());
        pb5.setProgress(record.getFiveStars());
    }

    /**
     * Scans every review, and the last one whose id matches is removed. The remaining list is
     * reversed back to presenter order because showReviews reverses it again: shown [C, B, A],
     * removing B leaves [C, A], passed as [A, C] and shown as [C, A]. The reviews field must
     * already be set by an earlier showReviews.
     */
    public void removeReview(String reviewId) {
        ReviewEntry review = null;
        for (ReviewEntry entry : reviews) {
            if (entry.getReviewId().equals(reviewId)) review = entry;
        }
        if (review != null) {
            reviews.remove(review);
            List<ReviewEntry> original = new ArrayList<>(reviews);
            Collections.reverse(original);
            onShowReviews(original);
        }
    }

    /**
     * Shows the follow-author toast and then passes the author to listener.onRemoveFavorite.
     */
    @Override
    public void onShowBook(FollowedAuthor followedAuthor) {
        if (getContext() != null)
            Toast.makeText(requireContext(), R.string.LIST_TOAST_FOLLOW_AUTHOR, Toast.LENGTH_LONG).show();
        listener.onRemoveFavorite(followedAuthor);
    }

    @Override
    public void onShowRecord(RecordItem record) {
        recordItem = record;
    }

    /**
     * View.setOnScrollChangeListener exists from API 23, which is why the lint check is
     * suppressed; onCreateView calls this only inside its SDK M branch.
     */
    @SuppressLint("NewApi")
    public void setupScrollListener() {
        scrollView.setOnScrollChangeListener(
                (View.OnScrollChangeListener) (v, scrollX, scrollY, oldScrollX
                        , oldScrollY) -> onScrollChanged(v, scrollX, scrollY, oldScrollX, oldScrollY));
    }

    /**
     * Shows the unfollow-author toast and then passes the author to listener.onAddFavorite.
     */
    @Override
    public void onShowDownload(FollowedAuthor followedAuthor) {
        if (getContext() != null)
            Toast.makeText(getContext(), R.string.LISTS_TOAST_UNFOLLOW_AUTHOR,
					Toast.LENGTH_LONG).show();
        listener.onAddFavorite(followedAuthor);
    }

    /**
     * The button is 24 dp high. It sits beside the name with an 8 dp left margin when the row
     * fits, or below it with 8 dp above and below when it does not, and it is made visible in both
     * cases.
     */
    public void updateFollowButtonLayout() {

        LinearLayout.LayoutParams params = new LinearLayoutCompat.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        (int) AppUtils.dpToPx(24));

        if (canFitAuthorRow()) {
            linearLayoutAuthor.setOrientation(LinearLayout.HORIZONTAL);
            params.setMargins(
                    (int) AppUtils.dpToPx(8), 0,
					0, 0);
        } else {
            linearLayoutAuthor.setOrientation(LinearLayout.VERTICAL);
            params.setMargins(0,
                    (int) AppUtils.dpToPx(8),
					0,
					(int) AppUtils.dpToPx(8));
        }
        btFollowAction.setLayoutParams(params);
        btFollowAction.setVisibility(View.VISIBLE);
    }

	/**
	 * Parses the HTML, swaps every URLSpan through linkifySpan, and sets LinkMovementMethod, which
	 * a ClickableSpan needs in order to receive taps.
	 */
	protected void setHtmlText(TextView txtTextView, String description) {
		CharSequence sequence = Html.fromHtml(description);
		SpannableStringBuilder ssb = new SpannableStringBuilder(sequence);
		URLSpan[] urlSpans = ssb.getSpans(0, sequence.length(), URLSpan.class);
		for (URLSpan urlSpan : urlSpans) {
			linkifySpan(ssb, urlSpan);
		}
		txtTextView.setText(ssb);
		txtTextView.setMovementMethod(LinkMovementMethod.getInstance());
	}

    @Override
    public void onReload() {
        listener.onReload();
    }

    @Override
    public void onShowLink(String url) {
        // Expects the host to be a MainActivity; the value passed as url is opened as a record id.
        MainActivity mainActivity = (MainActivity) host;
        mainActivity.showRecordById(url, RecordSource.RECORD_SCREEN);
    }

    /**
     * The library status is shown only for a non-null rating, but the access is always registered
     * with recordId, which is null when only a full record was passed.
     */
    public void saveRating(RecordRating rating) {
        if (rating != null)
            presenter.showLibraryStatus(rating);
        presenter.registerAccess(recordId);
    }

    /**
     * On tablets a one-time layout listener measures the lowest bottom among the availability
     * grid, the download button and the cover, and sets scrollThreshold to the carousel's top
     * minus that value; for example a carousel at 1400 and a lowest bottom at 900 give 500.
     */
    @Override
    public void onShowEmpty() {
        presenter.getInformationAdapter().notifyDataSetChanged();
        if (AppUtils.isTablet()) {
            mCarousel.getViewTreeObserver()
                    .addOnGlobalLayoutListener(
                            new ViewTreeObserver.OnGlobalLayoutListener() {
                                @Override
                                public void onGlobalLayout() {
                                    int coverBottom =
                                            imgCover.getBottom();
                                    int longestCell = Math.max(
                                            mAvailabilityRecyclerView
                                                    .getBottom(),
                                            Math.max(
                                                    btnDownload.getBottom(),
                                                    coverBottom));
                                    int carousellnfoTop =
                                            mDetailsRecyclerView.getBottom();
                                    scrollThreshold =
                                            mCarousel.getTop() - longestCell;
                                    ConstraintSet set = new ConstraintSet();
									// In ConstraintSet, 3 is TOP and 4 is BOTTOM. When the left
									// column ends below the details grid, the carousel is attached
									// under the download button; otherwise the group gets a
									// freshly generated id before cloning and the carousel is
									// attached under the experiences list.
									if (longestCell > carousellnfoTop) {
                                        set.clone(constraintGroup);
                                        set.connect(R.id.rvCarousel,3,R.id.btnDownload,4,0);
									} else {
										constraintGroup.setId(View.generateViewId());
										set.clone(constraintGroup);
										set.connect(R.id.rvCarousel,3,R.id.rvAssociatedExperiences,4,0);
									}
                                    set.applyTo(constraintGroup);
                                    // Removed after the first run, so the measurement is done once
                                    // per call.
                                    mCarousel.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                                }
                            });
        }
        separator1.setVisibility(View.VISIBLE);
        separator2.setVisibility(View.VISIBLE);
        layoutRating.setVisibility(View.VISIBLE);
        layoutReview.setVisibility(View.VISIBLE);
    }

    /**
     * The record arguments are read only when the parent fragment is a RecordView that has
     * arguments; otherwise listener and the record fields stay null and the presenter is built
     * with a null listener.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (getParentFragment() instanceof RecordView) {
            listener = (RecordView) getParentFragment();
            if (getParentFragment().getArguments() != null) {
                recordItem = getParentFragment().getArguments().getParcelable("bundler_record");
                recordId = getParentFragment().getArguments().getString("bundler_record_id");
				registerVisit = getParentFragment().getArguments().getString("bundle_register_visit");
				getParentFragment().getArguments().getBoolean("bundle_record_is_epub");
            }
        }
        // onCreateView builds a new presenter with the host and replaces this one.
        presenter = new app.feature.record.presenter.RecordPresenter(this, listener, getContext());
    }

    /**
     * Passes the author name to the presenter's fetchByTitle.
     */
    public void searchByAuthor(String authorName) {
        presenter.fetchByTitle(authorName);
    }

    /**
     * Passes the subject to the presenter's reserveTitle.
     */
    public void searchBySubject(String subject) {
        presenter.reserveTitle(subject);
    }

	@OnClick
	public void onAddReview(View view) {
		AnalyticsHelper.getInstance().logEvent("EVENT_ADD_REVIEW");
		new AddReviewLauncher(host, recordItem).startAddReview();
	}

	/**
	 * Starts an author search by passing the quoted author name with the "author:" prefix to the
	 * listener.
	 */
	@OnClick
    public void onClick(View view) {
        if (!readOnly && !issueDatesVisible) {
            AnalyticsHelper.getInstance().logEvent("EVENT_TITLE_PROFILE_LAUNCH_SEARCH");
            listener.onShareRecord("\"" + txtAutor.getText().toString() + "\"",
                    "author:");
        }
    }

    /**
     * Acts only after onSetLoading has set following, then clears the flag.
     */
    @OnClick
    public void onClickFollowAction(View v) {
        if (following) {
            presenter.toggleFollowAuthor();
            following = false;
        }
    }

    /**
     * Dispatches on the button's current type code: LOAN and HOLD call the presenter with null,
     * ONLOAN shows the loading view and marks the item in the library list, ALREADY_HOLD closes
     * the screen only when a listener exists, VISUALIZE opens the content, and the three download
     * types all open the reader.
     */
    @OnClick
    public void onClickLoan(View view) {
        if (btnLoan.getTypeButton() == ButtonView.ButtonType.LOAN.getValue()) {
            AnalyticsHelper.getInstance().logEvent("EVENT_TITLE_PROFILE_BORROW");
            presenter.submitRating(null);
        } else if (btnLoan.getTypeButton() == ButtonView.ButtonType.HOLD.getValue()) {
            AnalyticsHelper.getInstance().logEvent("EVENT_TITLE_PROFILE_HOLD");
            presenter.reserveCopy(null);
        } else if (btnLoan.getTypeButton() == ButtonView.ButtonType.ONLOAN.getValue()) {
            onHide();
            LibraryFragment.getInstance().updateItemState(recordItem.getRecordId(), false);
        } else if (listener != null && btnLoan.getTypeButton() ==
                ButtonView.ButtonType.ALREADY_HOLD.getValue()) {
            listener.onClose();
        } else if (btnLoan.getTypeButton() == ButtonView.ButtonType.VISUALIZE.getValue()) {
            AnalyticsHelper.getInstance().logEvent("READER_WEBVIEW_CONTENT");
            // Image content opens the gallery at index 0, learning-experience content opens that
            // experience behind the loading view, and anything else, including a record without
            // cache data, goes through startReader.
            if (recordItem.getCacheKey() != null) {

                if (recordItem.getCacheKey().isImage()) {
                    this.presenter.removeNote(RecordSource.RECORD_SCREEN.getValue());
                    new GalleryImagesLauncher(getContext(), presenter.getBookIds(), 0).open();
                } else if (recordItem.getCacheKey().isLeFormat()){
                    onHide();
                    presenter.addNote(RecordSource.RECORD_SCREEN.getValue());
                    presenter.openLearningExperience(recordItem.getRecordId(),
                            recordItem.getLink());
                } else {
                    this.startReader();
                }
            } else {
                this.startReader();
            }

        } else if (btnLoan.getTypeButton() == ButtonView.ButtonType.DOWNLOAD_EPUB.getValue()) {
            this.presenter.openReader();
        } else if (btnLoan.getTypeButton() == ButtonView.ButtonType.DOWNLOAD_PDF.getValue()) {
            this.presenter.openReader();
        } else if (btnLoan.getTypeButton() == ButtonView.ButtonType.DOWNLOAD.getValue()) {
            this.presenter.openReader();
        }
    }

    @OnClick
    public void onClickPreview(View view) {
        AnalyticsHelper.getInstance().logEvent("EVENT_PREVIEW");
        // The preview button calls the presenter's returnCopy.
        this.presenter.returnCopy();
    }

    @OnTouch
    public void onClickRating(MotionEvent event) {
        // Reacting only to ACTION_UP makes one tap start the review screen once, rather than on
        // the down and move events as well.
        if (event.getAction() == MotionEvent.ACTION_UP) {
            AnalyticsHelper.getInstance().logEvent("EVENT_ADD_RATE");
            new AddReviewLauncher(host, recordItem).startAddReview();
        }
    }

    @OnClick
    public void onDownloadPreview(View view) {
        presenter.openReader();
    }

	@Override
	@OnClick
	public void onShowMoreReview() {
		if (reviews != null) {
			listener.showAllReviews(reviews);
		}
	}

	@Override
    public void onShowReviews(final List<ReviewEntry> reviews) {
        // Run on the host so the adapter and views are updated there, whatever thread the
        // presenter calls from.
        runOnHost(() -> showReviews(reviews));
    }

    public String getAuthorName() {
        return txtAutor.getText().toString();
    }


	@Override
    public boolean isReady() {
        return readOnly;
    }

    /**
     * The argument is matched against each copy's record id, and the first match is shown;
     * physicalItems must already have been set by onShowItem.
     */
    @Override
    public void onShowSubtitle(String description) {
        for (RecordPhysicalInfo.CopyInfo copyInfo : physicalItems) {
            if (copyInfo.getRecordId().equals(description)) {
                listener.showPhysicalInfo(copyInfo);
                break;
            }
        }
    }

	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
		// Clearing first keeps repeated inflations from adding duplicate items; the share action
		// is visible only when the presenter reports offline availability.
		menu.clear();
		inflater.inflate(R.menu.toolbar_record_title, menu);
		menu.findItem(R.id.action_shared).setVisible(presenter.isOfflineAvailable());
		optionsMenu = menu;
		refreshMenu();

		super.onCreateOptionsMenu(menu, inflater);
	}

    public RecordItem getRecord() {
        return recordItem;
    }

    @Override
    public void onShowDescription(String description) {
        // The title is posted only when the view is bound, while the cover's content description
        // is set at once.
        if (txtTitle != null)
            txtTitle.post(() -> setTitle(description));
		imgCover.setContentDescription(description);
    }

    @Override
    public void onShowDate(String date) {
        // Shows the given text in a message dialog whose button only dismisses it.
        showMessageDialog(date, (dialogInterface, which) -> dialogInterface.dismiss());
    }

	/**
	 * The order matters: views are bound before anything touches them, the presenter is built
	 * before loadRecord, and loadRecord runs last so its callbacks find a set-up screen.
	 */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
							 Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_record_info, container, false);
		ButterKnife.bind(this, view);
		setHasOptionsMenu(true);
		setTitleAndShow("");
		presenter = new app.feature.record.presenter.RecordPresenter(this,
				listener, host);

		if (!AppUtils.isTablet()) {
			double screenHeight = App.getScreenHeight();
			// For example, a 1920 px screen gives a guideline at 864 px.
			guidelineBegin = (int) Math.round(screenHeight * .45);
			Guideline guideline =
					view.findViewById(R.id.guideline);
			if (guideline != null) {
				guideline.setGuidelineBegin(guidelineBegin);
				// On phones this is called again a few lines below, and that later call replaces
				// the listener set here.
				setupCoverClick();
			}
		} else {
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
				tabletGuideline = view.findViewById(R.id.guideTablet);
				setupScrollListener();
			}
			// Forces the root view to the full screen width. The listener removes itself only
			// after it has had to change the width, so while the width already matches it keeps
			// checking on every layout.
			view.getViewTreeObserver().addOnGlobalLayoutListener(
					new ViewTreeObserver.OnGlobalLayoutListener() {
						@Override
						public void onGlobalLayout() {
							if (view.getMeasuredWidth() !=
									App.getScreenWidth()) {
								FrameLayout.LayoutParams params =
										(FrameLayout.LayoutParams)
												view.getLayoutParams();
								params.width = App.getScreenWidth();
								view.setLayoutParams(params);
								view.getViewTreeObserver().removeOnGlobalLayoutListener(this);
							}
						}
					});
		}
		AnalyticsHelper.getInstance().logEvent("EVENT_BOOK_RECORD");
		setupCoverClick();
		loadRecord();

		// A configured explore-button label takes priority over the default learning-experience
		// string.
		tvPromptLeaningExperience.setText(AppPreferences.getInstance().getConfiguration().getExploreButtonLabel().isEmpty() ?
				getString(R.string.REUSABLE_KEY_LEARNING_EXPERIENCE) : AppPreferences.getInstance()
				.getConfiguration().getExploreButtonLabel());


		return view;
	}

    /**
     * Chooses the following or follow label, and in both cases enables the next follow-button tap.
     */
    @Override
    public void onSetLoading(boolean enabled) {
        if (enabled) {
            btFollowAction.setText(R.string.LISTS_FOLLOWING_AUTHOR);
        } else {
            btFollowAction.setText(R.string.LISTS_FOLLOW_AUTHOR);
        }
        following = true;
    }

    @Override
    public void onSetRead(boolean enabled) {
        btnPreview.setVisibility(enabled ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onShowRating(float record) {
        // Posted so the rating is set on the bar's own message queue; skipped when the view is not
        // bound.
        if (ratingBar != null)
            ratingBar.post(() -> setRating(record));
    }

    public String getTitleText() {
        return txtTitle.getText().toString();
    }

    /**
     * Attaches layout managers and adapters to every list, each only if its view is bound:
     * two-column grids for details and availability, horizontal carousels for related items,
     * images and reviews, and wrapping flexbox rows for subjects and experiences.
     */
    @Override
    public void onShowError() {
        if (mDetailsRecyclerView != null) {
            mDetailsRecyclerView.setLayoutManager(new GridLayoutManager(getContext(), 2));
            mDetailsRecyclerView.setAdapter(presenter.getDetailsAdapter());
            mDetailsRecyclerView.setNestedScrollingEnabled(false);
        }
        if (mAvailabilityRecyclerView != null) {
            mAvailabilityRecyclerView.setLayoutManager(new GridLayoutManager(getContext(), 2));
            mAvailabilityRecyclerView.setAdapter(presenter.getMetadataAdapter());
            mAvailabilityRecyclerView.setNestedScrollingEnabled(false);
        }
        if (mCarousel != null) {
            mCarousel.setLayoutManager(new HorizontalLayoutManager(host));
            mCarousel.setAdapter(presenter.getInformationAdapter());
            mCarousel.setNestedScrollingEnabled(false);
        }
        if (mSubjetcsRecyclerView != null) {
            com.google.android.flexbox.FlexboxLayoutManager f = new com.google.android.flexbox.FlexboxLayoutManager(host);
            // In flexbox, 0 is FlexDirection.ROW and JustifyContent.FLEX_START, so chips flow left
            // to right and wrap.
            f.setFlexDirection(0);
            f.setJustifyContent(0);
            mSubjetcsRecyclerView.setLayoutManager(f);
            mSubjetcsRecyclerView.setAdapter(presenter.getKeywordsAdapter());
            mSubjetcsRecyclerView.setNestedScrollingEnabled(false);
        }
        if (rvAssociatedExperiences != null) {
            com.google.android.flexbox.FlexboxLayoutManager f = new com.google.android.flexbox.FlexboxLayoutManager(host);
            f.setFlexDirection(0);
            f.setJustifyContent(0);
            rvAssociatedExperiences.setLayoutManager(f);
            rvAssociatedExperiences.setAdapter(presenter.associatedExperiencesAdapter());
            rvAssociatedExperiences.setNestedScrollingEnabled(false);
        }
		if (mCarrouselImages != null) {
			LinearLayoutManager layoutManager =
					new HorizontalLayoutManager(this.host);
			layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
			mCarrouselImages.setLayoutManager(layoutManager);
			mCarrouselImages.setAdapter(presenter.getCarouselAdapter());
			mCarrouselImages.setNestedScrollingEnabled(false);
		}
		if (carouselReview != null) {
			carouselReview.setLayoutManager(new HorizontalLayoutManager(this.host));
			// Replaces the manager set on the line above with a horizontal, non-reversed one;
			// unlike the other lists, reviews keep nested scrolling.
			carouselReview.setLayoutManager(new HorizontalLayoutManager(this.getContext(),
					LinearLayoutManager.HORIZONTAL,false));
			carouselReview.setAdapter(presenter.getCommentsAdapter());
			carouselReview.setNestedScrollingEnabled(true);
		}
	}

	@Override
	public void onHiddenChanged(final boolean visible) {
		super.onHiddenChanged(visible);
		if (!visible) {
			this.host.hideActionBarElevation();
		} else {
			if (wbFooter != null) {
				wbFooter.setVisibility(View.GONE);
				wbFooter.destroy();
			}
			this.host.restoreActionBarElevation();
		}
	}
}
