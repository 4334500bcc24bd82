/*
 * Generic RecyclerView adapter that inflates one fixed layout for every row through
 * MyRecyclerHolder.get and passes each item, its holder and its position to a subclass's convert
 * method. The list is held by reference, so a caller that changes it must then notify the adapter.
 */
package cyvilin.com.yaomeanagernew.adapter;

import android.content.Context;
import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import java.util.List;

public abstract class MyRecyclerAdapter<T> extends RecyclerView.Adapter<MyRecyclerHolder> {

    protected List<T> mLists;
    protected Context mContext;
    private int mLayoutRes;
    private int position;
    private RecyclerView.ViewHolder holder;

    public MyRecyclerAdapter(Context context, @LayoutRes int layoutRes, @NonNull List<T> list) {
        mContext = context;
        mLayoutRes = layoutRes;
        this.mLists = list;
    }

    @Override
    public MyRecyclerHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return MyRecyclerHolder.get(mContext, mLayoutRes, parent);
    }

    @Override
    public void onBindViewHolder(MyRecyclerHolder holder, int position) {
        convert(holder, mLists.get(position), position);
    }




    @Override
    public int getItemCount() {
        // A null list gives zero rows instead of failing.
        return mLists == null ? 0 : mLists.size();
    }





    /**
     * Subclasses fill the holder's views from item t; called once per bound row.
     */
    protected abstract void convert(MyRecyclerHolder holder, T t, int position);

}
