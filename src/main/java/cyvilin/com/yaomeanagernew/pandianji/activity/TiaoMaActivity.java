/*
 * Lists barcode records page by page and lets the user edit the barcode of one record. Each load
 * path sets the query in currenrsql, and the paths other than the first open also reset page and
 * search state; they then call getDatas. getDatas runs the query through AdbUtils, parses the JSON
 * with Gson and appends the rows to datas, the list the adapter shows. The load paths are first
 * open, refresh, typed search, a scan and load more. A long press on a row opens a dialog whose
 * entered code is written back with an update statement. While that dialog is showing, a scan
 * fills its field instead of starting a search.
 */
package cyvilin.com.yaomeanagernew.pandianji.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.text.InputType;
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
import cyvilin.com.yaomeanagernew.pandianji.bean.TiaoMaBean;
import cyvilin.com.yaomeanagernew.pandianji.jdbc.AdbUtils;
import cyvilin.com.yaomeanagernew.pandianji.jt.OnSelectDatasListener;
import cyvilin.com.yaomeanagernew.pandianji.jt.OnUpDataSingleListener;
import cyvilin.com.yaomeanagernew.pandianji.utils.StringUtils;
import cyvilin.com.yaomeanagernew.pandianji.utils.ToastUtils;
import cyvilin.com.yaomeanagernew.MyView.LoadingAlertDialog;

public class TiaoMaActivity extends BaseTopActivity implements XRecyclerView.LoadingListener {
    private static final String TAG = "pppppp";
    @Bind(R.id.et_input)
    EditText etInput;
    @Bind(R.id.btn_sousou)
    Button btnSousou;
    @Bind(R.id.mRecycler)
    XRecyclerView mRecycler;
    /**
     * Backing list handed to the adapter. It is cleared before each new query that starts at page
     * 0 and is only appended to by getDatas, so pages accumulate across load-more calls.
     */
    private ArrayList<TiaoMaBean> datas = new ArrayList();
    private MyAdapter adapter;
    private String currenrsql;
    /**
     * Zero-based page number passed to StringUtils.TiaoMaSql. onLoadMore raises it before the
     * request and onError lowers it again.
     */
    private int currentPager = 0;
    /**
     * Shared between the long-press dialog and getSaoMiaoDataOver so a scan can fill the dialog
     * while it is open. It is replaced on each long press.
     */
    private EditText dialogEditText;
    private LoadingAlertDialog loadingDialog;
    private ArrayList<TiaoMaBean> pageDatas;
    private AlertDialog updataDialog;
    private String inputText;
    private boolean isLoadSouSou;//加载更多是搜索的数据吗

    @Override
    public int geContentView() {
        return R.layout.activity_ku_cun;
    }

    @Override
    public void initDatame() {
        super.initData();
        ButterKnife.bind(this);
        setTitle("条码维护");
        setTitleRightOnclick((v) -> {
            getRefurbishAndLoadDatas();
        });
        if (loadingDialog == null) {
            loadingDialog = new LoadingAlertDialog(thisActivity);
        }
        // The activity itself receives the recycler's pull-to-refresh and load-more events.
        mRecycler.setLoadingListener(this);
        mRecycler.setLayoutManager(new LinearLayoutManager(thisActivity, LinearLayoutManager.VERTICAL, false));
        adapter = new MyAdapter(thisActivity, R.layout.item_tiaoma, datas);
        mRecycler.setAdapter(adapter);
        //第一次加载默认数据
        currenrsql = StringUtils.TiaoMaSql("", currentPager);
        // isLoadSouSou is still false here, so load more after the first open keeps using the
        // unfiltered query.
        getDatas();
    }

    @Override
    public void getSaoMiaoDataOver(String scanMessage) {
        // If the edit dialog is open, the scanned code only goes into its field. Otherwise the
        // scan starts a new search from page 0, with the same steps as the search button.
        if (updataDialog != null && updataDialog.isShowing()) {
            dialogEditText.setText(scanMessage);
        } else {
            isLoadSouSou = true;
            inputText = scanMessage;
            etInput.setText(scanMessage);
            currentPager = 0;
            currenrsql = StringUtils.TiaoMaSql(scanMessage, currentPager);
            datas.clear();
            adapter.notifyDataSetChanged();
            getDatas();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Handles the result of ZXingActivity started from the ll_zx click. The returned text is
        // searched exactly like a scan.
        if (requestCode == StringUtils.scanRequest && resultCode == StringUtils.scanResult) {
            String result = data.getStringExtra(StringUtils.scanResultDate);
            isLoadSouSou = true;
            inputText = result;
            etInput.setText(result);
            currentPager = 0;
            currenrsql = StringUtils.TiaoMaSql(result, currentPager);
            datas.clear();
            adapter.notifyDataSetChanged();
            getDatas();

        }
    }

    @Override
    public void onRefresh() {
        getRefurbishAndLoadDatas();
    }

    @Override
    public void onLoadMore() {
        // The page is raised before the query is built. For example, after a search for 123 on
        // page 0, load more asks for page 1 of 123; if that fails, onError sets the page back to 0
        // so the next load more retries page 1.
        currentPager++;
        if (isLoadSouSou) {
            currenrsql = StringUtils.TiaoMaSql(inputText, currentPager);
        } else {
            currenrsql = StringUtils.TiaoMaSql("", currentPager);
        }
        getDatas();
    }

    @OnClick({R.id.btn_sousou, R.id.ll_zx})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_sousou:
                // The trimmed text is kept in inputText so later load-more pages repeat the same
                // search.
                inputText = etInput.getText().toString().trim();
                if (TextUtils.isEmpty(inputText)) {
                    ToastUtils.show("搜索内容为空");
                    return;
                }
                isLoadSouSou = true;
                currentPager = 0;
                currenrsql = StringUtils.TiaoMaSql(inputText, currentPager);
                datas.clear();
                adapter.notifyDataSetChanged();
                getDatas();
                break;
            case R.id.ll_zx:
                // The result arrives in onActivityResult under the same request code.
                startActivityForResult(new Intent(thisActivity, ZXingActivity.class), StringUtils.scanRequest);
                break;

        }
    }

    /**
     * Clears the search state so the refresh and the pages after it use the unfiltered query from
     * page 0.
     */
    private void getRefurbishAndLoadDatas() {
        //刷新
        isLoadSouSou = false;
        currentPager = 0;
        datas.clear();
        adapter.notifyDataSetChanged();
        currenrsql = StringUtils.TiaoMaSql("", currentPager);
        getDatas();
    }

    private void getDatas() {
        // Both callbacks dismiss the loading dialog, so every show here is matched by a dismiss.
        loadingDialog.show();
        AdbUtils.selectDatas(currenrsql, new OnSelectDatasListener() {
            @Override
            public void OnResponse(String json) {
                loadingDialog.disMis();
                Log.i(TAG, "OnResponse: 条码数据" + json);
                pageDatas = new Gson().fromJson(json, new TypeToken<List<TiaoMaBean>>() {
                }.getType());
                datas.addAll(pageDatas);
                // A page with fewer than 10 rows is taken as the last one. For example, 7 rows
                // turns load more off, while exactly 10 rows leaves it on and the next page may
                // come back empty.
                if (pageDatas.size() < 10) {
                    mRecycler.setNoMore(true);
                }
                // Both are ended because getDatas serves both refresh and load more and does not
                // track which one started it.
                mRecycler.refreshComplete();
                mRecycler.loadMoreComplete();
                // The check is on the whole list, not on the page, so an empty later page still
                // shows the rows already loaded.
                if (datas.size() == 0) {
                    //这里显示没有数据
                    showEmptyItem();
                } else {
                    //这里显示展示数据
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
                if (currentPager > 0) {
                    currentPager--;
                }
                ToastUtils.show("获取数据异常了");
            }
        });
    }

    //================================适配器===========================
    class MyAdapter extends MyRecyclerAdapter<TiaoMaBean> {

        public MyAdapter(Context context, @LayoutRes int layoutResId, @NonNull List<TiaoMaBean> data) {
            super(context, layoutResId, data);
        }

        @Override
        protected void convert(MyRecyclerHolder holder, TiaoMaBean item, int position) {
            holder.setText(R.id.GoodName, item.getGoodName());
            holder.setText(R.id.Unit, "单位: " + item.getUnit());
            holder.setText(R.id.Style, "规格: " + item.getStyle());
            holder.setText(R.id.Factory, item.getFactory());
            holder.setText(R.id.DoesType, "剂型: " + item.getDoesType());
            holder.setText(R.id.GoodBarCode, "条码: " + item.getGoodBarCode());

            holder.setOnLongClickListener((v) -> {
                dialogEditText = new EditText(thisActivity);
                dialogEditText.setBackgroundResource(R.drawable.item_back);
                dialogEditText.setPadding(5, 5, 5, 5);
                dialogEditText.setInputType(InputType.TYPE_CLASS_NUMBER);
                // The dialog is kept in updataDialog so getSaoMiaoDataOver can tell whether it is
                // showing.
                updataDialog = new AlertDialog.Builder(thisActivity).setTitle("请输入或扫描正确的条码,核对正确,并点击确定").setView(dialogEditText).setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        final String barCode = dialogEditText.getText().toString();
                        // Only a fully empty entry is rejected; the text is not trimmed.
                        if (barCode.isEmpty()) {
                            ToastUtils.show("不能为空,条码维护失败");
                        } else {
                            loadingDialog.show();
                            // The update is keyed by the item's Goodcode and sets the new barcode.
                            String sql = StringUtils.TiaoMaUpSql(barCode, item.getGoodcode());
                            AdbUtils.upDataSingleSql(sql, new OnUpDataSingleListener() {
                                @Override
                                public void OnResponse(int rowcount) {
                                    loadingDialog.disMis();
                                    // rowcount is the number of rows the update changed. Zero
                                    // means nothing matched, so the local item is left unchanged.
                                    if (rowcount == 0) {
                                        ToastUtils.show("修改失败请重新修改");
                                    } else {
                                        ToastUtils.show("条码修改成功");
                                        // On success only the in-memory item is changed and
                                        // redrawn, without reloading the list.
                                        item.setGoodBarCode(barCode);
                                        adapter.notifyDataSetChanged();
                                    }
                                }

                                @Override
                                public void OnError(Exception e) {
                                    loadingDialog.disMis();
                                    e.printStackTrace();
                                    ToastUtils.show("服务器异常,请重新修改");
                                }
                            });
                        }
                    }
                }).show();
                // Returning true consumes the long press.
                return true;
            });
        }
    }
}
