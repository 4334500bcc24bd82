/*
 * Base for the app's screens: it locks portrait, drops the title bar, records the screen size, and
 * keeps every live activity in a static list with the latest one in thisActivity. onCreate then
 * runs init, initView, the status bar colour and initData in that order, so subclasses load their
 * layout in initView and their data afterwards. exit finishes every tracked activity and ends the
 * process.
 */
package cyvilin.com.yaomeanagernew.pandianji.activity;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.Window;
import android.widget.FrameLayout;

import com.githang.statusbar.StatusBarCompat;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseActivity extends AppCompatActivity {

    //存放activity集合和当前显示的activity
    public static List<Activity> allActivity = new ArrayList<>();
    public static Activity thisActivity;
    //APP全部界面父类帧布局
    public FrameLayout parentFrameLayout;
    public int screenWidth,screenHeight;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        super.onCreate(savedInstanceState);
        // A window feature has to be requested before any content is set, which is why this comes
        // before init and initView, where subclasses call setContentView.
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        screenWidth = getWindowManager().getDefaultDisplay().getWidth();
        screenHeight = getWindowManager().getDefaultDisplay().getHeight();
        // 设置为当前活动
        thisActivity = this;
        // 添加进集合
        allActivity.add(this);
        init();
        initView();
        // Runs after initView, so the subclass layout already exists when the colour is applied,
        // and before initData.
        StatusBarCompat.setStatusBarColor(this, Color.rgb(88, 122, 246), true);
        initData();
    }

    //主要用于加载view布局之前的初始化数据
    public void init(){

    }

    //用于初始化视图的控制
    public abstract void initView();

    //各个子类可自己加载自己的数据信息
    public void initData(){

    }

    @Override
    protected void onRestart() {
        super.onRestart();
        //当有其他Activity退回到当前Activity时，将当前Activity设置为当前活动
        thisActivity = this;
    }

    // 退出应用并清空出所有的界面
    public void exit() {
        // Iterates over a copy so that onDestroy removing entries from allActivity cannot disturb
        // the loop.
        List<Activity> tempList = new ArrayList<>(allActivity);
        for (int i = 0; i < tempList.size(); i++) {
            Activity activity = tempList.get(i);
            activity.finish();
        }
        // Ends the whole process right after the finish calls, without waiting for each activity
        // to be destroyed.
        android.os.Process.killProcess(android.os.Process.myPid());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // 销毁的时候移除集合中的元素
        allActivity.remove(this);
    }
}
