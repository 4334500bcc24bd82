/*
 * Wraps one inflated row for a RecyclerView adapter: get inflates the layout, and the setters look
 * views up by id and then fill them or attach click and long-click listeners. Lookups go through a
 * per-holder cache, so a holder reused for another row finds its views without searching the tree
 * again.
 */
package cyvilin.com.yaomeanagernew.adapter;

import android.content.Context;
import android.support.annotation.DrawableRes;
import android.support.annotation.IdRes;
import android.support.annotation.LayoutRes;
import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * Row holder of both MyRecyclerAdapters (manager and terminal): inflates the row layout and
 * fills its views by id.
 */
public class MyRecyclerHolder extends RecyclerView.ViewHolder {

    /**
     * Per-holder cache from view id to view; it lives as long as the holder, which RecyclerView
     * reuses across rows.
     */
    private final SparseArray<View> mViews = new SparseArray<>();

    public MyRecyclerHolder(View itemView) {
        super(itemView);
    }

    public static MyRecyclerHolder get(Context context, @LayoutRes int layoutRes, ViewGroup parent) {
        // Passing parent with attachToRoot false gives the row the parent's layout params and
        // leaves attaching to RecyclerView.
        return new MyRecyclerHolder(LayoutInflater.from(context).inflate(layoutRes, parent, false));
    }

    @SuppressWarnings("unchecked")
    private <V extends View> V getView(@IdRes int viewId) {
        View view = mViews.get(viewId);
        // Only a miss searches itemView; an id that is not found caches null, so it is searched
        // again on the next call.
        if (view == null) {
            view = itemView.findViewById(viewId);
            mViews.put(viewId, view);
        }
        // The caller's target type decides this unchecked cast, so a wrong type fails with
        // ClassCastException where the result is assigned.
        return (V) view;
    }

    public void setText(@IdRes int viewId, CharSequence text) {
        TextView textView = getView(viewId);
        textView.setText(text);
    }

    public void setImgeSrc(@IdRes int viewId, @DrawableRes int resId) {
        ImageView imageView = getView(viewId);
        imageView.setImageResource(resId);
    }

    //条目中某个控件的点击事件
    public void setItemInViewOnClickListener(@IdRes int viewId, View.OnClickListener listener) {
        getView(viewId).setOnClickListener(listener);
    }

    //整个条目的点击事件
    public void setOnItemclickListener(View.OnClickListener listener) {
        itemView.setOnClickListener(listener);
    }

    //整个条目的长按事件
    public void setOnLongClickListener(View.OnLongClickListener listener) {
        itemView.setOnLongClickListener(listener);
    }
}
