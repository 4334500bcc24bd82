/*
 * Browses stock-count rows page by page in a pull-to-refresh list and lets the user correct each
 * row's counted quantity. Every load builds a query with StringUtils.PanDianSql from an optional
 * keyword and the page index, and stores it in currenrsql. getDatas then runs that query through
 * AdbUtils and appends the parsed PanDianBean rows to datas. Keyword search, a scan result and a
 * refresh each reset the page to 0 and clear the list first, while load-more only advances the
 * page. A long press on a row writes a new quantity straight to the jxc_trd_chklist table.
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
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import cyvilin.com.yaomeanagernew.R;
import cyvilin.com.yaomeanagernew.pandianji.adapter.MyRecyclerAdapter;
import cyvilin.com.yaomeanagernew.adapter.MyRecyclerHolder;
import cyvilin.com.yaomeanagernew.pandianji.bean.PanDianBean;
import cyvilin.com.yaomeanagernew.pandianji.jdbc.AdbUtils;
import cyvilin.com.yaomeanagernew.pandianji.jt.OnSelectDatasListener;
import cyvilin.com.yaomeanagernew.pandianji.jt.OnUpDataSingleListener;
import cyvilin.com.yaomeanagernew.pandianji.utils.StringUtils;
import cyvilin.com.yaomeanagernew.pandianji.utils.ToastUtils;
import cyvilin.com.yaomeanagernew.MyView.LoadingAlertDialog;

/**
 * Registers itself as the XRecyclerView loading listener, so a pull-down calls onRefresh and
 * scrolling to the end calls onLoadMore.
 */
public class PanDianActivity extends BaseTopActivity implements XRecyclerView.LoadingListener {
    private static final String TAG = "pppppp";
    @Bind(R.id.mRecycler)
    XRecyclerView mRecycler;
    private MyAdapter adapter;
    /**
     * Holds only the rows from the most recent reply; its size decides whether more pages exist.
     */
    private ArrayList<PanDianBean> pageDatas;
    /**
     * Holds every row loaded since the last reset and is shared with the adapter, so it is cleared
     * and notified before each fresh query.
     */
    private ArrayList<PanDianBean> datas = new ArrayList<>();
    private LoadingAlertDialog loadingDialog;
    @Bind(R.id.et_input)
    EditText etInput;
    @Bind(R.id.btn_sousou)
    Button btnSousou;
    @Bind(R.id.ll_zx)
    LinearLayout llZx;
    /**
     * Query for the next getDatas call; it must be rebuilt whenever the keyword or the page
     * changes.
     */
    private String currenrsql;
    /**
     * Zero-based index of the last requested page.
     */
    private int currentPager = 0;
    private String inputText;
    /**
     * True while paging through a keyword search, so load-more keeps the keyword; a refresh sets
     * it back to false.
     */
    private boolean isLoadSouSou;

    @Override
    public int geContentView() {
        return R.layout.activity_ku_cun;
    }

    @Override
    protected void initDatame() {
        // Binding comes first because the later steps use mRecycler.
        ButterKnife.bind(this);
        setTitle("盘点");
        setTitleRightOnclick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getRefurbishAndLoadDatas();
            }
        });
        // The dialog is created only when absent and is then reused by each getDatas call.
        if (loadingDialog == null) {
            loadingDialog = new LoadingAlertDialog(thisActivity);
        }
        mRecycler.setLoadingListener(this);
        mRecycler.setLayoutManager(new LinearLayoutManager(thisActivity, LinearLayoutManager.VERTICAL, false));
        // The adapter holds datas itself, so later addAll and clear calls show up after
        // notifyDataSetChanged.
        adapter = new MyAdapter(thisActivity, R.layout.item_pandian, datas);
        mRecycler.setAdapter(adapter);
        // The first load is an unfiltered page 0.
        currenrsql = StringUtils.PanDianSql("", currentPager);
        Log.i(TAG, "initData: 初始化盘点数据");
        getDatas();
    }

    @Override
    public void getSaoMiaoDataOver(String saoResult) {
        // A scanned code starts a keyword search from page 0, the same way the search button does.
        isLoadSouSou = true;
        inputText = saoResult;
        etInput.setText(saoResult);
        currentPager = 0;
        currenrsql = StringUtils.PanDianSql(saoResult, currentPager);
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
        // The page is advanced before the query is built. For example, after page 0 of a keyword
        // search it asks for page 1 with the same inputText, and onError steps the page back if
        // that load fails.
        currentPager = currentPager + 1;
        if (isLoadSouSou) {
            currenrsql = StringUtils.PanDianSql(inputText, currentPager);
        } else {
           currenrsql = StringUtils.PanDianSql("", currentPager);
        }

        getDatas();
    }

    @OnClick({R.id.btn_sousou, R.id.ll_zx})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_sousou:
                // Input made only of whitespace trims to empty and is rejected with a toast,
                // leaving the current list untouched.
                inputText = etInput.getText().toString().trim();
                if (TextUtils.isEmpty(inputText)) {
                    ToastUtils.show("搜索内容为空");
                } else {
                    isLoadSouSou = true;
                    currentPager = 0;
                    currenrsql = StringUtils.PanDianSql(inputText, currentPager);
                    datas.clear();
                    adapter.notifyDataSetChanged();
                    getDatas();
                }
                break;
            case R.id.ll_zx:
                // The scanner's answer arrives in onActivityResult under this same request code.
                startActivityForResult(new Intent(thisActivity, ZXingActivity.class), StringUtils.scanRequest);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a reply with the scan request code and the expected result code is used; anything
        // else is ignored.
        if (requestCode == StringUtils.scanRequest && resultCode == StringUtils.scanResult) {
            String result = data.getStringExtra(StringUtils.scanResultDate);
            etInput.setText(result);
            ToastUtils.show("获得扫描结果" + result);
            isLoadSouSou = true;
            inputText = result;
            etInput.setText(result);
            currentPager = 0;
            currenrsql = StringUtils.PanDianSql(result, currentPager);
            datas.clear();
            adapter.notifyDataSetChanged();
            getDatas();
        }
    }

    /**
     * 下来刷新及顶部刷新数新数据时调用
     */
    private void getRefurbishAndLoadDatas() {
        // Also clears search mode, so later load-more pages stay unfiltered.
        isLoadSouSou = false;
        currentPager = 0;
        datas.clear();
        adapter.notifyDataSetChanged();
        currenrsql = StringUtils.PanDianSql("", currentPager);
        getDatas();
    }

    private void getDatas() {
        // Both callbacks dismiss the dialog, so each show is matched whether the load succeeds or
        // fails.
        loadingDialog.show();
        AdbUtils.selectDatas(currenrsql, new OnSelectDatasListener() {
            @Override
            public void OnResponse(String resultJsonString) {
                loadingDialog.disMis();
                // The reply is expected to be a JSON array of PanDianBean objects.
                pageDatas = new Gson().fromJson(resultJsonString,
                        new TypeToken<List<PanDianBean>>() {
                        }.getType());
                datas.addAll(pageDatas);
                // A short page ends paging. A reply of 7 rows, fewer than 10, turns off load-more,
                // while a full page of 10 leaves it on.
                if (pageDatas.size() < 10) {
                    mRecycler.setNoMore(true);
                }
                // Both completion calls are made because the same callback serves pull-to-refresh
                // and load-more.
                mRecycler.refreshComplete();
                mRecycler.loadMoreComplete();
                // The empty view is chosen from the whole list rather than this page, so an empty
                // later page still shows the earlier rows.
                if (datas.size() == 0) {
                    showEmptyItem();
                } else {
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

    /**
     * Adapter over the shared datas list that fills one item_pandian row per PanDianBean, with
     * long-press editing and double-click detection.
     */
    class MyAdapter extends MyRecyclerAdapter<PanDianBean> {

        public MyAdapter(Context context, @LayoutRes int layoutRes, @NonNull List<PanDianBean> list) {
            super(context, layoutRes, list);
        }

        /**
         * Fills the labelled text views from the bean. It then attaches a long-press handler that
         * opens a quantity input dialog and a click handler that detects double clicks.
         */
        @Override
        protected void convert(MyRecyclerHolder holder, final PanDianBean panDianBean, int position) {
            holder.setText(R.id.GoodName, panDianBean.getGoodName());
            holder.setText(R.id.SysQty, "库存: " + panDianBean.getSysQty());
            holder.setText(R.id.Style, "规格: " + panDianBean.getStyle());
            holder.setText(R.id.Factory, "厂家: " + panDianBean.getFactory());
            holder.setText(R.id.BatchNo, "批号: " + panDianBean.getBatchNo());
            holder.setText(R.id.ApvNo, "批准文号: " + panDianBean.getApvNo());
            holder.setText(R.id.Unit, "单位: " + panDianBean.getUnit());
            holder.setText(R.id.ActualQty, "盘点数量: " + panDianBean.getActualQty());
            holder.setText(R.id.MftDate, "生产日期: " + panDianBean.getMftDate());
            holder.setText(R.id.UsefulDate, "失效日期：" + panDianBean.getUsefulDate());
            holder.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    final EditText editText = new EditText(thisActivity);
                    // Asks for a numeric keyboard for the new count.
                    editText.setInputType(InputType.TYPE_CLASS_NUMBER);
                    new AlertDialog.Builder(thisActivity)
                            .setTitle("请输入正确的库存数量点击确定按钮")
                            .setView(editText)
                            .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    final String number = editText.getText().toString().trim();
                                    if (TextUtils.isEmpty(number)) {
                                        ToastUtils.show("不能为空,修改失败");
                                    } else {

                                        // DiffQty is the counted quantity minus the system stock;
                                        // entering 12 for a row with SysQty 15 gives -3.
                                        int DiffQty = Integer.parseInt(number) - Integer.parseInt(panDianBean.getSysQty());
                                        // The update targets the table row that matches both the
                                        // good code and the batch number of this item.
                                        String sql = "UPDATE jxc_trd_chklist SET ActualQty='" + number + "' " +
                                                ",DiffQty ='" + DiffQty + "' " +
                                                "WHERE GoodCode='" + panDianBean.getGoodcode() + "'" +
                                                " AND BatchNo='" + panDianBean.getBatchNo() + "'";
                                        AdbUtils.upDataSingleSql(sql, new OnUpDataSingleListener() {
                                            @Override
                                            public void OnResponse(int rowcount) {
                                                // A row count of 0 means no row matched, so the
                                                // local bean is left unchanged.
                                                if (rowcount == 0) {
                                                    ToastUtils.show("修改失败");
                                                } else {
                                                    ToastUtils.show("修改成功");
                                                    // The bean's ActualQty changes only after the
                                                    // database reports an updated row; DiffQty is not
                                                    // stored on the bean.
                                                    panDianBean.setActualQty(number);
                                                    adapter.notifyDataSetChanged();
                                                }
                                            }

                                            @Override
                                            public void OnError(Exception e) {
                                                e.printStackTrace();
                                                ToastUtils.show("修改失败,数据库发生了异常");
                                            }
                                        });
                                    }
                                }
                            })
                            .create()
                            .show();


                    return true;
                }
            });
            holder.setOnItemclickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Current time in milliseconds since the epoch.
                    long towClickTime = new Date().getTime();
                    // Two clicks on the same position less than 1000 ms apart count as a double
                    // click. Clicks at 0 ms and 600 ms on row 3 qualify, while a second click on
                    // row 4 only records row 4 and its time.
                    if ((towClickTime - oneClickTime) < 1000 && clickPosition == position) {
                        //双击事件
                        ToastUtils.show("双击事件");

                    } else {
                        oneClickTime = towClickTime;
                        clickPosition = position;
                    }
                }
            });

        }
    }

    /**
     * Last click position and time for double-click detection; they live on the activity, so all
     * rows share one pair.
     */
    int clickPosition = 0;
    long oneClickTime = 0;

}
