/*
 * Wraps one AdapterView in a vertical layout so that a drag down at the list's top, or up at its
 * bottom, exposes a refresh header or a load-more footer and, past a threshold, calls a listener.
 * Touch goes through onInterceptTouchEvent and startPull, which pick the direction, then
 * onTouchEvent, which feeds drag while the finger moves and release when it lifts. Header and
 * footer are both shown by moving one value, the header's top margin, which shifts every child
 * below it. A refresh lasts until the app calls onHeaderRefreshComplete or
 * onFooterRefreshComplete, and no new pull starts meanwhile.
 */
package com.sj33333.enterprise.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.ny33333.gdjianchang.R;

/**
 * A vertical LinearLayout around one AdapterView (a ListView or GridView given in the layout as
 * its only child) that adds pull-down-to-refresh and pull-up-to-load-more.
 * <p>
 * Children: a header (R.layout.refresh_header), the AdapterView, a footer
 * (R.layout.refresh_footer). The header is hidden by a top margin of -headerHeight; the footer
 * sits below the AdapterView, outside the layout's visible height. Dragging moves the header's
 * top margin by half the finger's distance: down to reveal the header, further negative to
 * reveal the footer. Releasing past the header's (footer's) height starts a refresh and calls the
 * listener; the app ends it with onHeaderRefreshComplete() / onFooterRefreshComplete().
 */
public class PullToRefreshView extends LinearLayout {

    public interface OnHeaderRefreshListener {
        void onHeaderRefresh(PullToRefreshView view);
    }

    public interface OnFooterRefreshListener {
        void onFooterRefresh(PullToRefreshView view);
    }

    /**
     * Direction of the gesture in progress; set by startPull once a move passes the touch slop and
     * cleared on each down and after release.
     */
    private static final int PULL_NONE = 0;
    private static final int PULL_DOWN = 1;
    private static final int PULL_UP = 2;

    /**
     * Stage of the header and of the footer, driving arrow, spinner and label; -1 is used only
     * briefly to force the same stage to be shown again.
     */
    private static final int STATE_PULL = 0;
    private static final int STATE_RELEASE = 1;
    private static final int STATE_REFRESHING = 2;

    private View mHeaderView;
    private ImageView mHeaderImage;
    private ProgressBar mHeaderProgress;
    private TextView mHeaderText;
    /**
     * Measured once at construction; the header's hidden resting margin is its negative.
     */
    private int mHeaderHeight;
    private int mHeaderState = STATE_PULL;

    private View mFooterView;
    private ImageView mFooterImage;
    private ProgressBar mFooterProgress;
    private TextView mFooterText;
    private int mFooterHeight;
    private int mFooterState = STATE_PULL;

    private AdapterView<?> mAdapterView;
    private int mTouchSlop;
    private float mDownY;
    private int mPullDirection = PULL_NONE;

    private OnHeaderRefreshListener mOnHeaderRefreshListener;
    private OnFooterRefreshListener mOnFooterRefreshListener;

    public PullToRefreshView(Context context) {
        super(context);
        init(context);
    }

    public PullToRefreshView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        setOrientation(VERTICAL);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();

        // Inflating with this view as parent but not attached gives the header LinearLayout params
        // from its layout root, which measureHeight then reads.
        mHeaderView = LayoutInflater.from(context).inflate(R.layout.refresh_header, this, false);
        mHeaderImage = (ImageView) mHeaderView.findViewById(R.id.pull_to_refresh_image);
        mHeaderProgress = (ProgressBar) mHeaderView.findViewById(R.id.pull_to_refresh_progress);
        mHeaderText = (TextView) mHeaderView.findViewById(R.id.pull_to_refresh_text);
        mHeaderHeight = measureHeight(mHeaderView);
        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, mHeaderHeight);
        params.topMargin = -mHeaderHeight;
        // Index 0 puts the header above the children inflated from XML, which are added after this
        // constructor returns.
        addView(mHeaderView, 0, params);
        resetHeader();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Added here, after the XML children, so it follows the AdapterView; when the view is
        // built in code this never runs, mFooterView stays null and startPull never starts an
        // upward pull.
        mFooterView = LayoutInflater.from(getContext()).inflate(R.layout.refresh_footer, this, false);
        mFooterImage = (ImageView) mFooterView.findViewById(R.id.pull_to_load_image);
        mFooterProgress = (ProgressBar) mFooterView.findViewById(R.id.pull_to_load_progress);
        mFooterText = (TextView) mFooterView.findViewById(R.id.pull_to_load_text);
        mFooterHeight = measureHeight(mFooterView);
        addView(mFooterView, new LayoutParams(LayoutParams.MATCH_PARENT, mFooterHeight));
        resetFooter();

        // The first AdapterView among the children is the one watched; without one, both edge
        // checks return false and no pull ever starts.
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child instanceof AdapterView) {
                mAdapterView = (AdapterView<?>) child;
                break;
            }
        }
    }

    /** Measures a view that is not laid out yet and returns its height. */
    private int measureHeight(View child) {
        ViewGroup.LayoutParams lp = child.getLayoutParams();
        if (lp == null) {
            lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        // No parent size exists yet, so the width is left unconstrained; a fixed positive height
        // is used exactly, otherwise the child is measured at its content height.
        int widthSpec = ViewGroup.getChildMeasureSpec(0, 0, lp.width);
        int heightSpec = lp.height > 0
                ? MeasureSpec.makeMeasureSpec(lp.height, MeasureSpec.EXACTLY)
                : MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        child.measure(widthSpec, heightSpec);
        return child.getMeasuredHeight();
    }

    public void setOnHeaderRefreshListener(OnHeaderRefreshListener listener) {
        mOnHeaderRefreshListener = listener;
    }

    public void setOnFooterRefreshListener(OnFooterRefreshListener listener) {
        mOnFooterRefreshListener = listener;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = ev.getY();
                mPullDirection = PULL_NONE;
                break;
            case MotionEvent.ACTION_MOVE:
                // Taking the gesture only once startPull accepts it leaves taps and ordinary
                // scrolling to the AdapterView; after a true return the rest of the gesture comes
                // to onTouchEvent with mDownY and mPullDirection already set.
                return startPull(ev.getY() - mDownY);
            default:
                break;
        }
        return false;
    }

    /**
     * Decides whether a vertical move of dy from the down point starts a pull, and which one.
     */
    private boolean startPull(float dy) {
        // While a header or footer refresh runs, and for moves of at most the touch slop, no pull
        // starts.
        if (mHeaderState == STATE_REFRESHING || mFooterState == STATE_REFRESHING
                || Math.abs(dy) <= mTouchSlop) {
            return false;
        }
        if (dy > 0 && isAdapterViewAtTop()) {
            mPullDirection = PULL_DOWN;
            return true;
        }
        if (dy < 0 && mFooterView != null && isAdapterViewAtBottom()) {
            mPullDirection = PULL_UP;
            return true;
        }
        return false;
    }

    private boolean isAdapterViewAtTop() {
        if (mAdapterView == null) {
            return false;
        }
        // An empty AdapterView counts as both at its top and at its bottom, so either pull can
        // start on it.
        if (mAdapterView.getChildCount() == 0) {
            return true;
        }
        // At the top only when the first item is shown and not scrolled above the top padding.
        return mAdapterView.getFirstVisiblePosition() == 0
                && mAdapterView.getChildAt(0).getTop() >= mAdapterView.getPaddingTop();
    }

    private boolean isAdapterViewAtBottom() {
        if (mAdapterView == null) {
            return false;
        }
        int childCount = mAdapterView.getChildCount();
        if (childCount == 0) {
            return true;
        }
        // At the bottom only when the last item is shown and its bottom edge lies within the
        // padded height.
        return mAdapterView.getLastVisiblePosition() == mAdapterView.getCount() - 1
                && mAdapterView.getChildAt(childCount - 1).getBottom()
                        <= mAdapterView.getHeight() - mAdapterView.getPaddingBottom();
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // No child took the touch: follow the gesture from here.
                mDownY = ev.getY();
                mPullDirection = PULL_NONE;
                return true;
            case MotionEvent.ACTION_MOVE:
                // Events reach here when no child consumed the down, so the direction may still
                // need choosing; drag does nothing while it stays PULL_NONE.
                if (mPullDirection == PULL_NONE) {
                    startPull(ev.getY() - mDownY);
                }
                drag(ev.getY() - mDownY);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // The lift position is applied first so release judges the threshold where the
                // finger left.
                drag(ev.getY() - mDownY);
                release();
                mPullDirection = PULL_NONE;
                return true;
            default:
                return true;
        }
    }

    /** Moves the header margin by half of dy, the finger's distance from the down point. */
    private void drag(float dy) {
        // Halving makes the header follow at half the finger's speed. With a 60-pixel header, a
        // 130-pixel pull gives offset 65 and margin 5, which is at least 0, so the header shows
        // its release stage.
        int offset = (int) (dy / 2);
        if (mPullDirection == PULL_DOWN) {
            setHeaderTopMargin(-mHeaderHeight + Math.max(offset, 0));
            if (getHeaderTopMargin() >= 0) {
                setHeaderState(STATE_RELEASE);
            } else {
                setHeaderState(STATE_PULL);
            }
        } else if (mPullDirection == PULL_UP) {
            // Upward pulls only push the margin further negative. With a 60-pixel header and a
            // 50-pixel footer, a 120-pixel upward drag gives offset -60 and margin -120, past
            // -110, so the footer shows its release stage.
            setHeaderTopMargin(-mHeaderHeight + Math.min(offset, 0));
            if (getHeaderTopMargin() <= -(mHeaderHeight + mFooterHeight)) {
                setFooterState(STATE_RELEASE);
            } else {
                setFooterState(STATE_PULL);
            }
        }
    }

    /**
     * A pull that passed its threshold is held open, header at margin 0 or footer fully exposed,
     * while the refresh runs; otherwise the header slides back to its hidden margin.
     */
    private void release() {
        if (mPullDirection == PULL_DOWN) {
            if (mHeaderState == STATE_RELEASE) {
                setHeaderTopMargin(0);
                // The state is set before the listener runs, so a listener that calls
                // onHeaderRefreshComplete at once leaves the header reset rather than stuck
                // refreshing.
                setHeaderState(STATE_REFRESHING);
                if (mOnHeaderRefreshListener != null) {
                    mOnHeaderRefreshListener.onHeaderRefresh(this);
                }
            } else {
                setHeaderTopMargin(-mHeaderHeight);
            }
        } else if (mPullDirection == PULL_UP) {
            if (mFooterState == STATE_RELEASE) {
                setHeaderTopMargin(-(mHeaderHeight + mFooterHeight));
                setFooterState(STATE_REFRESHING);
                if (mOnFooterRefreshListener != null) {
                    mOnFooterRefreshListener.onFooterRefresh(this);
                }
            } else {
                setHeaderTopMargin(-mHeaderHeight);
            }
        }
    }

    /** Hides the header again and resets its arrow and label. */
    public void onHeaderRefreshComplete() {
        setHeaderTopMargin(-mHeaderHeight);
        resetHeader();
    }

    /** Hides the footer again and resets its arrow and label. */
    public void onFooterRefreshComplete() {
        // The footer disappears by returning the header margin to its resting value, the same step
        // as in onHeaderRefreshComplete.
        setHeaderTopMargin(-mHeaderHeight);
        resetFooter();
    }

    private void resetHeader() {
        // Setting an impossible stage first makes setHeaderState apply the pull visuals even when
        // the state already equals STATE_PULL.
        mHeaderState = -1;
        setHeaderState(STATE_PULL);
    }

    private void resetFooter() {
        mFooterState = -1;
        setFooterState(STATE_PULL);
    }

    /**
     * Skipping an unchanged state keeps drag, called on every move, from resetting the same arrow
     * and label each time.
     */
    private void setHeaderState(int state) {
        if (mHeaderState == state) {
            return;
        }
        mHeaderState = state;
        showState(state, mHeaderImage, mHeaderProgress, mHeaderText, R.string.pull_to_refresh_pull_label,
                R.string.pull_to_refresh_release_label, R.string.pull_to_refresh_refreshing_label);
    }

    private void setFooterState(int state) {
        if (mFooterState == state) {
            return;
        }
        mFooterState = state;
        showState(state, mFooterImage, mFooterProgress, mFooterText, R.string.pull_to_refresh_footer_pull_label,
                R.string.pull_to_refresh_footer_release_label, R.string.pull_to_refresh_footer_refreshing_label);
    }

    private static void showState(int state, ImageView arrow, ProgressBar progress, TextView text,
            int pullLabel, int releaseLabel, int refreshingLabel) {
        if (state == STATE_REFRESHING) {
            arrow.setVisibility(View.GONE);
            progress.setVisibility(View.VISIBLE);
            text.setText(refreshingLabel);
        } else {
            arrow.setVisibility(View.VISIBLE);
            // The arrow turns round once releasing would start the refresh.
            arrow.setRotation(state == STATE_RELEASE ? 180f : 0f);
            progress.setVisibility(View.GONE);
            text.setText(state == STATE_RELEASE ? releaseLabel : pullLabel);
        }
    }

    private int getHeaderTopMargin() {
        // The cast holds because the header is always given LinearLayout params in init.
        return ((LayoutParams) mHeaderView.getLayoutParams()).topMargin;
    }

    /**
     * Layout is requested only when the margin really changes, since every move calls this.
     */
    private void setHeaderTopMargin(int topMargin) {
        LayoutParams params = (LayoutParams) mHeaderView.getLayoutParams();
        if (params.topMargin != topMargin) {
            params.topMargin = topMargin;
            mHeaderView.setLayoutParams(params);
            requestLayout();
        }
    }
}
