// Small working replacement for com.jcodecraeer.xrecyclerview.XRecyclerView: a RecyclerView that calls onRefresh on a pull down at the top and onLoadMore when its last row shows.
package com.jcodecraeer.xrecyclerview;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class XRecyclerView extends RecyclerView {

    /** How far (dp) a finger must pull down from the top to refresh. */
    private static final int PULL_DP = 50;

    private LoadingListener loadingListener;
    private boolean pullRefreshEnabled = true;
    private boolean loadingMoreEnabled = true;
    private boolean noMore;
    private boolean refreshing;
    private boolean loadingMore;
    private float pullStartY = -1;

    public XRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public interface LoadingListener {
        void onRefresh();

        void onLoadMore();
    }

    public void setLoadingListener(LoadingListener listener) {
        loadingListener = listener;
    }

    public void setPullRefreshEnabled(boolean enabled) {
        pullRefreshEnabled = enabled;
    }

    public void setLoadingMoreEnabled(boolean enabled) {
        loadingMoreEnabled = enabled;
    }

    public void setNoMore(boolean noMore) {
        this.noMore = noMore;
    }

    public void refreshComplete() {
        refreshing = false;
        noMore = false;
    }

    public void loadMoreComplete() {
        loadingMore = false;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // a pull counts only when it starts with the list at its top
                pullStartY = canScrollVertically(-1) ? -1 : ev.getY();
                break;
            case MotionEvent.ACTION_UP:
                // No refresh header follows the finger in this stub, unlike the library; only the
                // distance from the down point to the up point decides.
                if (pullStartY >= 0 && ev.getY() - pullStartY > PULL_DP * getResources().getDisplayMetrics().density
                        && !canScrollVertically(-1) && pullRefreshEnabled && !refreshing && loadingListener != null) {
                    refreshing = true;
                    loadingListener.onRefresh();
                }
                pullStartY = -1;
                break;
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public void onScrolled(int dx, int dy) {
        super.onScrolled(dx, dy);
        // Load-more fires while scrolling down here and shows no footer, whereas the library
        // checks once scrolling goes idle.
        if (dy > 0 && getChildCount() > 0 && loadingListener != null && loadingMoreEnabled && !noMore && !loadingMore && !refreshing
                && getChildAdapterPosition(getChildAt(getChildCount() - 1)) == getAdapter().getItemCount() - 1) {
            loadingMore = true;
            loadingListener.onLoadMore();
        }
    }
}
