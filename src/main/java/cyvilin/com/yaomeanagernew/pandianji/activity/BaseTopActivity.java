/*
 * Base screen with a toolbar, a content area, and a built-in barcode scanner listener. init
 * registers a receiver for the scanner broadcast, and every scanned string goes to the subclass's
 * getSaoMiaoDataOver. initView sets the shared layout and puts the subclass content into a
 * FrameLayout together with an error view and an empty view, then calls initDatame. The show
 * methods choose which of the three is visible, and onDestroy unregisters the receiver that init
 * registered.
 */
package cyvilin.com.yaomeanagernew.pandianji.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.annotation.LayoutRes;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import cyvilin.com.yaomeanagernew.R;

/**
 * 带toolbar的界面
 */

public abstract class BaseTopActivity extends BaseActivity {
    //扫码广播相关配置信息
    public static final String SCN_CUST_ACTION_SCODE = "com.android.server.scannerservice.broadcast";
    /**
     * Extra key under which the scanner broadcast carries the scanned string.
     */
    public static final String SCN_CUST_EX_SCODE = "scannerdata";

    private Toolbar mToolbar;
    private TextView tvTitle,tvRight;
    private FrameLayout flViewContent;
    private String scanMessage;//扫码结果存储字段
    public BootReceiver bootReceiver;//广播的对象
    private IntentFilter intentFilter;//广播的意图接收器

    public View succerView;
    private View emptyView,errorView;

    @Override
    public void init() {
        //注册扫码枪广播，让所有继承BaseTopActivity的Activity都拥有扫码功能
        if (bootReceiver==null){
            bootReceiver = new BootReceiver();
        }
        // A new filter is built each time; the registration here must stay paired with
        // unregisterReceiver in onDestroy.
        intentFilter = new IntentFilter();
        intentFilter.addAction(SCN_CUST_ACTION_SCODE);
        registerReceiver(bootReceiver,intentFilter);
    }

    @Override
    public void initView() {
        setContentView(R.layout.activity_base_top);
        mToolbar = (Toolbar) findViewById(R.id.activity_toolbar);
        flViewContent = (FrameLayout) findViewById(R.id.fl_view_content);
        tvTitle = (TextView) findViewById(R.id.tv_title);
        tvRight = (TextView) findViewById(R.id.tv_right);
        //设置toolbar
        setSupportActionBar(mToolbar);

        // The action bar title is hidden because the text is shown in tvTitle instead.
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        // 该方法是设置actionBar是否采用HomeAsUp的按钮,就是图标显示为回退
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        //获取内容具体视图
        succerView = View.inflate(thisActivity,geContentView(),null);
        // Added first, so the error and empty views added later are drawn on top of it in the
        // FrameLayout until a show method hides them.
        flViewContent.addView(succerView);
        //添加空白视图和错误视图
        addDatasViewItem(true);
        // Runs last in initView, when the content, error and empty views all exist, and before
        // BaseActivity calls initData.
        initDatame();
    }

    protected void initDatame() {

    }

    @Override
    public void initData() {
        super.initData();
    }


    /**
     *  添加数据错误和数据空的界面（注意：慎用！！！必须在需要这个界面默认是显示的时候使用
     */
    protected void addDatasViewItem(Boolean isadd) {
        // With true, both state views are inflated and added above the content, and the last one
        // added, the empty view, covers the rest.
        if (isadd){
            errorView = View.inflate(thisActivity, R.layout.error_datas_item, null);
            emptyView = View.inflate(thisActivity, R.layout.empty_data_item, null);
            flViewContent.addView(errorView);
            flViewContent.addView(emptyView);
        }else {
            // With false, the views leave the layout but the fields still hold them.
            if (errorView!=null){
                flViewContent.removeView(errorView);
            }
            if (emptyView!=null){
                flViewContent.removeView(emptyView);
            }
        }
    }

    //扫描结束后的回调
    public abstract void getSaoMiaoDataOver(String saomiaoMessage);

    //对内容进行设置
    public abstract int geContentView();

    //返回按钮的点击事件
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                break;
        }
        // Returns true for every item, so each menu event counts as handled even though only home
        // is acted on.
        return true;

    }

    /**
     * 设置前台toolbar标题
     * @param titleStr 标题内容
     */
    public void setTitle(String titleStr){
        // A String argument picks this overload rather than Activity.setTitle(CharSequence), so
        // the toolbar text changes; null or empty text keeps the old title.
        if (!TextUtils.isEmpty(titleStr))
            tvTitle.setText(titleStr);
    }

    /**
     * 设置前台toolbar扩展文字
     * @param titleStr 扩展文字对象
     */
    public void setTitleRight(String titleStr){
        // Only setText depends on this check; with no braces, the next line always runs, so the
        // view becomes visible even for empty text.
        if (!TextUtils.isEmpty(titleStr))
            tvRight.setText(titleStr);
        tvRight.setVisibility(View.VISIBLE);
    }

    /**
     * 设置前台toolbar扩展点击事件
     * @param rightOnclick 点击事件
     */
    public void setTitleRightOnclick(View.OnClickListener rightOnclick){
        // The right-hand text is made visible before the listener is attached; a null listener
        // keeps any listener set earlier.
        if (tvRight.getVisibility()==View.INVISIBLE||tvRight.getVisibility()==View.GONE){
            tvRight.setVisibility(View.VISIBLE);
        }
        if (rightOnclick!=null)
            tvRight.setOnClickListener(rightOnclick);
    }

    /**
     * 显示请求错误界面
     */
    public void showErrorItem(){
        // Returns quietly until the content view and both state views exist; each show method
        // makes exactly one of the three visible.
        if (emptyView==null||errorView==null||succerView==null)
            return;
        emptyView.setVisibility(View.GONE);
        errorView.setVisibility(View.VISIBLE);
        succerView.setVisibility(View.GONE);
    }

    /**
     * 显示数据为空界面
     */
    public void showEmptyItem(){
        if (emptyView==null||errorView==null||succerView==null)
            return;
        emptyView.setVisibility(View.VISIBLE);
        errorView.setVisibility(View.GONE);
        succerView.setVisibility(View.GONE);
    }

    /**
     * 显示请求成功界面
     */
    public void showSuccerItem(){
        if (emptyView==null||errorView==null||succerView==null)
            return;
        emptyView.setVisibility(View.GONE);
        errorView.setVisibility(View.GONE);
        succerView.setVisibility(View.VISIBLE);
    }

    /**
     * 自定义的错误界面布局
     */
    public void setErrorView(@LayoutRes int erroItem){
        //移除原有的布局，添加新的自定义布局
        flViewContent.removeView(errorView);
        // The replacement is inflated and added last, so it is drawn above the other views; its
        // starting visibility comes from its layout, not from the view it replaces.
        errorView = View.inflate(thisActivity, erroItem, null);
        flViewContent.addView(errorView);
    }

    /**
     * 自定义的为空的界面布局
     */
    public void setEmptyView(@LayoutRes int emptyitem){
        //移除原有的布局，添加新的自定义布局
        flViewContent.removeView(emptyView);
        // Same as setErrorView: the new empty view is added last and is drawn on top.
        emptyView = View.inflate(thisActivity, emptyitem, null);
        flViewContent.addView(emptyView);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Undoes the registration from init so the receiver does not outlive the activity.
        unregisterReceiver(bootReceiver);
    }

    //广播的实现类（扫描枪）
    public class BootReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            // Repeats the filter's action check, so only scanner broadcasts reach the callback.
            if (SCN_CUST_ACTION_SCODE.equals(action)) {
                //扫描得到的数据
                scanMessage = intent.getStringExtra(SCN_CUST_EX_SCODE);
                // A receiver registered from a context runs on the main thread by default, so
                // subclasses may touch views here.
                getSaoMiaoDataOver(scanMessage);
            }
        }
    }


}
