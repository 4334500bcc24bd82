/*
 * Base activity for each screen. onCreate registers the screen in the static allActivity list and
 * then calls init, initBaseView, initSetting and initDatas in that order, so subclasses set
 * pre-layout state in init, find views in initSetting and load data in initDatas. The shared
 * layout puts the subclass's layout in a frame with an error view and an empty view. The show*Item
 * methods keep exactly one of the three visible and close the loading dialog. exitApp finishes
 * every registered screen, and onDestroy removes each screen from the list.
 */
package cyvilin.com.yaomeanagernew.ui.activity;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import butterknife.Bind;

import cyvilin.com.yaomeanagernew.MyView.LoadingAlertDialog;
import cyvilin.com.yaomeanagernew.R;

/**
 * Base of every screen of the manager app: a toolbar (title, back arrow) over a content area in
 * which the subclass's layout lies on top of the shared error and empty views. Loading is shown
 * as a dialog over them, as in BaseFragment.
 */
public abstract class BaseActivity extends AppCompatActivity {

    //存放所有打开的界面
    public static List<Activity> allActivity = new ArrayList<>();
    public Activity thisActivity;

    @Bind(R.id.base_toolbar)
    Toolbar baseToolbar;
    @Bind(R.id.tv_base_title)
    TextView tvBaseTitle;
    @Bind(R.id.fl_base_content)
    FrameLayout flBaseContent;

    private View succerView;//成功加载布局
    private View errorView;//加载错误布局
    private View emptyView;//空布局
    private LoadingAlertDialog loadingAlertDialog;
    // init() may hide the toolbar before the base view exists, so the wish is kept here.
    private boolean toolBarVisible = true;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        thisActivity = this;
        allActivity.add(this);
        // No view exists yet when init runs; initSetting is the first hook in which findViewById
        // finds the subclass's views.
        init();
        initBaseView();
        initSetting();
        initDatas();
    }

    private void initBaseView() {
        setContentView(R.layout.activity_base);
        baseToolbar = (Toolbar) findViewById(R.id.base_toolbar);
        tvBaseTitle = (TextView) findViewById(R.id.tv_base_title);
        flBaseContent = (FrameLayout) findViewById(R.id.fl_base_content);

        setSupportActionBar(baseToolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        // The back arrow appears as the home item, which onOptionsItemSelected handles by
        // finishing.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        baseToolbar.setNavigationIcon(R.mipmap.icon_activity_back);
        setToolBarVisibility(toolBarVisible);

        // Added last, the content lies on top; error and empty stay hidden until asked for.
        errorView = getLayoutInflater().inflate(R.layout.error_datas_item, flBaseContent, false);
        emptyView = getLayoutInflater().inflate(R.layout.empty_data_item, flBaseContent, false);
        succerView = getLayoutInflater().inflate(getContentView(), flBaseContent, false);
        errorView.setVisibility(View.GONE);
        emptyView.setVisibility(View.GONE);
        flBaseContent.addView(errorView);
        flBaseContent.addView(emptyView);
        flBaseContent.addView(succerView);
        errorView.setOnClickListener(v -> errorViewOnClick());
        emptyView.setOnClickListener(v -> emptyViewOnClick());

        loadingAlertDialog = new LoadingAlertDialog(this);
    }

    //加载布局之前的初始化
    public void init() {
    }

    //子类的布局
    public abstract int getContentView();

    //布局加载之后的设置
    protected void initSetting() {
    }

    //子类加载自己的数据
    public void initDatas() {
    }

    //点击事件,子类实现
    public void onViewClicked(View view) {
    }

    //点击错误界面
    public void errorViewOnClick() {
    }

    //点击空数据界面
    public void emptyViewOnClick() {
    }

    /**
     * 设置是否显示标题栏
     */
    public void setToolBarVisibility(boolean visible) {
        toolBarVisible = visible;
        if (baseToolbar != null) {
            baseToolbar.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * 设置标题
     */
    public void setTitle(String title) {
        // Null or empty titles are ignored, so the previous text stays.
        if (!TextUtils.isEmpty(title))
            tvBaseTitle.setText(title);
    }

    //返回按钮
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /*
     * 显示正在加载界面
     * */
    public void showLoadingItem() {
        if (loadingAlertDialog != null && !loadingAlertDialog.isShowing()) {
            // The isShowing guard means repeated calls before a dismissal still show only one
            // dialog.
            loadingAlertDialog.show();
        }
    }

    /*
     * 关闭正在加载界面
     * */
    public void dismistLoadingItem() {
        if (loadingAlertDialog != null && loadingAlertDialog.isShowing()) {
            loadingAlertDialog.dismiss();
        }
    }

    /*
     * 显示加载成功界面
     * */
    public void showSuccerItem() {
        showItem(succerView);
    }

    /*
     * 显示加载错误界面
     * */
    public void showErrorItem() {
        showItem(errorView);
    }

    /*
     * 显示空数据界面
     * */
    public void showEmptyItem() {
        showItem(emptyView);
    }

    private void showItem(View shown) {
        // Every content state ends loading, so callers need not dismiss the dialog themselves.
        dismistLoadingItem();
        errorView.setVisibility(shown == errorView ? View.VISIBLE : View.GONE);
        emptyView.setVisibility(shown == emptyView ? View.VISIBLE : View.GONE);
        succerView.setVisibility(shown == succerView ? View.VISIBLE : View.GONE);
    }

    /**
     * 关闭所有界面,退出应用
     */
    public void exitApp() {
        // Looping over a copy keeps the iteration unaffected by removals from allActivity while
        // screens finish.
        for (Activity activity : new ArrayList<>(allActivity)) {
            activity.finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Without this removal the static list would keep destroyed screens reachable, and exitApp
        // would finish them again.
        allActivity.remove(this);
    }
}
