/*
 * The main screen: a bottom bar with two tabs that swaps the home and "me" fragments in and out of
 * one content frame. init hides the toolbar. initSetting binds the views, builds the bar, sets the
 * tab listener and shows HomeFragment first. The back key always goes to exit, which closes the
 * app only when it is pressed twice within two seconds.
 */
package cyvilin.com.yaomeanagernew.ui.activity;

import android.support.v4.app.FragmentTransaction;
import android.view.KeyEvent;
import android.widget.FrameLayout;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.ashokvarma.bottomnavigation.BottomNavigationBar;
import com.ashokvarma.bottomnavigation.BottomNavigationItem;

import cyvilin.com.yaomeanagernew.R;
import cyvilin.com.yaomeanagernew.ui.fragment.HomeFragment;
import cyvilin.com.yaomeanagernew.ui.fragment.MeFragment;

public class MainActivity extends BaseActivity {

    public static final String TAG = "pppppp";
    @Bind(R.id.framContent)
    FrameLayout framContent;
    @Bind(R.id.design_bottom_sheet)
    BottomNavigationBar designBottomSheet;
    @Override
    public void init() {
        super.init();
        //隐藏toolBar
        setToolBarVisibility(false);
    }

    @Override
    public int getContentView() {
        return R.layout.activity_main;
    }

    @Override
    protected void initSetting() {
        super.initSetting();
        // Must run before designBottomSheet is used on the lines below.
        ButterKnife.bind(this);
        //设置动画模式
        designBottomSheet.setMode(BottomNavigationBar.MODE_FIXED);
        designBottomSheet.setBackgroundStyle(BottomNavigationBar.BACKGROUND_STYLE_RIPPLE);
        //配置菜单
        designBottomSheet
                .addItem(new BottomNavigationItem(R.mipmap.ic_home_white_24dp, "首页").setActiveColorResource(R.color.blue))
                .addItem(new BottomNavigationItem(R.mipmap.ic_home_white_24dp_me, "我的").setActiveColorResource(R.color.blue))
                .setFirstSelectedPosition(0)
                .initialise();

        designBottomSheet.setTabSelectedListener(new BottomNavigationBar.OnTabSelectedListener() {
            @Override
            public void onTabSelected(int position) {
                // Every selection creates a new fragment instance. replace drops the fragment that
                // was showing, so a tab's state is not kept when switching away.
                FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
                // The positions match the order of the addItem calls: 0 is home and 1 is "me".
                switch (position) {
                    case 0:
                        fragmentTransaction.replace(R.id.framContent,new HomeFragment());
                        break;
                    case 1:
                        fragmentTransaction.replace(R.id.framContent,new MeFragment());
                        break;
                }
                fragmentTransaction.commit();
            }

            @Override
            public void onTabUnselected(int position) {

            }

            @Override
            public void onTabReselected(int position) {

            }
        });
        //首先默认加载首页的数据
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        // Shows the home page directly at start-up, without going through the tab listener, which
        // matches the bar's first selected position of 0.
        fragmentTransaction.replace(R.id.framContent,new HomeFragment());
        fragmentTransaction.commit();

    }

    @Override
    public void initDatas() {
        super.initDatas();
        showSuccerItem();
    }

    @Override
    public void errorViewOnClick() {
        super.errorViewOnClick();
        showSuccerItem();
    }

    /**
     * 两次点击退出应用
     */
    long exitTime = 0;

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // For the back key, super is not called, so the default back behaviour is skipped and exit
        // decides what happens.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            exit();
            return false;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    public void exit() {
        // exitTime starts at 0, so the first press always shows the toast. A second press 1500 ms
        // later finishes the activity and ends the process. A press after 2500 ms shows the toast
        // again and restarts the two-second window.
        if ((System.currentTimeMillis() - exitTime) > 2000) {
            Toast.makeText(getApplicationContext(), "再按一次退出程序", Toast.LENGTH_SHORT).show();
            exitTime = System.currentTimeMillis();
        } else {
            finish();
            System.exit(0);
        }
    }
}
