/*
 * Generic RecyclerView adapter that inflates one fixed layout for every row. It passes each row's
 * holder, its list element and its position to the subclass's convert method, which fills the row
 * in.
 */
package cyvilin.com.yaomeanagernew.pandianji.adapter;

import android.content.Context;
import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import java.util.List;

import cyvilin.com.yaomeanagernew.adapter.MyRecyclerHolder;

public abstract  class MyRecyclerAdapter <T> extends RecyclerView.Adapter<MyRecyclerHolder> {
     protected Context mContext;
     protected List<T> mLists;
     private  RecyclerView.ViewHolder holder;
     private int position;
     private int mLayoutRes;
    /**
     * The list is kept by reference and never copied, so changes made to it later appear only
     * after the adapter is notified of them.
     */
    public MyRecyclerAdapter(Context context, @LayoutRes int layoutRes, @NonNull List<T> lists) {
        this.mContext = context;
        this.mLayoutRes = layoutRes;
        this.mLists = lists;
     }
    @Override
    public MyRecyclerHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        MyRecyclerHolder holder= MyRecyclerHolder.get(mContext,mLayoutRes,parent);
        return holder;
    }

    @Override
    public void onBindViewHolder(MyRecyclerHolder holder, int position) {
        convert(holder, mLists.get(position),position);
    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows, so onBindViewHolder never calls get on a null list.
        return mLists == null ?0:mLists.size() ;
    }
    protected abstract void convert(MyRecyclerHolder holder, T data,int position);
}
