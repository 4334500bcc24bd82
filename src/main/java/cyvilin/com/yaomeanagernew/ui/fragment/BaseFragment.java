/*
 * Base for fragments that show one of three stacked views (content from the subclass, an error
 * view and an empty view) plus a loading dialog. onCreateView fixes the order: the init hook, then
 * building the views, then the initDatas hook, so subclasses can use views bound in initView while
 * loading data. Subclasses switch states by calling showSuccerItem, showEmptyItem or
 * showErrorItem. Each of these also closes the loading dialog.
 */
package cyvilin.com.yaomeanagernew.ui.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import cyvilin.com.yaomeanagernew.MyView.LoadingAlertDialog;
import cyvilin.com.yaomeanagernew.R;

public abstract class BaseFragment extends Fragment {

    private static final String TAG = "pppppp";
    /**
     * Refreshed in onCreateView and onResume; used to inflate views and build the dialog.
     */
    public Context mContext;
    private FrameLayout frameLayout;
    private View emptyView;//空布局
    private View succerView;//成功加载布局
    private View errorView;//加载错误布局

    private LoadingAlertDialog loadingAlertDialog;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mContext = getActivity();
        init();
        frameLayout = new FrameLayout(mContext);
        initDefaultView();
        initDatas();
        return frameLayout;
    }

    /**
     * Views are added error, empty, success, so the success view is on top. All three stay visible
     * until a show* method sets visibility.
     */
    private void initDefaultView(){
        if (frameLayout != null) {
            succerView = initView();//子类实现  初始化的布局
            errorView = View.inflate(mContext, R.layout.error_datas_item, null);
            emptyView = View.inflate(mContext, R.layout.empty_data_item, null);
            loadingAlertDialog = new LoadingAlertDialog(mContext);

            frameLayout.addView(errorView);
            frameLayout.addView(emptyView);
            frameLayout.addView(succerView);

            // Clicks are forwarded to overridable hooks, such as a retry on the error view; by
            // default they do nothing.
            errorView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    OnClickErrorView(v);
                }
            });

            emptyView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    OnClickEmptyView(v);
                }
            });
        }
    }

    public void OnClickErrorView(View view){}
    public void OnClickEmptyView(View view){}

    /**
     * Called once per onCreateView, before initDatas; the returned view becomes the success state.
     */
    public abstract View initView();

    public void init() {
    }
    public void initDatas() {
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The dialog is tied to the activity window, so it is closed here when the fragment's
        // views go away.
        dismistLoadingItem();//界面销毁时关闭加载框,以免窗口泄漏
    }

    @Override
    public void onResume() {
        super.onResume();
        mContext = getActivity();
    }

    /*
    * 显示加载成功界面
    * */
    public void showSuccerItem() {
        dismistLoadingItem();
        // Before onCreateView these views are null, so such calls only close the dialog. INVISIBLE
        // keeps hidden views laid out but not drawn.
        if (emptyView != null && errorView != null && succerView != null) {
            emptyView.setVisibility(View.INVISIBLE);
            errorView.setVisibility(View.INVISIBLE);
            succerView.setVisibility(View.VISIBLE);
        }
    }

    /*
    * 显示正在加载界面
    * */
    public void showLoadingItem() {
        Log.i(TAG, "showLoadingItem: 显示的  loadingAlertDialog的对象地址为:" + loadingAlertDialog);
        // The isShowing check stops a second show call while the dialog is already up.
        if (loadingAlertDialog != null && !loadingAlertDialog.isShowing()) {
            loadingAlertDialog.show();
        }
    }

    /*
    * 显示关闭加载加载界面
    * */
    public void dismistLoadingItem() {
        Log.i(TAG, "showLoadingItem: 取消的  loadingAlertDialog的对象地址为:" + loadingAlertDialog);
        if (loadingAlertDialog != null && loadingAlertDialog.isShowing()) {
            loadingAlertDialog.dismiss();
        }
    }

    /*
   * 显示空数据界面
   * */
    public void showEmptyItem() {
        dismistLoadingItem();
        if (emptyView != null && errorView != null && succerView != null) {
            emptyView.setVisibility(View.VISIBLE);
            errorView.setVisibility(View.INVISIBLE);
            succerView.setVisibility(View.INVISIBLE);
        }
    }

    /*
   * 显示加载错误界面
   * */
    public void showErrorItem() {
        dismistLoadingItem();
        if (emptyView != null && errorView != null && succerView != null) {
            emptyView.setVisibility(View.INVISIBLE);
            errorView.setVisibility(View.VISIBLE);
            succerView.setVisibility(View.INVISIBLE);
        }
    }

}
