/*
 * Application subclass that stores itself in a static field when created, so any code can reach
 * the application object through getInstance. Before onCreate has run, getInstance returns null.
 */
package cyvilin.com.yaomeanagernew.pandianji.activity;

import android.app.Application;
import android.content.res.TypedArray;

import java.util.ArrayList;

import cyvilin.com.yaomeanagernew.R;
import cyvilin.com.yaomeanagernew.pandianji.bean.MainItemBean;
import cyvilin.com.yaomeanagernew.pandianji.utils.UIUtils;

public class BaseApp extends Application {
    public static BaseApp baseApp;

    @Override
    public void onCreate() {
        super.onCreate();
        baseApp = this;
    }

    /**
     * 初始化首页顶部立刻控件所需要使用的数据
     */
    private void initItems(){
        //获取Item对应Bean数据
        String[] itemClasses = UIUtils.getStringArray(R.array.MainItemClass);
        //获取Item对应Title数据
        String[] itemTitles = UIUtils.getStringArray(R.array.MainItemTitle);
        //获取Item对应图标数据
        TypedArray mainItemIcon = UIUtils.getObtDrawable(R.array.MainItemIcon);
        //创建一个Item集合
        ArrayList<MainItemBean> itemBeens = new ArrayList<>();
        //遍历所有数据，生成Item实体对象存入Item集合中
        for (int i=0; i<mainItemIcon.length(); i++){
            MainItemBean mainItemBean = new MainItemBean(itemTitles[i], itemTitles[i], mainItemIcon.getResourceId(i, 0));
            itemBeens.add(mainItemBean);
        }
    }

    /**
     * Returns whatever onCreate stored; this is null only during the brief window before the
     * application object is created.
     */
    public static BaseApp getInstance() {
        return baseApp;
    }
}
