/*
 * Home screen that shows a two-column grid of feature tiles built from StringUtils.initItems.
 * Tapping a tile opens the activity whose class name the item carries, or shows a "not yet open"
 * toast when the item has none.
 */
package cyvilin.com.yaomeanagernew.pandianji.activity;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import butterknife.Bind;
import butterknife.ButterKnife;

import java.util.List;

import cyvilin.com.yaomeanagernew.R;
import cyvilin.com.yaomeanagernew.pandianji.adapter.MyRecyclerAdapter;
import cyvilin.com.yaomeanagernew.adapter.MyRecyclerHolder;
import cyvilin.com.yaomeanagernew.pandianji.bean.MainItemBean;
import cyvilin.com.yaomeanagernew.pandianji.utils.StringUtils;
import cyvilin.com.yaomeanagernew.pandianji.utils.ToastUtils;

public class MainActivity extends BaseTopActivity {

    @Bind(R.id.mrecycler)
    RecyclerView mrecycler;


    @Override
    public int geContentView() {
        return R.layout.activity_main2;
    }

    @Override
    public void initData() {
        super.initData();
        // Binding has to happen before mrecycler is used below.
        ButterKnife.bind(this);
        //不显示返回键
        getSupportActionBar().setDisplayHomeAsUpEnabled(false);

        setTitle("专属您的盘点机");
        addDatasViewItem(false);

        List<MainItemBean> allItemDatas = StringUtils.initItems();

        // Two columns per row, with vertical scrolling.
        mrecycler.setLayoutManager(new GridLayoutManager(thisActivity, 2, GridLayoutManager.VERTICAL, false));
        MyAdapter adapter = new MyAdapter(thisActivity, R.layout.main_item, allItemDatas);
        mrecycler.setAdapter(adapter);
    }

    /**
     * Scanner results are ignored on this screen.
     */
    @Override
    public void getSaoMiaoDataOver(String scanMessage) {

    }

    class MyAdapter extends MyRecyclerAdapter<MainItemBean> {

        public MyAdapter(Context context, @LayoutRes int layoutRes, @NonNull List<MainItemBean> list) {
            super(context, layoutRes, list);
        }

        @Override
        protected void convert(MyRecyclerHolder holder, MainItemBean mainItemBean, int position) {
            holder.setText(R.id.tv_title, mainItemBean.getTitle());
            holder.setImgeSrc(R.id.iv_icon, mainItemBean.getIcon());
            holder.setOnItemclickListener(v -> {
                try {
                    // An empty or null class name means the feature has no screen yet, so the user
                    // only gets the toast.
                    if (TextUtils.isEmpty(mainItemBean.getClazz())) {
                        //如果没有指定需要打开那个activity
                        ToastUtils.show("功能暂未开放,敬请期待");
                    } else {
                        // The class is looked up by its fully qualified name. A name that does not
                        // resolve is caught below and only printed, so the tap has no visible
                        // effect.
                        Class aClass = Class.forName(mainItemBean.getClazz());
                        startActivity(new Intent(thisActivity, aClass));
                    }
                } catch (ClassNotFoundException e) {
                    e.printStackTrace();
                }
            });
        }
    }
}
