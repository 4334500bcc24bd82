/*
 * Stock list screen backed by a paged query. Each request sends the SQL from
 * StringUtils.kuCunSql(filter, page) to AdbUtils.selectDatas, parses the JSON reply into KuCunBean
 * rows with Gson, adds them to datas and shows them in an XRecyclerView. A search button, a
 * scanner broadcast or a ZXingActivity result each start a filtered search at page 0.
 * Pull-to-refresh and the toolbar's right-hand text reload without a filter. Load-more asks for
 * the next page using the current filter, and the empty, error and content views follow each
 * response.
 */
package cyvilin.com.yaomeanagernew.pandianji.activity;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import java.util.ArrayList;
import java.util.List;

import cyvilin.com.yaomeanagernew.R;
import cyvilin.com.yaomeanagernew.pandianji.adapter.MyRecyclerAdapter;
import cyvilin.com.yaomeanagernew.adapter.MyRecyclerHolder;
import cyvilin.com.yaomeanagernew.pandianji.bean.KuCunBean;
import cyvilin.com.yaomeanagernew.pandianji.jdbc.AdbUtils;
import cyvilin.com.yaomeanagernew.pandianji.jt.OnSelectDatasListener;
import cyvilin.com.yaomeanagernew.pandianji.utils.StringUtils;
import cyvilin.com.yaomeanagernew.pandianji.utils.ToastUtils;
import cyvilin.com.yaomeanagernew.MyView.LoadingAlertDialog;

public class KuCunActivity extends BaseTopActivity implements XRecyclerView.LoadingListener {

    private static final String TAG = "pppppp";
    @Bind(R.id.btn_sousou)
    Button btnSousou;
    @Bind(R.id.et_input)
    EditText etInput;
    @Bind(R.id.mRecycler)
    XRecyclerView mRecycler;
    private LoadingAlertDialog loadingDialog;
    /**
     * The query the next getDatas call sends; every entry point sets it just before calling.
     */
    private String currenrsql;
    private ArrayList<KuCunBean> datas = new ArrayList<>();
    /**
     * Page index passed to kuCunSql, starting at 0; onLoadMore raises it, and a failed request
     * lowers it again.
     */
    private int currentPager=0;
    /**
     * True while a search filter applies, so that load-more keeps using inputText; a refresh sets
     * it back to false.
     */
    private boolean isLoadSousou=false;
    private String inputText;
    private MyAdapter adapter;
    private ArrayList<KuCunBean> pageDatas;

    @Override
    public int geContentView() {
        return R.layout.activity_ku_cun;
    }

    @Override
    public void initDatame() {
        super.initData();
        // Binding works here because initView has already set the content and inflated
        // activity_ku_cun into it.
        ButterKnife.bind(this);
        setTitle("库存详情");
        // Tapping the right-hand text reloads page 0 without a filter.
        setTitleRightOnclick(v ->{
            getRefurbishAndLoadDatas();
        });
        // The dialog is created once and shown or dismissed around each request.
        if (loadingDialog==null)
            loadingDialog= new LoadingAlertDialog(thisActivity);
        mRecycler.setLoadingListener(this);
        mRecycler.setLayoutManager(new LinearLayoutManager(thisActivity, LinearLayoutManager.VERTICAL,false));
        // The adapter gets the same datas list, so clearing or appending to datas changes the rows
        // once notifyDataSetChanged is called.
        adapter = new MyAdapter(thisActivity, R.layout.item_kucun, datas);
        mRecycler.setAdapter(adapter);
        //第一次加载数据，搜索条件为空
        currenrsql = StringUtils.kuCunSql("",currentPager);
        getDatas();
    }

    @Override
    public void getSaoMiaoDataOver(String saomiaoMessage) {
       //显示扫码结果
        isLoadSousou=true;
        inputText = saomiaoMessage;
        currentPager = 0;
        etInput.setText(saomiaoMessage);
        datas.clear();
        adapter.notifyDataSetChanged();
        //有条件搜索
        currenrsql = StringUtils.kuCunSql(saomiaoMessage,currentPager);
        getDatas();
    }

    @Override
    public void onRefresh() {
        //先清空原有数据，重新加载新的数据
        getRefurbishAndLoadDatas();
    }

    @Override
    public void onLoadMore() {
        // Incremented before the query, so after page 0 has loaded a pull asks for page 1 with the
        // same filter, and an error returns the index to 0.
        currentPager++;
        if (isLoadSousou){
            currenrsql = StringUtils.kuCunSql(inputText,currentPager);
        }else {
            currenrsql = StringUtils.kuCunSql("",currentPager);
        }
        getDatas();
    }

    @OnClick({R.id.btn_sousou, R.id.ll_zx})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_sousou:
                //首先判断搜索条件是不是为空
                inputText = etInput.getText().toString().trim();
                // Empty or whitespace-only input only shows a toast; the list, the page and the
                // filter stay unchanged.
                if (TextUtils.isEmpty(inputText)){
                    ToastUtils.show("搜索内容为空");
                    return;
                }
                //请求数据,首先将原有数据清空
                isLoadSousou = true;
                currentPager = 0;
                currenrsql = StringUtils.kuCunSql(inputText,currentPager);
                datas.clear();
                adapter.notifyDataSetChanged();
                getDatas();
                break;
            //扫一扫
            case R.id.ll_zx:
                // The scanned text comes back in onActivityResult under this same request code.
                startActivityForResult(new Intent(thisActivity, ZXingActivity.class), StringUtils.scanRequest);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == StringUtils.scanRequest) {
            // Any other result code, such as leaving the scanner without a result, is ignored and
            // the current list stays.
            if (resultCode == StringUtils.scanResult) {
                String result = data.getStringExtra(StringUtils.scanResultDate);
                //显示扫码结果
                isLoadSousou=true;
                inputText = result;
                currentPager = 0;
                etInput.setText(result);
                datas.clear();
                adapter.notifyDataSetChanged();
                //有条件搜索
                currenrsql = StringUtils.kuCunSql(result,currentPager);
                getDatas();

            }
        }
    }

    /**
     * 刷新并且重新加载数据
     */
    private void getRefurbishAndLoadDatas() {
        // Drops the filter and returns to page 0 before clearing the rows and querying again.
        isLoadSousou = false;
        currentPager = 0;
        datas.clear();
        adapter.notifyDataSetChanged();
        currenrsql = StringUtils.kuCunSql("",currentPager);
        getDatas();
    }

    private void getDatas() {
        // Every callback path below dismisses this dialog.
        loadingDialog.show();
        AdbUtils.selectDatas(currenrsql, new OnSelectDatasListener() {
            @Override
            public void OnResponse(String resultJson) {
                loadingDialog.disMis();
                Log.i(TAG, "OnResponse: 盘点数据" + resultJson);
                // 获取到数据后进行数据解析
                pageDatas = new Gson().fromJson(resultJson, new TypeToken<List<KuCunBean>>() {}.getType());
                datas.addAll(pageDatas);
                // A page shorter than 10 rows is taken as the last one and turns off load-more;
                // for example, a reply of 7 rows stops further paging.
                if (pageDatas.size()<10) {
                    mRecycler.setNoMore(true);
                }
                // Both calls are made, so whichever of refresh or load-more started the request is
                // ended.
                mRecycler.refreshComplete();
                mRecycler.loadMoreComplete();
                // The test is on the whole list rather than on this page, so a short later page
                // keeps the loaded rows visible.
                if (datas.size()==0){
                    showEmptyItem();
                }else {
                    showSuccerItem();
                    adapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onError(Exception e) {
                e.printStackTrace();
                loadingDialog.disMis();
                // The error view replaces the list even when earlier pages had already loaded.
                showErrorItem();
                mRecycler.refreshComplete();
                mRecycler.loadMoreComplete();
                // 加载更多失败: 页码退回, 下次重新请求这一页
                if (currentPager > 0) {
                    currentPager--;
                }
                ToastUtils.show("获取数据异常了");
            }
        });
    }
    /**
     * Fills each item_kucun row from one KuCunBean, putting a label in front of each value except
     * the name.
     */
    class MyAdapter extends MyRecyclerAdapter<KuCunBean> {
        public MyAdapter(Context mContext, @LayoutRes int mLayoutRes, @NonNull List<KuCunBean> mLists) {
            super(mContext,mLayoutRes,mLists);
        }

        @Override
        protected void convert(MyRecyclerHolder holder, KuCunBean kuCunBean, int position) {
            // Each value is joined to its label by string concatenation; only GoodName is shown
            // without a label.
            holder.setText(R.id.GoodName,kuCunBean.getGoodName());//药品名称
            holder.setText(R.id.Unit,"单位"+kuCunBean.getUnit());//单位
            holder.setText(R.id.Style,"规格"+kuCunBean.getStyle());//规格
            holder.setText(R.id.Factory,"厂商"+kuCunBean.getFactory());//厂商
            holder.setText(R.id.DoesType,"剂型"+kuCunBean.getDoesType());//剂型
            holder.setText(R.id.BatchNo,"批号"+kuCunBean.getBatchNo());//批号
            holder.setText(R.id.StkQty,"整数型"+kuCunBean.getStkQty());//整数型
            holder.setText(R.id.RetailsStkQty,"拆零数量"+kuCunBean.getRetailsStkQty());//拆零数量
        }
    }
}
