/*
 * Layout that slides a list of chapters or bookmarks in and out through a MotionLayout scene.
 * showToc and hideToc post transitions to the end or start state and tell a listener the new
 * visibility. contentExpanded changes only when a transition completes, so it lags behind a
 * transition that is still running. A touch outside the list closes it while it is open. Either
 * adapter can be shown in the single RecyclerView, and setMode recolours the panel and any
 * adapters already attached.
 */
package velvitro.reader.media.view.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.constraintlayout.motion.widget.TransitionAdapter;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;

import es.velvitro.vodafone.R;

import bookmarks.adapter.BookmarkListAdapter;
import bookmarks.adapter.ChapterListAdapter;
import velvitro.reader.utils.analytics.AnalyticsHelper;

public class ExoPlayerMotionView extends ConstraintLayout {

    private ChapterListAdapter chapterAdapter;
    private BookmarkListAdapter bookmarkAdapter;

    @BindView(R.id.container_recyclerview)
    LinearLayout containerRecyclerview;
    @BindView(R.id.content_label)
    TextView contentLabel;
    @BindView(R.id.content_recycler_view)
    RecyclerView contentRecyclerView;
    @BindView(R.id.motion_view)
    MotionLayout motionView;
    @BindView(R.id.no_container_view)
    View noContainerView;

    @BindString(R.string.PLAYER_CHAPTERS_LIST)
    String titleChapter;

    @BindString(R.string.PLAYER_MARKERS_LIST)
    String titleBookmark;

    /**
     * True only after a transition has finished at the ending set. It stops a transition from
     * being posted toward the state that is already reached.
     */
    private boolean contentExpanded;
    private TocVisibilityListener tocListener;

    private int mode = 0;

    /**
     * MODE_AUDIO has no initialiser, so it holds 0 and equals the default mode. showToc compares
     * against it, while setMode compares against MODE_VIDEO.
     */
    public static int MODE_AUDIO;
    public static int MODE_VIDEO = 1;

    public ExoPlayerMotionView(Context context, AttributeSet attributeSet){
        super(context, attributeSet);
        setupViews(context);
    }

    private void setupViews(Context context){
        // The inflated layout is attached to this view before binding, so every view and both
        // strings are set before the listener and recycler setup below use them.
        ButterKnife.bind(this,LayoutInflater.from(context).inflate(R.layout.layout_exo_chapters_view,this,true));
        motionView.setTransitionListener(new TransitionAdapter() {
            @Override
            public void onTransitionCompleted(final MotionLayout motionLayout, final int stateId) {
                super.onTransitionCompleted(motionLayout, stateId);
                // the ending set of the scene is the one showing the list
                contentExpanded = (motionLayout.getCurrentState() == R.id.ending_set);
            }
        });
        noContainerView.setOnTouchListener(this::onNoContainerTouch);
        setupRecyclerView();
    }

    private void setupRecyclerView(){
        contentRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        contentRecyclerView.setItemAnimator(null);
    }

    private void collapseMotion(){
        motionView.transitionToStart();
    }

    private void expandMotion(){
        motionView.transitionToEnd();
    }

    /**
     * Returns true to consume the touch only while the list is open. When the list is closed, the
     * touch is not consumed.
     */
    private boolean onNoContainerTouch(View v, MotionEvent motionEvent){
        if(contentExpanded){
            hideToc();
            return true;
        }
        return false;
    }

    public void setTocListener(TocVisibilityListener tocListener){
        this.tocListener = tocListener;
    }

    public void hideToc(){
        // Posting runs the transition from the view's message queue. The listener is told even
        // when the list was already hidden.
        if(contentExpanded) motionView.post(this::collapseMotion);
        if(tocListener != null) tocListener.onTocVisibilityChanged(false);
    }

    public void showToc(){
        // Logs on every call, even when the list is already open.
        if(mode == MODE_AUDIO) {
            AnalyticsHelper.getInstance().logEvent("EVENT_OPEN_AUDIO_TOC");
        } else {
            AnalyticsHelper.getInstance().logEvent("EVENT_OPEN_VIDEO_TOC");
        }
        if(!contentExpanded) motionView.post(this::expandMotion);
        if(tocListener != null) tocListener.onTocVisibilityChanged(true);
    }

    public void setBookmarkAdapter(final BookmarkListAdapter adapter){
        if(contentLabel != null) contentLabel.setText(titleBookmark);
        this.bookmarkAdapter = adapter;
        // Replaces whichever adapter the list was showing. The chapterAdapter field keeps its old
        // value, so setMode still recolours both adapters.
        contentRecyclerView.setAdapter(adapter);
    }

    public void setChapterAdapter(final ChapterListAdapter adapter){
        if(contentLabel != null) contentLabel.setText(titleChapter);
        this.chapterAdapter = adapter;
        contentRecyclerView.setAdapter(adapter);
    }

    public void setMode(int mode){
        this.mode = mode;
        containerRecyclerview.setBackgroundColor(ContextCompat.getColor(getContext(),(this.mode == MODE_VIDEO ? R.color.color_119 : R.color.color_02)));
        contentLabel.setTextColor(ContextCompat.getColor(getContext(),(this.mode == MODE_VIDEO ? R.color.color_video : R.color.text_color_default)));
        // An adapter attached after this call gets no colour index until setMode runs again.
        if(chapterAdapter!=null)  chapterAdapter.setColorIndex(mode);
        if(bookmarkAdapter!=null) bookmarkAdapter.setColorIndex(mode);
    }

    public interface TocVisibilityListener{
        void onTocVisibilityChanged(boolean isVisible);
    }
}
