/*
 * Shows sales detail rows in a pull-to-refresh, load-more list fetched in windows of 20 by index
 * range. Refresh resets the range to 1..20 and replaces the rows; load more moves both ends up by
 * 20 and appends. Both paths go through getDatas, whose callback updates the shared datas list,
 * the range and the list's no-more state. The adapter then renders each row with a computed total.
 * A short page or a failed load-more moves the range back by 20.
 */
package cyvilin.com.yaomeanagernew.ui.activity;

import android.content.Context;
import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.google.gson.reflect.TypeToken;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import cyvilin.com.yaomeanagernew.R;
import android.support.v7.widget.DividerItemDecoration;
import cyvilin.com.yaomeanagernew.adapter.MyRecyclerAdapter;
import cyvilin.com.yaomeanagernew.adapter.MyRecyclerHolder;
import cyvilin.com.yaomeanagernew.bean.XSMXBean;
import cyvilin.com.yaomeanagernew.tool.MyTool;
import cyvilin.com.yaomeanagernew.util.MyLogUtils;
import cyvilin.com.yaomeanagernew.util.MyStringCallback;
import cyvilin.com.yaomeanagernew.util.StringUtils;

/**
 * 销售明细页面
 */
public class XXMXActivity extends BaseActivity implements XRecyclerView.LoadingListener {


    private MyAdapter adapter;
    @Bind(R.id.xRecyclerView)
    XRecyclerView xRecyclerView;
    /**
     * This is the adapter's backing list, changed in place and then announced with
     * notifyDataSetChanged.
     */
    ArrayList<XSMXBean.DataBean> datas = new ArrayList<>();
    /**
     * Sent as beginnum and endnum; each page shifts both by 20, so the second page asks for 21 to
     * 40.
     */
    int beginnum = 1;
    int endnum = 20;
    /**
     * Tells the callback whether to clear rows and re-enable load more on success, and whether to
     * roll the range back on error.
     */
    boolean isrefresh = false;

    @Override
    public int getContentView() {
        return R.layout.activity_xxmx;
    }

    @Override
    protected void initSetting() {
        super.initSetting();
        ButterKnife.bind(this);
        setTitle("销售明细");

        // Load more starts enabled, is turned off after a short page, and is turned back on by a
        // successful refresh.
        xRecyclerView.setPullRefreshEnabled(true);
        xRecyclerView.setLoadingMoreEnabled(true);
        xRecyclerView.setLoadingListener(this);
        xRecyclerView.setLayoutManager(new LinearLayoutManager(thisActivity, LinearLayoutManager.VERTICAL, false));
        xRecyclerView.addItemDecoration(new DividerItemDecoration(thisActivity, LinearLayoutManager.VERTICAL));
        adapter = new MyAdapter(thisActivity, R.layout.item_xxmx, datas);
        xRecyclerView.setAdapter(adapter);

    }

    @Override
    public void initDatas() {
        // The first load uses the default 1..20 with isrefresh false, so it appends to the empty
        // list.
        super.initDatas();
        getDatas();
    }

    private void getDatas() {

        // Shown before every request and dismissed in both callbacks.
        showLoadingItem();
        OkHttpUtils.post().url("http://app.example:8033/AndroidWS.asmx/getSaledetailinfo")
                .addParams("RegCode", MyTool.readSPString(StringUtils.Regcode))
                .addParams("beginnum", beginnum + "")
                .addParams("endnum", endnum + "")
                .build()
                .execute(new MyStringCallback() {
                    @Override
                    public void OnSuccess(String response) {
                        MyLogUtils.logI("今日销售明细数据" + response);
                        dismistLoadingItem();
                        XSMXBean xsmxBesn = MyTool.fromJson(response, new TypeToken<XSMXBean>() {
                        }.getType());
                        // An empty or unreadable body fails as an error message does.
                        String message = xsmxBesn == null ? "请求数据失败" : xsmxBesn.getMessage();
                        if (TextUtils.isEmpty(message)) {
                            List<XSMXBean.DataBean> requestDates = xsmxBesn.getData();
                            // Rows are cleared only after a successful response, so a failed
                            // refresh keeps the old rows.
                            if (isrefresh) {
                                xRecyclerView.setLoadingMoreEnabled(true);
                                datas.clear();
                            }
                            // A page under 20 rows ends paging. For example, if 21..40 returns 12
                            // rows, the range goes back to 1..20 and load more stays off until a
                            // refresh resets it.
                            if (requestDates.size() < 20) {
                                xRecyclerView.setNoMore(true);
                                MyTool.getTost("没有更多数据了");
                                beginnum = beginnum - 20;
                                endnum = endnum - 20;
                                xRecyclerView.setLoadingMoreEnabled(false);
                            }
                            MyLogUtils.logI("本次数据长度为: " + requestDates.size());
                            datas.addAll(requestDates);
                            // Both are completed because the request may have come from either
                            // gesture.
                            xRecyclerView.refreshComplete();
                            xRecyclerView.loadMoreComplete();
                            adapter.notifyDataSetChanged();
                        } else {
                            MyTool.getTost("请求数据失败");
                            // The error path is reused to end the gestures and roll back the
                            // range, with the server message as the exception text.
                            onError(null, new Exception(message));
                        }
                    }

                    @Override
                    public void onError(Call call, Exception e) {
                        e.printStackTrace();
                        MyLogUtils.logI("今日销售明细数据出错异常");
                        dismistLoadingItem();
                        // End the gesture that asked, and let a failed load-more ask for the same rows again.
                        xRecyclerView.refreshComplete();
                        xRecyclerView.loadMoreComplete();
                        // A failed load-more steps back, so 41..60 failing leaves 21..40, and the
                        // next load more asks for 41..60 again. A refresh is already at 1..20.
                        if (!isrefresh) {
                            beginnum = beginnum - 20;
                            endnum = endnum - 20;
                        }
                    }
                });
    }

    /**
     * Tapping the error view retries with a full refresh from the first page.
     */
    @Override
    public void errorViewOnClick() {
        super.errorViewOnClick();
        refreshDatas();
    }

    @Override
    public void emptyViewOnClick() {
        // The empty view also retries with a full refresh.
        super.emptyViewOnClick();
        refreshDatas();
    }

    @Override
    public void onRefresh() {
        refreshDatas();
    }

    @Override
    public void onLoadMore() {
        loadDatas();
    }

    private void refreshDatas() {
        isrefresh = true;
        beginnum = 1;
        endnum = 20;
        getDatas();
    }

    /**
     * Advances before requesting; getDatas's callbacks undo this on a short or failed page.
     */
    private void loadDatas() {
        isrefresh = false;
        beginnum = beginnum + 20;
        endnum = endnum + 20;
        getDatas();
    }

    /**
     * Binds one list row per sales detail record.
     */
    class MyAdapter extends MyRecyclerAdapter<XSMXBean.DataBean> {

        public MyAdapter(Context mContext, @LayoutRes int layoutResId, @NonNull List<XSMXBean.DataBean> mDatas) {
            super(mContext, layoutResId, mDatas);
        }

        @Override
        protected void convert(MyRecyclerHolder holder, XSMXBean.DataBean dataBean, int position) {
            // The total is quantity times price; for example, 3 and 2.5 give 7.5, formatted with
            // the one-digit argument.
            double sumPrice = dataBean.getQuantity() * dataBean.getPrice();
            holder.setText(R.id.tv_name, dataBean.getGoodname());
            holder.setText(R.id.tv_Unit, "单位: " + dataBean.getUnit());
            // Price is formatted with two digits and quantity with one, each with its own fallback
            // text.
            holder.setText(R.id.tv_price, "价格: " + StringUtils.double2String(Double.valueOf(dataBean.getPrice()), 2, "未知"));
            holder.setText(R.id.tv_Style, "规格: " + dataBean.getStyle());
            holder.setText(R.id.tv_number, "数量: " + StringUtils.double2String(Double.valueOf(dataBean.getQuantity()), 1, "未知"));
            holder.setText(R.id.tv_sum, "总金额:" + StringUtils.double2String(sumPrice, 1, "0"));
            holder.setText(R.id.tv_Factory, "厂家" + dataBean.getFactory());
            holder.setText(R.id.tv_Code, "编号: " + dataBean.getGoodcode());
        }
    }

}
