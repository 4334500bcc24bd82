/*
 * Shows a paged product-analysis list fetched from a web service, with pull-to-refresh, load-more,
 * a search box and a start/end date range. initSetting binds the views, seeds the dates to the
 * last month, attaches the adapter and checks the best-selling radio button, whose listener makes
 * the first refreshDatas call. refreshDatas resets the row window and loadDatas advances it. Both
 * set isrefesh before getDatas, and the callbacks read that flag to replace or append rows, or to
 * roll the window back on failure.
 */
package cyvilin.com.yaomeanagernew.ui.activity;

import android.app.DatePickerDialog;
import android.content.Context;
import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.reflect.TypeToken;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.zhy.http.okhttp.OkHttpUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import okhttp3.Call;

import cyvilin.com.yaomeanagernew.R;
import cyvilin.com.yaomeanagernew.adapter.MyRecyclerAdapter;
import cyvilin.com.yaomeanagernew.adapter.MyRecyclerHolder;
import cyvilin.com.yaomeanagernew.bean.DPFXBean;
import cyvilin.com.yaomeanagernew.tool.MyTool;
import cyvilin.com.yaomeanagernew.tool.UrlUtils;
import cyvilin.com.yaomeanagernew.util.MyLogUtils;
import cyvilin.com.yaomeanagernew.util.MyStringCallback;
import cyvilin.com.yaomeanagernew.util.StringUtils;

public class DPFXActivity extends BaseActivity implements XRecyclerView.LoadingListener {

    @Bind(R.id.et_search_text)
    EditText etSearchText;
    @Bind(R.id.tv_seach)
    TextView tvSeach;
    @Bind(R.id.rb_changxiao)
    RadioButton rbChangxiao;
    @Bind(R.id.rb_zhixiao)
    RadioButton rbZhixiao;
    @Bind(R.id.rg_content)
    RadioGroup rgContent;
    @Bind(R.id.tv_start_date)
    TextView tvStartDate;
    @Bind(R.id.tv_end_date)
    TextView tvEndDate;
    @Bind(R.id.xRecyclerView)
    XRecyclerView xRecyclerView;
    private Calendar calendar;

    @Override
    public int getContentView() {
        return R.layout.activity_dpfx;
    }

    @Override
    protected void initSetting() {
        super.initSetting();
        // Views must be bound here, before gteCurrentDate writes the date text views and before
        // the recycler view is configured.
        ButterKnife.bind(this);
        setTitle("单品分析");
        //初始化日期
        gteCurrentDate();
        //xRecyclerView
        xRecyclerView.setPullRefreshEnabled(true);//启用下拉刷新
        xRecyclerView.setLoadingMoreEnabled(true);//启用加载更多
        xRecyclerView.setLoadingListener(this);//设置监听
        //设置样式
        xRecyclerView.setLayoutManager(new LinearLayoutManager(thisActivity, LinearLayoutManager.VERTICAL, false));
        // datas is the list that the response handler clears and fills, and each change is
        // followed by notifyDataSetChanged.
        adapter = new MyAdapter(thisActivity, R.layout.item_dpfx, datas);
        xRecyclerView.setAdapter(adapter);
        //radioGroup
        rgContent.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Checking best-selling builds the query from number and the current date strings,
                // then reloads from the first row. The slow-moving choice only shows a toast and
                // leaves the current rows as they are.
                switch (checkedId) {
                    case R.id.rb_changxiao:
                        //畅销
                        sql = UrlUtils.DPFXURL(number, startDateString, endDateString);
                        refreshDatas();
                        break;
                    case R.id.rb_zhixiao:
                        MyTool.getTost("暂未滞销产品数据");
                        break;
                }
            }
        });
        //默认选择畅销
        rbChangxiao.setChecked(true);
    }

    @Override
    public void initDatas() {
        super.initDatas();
    }

    private MyAdapter adapter;

    /**
     * Binds one row: the name, the unit with a fixed label in front, the style, and the stock
     * quantity turned into text by string concatenation.
     */
    class MyAdapter extends MyRecyclerAdapter<DPFXBean.DataBean> {

        public MyAdapter(Context context, @LayoutRes int layoutResId, @NonNull List<DPFXBean.DataBean> datas) {
            super(context, layoutResId, datas);
        }

        @Override
        protected void convert(MyRecyclerHolder holder, DPFXBean.DataBean item, int position) {
            holder.setText(R.id.tv_GoodName,item.getGoodName());
            holder.setText(R.id.tv_GoodCode,"单位"+item.getUnit());
            holder.setText(R.id.tv_Style,item.getStyle());
            holder.setText(R.id.tv_TotalAmt,item.getStkqty()+"");
        }
    }

    /**
     * Inclusive row window sent to the server. A refresh resets it to 1–20, and each load-more
     * shifts both ends by 20, so the second page asks for rows 21–40.
     */
    int beginnum = 1;
    int endnum = 20;
    /**
     * True when the request in flight came from refreshDatas and false for a load-more. It is set
     * before each request and read in both callbacks.
     */
    boolean isrefesh = false;
    List<DPFXBean.DataBean> datas = new ArrayList<>();

    /**
     * Posts RegCode from shared preferences and the current row window. The callback either merges
     * the returned rows or sends the failure on to onError.
     */
    public void getDatas() {
        showLoadingItem();
        OkHttpUtils.post()
                .url("http://app.example:8033/AndroidWS.asmx/getDanpinfenxiinfo")
                .addParams("RegCode", MyTool.readSPString(StringUtils.Regcode))
                .addParams("beginnum", beginnum + "")
                .addParams("endnum", endnum + "")
                .build()
                .execute(new MyStringCallback() {
                    @Override
                    public void OnSuccess(String response) {
                        dismistLoadingItem();
                        MyLogUtils.logI("销售排行新接口请求到的数据为: " + response);
                        //进行数据解析
                        DPFXBean dpfxBean = MyTool.fromJson(response, new TypeToken<DPFXBean>() {
                        }.getType());
                        //check msg: an empty or unreadable body fails as an error message does
                        String msg = dpfxBean == null ? "请求数据失败" : dpfxBean.getMessage();
                        // An empty message means success. Any non-empty message, including the one
                        // used when the body could not be parsed, takes the failure branch.
                        if (TextUtils.isEmpty(msg)) {
                            List<DPFXBean.DataBean> requestDates = dpfxBean.getData();
                            // A refresh drops the old rows and turns load-more back on, because an
                            // earlier short page may have switched it off.
                            if (isrefesh) {
                                xRecyclerView.setLoadingMoreEnabled(true);
                                datas.clear();
                            }
                            // Fewer rows than the page size of 20 means the server has nothing
                            // past this window. For example, 7 rows returned for 21–40 turns
                            // load-more off until the next refresh.
                            if (requestDates.size() < 20) {
                                //数据加载完毕了  不允许在进行加载了
                                xRecyclerView.setNoMore(true);
                                xRecyclerView.setLoadingMoreEnabled(false);
                                MyTool.getTost("没有更多数据了");
                            }
                            //结束刷新和加载状态
                            xRecyclerView.refreshComplete();
                            xRecyclerView.loadMoreComplete();
                            //请求到的数据添加到集合中去
                            datas.addAll(requestDates);
                            //刷新适配器
                            adapter.notifyDataSetChanged();
                        } else {
                            MyTool.getTost("请求数据失败");
                            onError(null, new Exception(msg));
                        }
                    }

                    @Override
                    public void onError(Call call, Exception e) {
                        // Failures end the gesture that asked and leave datas unchanged; a failed
                        // load-more steps its window back, so the next one asks for the same rows.
                        e.printStackTrace();
                        MyLogUtils.logI("销售排行新接口请求的数据错误: ");
                        dismistLoadingItem();
                        xRecyclerView.refreshComplete();
                        xRecyclerView.loadMoreComplete();
                        // For example, a failed load-more for 41–60 returns the window to 21–40,
                        // so the next load-more asks for 41–60 again. A refresh needs no rollback
                        // because it always restarts at 1–20.
                        if (!isrefesh) {
                            beginnum -= 20;
                            endnum -= 20;
                        }
                    }
                });
    }

    @Override
    public void errorViewOnClick() {
        super.errorViewOnClick();
        refreshDatas();//请求数据
    }

    @Override
    public void emptyViewOnClick() {
        super.emptyViewOnClick();
        refreshDatas();//请求数据
    }

    @Override
    public void onRefresh() {
        refreshDatas();
    }

    @Override
    public void onLoadMore() {
        loadDatas();
    }

    /**
     * Called on pull-down, radio change, search, a valid date change and a tap on the error or
     * empty view. The old rows stay on screen until a successful response clears them.
     */
    private void refreshDatas() {
        isrefesh = true;//刷新重置页码
        beginnum = 1;
        endnum = 20;//设置页码
        getDatas();//请求数据
    }

    /**
     * The window moves forward before the request is sent, and onError undoes the step if the
     * request fails.
     */
    private void loadDatas() {
        isrefesh = false;
        beginnum += 20;
        endnum += 20;
        getDatas();
    }

    @Override
    @OnClick({R.id.tv_seach, R.id.tv_start_date, R.id.tv_end_date})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_seach:
                //查询
                String searchText = etSearchText.getText().toString();
                if (TextUtils.isEmpty(searchText)) {
                    MyTool.getTost("请输入搜索的内容");
                    return;
                }
                // A non-empty search resets number to 0, the value the best-selling query is built
                // from, and then reloads from the first row.
                number = 0;
                refreshDatas();
                break;
            case R.id.tv_start_date:
                selectDate(tvStartDate);
                break;
            case R.id.tv_end_date:
                selectDate(tvEndDate);
                break;
        }
    }

    int number = 0;
    private long startLong, endLong, currentLong;
    SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
    private String startDateString, endDateString;
    private int currentYear, currentMonth, currentDay;

    /**
     * Records the present moment as both the end date and the upper limit for later picks, then
     * moves the shared calendar back one month to get the start date. Calendar carries the change
     * into the year, so month index 0 becomes index 11 of the year before. The calendar is left at
     * the start date with the current time of day.
     */
    private void gteCurrentDate() {
        calendar = Calendar.getInstance();
        //为当前的时间的长整型赋值
        currentLong = calendar.getTimeInMillis();
        endLong = calendar.getTimeInMillis();
        currentYear = calendar.get(Calendar.YEAR);
        currentMonth = calendar.get(Calendar.MONTH);
        currentDay = calendar.get(Calendar.DAY_OF_MONTH);
        //开始时间是结束时间减去一个月
        calendar.add(Calendar.MONTH, -1);
        startLong = calendar.getTimeInMillis();
        //初始化文本
        startDateString = simpleDateFormat.format(startLong);
        endDateString = simpleDateFormat.format(endLong);
        tvStartDate.setText(startDateString);
        tvEndDate.setText(endDateString);
    }

    private String sql;

    private void selectDate(final TextView textView) {
        new DatePickerDialog(thisActivity, new DatePickerDialog.OnDateSetListener() {
            //时间选择器选择后回调
            @Override
            public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                // set changes only the year, month and day, so the time of day captured in
                // gteCurrentDate is kept. Picking today therefore gives exactly currentLong and
                // passes checkDate, while picking tomorrow goes past it.
                calendar.set(year, month, dayOfMonth);
                if (textView.getId() == R.id.tv_start_date) {
                    //此时开始时间选择器
                    startLong = calendar.getTimeInMillis();
                    startDateString = simpleDateFormat.format(startLong);
                    textView.setText(startDateString);
                } else if (textView.getId() == R.id.tv_end_date) {
                    //此时是结束时间选择器
                    endLong = calendar.getTimeInMillis();
                    endDateString = simpleDateFormat.format(endLong);
                    textView.setText(endDateString);
                }
                checkDate();
            }
        }, currentYear, currentMonth, currentDay).show();
    }

    /**
     * Reloads only when start ≤ end ≤ the captured present moment. Otherwise it shows a toast, but
     * the text view and the date string already hold the rejected pick, and nothing reloads until
     * a valid date is chosen.
     */
    private void checkDate() {
        //日期合法判定规则
        if (startLong <= endLong) {
            if (endLong <= currentLong) {
                //合法 刷新页面
                refreshDatas();
            } else {
                MyTool.getTost("选择的日期不合法,请重新选择");
            }
        } else {
            MyTool.getTost("选择的日期不合法,请重新选择");
        }
    }
}
