/*
 * Shows a paged, pull-to-refresh list of sales ranking rows for a date range the user picks,
 * loaded from a web service. initSetting fills in a default range from the first of last month to
 * the first of this month and sets up the list, then initDatas starts the first load. Every
 * refresh path (pulling the list, the query button, the error view and the empty view) resets
 * paging to rows 1–20 and replaces the list. Load-more shifts the row window by 20 and appends.
 * getDatas reads the shared date strings, the row window and isrefesh, so each caller sets these
 * before calling it.
 */
package cyvilin.com.yaomeanagernew.ui.activity;

import android.app.DatePickerDialog;
import android.content.Context;
import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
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
import android.support.v7.widget.DividerItemDecoration;
import cyvilin.com.yaomeanagernew.adapter.MyRecyclerAdapter;
import cyvilin.com.yaomeanagernew.adapter.MyRecyclerHolder;
import cyvilin.com.yaomeanagernew.bean.XXPHBean;
import cyvilin.com.yaomeanagernew.tool.MyTool;
import cyvilin.com.yaomeanagernew.util.MyLogUtils;
import cyvilin.com.yaomeanagernew.util.MyStringCallback;
import cyvilin.com.yaomeanagernew.util.StringUtils;

/**
 * 销售排行页面
 *
 */
public class XXPHActivity extends BaseActivity implements XRecyclerView.LoadingListener {


    @Bind(R.id.et_startDate)
    TextView etStartDate;
    @Bind(R.id.et_end_Date)
    TextView etEndDate;
    @Bind(R.id.button)
    Button button;
    @Bind(R.id.xRecyclerView)
    XRecyclerView xRecyclerView;
    /**
     * One formatter serves the default dates and both pickers, so the day text sent to the service
     * is always yyyy-MM-dd.
     */
    SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
    private MyAdapter adapter;
    /**
     * The adapter is given this same list once, and the list is only changed in place (clear,
     * addAll), so notifyDataSetChanged sees the new rows.
     */
    private final List<XXPHBean.DataBean> datas = new ArrayList<>();
    /**
     * Inclusive row window sent as beginnum and endnum. It moves in steps of 20: it starts at 1–20
     * and becomes 21–40 after one load-more.
     */
    int beginnum = 1;
    int endnum = 20;
    /**
     * The success handler reads this to decide whether to clear before appending, and the error
     * handler reads it to decide whether to roll the window back.
     */
    boolean isrefesh = false;  //从判断是否是刷新
    private String startDateString;     //选择的TextView的String
    private String endDateString;

    private Calendar calendar;

    /**
     * Millisecond forms of the chosen dates, kept beside the strings for the query button's range
     * check.
     */
    private long startLong;
    private long endLong;

    /**
     * Set once in initSetting, so the query button judges the end date against the moment the
     * screen opened.
     */
    private long currentLong;

    private String defoutEndDate;  //保存默认的时间
    private String defoutStartDate;
    /**
     * Kept with the default strings so that the empty view can restore both forms of the range.
     */
    private long defoutStartLong, defoutEndLong;
    private int currentMonth;      //当前月
    private int currentYear;       //当前年
    private int currentDay;        //当前日

    @Override
    public int getContentView() {
        return R.layout.activity_xxph;
    }

    @Override
    protected void initSetting() {
        super.initSetting();
        ButterKnife.bind(this);
        setTitle("销售排行");

        // The shared calendar keeps the current time of day through every later set(y, m, d).
        // Defaults and picked dates all carry that time, so picking today as the end date gives
        // endLong equal to currentLong, which still passes the query check.
        calendar = Calendar.getInstance();
        currentYear = calendar.get(Calendar.YEAR);
        currentMonth = calendar.get(Calendar.MONTH);
        currentDay = calendar.get(Calendar.DATE);
        currentLong = calendar.getTimeInMillis();

        calendar.set(currentYear, currentMonth, 1);
        endLong = calendar.getTimeInMillis();  //设置系统当前月份的1号为 默认的结束日期

        // Calendar is lenient by default, so in January the month -1 rolls over to December of the
        // previous year.
        calendar.set(currentYear, currentMonth - 1, 1);
        startLong = calendar.getTimeInMillis();  //设置上个月的1号为 默认的开始日期

        defoutStartLong = startLong;
        defoutEndLong = endLong;
        startDateString = simpleDateFormat.format(startLong);
        defoutStartDate = startDateString;
        endDateString = simpleDateFormat.format(endLong);
        defoutEndDate = endDateString;

        etStartDate.setText(startDateString);
        etEndDate.setText(endDateString);


        xRecyclerView.setPullRefreshEnabled(true);
        xRecyclerView.setLoadingMoreEnabled(true);
        xRecyclerView.setLoadingListener(this);
        xRecyclerView.setLayoutManager(new LinearLayoutManager(thisActivity, LinearLayoutManager.VERTICAL, false));
        //1: 竖直方向的分割线
        xRecyclerView.addItemDecoration(new DividerItemDecoration(thisActivity, LinearLayoutManager.VERTICAL));
        adapter = new MyAdapter(thisActivity, R.layout.item_xxph, datas);
        xRecyclerView.setAdapter(adapter);
    }

    @Override
    public void initDatas() {
        super.initDatas();
        getDatas();
    }


    private void getDatas() {
        showLoadingItem();

        // Each day string is widened to a whole day, starting at 00:00:00 and ending at 23:59:59.
        OkHttpUtils.post().url("http://server.example:8033/AndroidWS.asmx/getSalepaihanginfo")
                .addParams("RegCode", MyTool.readSPString(StringUtils.Regcode))
                .addParams("begintime", startDateString + " 00:00:00")
                .addParams("endtime", endDateString + " 23:59:59")
                .addParams("beginnum", "" + beginnum)
                .addParams("endnum", "" + endnum)
                .build()
                .execute(new MyStringCallback() {

                    @Override
                    public void OnSuccess(String response) {
                        dismistLoadingItem();
                        MyLogUtils.logI("销售排行新接口请求到的数据为: " + response);
                        XXPHBean xxphBean = MyTool.fromJson(response, new TypeToken<XXPHBean>() {
                        }.getType());
                        // An empty or unreadable body fails as an error message does.
                        String message = xxphBean == null ? "请求数据失败" : xxphBean.getMessage();
                        // An empty message means success. Any other message is passed to onError,
                        // so list completion and paging rollback happen in one place.
                        if (TextUtils.isEmpty(message)) {
                            List<XXPHBean.DataBean> requestDates = xxphBean.getData();
                            //如果是刷新数据就清楚集合
                            if (isrefesh) {
                                // A refresh turns load-more back on, because an earlier short page
                                // may have turned it off.
                                xRecyclerView.setLoadingMoreEnabled(true);
                                datas.clear();
                            }

                            // A page with fewer than 20 rows means the end was reached, so
                            // load-more stays off until the next refresh.
                            if (requestDates.size() < 20) {
                                xRecyclerView.setNoMore(true);
                                xRecyclerView.setLoadingMoreEnabled(false);
                                MyTool.getTost("没有更多数据了");
                            }

                            datas.addAll(requestDates);
                            // Both completions are called because this one handler serves both
                            // pull-refresh and load-more.
                            xRecyclerView.refreshComplete();
                            xRecyclerView.loadMoreComplete();

                            MyLogUtils.logI("datas的对象地址为: " + datas);
                            adapter.notifyDataSetChanged();
                        } else {
                            MyTool.getTost("请求数据失败");
                            onError(null, new Exception(message));
                        }

                    }

                    @Override
                    public void onError(Call call, Exception e) {
                        e.printStackTrace();
                        MyLogUtils.logI("销售排行新接口请求的数据错误: ");
                        dismistLoadingItem();
                        // End the gesture that asked, and let a failed load-more ask for the same rows again.
                        xRecyclerView.refreshComplete();
                        xRecyclerView.loadMoreComplete();
                        // For example, after a failed 21–40 request the window goes back to 1–20,
                        // and the next onLoadMore asks for 21–40 again. A refresh window is
                        // already 1–20 and is left alone.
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
        refreshDatas();
    }

    @Override
    public void emptyViewOnClick() {
        super.emptyViewOnClick();
        // Both the text and the millisecond forms of the range go back to their defaults.
        etEndDate.setText(defoutEndDate);
        etStartDate.setText(defoutStartDate);
        startDateString = defoutStartDate;
        endDateString = defoutEndDate;
        startLong = defoutStartLong;
        endLong = defoutEndLong;
        // The dates are reset before reloading, so the request and the query button use the default range.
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

    /**
     * A new query starts again from the first page, and the success handler then clears the old
     * rows.
     */
    private void refreshDatas() {
        isrefesh = true;
        beginnum = 1;
        endnum = 20;
        getDatas();
    }


    /**
     * Moves the window forward before the request; onError moves it back if the request fails.
     */
    private void loadDatas() {
        isrefesh = false;
        beginnum += 20;
        endnum += 20;
        getDatas();
    }


    @OnClick({R.id.et_startDate, R.id.et_end_Date, R.id.button})
    @Override
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.et_startDate:
                // Both pickers open on today's date, not on the date already chosen. They only
                // update the stored range, and nothing loads until the query button is pressed.
                new DatePickerDialog(thisActivity, new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                        calendar.set(year, month, dayOfMonth);
                        startLong = calendar.getTimeInMillis();
                        startDateString = simpleDateFormat.format(startLong);
                        etStartDate.setText(startDateString);
                    }
                }, currentYear, currentMonth, currentDay).show();

                break;
            case R.id.et_end_Date:
                new DatePickerDialog(thisActivity, new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                        calendar.set(year, month, dayOfMonth);
                        endLong = calendar.getTimeInMillis();
                        endDateString = simpleDateFormat.format(endLong);
                        etEndDate.setText(endDateString);
                    }
                }, currentYear, currentMonth, currentDay).show();
                break;
            case R.id.button:
                //进行判断开始日期不能大于选择的日期不能大于当前日期
                if (startLong <= endLong && endLong <= currentLong) {
                    refreshDatas();
                } else {
                    MyTool.getTost("选择的日期不合法,请重新选择");
                }
                break;
        }
    }

    /**
     * Fills one item_xxph row from one ranking bean; its list is the activity's datas.
     */
    class MyAdapter extends MyRecyclerAdapter<XXPHBean.DataBean> {

        public MyAdapter(Context context, @LayoutRes int layoutRes, @NonNull List<XXPHBean.DataBean> dataList) {
            super(context, layoutRes, dataList);
        }

        @Override
        protected void convert(MyRecyclerHolder holder, XXPHBean.DataBean bean, int position) {
            holder.setText(R.id.tv_GoodName, bean.getGoodname());
            holder.setText(R.id.tv_GoodCode, "编号" + bean.getGoodcode());
            holder.setText(R.id.tv_Style, bean.getStyle());
            // The tv_TotalAmt view shows the row's quantity, formatted through
            // StringUtils.double2String.
            holder.setText(R.id.tv_TotalAmt, StringUtils.double2String(Double.valueOf(bean.getQuantity()), 2, "未知"));
        }
    }


}
