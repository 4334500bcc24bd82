/*
 * Shows the temporary stock-count rows a page at a time from a database query, filters them by
 * typed or scanned text, and lets a long press on a row correct its stock quantity. The search
 * button, scan result, scanner callback and refresh each reset the page to 0, rebuild currenrsql
 * with StringUtils.LinShiSql, clear datas and call getDatas, while load-more raises the page and
 * appends. getDatas runs the query through AdbUtils and adds the Gson-decoded page to datas, the
 * list the adapter shows. A long press stores the row in currentLongClickBean, showDilog reads a
 * new quantity, and submitDate sends update statements and writes the quantity back into that row.
 */
package cyvilin.com.yaomeanagernew.pandianji.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.text.method.DigitsKeyListener;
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
import cyvilin.com.yaomeanagernew.pandianji.bean.LinShiBean;
import cyvilin.com.yaomeanagernew.pandianji.jdbc.AdbUtils;
import cyvilin.com.yaomeanagernew.pandianji.jt.OnSelectDatasListener;
import cyvilin.com.yaomeanagernew.pandianji.jt.OnUpDataDualsListener;
import cyvilin.com.yaomeanagernew.pandianji.utils.MyTimeUtils;
import cyvilin.com.yaomeanagernew.pandianji.utils.StringUtils;
import cyvilin.com.yaomeanagernew.pandianji.utils.ToastUtils;
import cyvilin.com.yaomeanagernew.MyView.LoadingAlertDialog;

public class LinShiActivity extends BaseTopActivity implements XRecyclerView.LoadingListener {
    private static final String TAG = "pppppp";
    @Bind(R.id.et_input)
    EditText etInput;
    @Bind(R.id.btn_sousou)
    Button btnSousou;
    @Bind(R.id.mRecycler)
    XRecyclerView mRecycler;
    private LoadingAlertDialog loadingDialog;
    private String inputText;
    /**
     * When true, load-more keeps paging with inputText as the filter, and when false it pages the
     * unfiltered list. Every search path sets it true and refresh sets it false.
     */
    private boolean isLoadSouSou;
    /**
     * Zero-based page index passed to LinShiSql. Only onLoadMore raises it, and onError lowers it
     * when it is above zero.
     */
    private int currentPager = 0;
    /**
     * Holds only the last decoded page. datas collects all pages and is the same list the adapter
     * got, so it is cleared in place and never reassigned.
     */
    private ArrayList<LinShiBean> pageDatas;
    private ArrayList<LinShiBean> datas = new ArrayList<>();
    private MyAdapter adapter;
    /**
     * Query that the next getDatas call runs, so it has to be rebuilt before each call.
     */
    private String currenrsql;
    private String newInputKuCun;
    private String newDingdan;
    /**
     * Row chosen by the last long press. submitDate reads its fields and, on success, changes its
     * quantity.
     */
    private LinShiBean currentLongClickBean;
    private AlertDialog updataDialog;
    /**
     * Kept with updataDialog so a scan that arrives while the dialog is open can fill in this
     * field.
     */
    private EditText dialogEditText;

    @Override
    public int geContentView() {
        return R.layout.activity_lin_shi;
    }

    @Override
    public void initDatame() {
        super.initData();
        //初始化view
        ButterKnife.bind(this);

        setTitle("临时盘点");
        setTitleRightOnclick(view -> getRefurbishAndLoadDatas());

        // Created only once, because getDatas and the update callbacks all share this dialog.
        if (loadingDialog == null) {
            loadingDialog = new LoadingAlertDialog(thisActivity);
        }

        mRecycler.setLoadingListener(this);
        mRecycler.setLayoutManager(new LinearLayoutManager(thisActivity, LinearLayoutManager.VERTICAL, false));
        // The adapter wraps datas itself, so later changes to datas show up after
        // notifyDataSetChanged.
        adapter = new MyAdapter(thisActivity, R.layout.item_linshi, datas);
        mRecycler.setAdapter(adapter);

        // The first load is page 0 with no filter.
        currenrsql = StringUtils.LinShiSql("", currentPager);
        getDatas();
    }

    @Override
    public void getSaoMiaoDataOver(String scanMessage) {
        // While the correction dialog is open, a scan only fills the quantity field and the list
        // is not reloaded. Otherwise the scan acts as a search.
        if (updataDialog != null && updataDialog.isShowing()) {
            dialogEditText.setText(scanMessage);
        } else {
            isLoadSouSou = true;
            inputText = scanMessage;
            currentPager = 0;
            etInput.setText(scanMessage);
            currenrsql = StringUtils.LinShiSql(scanMessage, currentPager);
            // Clearing before the query makes the new results replace the old rows instead of
            // being appended to them.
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
        // Example: after a search for "A" shows page 0, this builds LinShiSql("A", 1) and getDatas
        // appends those rows.
        currentPager++;
        if (isLoadSouSou) {
            currenrsql = StringUtils.LinShiSql(inputText, currentPager);
        } else {
            currenrsql = StringUtils.LinShiSql("", currentPager);
        }
        getDatas();
    }

    @OnClick({R.id.btn_sousou, R.id.ll_zx})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_sousou:
                inputText = etInput.getText().toString().trim();
                // Blank or whitespace-only text shows a toast and leaves the list, page and filter
                // unchanged.
                if (TextUtils.isEmpty(inputText)) {
                    ToastUtils.show("搜索内容为空");
                    return;
                }
                isLoadSouSou = true;
                currentPager = 0;
                currenrsql = StringUtils.LinShiSql(inputText, currentPager);
                datas.clear();
                adapter.notifyDataSetChanged();
                getDatas();
                break;
            case R.id.ll_zx:
                // The scanner's result comes back in onActivityResult.
                startActivityForResult(new Intent(thisActivity, ZXingActivity.class), StringUtils.scanRequest);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Runs only when both the request code and the result code match. It then does the same
        // reset as a button search, using the text from the intent extra.
        if (requestCode == StringUtils.scanRequest && resultCode == StringUtils.scanResult) {
            String result = data.getStringExtra(StringUtils.scanResultDate);
            isLoadSouSou = true;
            inputText = result;
            currentPager = 0;
            etInput.setText(result);
            currenrsql = StringUtils.LinShiSql(result, currentPager);
            datas.clear();
            adapter.notifyDataSetChanged();
            getDatas();
        }
    }

    private void getRefurbishAndLoadDatas() {
        // Drops the filter, so later load-more pages are unfiltered too.
        isLoadSouSou = false;
        currentPager = 0;
        datas.clear();
        adapter.notifyDataSetChanged();
        currenrsql = StringUtils.LinShiSql("", currentPager);
        getDatas();
    }

    private void getDatas() {
        // Both callbacks dismiss this dialog, whether the query succeeds or fails.
        loadingDialog.show();
        AdbUtils.selectDatas(currenrsql, new OnSelectDatasListener() {
            @Override
            public void OnResponse(String json) {
                loadingDialog.disMis();
                Log.i(TAG, "OnResponse: 条码数据" + json);
                pageDatas = new Gson().fromJson(json, new TypeToken<List<LinShiBean>>() {
                }.getType());

                datas.addAll(pageDatas);
                // A page of fewer than 10 rows is taken as the last one. For example, 7 rows turns
                // off load-more.
                if (pageDatas.size() < 10) {
                    mRecycler.setNoMore(true);
                }

                mRecycler.refreshComplete();
                mRecycler.loadMoreComplete();
                //判断长度进行相应的显示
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

    public void showDilog() {
        final EditText et = new EditText(thisActivity);
        et.setInputType(InputType.TYPE_CLASS_NUMBER);
        // Only digits and at most 9 of them are accepted, so submitDate's parseInt stays under the
        // int limit: 999999999 is less than 2147483647.
        et.setKeyListener(DigitsKeyListener.getInstance("0123456789"));
        et.setFilters(new InputFilter[]{new InputFilter.LengthFilter(9)});
        dialogEditText = et;
        // The positive button has no listener and only closes the dialog. The negative button runs
        // the submission.
        updataDialog = new AlertDialog.Builder(thisActivity).setView(et).setTitle("请输入正确的库存数量点击确定").setPositiveButton("取消", null)
                .setNegativeButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        newInputKuCun = et.getText().toString().trim();
                        if (TextUtils.isEmpty(newInputKuCun)) {
                            ToastUtils.show("输入为空修改失败");
                            return;
                        }
                        // The order number is a fixed prefix plus the current time to the second.
                        // It has to be set before submitDate, which reads newDingdan.
                        newDingdan = "PD03" + MyTimeUtils.getCurrentTime("yyyyMMddHHmmss");
                        submitDate();
                    }
                }).show();
    }

    /**
     * Needs currentLongClickBean and newInputKuCun to be set by the long press and the dialog.
     * offsetValue is new minus old: a stock of 12 entered as 15 gives 3, and with salePrice "2.5"
     * chayi becomes 7.5.
     */
    private void submitDate() {
        String currentTime = MyTimeUtils.getCurrentTime("yyyy-MM-dd HH:mm:ss");
        String goodcode = currentLongClickBean.getGoodcode();
        String batchNo = currentLongClickBean.getBatchNo();
        String mftDate = currentLongClickBean.getMftDate();
        String usefulDate = currentLongClickBean.getUsefulDate();
        String stkQty = currentLongClickBean.getStkQty();
        String salePrice = currentLongClickBean.getSalePrice();
        String retailsStkQty = currentLongClickBean.getRetailsStkQty();
        String factory = currentLongClickBean.getFactory();
        String goodName = currentLongClickBean.getGoodName();
        String style = currentLongClickBean.getStyle();
        int oldNumber = Integer.parseInt(stkQty);
        int newNumber = Integer.parseInt(newInputKuCun);
        int offsetValue = newNumber - oldNumber;
        if (salePrice == null) {
            // A missing price counts as 0, so chayi is 0 and parseDouble gets a number.
            salePrice = "0";
        }
        double chayi = Double.parseDouble(salePrice) * offsetValue;
        String[] piHaoChmainSQLs = StringUtils.PiHaoChmainSQL(newDingdan, currentTime, chayi, goodcode,
                batchNo, mftDate, usefulDate, oldNumber, newNumber, offsetValue, retailsStkQty, salePrice, factory, goodName, style);

        AdbUtils.upDataDualsSqls(piHaoChmainSQLs, new OnUpDataDualsListener() {
            @Override
            public void OnResponse(int[] rowCounts) {
                loadingDialog.disMis();
                // Every statement must change at least one row. The first count of 0 shows a
                // failure and leaves the row's quantity as it was.
                for (int rowCount : rowCounts) {
                    if (rowCount == 0) {
                        ToastUtils.show("修改失败");
                        return;
                    }
                }
                ToastUtils.show("修改成功");
                // Only the local row is updated and redrawn, and the list is not queried again.
                currentLongClickBean.setStkQty(newInputKuCun);
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onError(Exception e) {
                loadingDialog.disMis();
                e.printStackTrace();
                ToastUtils.show("服务器异常,修改失败");
            }
        });
    }


    /**
     * Fills each row's text fields with labels and makes a long press start the quantity
     * correction for that row.
     */
    class MyAdapter extends MyRecyclerAdapter<LinShiBean> {

        public MyAdapter(Context context, @LayoutRes int layoutRes, @NonNull List<LinShiBean> list) {
            super(context, layoutRes, list);
        }

        @Override
        protected void convert(MyRecyclerHolder holder, LinShiBean linShiBean, int position) {
            holder.setText(R.id.GoodName, linShiBean.getGoodName());
            holder.setText(R.id.Unit, "单位:" + linShiBean.getUnit());
            holder.setText(R.id.Style, "规格:" + linShiBean.getStyle());
            holder.setText(R.id.Factory, "生产厂商:" + linShiBean.getFactory());
            holder.setText(R.id.DoesType, "剂型:" + linShiBean.getDoesType());
            holder.setText(R.id.BatchNo, "批号" + linShiBean.getBatchNo());
            holder.setText(R.id.StkQty, "整数型:" + linShiBean.getStkQty());
            holder.setText(R.id.RetailsStkQty, "拆零数量:" + linShiBean.getRetailsStkQty());
            holder.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    currentLongClickBean = linShiBean;
                    showDilog();
                    // Returning true consumes the long press so it does not also count as a normal
                    // click.
                    return true;
                }
            });
        }
    }
}
