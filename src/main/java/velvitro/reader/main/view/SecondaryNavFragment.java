/*
 * Hosts a two-layer screen. A subclass-supplied layout fills the main container, and further
 * fragments are stacked above it in a secondary frame through the child fragment manager, each
 * with its own back-stack entry. While a secondary fragment is shown, the main layer is hidden and
 * removed from accessibility; once the stack empties, the main layer returns and the title is
 * restored. Back presses reach the deepest nested layer first and this fragment's own stack last.
 * A separate error container can overlay both layers with one error view at a time.
 */
package velvitro.reader.main.view;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import app.catalogue.section.CatalogSection;
import app.search.model.RecordItem;
import app.mellerix.views.MelleRixFragment;

import es.velvitro.vodafone.R;

import velvitro.reader.base.view.BaseFragment;
import velvitro.reader.record.model.network.dto.RecordSource;
import velvitro.reader.record.view.RecordFragment;
import velvitro.reader.search.view.searchResult.SearchResultFragment;
import velvitro.reader_kotlin.ui.lists.views.UserListDetailFragment;

public abstract class SecondaryNavFragment extends BaseFragment implements BackPressHandler {

  /**
   * Holds at most one child. When shown, it is drawn above the main and secondary layers.
   */
  private FrameLayout errorContainer;
  private FrameLayout mainContainer;
  /**
   * Inflated once in onCreateView and reused for every disconnection notice.
   */
  private View disconnectionView;


  /**
   * Clearing the container first also detaches the reused disconnectionView, which addView would
   * reject while it still had a parent.
   */
  private void showErrorView(View errorView) {
    errorContainer.removeAllViews();
    errorContainer.addView(errorView);

    errorContainer.setVisibility(View.VISIBLE);
    errorContainer.bringToFront();
  }

  private void queueErrorView(final View errorView) {
    runOnHost(() -> showErrorView(errorView));
  }

  /**
   * Stacks a RecordFragment built from the record's id, the source's value and whether its cache
   * key is EPUB. The tag is the class name plus the record id, so id 42 gives the class name
   * followed by 42.
   */
  public void showError(RecordItem record, RecordSource source) {
    RecordFragment fragment = RecordFragment
        .newInstance(record, record.getRecordId(), source.getValue(),
            record.getCacheKey().isEpub());
    replaceSecondaryFragment(fragment, fragment.getClass().getName().concat(record.getRecordId()));
  }


  /**
   * While a secondary fragment exists, the top one receives the selection and the event counts as
   * handled whatever it returns.
   */
  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    if (hasSecondaryFragment()) {
      getChildFragmentManager().findFragmentById(R.id.secondary_framelayout).onOptionsItemSelected(item);
      return true;
    }
    return super.onOptionsItemSelected(item);
  }


  public void showDisconnectionView() {
    queueErrorView(disconnectionView);
  }


  /**
   * Flag 1 is FragmentManager.POP_BACK_STACK_INCLUSIVE. With a null name it pops every entry of
   * the child back stack at once.
   */
  void popSecondaryBackStack(boolean hide) {
    if (isAdded()) {
      getChildFragmentManager().popBackStackImmediate(null, 1);
      if (hide) {
        setSecondaryVisible(false);
      }
    }
  }


  protected abstract int getLayoutId() ;


  /**
   * Returns true when some layer consumed the press. Example: this fragment holds nested
   * SecondaryNavFragment B, whose frame shows a plain RecordFragment. The loop stops at B, and B's
   * own handleBackPress runs first. If B declines, B's stack pops when it has more than one
   * fragment, and only then does this fragment pop its own stack.
   */
  public boolean handleBackPress() {
    boolean hasBack;
    if (hasSecondaryFragment()) {
      Fragment secondary = getChildFragmentManager().findFragmentById(R.id.secondary_framelayout);
      Fragment secondarySubFragment = secondary.getChildFragmentManager().findFragmentById(R.id.secondary_framelayout);
      // descend to the deepest nested SecondaryNavFragment
      while (secondarySubFragment instanceof SecondaryNavFragment) {
        secondary = secondarySubFragment;
        secondarySubFragment = secondarySubFragment.getChildFragmentManager().findFragmentById(R.id.secondary_framelayout);
      }

      if (secondary instanceof BackPressHandler) {
        hasBack = ((BackPressHandler) secondary).handleBackPress();
      } else {
        hasBack = false;
      }
      // The nested stack is popped only while it has more than one child fragment, so it is never
      // emptied from here.
      if (!hasBack && secondary.getChildFragmentManager().getFragments().size() > 1) {
        hasBack = secondary.getChildFragmentManager().popBackStackImmediate();
      }
      if (!hasBack) {
        hasBack = getChildFragmentManager().popBackStackImmediate();

        // The fragment now exposed in the frame is told it is visible again. If nothing is left,
        // the main layer comes back instead.
        Fragment fragment = getChildFragmentManager().findFragmentById(R.id.secondary_framelayout);

        if (fragment != null && fragment.isAdded()) {
          fragment.onHiddenChanged(false);
        } else {
          setSecondaryVisible(false);
        }
      }

      return hasBack;
    }

    // With no secondary fragment, visibility is kept in step with the back stack, and false lets
    // the caller handle the press.
    setSecondaryVisible(getChildFragmentManager().getBackStackEntryCount() > 0);
    return false;
  }


  /**
   * Checks isAdded first because the child fragment manager needs an attached fragment. It also
   * requires the found fragment itself to be added.
   */
  protected boolean hasSecondaryFragment() {
    return isAdded() && getChildFragmentManager().findFragmentById(R.id.secondary_framelayout) != null && getChildFragmentManager().findFragmentById(R.id.secondary_framelayout).isAdded();
  }

  public void hideErrorView() {
    errorContainer.removeAllViews();
    errorContainer.setVisibility(View.GONE);
  }

  public void openItemFragment(int id) {
    UserListDetailFragment fragment = UserListDetailFragment.createWithListId(id);

    replaceSecondaryFragment(fragment, fragment.getClass().getName().concat(String.valueOf(id)));
  }


  public void openRecordById(String recordId, RecordSource source) {
    RecordFragment fragment = RecordFragment.newInstance(null, recordId, source.getValue(), false);
    replaceSecondaryFragment(fragment, fragment.getClass().getName().concat(recordId));
  }

  protected void openSearchResult(CatalogSection catalogSection) {
    updateTitle(catalogSection.getTitle(), true);
    SearchResultFragment fragment = SearchResultFragment.newInstanceByCatalog(catalogSection);
    replaceSecondaryFragment(fragment, fragment.getClass().getName().concat(fragment.getTitle()));
  }

  protected void openDefaultSearch() {
    Fragment fragment = SearchResultFragment.newInstance();
    replaceSecondaryFragment(fragment, fragment.toString());
  }

  /**
   * Despite the name, the fragment is added on top rather than swapped in, so earlier ones stay
   * underneath for back presses to reveal. The covered fragment's view is hidden from
   * accessibility. executePendingTransactions makes the new fragment findable as soon as this
   * returns.
   */
  protected void replaceSecondaryFragment(Fragment fragment, String tag) {
    boolean hasSecondaryFragment = hasSecondaryFragment();
    if (!hasSecondaryFragment) {
      setSecondaryVisible(true);
    } else {
      getChildFragmentManager().findFragmentById(R.id.secondary_framelayout).getView().setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO_HIDE_DESCENDANTS);
    }

    if (!isAdded()) {
      return;
    }

    FragmentTransaction transaction = getChildFragmentManager().beginTransaction();

    // Enter and pop-enter slide in from the right; exit and pop-exit slide out to the right.
    transaction.setCustomAnimations(R.anim.slide_in_right,
        R.anim.slide_out_right,
        R.anim.slide_in_right,
        R.anim.slide_out_right);
    transaction.add(R.id.secondary_framelayout, fragment, tag);
    transaction.addToBackStack(tag);
    transaction.commit();

    getChildFragmentManager().executePendingTransactions();
  }

  /**
   * Stacks the fragment the same way as replaceSecondaryFragment, but without custom animations.
   */
  protected void addSecondaryFragment(Fragment fragment, String tag) {
    boolean hasSecondaryFragment = hasSecondaryFragment();
    if (!hasSecondaryFragment) {
      setSecondaryVisible(true);
    } else {
      getChildFragmentManager().findFragmentById(R.id.secondary_framelayout).getView().setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO_HIDE_DESCENDANTS);
    }

    if (!isAdded()) {
      return;
    }

    FragmentTransaction transaction = getChildFragmentManager().beginTransaction();

    transaction.add(R.id.secondary_framelayout, fragment, tag);
    transaction.addToBackStack(tag);
    transaction.commit();

    getChildFragmentManager().executePendingTransactions();
  }

  public void openGenericFragment() {
    replaceSecondaryFragment(new MelleRixFragment(), MelleRixFragment.class.getName());
  }

  void openSearch(String filter, String filterType) {
    SearchResultFragment fragment = SearchResultFragment.newInstanceBySubject(filter, filterType);
    replaceSecondaryFragment(fragment, fragment.getClass().getName().concat(filter));

  }

  /**
   * A zero nextAnim means no custom animation was set. Otherwise the loaded animation reports its
   * start and end to the two hooks below, which subclasses may override.
   */
  @Override
  public Animation onCreateAnimation(int transit, boolean enter, int nextAnim) {
    if (nextAnim == 0) {
      return super.onCreateAnimation(transit, enter, nextAnim);
    }
    Animation animation = AnimationUtils.loadAnimation(host, nextAnim);
    animation.setAnimationListener(new Animation.AnimationListener() {
      @Override
      public void onAnimationStart(Animation animation) {
        onSecondaryAnimationStart();
      }

      @Override
      public void onAnimationEnd(Animation animation) {
        onSecondaryAnimationEnd();
      }

      @Override
      public void onAnimationRepeat(Animation animation) {
      }
    });
    return animation;
  }

  protected void onSecondaryAnimationStart() {

  }

  protected void onSecondaryAnimationEnd() {

  }

  /**
   * Child 0 is the layout inflated from getLayoutId. Example: true hides the main container and
   * its descendants from accessibility; false shows it, makes it accessible again and restores the
   * title. Before onCreateView the container is null, so only the title step runs.
   */
  protected void setSecondaryVisible(boolean visible) {
    if (mainContainer != null) {
      mainContainer.getChildAt(0).setImportantForAccessibility(visible ? View.IMPORTANT_FOR_ACCESSIBILITY_NO_HIDE_DESCENDANTS : View.IMPORTANT_FOR_ACCESSIBILITY_YES);
      mainContainer.setVisibility(visible ? View.GONE : View.VISIBLE);
    }

    if (!visible) {
      restoreTitle();
    }
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View rootView = inflater.inflate(R.layout.fragment_main_item, container, false);

    errorContainer = rootView.findViewById(R.id.container_error_view);
    disconnectionView = LayoutInflater.from(host).inflate(R.layout.view_disconnection, container, false);
    mainContainer = rootView.findViewById(R.id.main_framelayout);

    View mainView = LayoutInflater.from(host).inflate(getLayoutId(), null, false);
    mainContainer.addView(mainView);
    // Without this, onOptionsItemSelected above would receive no menu events.
    setHasOptionsMenu(true);
    return rootView;
  }

  /**
   * The parameter carries the framework's hidden flag. Only when this fragment becomes shown again
   * is false passed on to the top secondary fragment.
   */
  @Override
  public void onHiddenChanged(boolean menuVisible) {
    super.onHiddenChanged(menuVisible);
    if (!menuVisible && hasSecondaryFragment()) {
      getChildFragmentManager().findFragmentById(R.id.secondary_framelayout).onHiddenChanged(menuVisible);
    }
  }
}
