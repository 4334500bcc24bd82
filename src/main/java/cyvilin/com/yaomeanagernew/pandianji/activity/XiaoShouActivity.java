/*
 * Shows a paged list of sales records: a query is built by StringUtils.XiaoShouSQL from a search
 * term and a page index, run through AdbUtils.selectDatas, and the JSON reply is parsed by Gson
 * and appended to the list that MyAdapter displays. A search starts from the typed text, a scanner
 * result or getSaoMiaoDataOver, and a refresh drops the search term. Each entry point first sets
 * the shared state (isLoadSouSou, inputText, currentPager, currenrsql) and then calls getDatas.
 * initDatame has to run before the others, because it binds the views and creates the dialog and
 * the adapter they use.
 */
package cyvilin.com.yaomeanagernew.pandianji.activity;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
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
import cyvilin.com.yaomeanagernew.pandianji.bean.XiaoShouBean;
import cyvilin.com.yaomeanagernew.pandianji.jdbc.AdbUtils;
import cyvilin.com.yaomeanagernew.pandianji.jt.OnSelectDatasListener;
import cyvilin.com.yaomeanagernew.pandianji.utils.StringUtils;
import cyvilin.com.yaomeanagernew.pandianji.utils.ToastUtils;
import cyvilin.com.yaomeanagernew.MyView.LoadingAlertDialog;

public class XiaoShouActivity extends BaseTopActivity implements XRecyclerView.LoadingListener {

    @Bind(R.id.et_input)
    EditText etInput;
    @Bind(R.id.btn_sousou)
    Button btnSousou;
    @Bind(R.id.mRecycler)
    XRecyclerView mRecycler;
    private LoadingAlertDialog loadingDialog;
    /**
     * The adapter is built on this same list, so every clear or addAll has to be followed by
     * notifyDataSetChanged.
     */
    private ArrayList<XiaoShouBean> datas =  new ArrayList<>();
    private ArrayList<XiaoShouBean> pageDatas;
    /**
     * True while a search is active, so that onLoadMore keeps the search term; only a refresh sets
     * it back to false.
     */
    private boolean isLoadSouSou;
    /**
     * Zero-based page index passed to XiaoShouSQL: 0 is the first page, and each load-more adds
     * one.
     */
    private int currentPager = 0;
    /**
     * The query that the next getDatas call runs; it must be rebuilt whenever the term or the page
     * changes.
     */
    private String currenrsql;
    private String inputText;
    private MyAdapter adapter;
    private static final String TAG = "pppppp";
    @Override
    public int geContentView() {
        return R.layout.activity_xiao_shou;
    }

    @Override
    public void initDatame() {
        // ButterKnife.bind has to come before the lines below, because they use mRecycler.
        super.initData();
        ButterKnife.bind(this);
        setTitle("销售");
        setTitleRightOnclick((v)->getRefurbishAndLoadDatas());
        if(loadingDialog==null)
            loadingDialog = new LoadingAlertDialog(thisActivity);
        mRecycler.setLoadingListener(this);
        mRecycler.setLayoutManager(new LinearLayoutManager(thisActivity, OrientationHelper.VERTICAL,false));
        adapter = new MyAdapter(thisActivity,R.layout.item_xiaoshou,datas);
        mRecycler.setAdapter(adapter);
        // The first load has no search term and asks for page 0.
        currenrsql = StringUtils.XiaoShouSQL("", currentPager);
        getDatas();
    }

    /**
     * Scanned text goes through the same reset as a button search (page 0, list cleared), but
     * without the empty-text check.
     */
    @Override
    public void getSaoMiaoDataOver(String scanMessage) {
        isLoadSouSou = true;
        inputText = scanMessage;
        currentPager = 0;
        etInput.setText(scanMessage);
        currenrsql = StringUtils.XiaoShouSQL(scanMessage, currentPager);
        datas.clear();
        adapter.notifyDataSetChanged();
        getDatas();
    }

    @Override
    public void onRefresh() {
        getRefurbishAndLoadDatas();
    }

    @Override
    public void onLoadMore() {
        // The page is raised before the query is rebuilt, and onError steps it back if the request
        // fails. For example, page 2 that fails leaves currentPager at 1, so the next load-more
        // asks for page 2 again.
        currentPager++;
        if(isLoadSouSou)
            currenrsql = StringUtils.XiaoShouSQL(inputText, currentPager);
        else
            currenrsql = StringUtils.XiaoShouSQL("", currentPager);
        getDatas();
    }

    @OnClick({R.id.btn_sousou, R.id.ll_zx})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_sousou:
                inputText = etInput.getText().toString().trim();
                // With empty input the method returns before any state changes, so the current
                // list and paging stay as they were.
                if(TextUtils.isEmpty(inputText)){
                    ToastUtils.show("搜索内容为空");
                    return;
                }
                // The list is cleared before loading because getDatas only appends, and the stale
                // rows would otherwise stay at the top.
                isLoadSouSou = true;
                currentPager = 0;
                currenrsql = StringUtils.XiaoShouSQL(inputText, currentPager);
                datas.clear();
                adapter.notifyDataSetChanged();
                getDatas();
                break;
            case R.id.ll_zx:
                Intent intent = new Intent(thisActivity, ZXingActivity.class);
                startActivityForResult(intent, StringUtils.scanRequest);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // result of the barcode scanner started from ll_zx
        if (requestCode == StringUtils.scanRequest) {
            // Only a result code of scanResult is handled; any other result leaves the list
            // unchanged.
            if (resultCode == StringUtils.scanResult) {
                String result = data.getStringExtra(StringUtils.scanResultDate);
                isLoadSouSou = true;
                inputText = result;
                currentPager = 0;
                etInput.setText(result);
                currenrsql = StringUtils.XiaoShouSQL(result, currentPager);
                datas.clear();
                adapter.notifyDataSetChanged();
                getDatas();
            }
        }
    }

    private void getRefurbishAndLoadDatas() {
        // Clearing the flag makes later load-more calls page through the unfiltered query again.
        isLoadSouSou = false;
        datas.clear();
        adapter.notifyDataSetChanged();
        currentPager = 0;
        currenrsql = StringUtils.XiaoShouSQL("",  currentPager);
        getDatas();
    }

    private void getDatas() {
        // The dialog is closed in both callbacks, so every request closes it whether it succeeds
        // or fails.
        loadingDialog.show();
        AdbUtils.selectDatas(currenrsql, new OnSelectDatasListener() {
            @Override
            public void OnResponse(String json) {
                loadingDialog.disMis();
                Log.i(TAG, "OnResponse: 销售数据"+json );
                pageDatas = new Gson().fromJson(json, new TypeToken<List<XiaoShouBean>>(){}.getType());
                // Rows are appended, so page n follows pages 0 to n-1; resets clear datas
                // beforehand.
                datas.addAll(pageDatas);
                // fewer than a full page means there is nothing more to load
                if(pageDatas.size()<10)
                    mRecycler.setNoMore(true);
                // Both the refresh and the load-more indicators are ended, since the same callback
                // serves both kinds of request.
                mRecycler.refreshComplete();
                mRecycler.loadMoreComplete();
                // The empty view is shown only when the whole accumulated list is empty, not just
                // when one page returns no rows.
                if(datas.size()==0)
                    showEmptyItem();
                else{
                    showSuccerItem();
                    adapter.notifyDataSetChanged();
                }
            }
            @Override
            public void onError(Exception e) {
                e.printStackTrace();
                loadingDialog.disMis();
                showErrorItem();
                mRecycler.refreshComplete();
                mRecycler.loadMoreComplete();
                // 加载更多失败: 页码退回, 下次重新请求这一页
                if (currentPager > 0)
                    currentPager--;
                ToastUtils.show("获取数据异常了");
            }
        });
    }
    
    class MyAdapter extends MyRecyclerAdapter<XiaoShouBean> {

        public MyAdapter( Context context, @LayoutRes int layoutRes, @NonNull List<XiaoShouBean> dataList) {
            super(context, layoutRes, dataList);
        }

        @Override
        protected void convert(MyRecyclerHolder holder, XiaoShouBean bean, int position) {
            holder.setText(R.id.GoodName, bean.getGoodName());
            holder.setText(R.id.Unit, "单位:"+ bean.getUnit());
            holder.setText(R.id.SalePrice,"零售价: "+bean.getSalePrice());
            // A DrugType of exactly "1" shows as prescription; any other value, including null,
            // shows as non-prescription.
            holder.setText(R.id.DrugType,"1".equals(bean.getDrugType())?"处方药":"非处方药");
            holder.setText(R.id.Style,"规格: "+bean.getStyle());
            holder.setText(R.id.Factory, "生产厂商: "+ bean.getFactory());
            holder.setText(R.id.DoesType,"剂型: "+bean.getDoesType());
            holder.setText(R.id.BatchNo,"批号:"+bean.getBatchNo());
            holder.setText(R.id.StkQty,"整数型: "+bean.getStkQty());
            holder.setText(R.id.RetailsStkQty,"拆零数量:"+bean.getRetailsStkQty());
            // Tapping a row opens XiaoShouMXActivity and passes that row's bean under the key
            // "bean".
            holder.setOnItemclickListener(v -> {
                Intent intent = new Intent(thisActivity, XiaoShouMXActivity.class);
                intent.putExtra("bean",bean);
                startActivity(intent);
            });
        }
    }
}
