/*
 * Shows purchase records for a chosen date range, loaded page by page from a web service into a
 * list that supports pull to refresh and load more. initSetting binds the views, fills in the
 * default range (one month ago up to today) and gives the adapter the shared datas list; initDatas
 * then loads the first page. A refresh resets the row window to 1–20 and a load-more moves it 20
 * rows further. Both go through getDatas, whose callback either replaces the rows in datas or
 * appends to them, depending on isrefesh. The search button only starts a refresh when the chosen
 * dates pass checkDate.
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

import java.lang.reflect.Type;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import okhttp3.Call;

import cyvilin.com.yaomeanagernew.R;
import android.support.v7.widget.DividerItemDecoration;
import cyvilin.com.yaomeanagernew.adapter.MyRecyclerAdapter;
import cyvilin.com.yaomeanagernew.adapter.MyRecyclerHolder;
import cyvilin.com.yaomeanagernew.bean.GJQKBean;
import cyvilin.com.yaomeanagernew.tool.MyTool;
import cyvilin.com.yaomeanagernew.util.MyLogUtils;
import cyvilin.com.yaomeanagernew.util.MyStringCallback;
import cyvilin.com.yaomeanagernew.util.StringUtils;

public class GJQKActivity extends BaseActivity implements XRecyclerView.LoadingListener {

    /**
     * Shared by gteCurrentDate and selectDate. After start-up it points one month back, and it
     * keeps the time of day read at launch.
     */
    private Calendar calendar;
    SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
    /**
     * Read once at start-up, so checkDate compares against the moment the screen opened, not the
     * moment of the search.
     */
    private long currentLong;
    private int currentYear;
    private int currentMonth;
    private int currentDay;
    private String startDateString;
    private String endDateString;
    private long startLong;
    private long endLong;
    /**
     * The adapter holds this same list object, so it is cleared and refilled in place and never
     * replaced.
     */
    ArrayList<GJQKBean.DataBean> datas = new ArrayList<>();
    /**
     * Row window sent to the service, 20 rows per page. Two load-mores after a refresh give 21–40
     * and then 41–60.
     */
    int beginnum = 1;
    int endnum = 20;
    /**
     * True while the request in flight should replace the list instead of adding to it.
     */
    boolean isrefesh = false;
    private MyAdapter adapter;
    @Bind(R.id.tv_start_date)
    TextView tvStartDate;
    @Bind(R.id.tv_end_date)
    TextView tvEndDate;
    @Bind(R.id.btn_sousou)
    Button btnSousou;
    @Bind(R.id.xRecyclerView)
    XRecyclerView xRecyclerView;

    @Override
    public int getContentView() {
        return R.layout.activity_gjqk;
    }

    @Override
    protected void initSetting() {
        super.initSetting();
        // Must run before gteCurrentDate, which writes to tvStartDate and tvEndDate.
        ButterKnife.bind(this);
        setTitle("购进情况");
        gteCurrentDate();
        xRecyclerView.setPullRefreshEnabled(true);
        xRecyclerView.setLoadingMoreEnabled(true);
        xRecyclerView.setLoadingListener(this);
        xRecyclerView.setLayoutManager(new LinearLayoutManager(thisActivity, LinearLayoutManager.VERTICAL, false));
        xRecyclerView.addItemDecoration(new DividerItemDecoration(thisActivity, LinearLayoutManager.VERTICAL));
        // Passing datas itself lets notifyDataSetChanged in getDatas show rows that were added
        // straight to the list.
        adapter = new MyAdapter(thisActivity, R.layout.item_goujin, datas);
        xRecyclerView.setAdapter(adapter);
    }

    @Override
    public void initDatas() {
        super.initDatas();
        // Runs with isrefesh still false and the window at 1–20, so the first page is appended to
        // the empty list.
        getDatas();
    }

    private void getDatas() {
        showLoadingItem();
        // The start day is sent from 00:00:00 and the end day up to 23:59:59, so both end days are
        // counted in full.
        OkHttpUtils.post().url("http://api.example:8033/AndroidWS.asmx/getGouJininfo")
                .addParams("RegCode", MyTool.readSPString(StringUtils.Regcode))
                .addParams("begintime", startDateString + " 00:00:00")
                .addParams("endtime", endDateString + " 23:59:59")
                .addParams("beginnum", "" + beginnum)
                .addParams("endnum", "" + endnum)
                .build()
                .execute(new MyStringCallback() {
                    @Override
                    public void OnSuccess(String response) {
                        MyLogUtils.logI("购进情况获取数据成功" + response);
                        dismistLoadingItem();
                        MyLogUtils.logI("销售排行新接口请求到的数据为: " + response);
                        Type type = new TypeToken<GJQKBean>() {
                        }.getType();
                        // ghqkBean is null when the body cannot be parsed, and that case is
                        // handled on the next line.
                        GJQKBean ghqkBean = MyTool.fromJson(response, type);
                        // An empty or unreadable body fails as an error message does.
                        String message = ghqkBean == null ? "请求数据失败" : ghqkBean.getMessage();
                        // An empty message means success; any other text is treated as a failure.
                        if (TextUtils.isEmpty(message)) {
                            List<GJQKBean.DataBean> requestDates = ghqkBean.getData();
                            // A page shorter than 20 rows is taken as the last one, so load-more
                            // is turned off and the user is told.
                            if (requestDates.size() < 20) {
                                xRecyclerView.setNoMore(true);
                                xRecyclerView.setLoadingMoreEnabled(false);
                                MyTool.getTost("没有更多数据了");
                            }
                            // A refresh clears the old rows before the new page is added and turns
                            // load-more back on.
                            if (isrefesh) {
                                datas.clear();
                                xRecyclerView.setLoadingMoreEnabled(true);
                            }
                            MyLogUtils.logI("本次数据长度为: " + requestDates.size());
                            // Both are called because either gesture may have started this
                            // request.
                            xRecyclerView.refreshComplete();
                            xRecyclerView.loadMoreComplete();
                            datas.addAll(requestDates);
                            MyLogUtils.logI("datas的对象地址为: "+datas);
                            adapter.notifyDataSetChanged();
                        } else {
                            MyTool.getTost("请求数据失败");
                            // Goes through onError so that a failed load-more also rolls back the
                            // row window.
                            onError(null, new Exception(message));
                        }

                    }

                    @Override
                    public void onError(Call call, Exception e) {
                        e.printStackTrace();
                        MyLogUtils.logI("购进情况获取数据失败");
                        dismistLoadingItem();
                        // End the gesture that asked, and let a failed load-more ask for the same rows again.
                        xRecyclerView.refreshComplete();
                        xRecyclerView.loadMoreComplete();
                        if (!isrefesh) {
                            // If a load-more for rows 21–40 fails, the window goes back to 1–20,
                            // and the next load-more asks for 21–40 again.
                            beginnum -= 20;
                            endnum -= 20;
                        }
                    }
                });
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
        isrefesh = true;
        beginnum = 1;
        endnum = 20;
        getDatas();
    }

    private void loadDatas() {
        isrefesh = false;
        // Moves the window by one page. For example, 1–20 becomes 21–40.
        beginnum += 20;
        endnum += 20;
        getDatas();
    }

    /**
     * The click wiring in the binder calls this method for the same three ids.
     */
    @OnClick({R.id.tv_start_date, R.id.tv_end_date, R.id.btn_sousou})
    @Override
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_start_date:
                selectDate(tvStartDate);
                break;
            case R.id.tv_end_date:
                selectDate(tvEndDate);
                break;
            case R.id.btn_sousou:
                // A search does not run a query directly; it goes through the date check and then
                // a refresh.
                checkDate();
                break;
        }
    }

    /**
     * 获取当前日期
     */
    private void gteCurrentDate() {
        calendar = Calendar.getInstance();
        // 获取当前时间的long值
        currentLong = calendar.getTimeInMillis();
        // 结束时间默认为今天
        endLong = calendar.getTimeInMillis();
        // Kept as the starting date for the picker. Calendar.MONTH is 0-based, which is the same
        // convention DatePickerDialog uses.
        currentYear = calendar.get(Calendar.YEAR);
        currentMonth = calendar.get(Calendar.MONTH);
        currentDay = calendar.get(Calendar.DAY_OF_MONTH);
        // 获取一个月前的日期,开始时间默认为一个月前
        calendar.add(Calendar.MONTH, -1);
        startLong = calendar.getTimeInMillis();
        startDateString = simpleDateFormat.format(startLong);
        // 将获取到的开始时间和结束时间展示出来
        endDateString = simpleDateFormat.format(endLong);
        // Needs the views bound first, which initSetting does.
        tvStartDate.setText(startDateString);
        tvEndDate.setText(endDateString);
    }

    /**
     * 开始和结束时间的选择
     */
    private void selectDate(final TextView textView) {
        // The picker always opens on today's date, whatever date is already shown in the label.
        new DatePickerDialog(
                thisActivity,
                new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker datePicker, int year, int month, int day) {
                        // 在这里面通过传回来的年月日,获取到一个long值
                        calendar.set(year, month, day);
                        // set(year, month, day) keeps the launch time of day. Choosing today as
                        // the end date therefore makes endLong equal currentLong, which passes
                        // checkDate.
                        if (textView.getId() == R.id.tv_start_date) {
                            startLong = calendar.getTimeInMillis();
                            startDateString = simpleDateFormat.format(startLong);
                            textView.setText(startDateString);
                        } else if (textView.getId() == R.id.tv_end_date) {
                            endLong = calendar.getTimeInMillis();
                            endDateString = simpleDateFormat.format(endLong);
                            textView.setText(endDateString);
                        }
                    }
                }, currentYear, currentMonth, currentDay).show();
    }

    /**
     * 检查选择的日期是否合法
     */
    private void checkDate() {
        // 开始时间应早于结束时间，结束时间应该早于当前时间
        if (startLong > endLong || endLong > currentLong) {
            // The comparisons are strict, so equal values pass: a start date equal to the end
            // date, or an end date of today, is accepted.
            MyTool.getTost("选择的日期不合法,请重新选择");
        } else {
            // 获取表单展示
            refreshDatas();
        }
    }

    /**
     * Draws one purchase record per row, using the item_goujin layout and the datas list.
     */
    class MyAdapter extends MyRecyclerAdapter<GJQKBean.DataBean>{

        public MyAdapter(Context context, @LayoutRes int layoutResId, @NonNull List<GJQKBean.DataBean> data) {
            super(context, layoutResId, data);
        }

        @Override
        protected void convert(MyRecyclerHolder helper, GJQKBean.DataBean item, int position) {
            helper.setText(R.id.tv_GoodName,item.getGoodName());
            helper.setText(R.id.tv_Style,item.getStyle());
            // The total amount is formatted with 2 decimal places.
            helper.setText(R.id.tv_TotalAmt, StringUtils.double2String(item.getTotalamt(),2));
            // The quantity is shown in the tv_GoodCode view, with a 数量: prefix.
            helper.setText(R.id.tv_GoodCode,"数量:"+item.getQuantity());
        }
    }
}
