/*
 * Acts as the container for one record's detail screen. onAttach takes the host context as
 * MainView and creates a RecordInfoFragment. onCreateView then reuses an info fragment already in
 * the child manager under its class-name tag, or adds the new one. RecordView calls from the
 * presenter stack sub-screens (copies, descendants, fascicles, reviews, issue calendar) on the
 * child back stack, and navigation events go to MainView. onAttach must run before onCreateView
 * and before any method that touches infoFragment or mainView.
 */
package velvitro.reader.record.view;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import app.search.model.RecordItem;
import es.velvitro.vodafone.R;

import java.util.List;

import velvitro.reader.domain.u.FollowedAuthor;
import velvitro.reader.main.view.MainView;
import velvitro.reader.main.view.intents.DownloadRequestLauncher;
import velvitro.reader.record.model.network.dto.RecordSource;
import velvitro.reader.record.model.network.response.RecordPhysicalInfo;
import velvitro.reader.record.model.network.response.RecordRating;
import velvitro.reader.record.model.network.response.ReviewEntry;
import velvitro.reader.record.view.link.ExternalLinkLauncher;
import velvitro.reader.record.view.widget.PhysicalInfoDialogFragment;
import velvitro.reader.utils.analytics.AnalyticsHelper;

public class RecordFragment extends velvitro.reader.base.view.BaseFragment implements RecordView, PhysicalInfoDialogFragment.ActionListener {

    private RecordInfoFragment infoFragment;
    private MainView mainView;

    /**
     * Uses add rather than replace, so the previous child stays underneath and reappears on back.
     * The class name is the tag, which onCreateView and updateReviews later use to find fragments.
     * executePendingTransactions runs the commit at once, so callers can hand data to the new
     * fragment on their next line.
     */
    private void replaceFragment(Fragment fragment, boolean toBackStack) {
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        transaction.add(R.id.container_record, fragment, fragment.getClass().getName());
        if (toBackStack) {
            transaction.addToBackStack(fragment.getClass().getName());
        }
        transaction.commit();
        getChildFragmentManager().executePendingTransactions();
    }

    /**
     * Packs all four values into the arguments Bundle under fixed string keys, so they are kept
     * with the fragment's saved state.
     */
    public static RecordFragment newInstance(RecordItem record, String recordId, String registerVisit, boolean isEpub) {
        RecordFragment recordFragment = new RecordFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable("bundler_record", record);
        bundle.putString("bundler_record_id", recordId);
        bundle.putString("bundle_register_visit", registerVisit);
        bundle.putBoolean("bundle_record_is_epub", isEpub);
        recordFragment.setArguments(bundle);
        return recordFragment;
    }

    /**
     * On confirmation, a forceExit of true also leaves the record screen through the host's back
     * handling. The dialog is dismissed in both cases.
     */
    private void onExitConfirmed(boolean forceExit, DialogInterface dialog, int which) {
        if (forceExit) {
            host.onBackPressed();
        }
        dialog.dismiss();
    }

    /**
     * The copy list and presenter are passed after the push, since replaceFragment has already
     * attached the fragment. Back returns to the info view.
     */
    @Override
    public void showPhysicalDetails(List<RecordPhysicalInfo.CopyInfo> infoList, RecordPresenter presenter) {
        PhysicalFragment physicalFragment = PhysicalFragment.newInstance();
        replaceFragment(physicalFragment, true);
        physicalFragment.showPhysicalRecords(infoList, presenter);
    }

    /**
     * Once the info fragment exists, it gets every menu selection and its result is returned. The
     * base class handles selections only before onAttach has created it.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (infoFragment != null) {
            return infoFragment.onOptionsItemSelected(item);
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void showOpenBookError() {
        showStringRes(R.string.STRING_ERROR_MESSAGE_DIALOG_OPEN_BOOK);
    }

    /**
     * The lambda captures forceExit, so the same dialog either just closes or also exits,
     * depending on the caller's flag.
     */
    @Override
    public void showDialogError(String message, boolean forceExit) {
        showMessageDialog(message, (dialog, which) -> {
            onExitConfirmed(forceExit, dialog, which);
        });
    }

    @Override
    public void showMagazineViewer(RecordItem record, boolean onlyInDevice) {
        new DownloadRequestLauncher(getContext(), record, onlyInDevice).launch();
    }

    @Override
    public void onStartReading() {
        mainView.refresh();
    }

    @Override
    public void onAddFavorite(FollowedAuthor author) {
        mainView.onAuthorFollowed(author);
    }

    @Override
    public void onRemoveFavorite(FollowedAuthor author) {
        mainView.onAuthorUnfollowed(author);
    }

    @Override
    public void onClose() {
        mainView.openReservations();
    }

    /**
     * Guarded because infoFragment is null until onAttach. The author string is used as the search
     * term.
     */
    @Override
    public void onCancelHold(String author) {
        if (infoFragment != null) {
            infoFragment.searchByAuthor(author);
        }
    }

    @Override
    public void showPhysicalDescendants(List<RecordPhysicalInfo.Descendant> descendent) {
        PhysicalDescendientFragment physicalFragment = PhysicalDescendientFragment.newInstance();
        replaceFragment(physicalFragment, true);
        physicalFragment.showDescendients(descendent);
    }

    @Override
    public void showPhysicalFascicles(List<RecordPhysicalInfo.Fascicle> fascicle) {
        PhysicalFascicleFragment physicalFragment = PhysicalFascicleFragment.newInstance();
        replaceFragment(physicalFragment, true);
        physicalFragment.showFascicles(fascicle);
    }

    @Override
    public void onPlaceHold(String identifier) {
        if (infoFragment != null) {
            infoFragment.searchBySubject(identifier);
        }
    }

    @Override
    public void openReviewWriter(String authToken, String urlCallBack, String urlFormWidget) {
        new ExternalLinkLauncher(host, authToken, urlFormWidget, urlCallBack).launch();
    }

    /**
     * Logs the analytics event first, then builds the list from the info fragment's current
     * record. The listener forwards each removed review id back to the info fragment so both
     * screens stay in sync. Errors reported by the list are ignored here.
     */
    @Override
    public void showAllReviews(List<ReviewEntry> reviews) {
        AnalyticsHelper.getInstance().logEvent("EVENT_SEE_ALL_COMMENTS");
        ReviewListFragment reviewListFragment = ReviewListFragment.newInstance(getRecord(), reviews);
        reviewListFragment.setListener(new ReviewListFragment.ReviewListener() {
            @Override
            public void onReviewRemoved(String id) {
                infoFragment.removeReview(id);
            }

            @Override
            public void onError() {

            }
        });
        replaceFragment(reviewListFragment, true);
    }

    /**
     * Uses infoFragment without a null check, so it assumes onAttach has already run.
     */
    public void onRecordReady() {
        infoFragment.dismissListDialog();
    }

    @Override
    public void onReload() {
        mainView.reload();
    }

    /**
     * Returns early when not added, because the child fragment manager cannot be used then. If no
     * review list is on the stack, the tag lookup finds nothing and the reviews are dropped.
     */
    @Override
    public void updateReviews(List<ReviewEntry> reviews) {
        if (!isAdded()) {
            return;
        }
        Fragment fragment = getChildFragmentManager().findFragmentByTag(ReviewListFragment.class.getName());
        if (fragment instanceof ReviewListFragment) {
            ((ReviewListFragment) fragment).showReviews(reviews);
        }
    }

    public void onRecordRefresh() {
        infoFragment.showAddedToListToast();
    }

    public void onItemSelected(RecordRating rating) {
        if (infoFragment != null) {
            infoFragment.saveRating(rating);
        }
    }

    @Override
    public void showPhysicalInfo(RecordPhysicalInfo.CopyInfo info) {
        // This fragment is set as the dialog's action listener, so a selection made in the dialog
        // comes back through onItemSelected.
        PhysicalInfoDialogFragment physicalInfoFragment = PhysicalInfoDialogFragment.newInstance();
        physicalInfoFragment.setListener(this);
        physicalInfoFragment.showInfo(info);
    }

    /**
     * Only the magazine flag of the cache key is read, to choose one of two analytics events. The
     * pushed IssueDateFragment is not given the item.
     */
    @Override
    public void showIssueCalendar(RecordItem item) {
        if (item.getCacheKey().isMagazine()) {
            AnalyticsHelper.getInstance().logEvent("OPEN_SELECTOR_MAGAZINE");
        } else {
            AnalyticsHelper.getInstance().logEvent("OPEN_CALENDAR_NEWSPAPER");
        }
        replaceFragment(IssueDateFragment.newInstance(), true);
    }

    /**
     * The cast throws ClassCastException if the host activity does not implement MainView. A fresh
     * info fragment is made on every attach, and onCreateView may swap it for a restored one.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mainView = (MainView) context;
        infoFragment = RecordInfoFragment.newInstance();
    }

    @Override
    public RecordItem getRecord() {
        return infoFragment.getRecord();
    }

    @Override
    public void onShareRecord(String title, String content) {
        mainView.showSearchResult(title, content);
    }

    /**
     * An animation id of 0 means no custom animation, so the default is used. Otherwise, when the
     * entering animation starts, the main view's progress is hidden and its toolbar shown.
     */
    @Override
    public Animation onCreateAnimation(int transit, boolean enter, int nextAnim) {
        if (nextAnim == 0) {
            return super.onCreateAnimation(transit, enter, nextAnim);
        }
        Animation anim = AnimationUtils.loadAnimation(host, nextAnim);
        anim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                if (enter) {
                    mainView.hideProgress();
                    mainView.setMainToolbarVisible(true);
                }
            }

            @Override
            public void onAnimationEnd(Animation animation) {

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        return anim;
    }

    @Override
    public void onOpenLink(String identifier) {
        mainView.showRecordById(identifier, RecordSource.RECORD_SCREEN);
    }

    /**
     * The argument is the framework's hidden flag despite its name. The main toolbar is therefore
     * hidden while this fragment is hidden and shown again when it reappears, and the info
     * fragment gets the same flag.
     */
    @Override
    public void onHiddenChanged(boolean visible) {
        super.onHiddenChanged(visible);
        mainView.setMainToolbarVisible(!visible);
        if (infoFragment != null) {
            infoFragment.onHiddenChanged(visible);
        }
    }

    @Override
    public void showNoInternetDialog() {
        super.showNoInternetDialog();
    }

    /**
     * Options menu is turned off for this container.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_record, container, false);
        setHasOptionsMenu(false);
        // After recreation the child manager may already hold a restored info fragment under its
        // class-name tag. Reusing it avoids stacking a second copy. The lookup needs the instance
        // created in onAttach.
        Fragment existing = getChildFragmentManager().findFragmentByTag(infoFragment.getClass().getName());
        if (existing instanceof RecordInfoFragment) {
            infoFragment = (RecordInfoFragment) existing;
        } else {
            replaceFragment(infoFragment, false);
        }
        return view;
    }

}
