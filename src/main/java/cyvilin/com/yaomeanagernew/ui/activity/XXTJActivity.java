/*
 * Shows a line chart of sales totals by day, week or month, loaded from a web service. It uses its
 * own toolbar and shows today's date in two labels. A radio group picks the period: each change
 * sets the chart title and calls getDatas with a period code. On success, getDatas rebuilds the
 * shared x and y lists and redraws the chart from them. initDatas starts the first load by
 * checking the day button, and the error view reloads the day view.
 */
package cyvilin.com.yaomeanagernew.ui.activity;

import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.Log;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.github.mikephil.charting.charts.LineChart;
import com.google.gson.reflect.TypeToken;
import com.zhy.http.okhttp.OkHttpUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import okhttp3.Call;

import cyvilin.com.yaomeanagernew.R;
import cyvilin.com.yaomeanagernew.bean.XXTJBean;
import cyvilin.com.yaomeanagernew.tool.MyTool;
import cyvilin.com.yaomeanagernew.util.MPChartHelper;
import cyvilin.com.yaomeanagernew.util.MyLogUtils;
import cyvilin.com.yaomeanagernew.util.MyStringCallback;
import cyvilin.com.yaomeanagernew.util.StringUtils;

/**
 * 销售统计页面
 */
public class XXTJActivity extends BaseActivity {


    @Bind(R.id.rab_day)
    RadioButton rabDay;
    @Bind(R.id.rab_moth)
    RadioButton rabMoth;
    @Bind(R.id.rab_week)
    RadioButton rabWeek;
    @Bind(R.id.rg_content)
    RadioGroup rgContent;
    @Bind(R.id.framContent)
    FrameLayout framContent;
    @Bind(R.id.tv_ri)
    TextView tvRi;
    @Bind(R.id.tv_nianyue)
    TextView tvNianyue;
    @Bind(R.id.xxtj_toolbar)
    Toolbar xxtjToolbar;

    /**
     * Chart points filled in parallel: index i of the x labels matches index i of the y values.
     * Both are cleared before each load.
     */
    private ArrayList<Float> yAxisValue = new ArrayList<>();
    private List<String> xAisValue = new ArrayList<>();
    private String title;
    @Bind(R.id.lineChart)
    LineChart lineChart;

    /**
     * The base toolbar is hidden because this screen installs xxtjToolbar as its action bar in
     * initSetting.
     */
    @Override
    public void init() {
        super.init();
        //设置toolbar是否显示
        setToolBarVisibility(false);
    }

    @Override
    public int getContentView() {
        return R.layout.activity_xxtj;
    }

    @Override
    protected void initSetting() {
        super.initSetting();
        ButterKnife.bind(this);

        // ButterKnife.bind must run first, or xxtjToolbar would still be null here.
        setSupportActionBar(xxtjToolbar);
        //设置是否显示Activity的title
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        //显示返回小箭头
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        //设置返回按钮的样式
        xxtjToolbar.setNavigationIcon(R.mipmap.icon_activity_back);

        showSuccerItem();

        //这里表示获取当前系统时间
        Calendar calendar = Calendar.getInstance(); //this would default to now

        SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd");
        // The yyyy/MM/dd text splits into year, month and day. split[2] fills the day label and
        // the first two parts fill the year/month label.
        String[] split = sdf.format(calendar.getTime()).split("/");
        tvRi.setText(split[2]);
        tvNianyue.setText(split[0] + "/" + split[1]);


        // The only load trigger for the period buttons. Codes "0", "1" and "2" select day, week
        // and month, and the title chosen here is used when the chart is drawn.
        rgContent.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.rab_day:
                        Log.i("pppppp", "initSetting: 你好走了回调了哦");
                        title = "天销售趋势(元)";
                        getDatas("0");
                        break;
                    case R.id.rab_week:
                        title = "周销售趋势(元)";
                        getDatas("1");
                        break;
                    case R.id.rab_moth:
                        title = "月销售趋势(元)";
                        getDatas("2");
                        break;
                }
            }
        });


    }

    @Override
    public void initDatas() {
        super.initDatas();
        // Checking the day button fires the checked-change listener, which makes the first
        // request.
        rabDay.setChecked(true);
    }


    public void getDatas(String lx) {
        showLoadingItem();
        // The periods are counted back from today.
        String today = new SimpleDateFormat("yyyy-MM-dd").format(Calendar.getInstance().getTime());
        // Both times are today. The lx code from the radio group decides which period the service
        // returns.
        OkHttpUtils.post().url("http://server.example:8033/AndroidWS.asmx/getSaleTongjiinfo")
                .addParams("RegCode", MyTool.readSPString(StringUtils.Regcode))
                .addParams("begintime", today + " 00:00:00")
                .addParams("endtime", today + " 23:59:59")
                .addParams("lx", lx)
                .build()
                .execute(new MyStringCallback() {

                    @Override
                    public void OnSuccess(String response) {
                        XXTJBean xxthBean = MyTool.fromJson(response, new TypeToken<XXTJBean>() {
                        }.getType());
                        dismistLoadingItem();
                        // An empty or unreadable body fails as an error message does.
                        String message = xxthBean == null ? "请求数据失败" : xxthBean.getMessage();
                        if (TextUtils.isEmpty(message)) {
                            List<XXTJBean.DataBean> requestDates = xxthBean.getData();
                            // Clearing before refilling means a period switch replaces the points
                            // instead of adding to them.
                            xAisValue.clear();
                            yAxisValue.clear();
                            for (int i = 0; i < requestDates.size(); i++) {
                                XXTJBean.DataBean resultBean = requestDates.get(i);
                                String totalAmt = StringUtils.double2String(resultBean.getPayment(), 1);
                                xAisValue.add(i, resultBean.getTrdtime());
                                // A payment that formats to the text "null" is drawn as 0, so the
                                // x and y lists stay the same length.
                                if ("null".equals(totalAmt)) {
                                    yAxisValue.add(0F);
                                } else {
                                    yAxisValue.add(Float.valueOf(totalAmt));
                                }
                            }

                            // With a non-empty message only the loading view is dismissed, and the
                            // chart keeps its earlier points.
                            setLinerChartDatas();
                        }

                    }

                    @Override
                    public void onError(Call call, Exception e) {
                        e.printStackTrace();
                        dismistLoadingItem();
                        MyLogUtils.logI("销售统计请求数据出错");
                        MyTool.getTost("销售统计请求数据出错");
                    }
                });
    }


    /**
     * Clearing first drops the old data before MPChartHelper draws the new lists with the current
     * title.
     */
    private void setLinerChartDatas() {
        lineChart.clear();
        MPChartHelper.setLineChart(lineChart, xAisValue, yAxisValue, title);
    }


    @Override
    public void errorViewOnClick() {
        super.errorViewOnClick();
        // RadioGroup sends no change callback when the button is already checked, so the day data
        // is requested directly as well.
        rgContent.check(R.id.rab_day);
        title = "天销售趋势";
        getDatas("0");
    }
}
