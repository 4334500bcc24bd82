/*
 * Shows a summary of sales figures for the registration code stored in preferences, and opens
 * detail screens from five tappable areas. initView inflates the layout and binds the fields;
 * initDatas, a tap on the error view and a tap on the empty view all show the loading state and
 * call getDatas. getDatas posts the code, then either fills the views from the first data record
 * and shows the success state, or shows the empty or error state. A banner of local drawables and
 * a page holder for it are also defined here.
 */
package cyvilin.com.yaomeanagernew.ui.fragment;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ToxicBakery.viewpager.transforms.CubeOutTransformer;
import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bigkoo.convenientbanner.holder.Holder;
import com.bigkoo.convenientbanner.listener.OnItemClickListener;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zhy.http.okhttp.OkHttpUtils;

import java.lang.reflect.Field;
import java.util.ArrayList;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

import cyvilin.com.yaomeanagernew.R;
import cyvilin.com.yaomeanagernew.bean.HomeFragmentBean;
import cyvilin.com.yaomeanagernew.tool.MyTool;
import cyvilin.com.yaomeanagernew.ui.activity.DPFXActivity;
import cyvilin.com.yaomeanagernew.ui.activity.GJQKActivity;
import cyvilin.com.yaomeanagernew.ui.activity.XXMXActivity;
import cyvilin.com.yaomeanagernew.ui.activity.XXPHActivity;
import cyvilin.com.yaomeanagernew.ui.activity.XXTJActivity;
import cyvilin.com.yaomeanagernew.util.MyLogUtils;
import cyvilin.com.yaomeanagernew.util.MyStringCallback;
import cyvilin.com.yaomeanagernew.util.StringUtils;

public class HomeFragment extends BaseFragment implements OnItemClickListener {


    private static final String TAG = "pppppp";@Bind(R.id.iv_baner_image)
    ImageView ivBanerImage;
    @Bind(R.id.iv_baner)
    ConvenientBanner ivBaner;

    @Bind(R.id.tv_subMoney)
    TextView tvSubMoney;
    @Bind(R.id.tv_xianjin)
    TextView tvXianjin;
    @Bind(R.id.tv_yibao)
    TextView tvYibao;
    @Bind(R.id.tv_weixin)
    TextView tvWeixin;
    @Bind(R.id.tv_cash)
    TextView tvCash;
    @Bind(R.id.tv_other)
    TextView tvOther;
    @Bind(R.id.tv_succerNumber)
    TextView tvSuccerNumber;
    @Bind(R.id.tv_shell_monry)
    TextView tvShellMonry;
    @Bind(R.id.tv_backNumber)
    TextView tvBackNumber;
    @Bind(R.id.tv_backMoney)
    TextView tvBackMoney;

    @Bind(R.id.imageView)
    ImageView imageView;//上面的banner下面的图形标签
    @Bind(R.id.tv_today_name)
    TextView tvTodayName;//今日值班人的名字

    @Bind(R.id.ll_mothTop)
    LinearLayout llMothTop;//月售销排行榜
    @Bind(R.id.imageView2)
    ImageView imageView2;//下面的几个销售图形
    @Bind(R.id.ll_sale)
    LinearLayout llSale;//销售趋势
    @Bind(R.id.ll_single)
    LinearLayout llSingle;//单品分析
    @Bind(R.id.ll_buy)
    LinearLayout llBuy;//购进情况

    /**
     * Holds the last parsed response; replaced on each reply without a message, including ones
     * whose data list is empty.
     */
    private HomeFragmentBean homeFragmentBean;


    @Override
    public View initView() {
        // Inflated with a null parent; bind must follow before any bound field is touched.
        View view = View.inflate(mContext, R.layout.fragment_home, null);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void initDatas() {
        super.initDatas();

        // The loading state stays until OnSuccess or onError replaces it.
        showLoadingItem();

        getDatas();

    }


    @Override
    public void OnClickErrorView(View view) {
        super.OnClickErrorView(view);
        showLoadingItem();
        getDatas();
    }

    /**
     * Tapping the empty view retries the same request as tapping the error view.
     */
    @Override
    public void OnClickEmptyView(View view) {
        showLoadingItem();
        getDatas();
    }

    public void getDatas() {
        // The registration code is read from preferences on every call, so a changed code takes
        // effect on the next refresh.
        OkHttpUtils.post().url("http://app.example:8033/AndroidWS.asmx/getAppmaintabinfo_proc")
                .addParams("RegCode", MyTool.readSPString(StringUtils.Regcode))
                .build().execute(new MyStringCallback() {
            @Override
            public void OnSuccess(String response) {
                // Loading is cleared first, so each branch below ends in one of the success, empty
                // or error states.
                dismistLoadingItem();

                String message = null;
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    // optString returns an empty string when the key is absent, so a normal data
                    // reply passes the check below, while a reply carrying a non-empty message
                    // goes to the error branch.
                    message =jsonObject .optString("message");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // 没有错误信息时才解析数据
                if (TextUtils.isEmpty(message)) {
                    MyLogUtils.logI("参数为" + MyTool.readSPString(StringUtils.Regcode) + "新接口请求到的数据为: " + response);
                    Gson gson = new Gson();
                    homeFragmentBean = gson.fromJson(response, new TypeToken<HomeFragmentBean>() {
                    }.getType());
                    // An empty data list is a valid reply with nothing to show, so it gets the
                    // empty state, not the error state.
                    if (homeFragmentBean.getData().isEmpty()) {
                        showEmptyItem();
                        return;
                    }
                    // Only the first record is displayed; further records are ignored.
                    HomeFragmentBean.DataBean dataBean = homeFragmentBean.getData().get(0);

                    upDataUi(dataBean);
                    showSuccerItem();
                } else {
                    MyLogUtils.logI("请求接口错误信息" + message);
                    showErrorItem();

                }


            }

            @Override
            public void onError(Call call, Exception e) {
                e.printStackTrace();
                MyLogUtils.logI("新接口请求数据出错: ");

                dismistLoadingItem();
                showErrorItem();
            }
        });

    }

    /**
     * Each amount goes through StringUtils.double2String with 2 as its second argument before it
     * is shown.
     */
    private void upDataUi(HomeFragmentBean.DataBean dataBean) {
        tvSubMoney.setText(StringUtils.double2String(dataBean.getTotalAmt_sum(),2));
        tvShellMonry.setText(StringUtils.double2String(dataBean.getPayment_sum(),2));
        tvSuccerNumber.setText(StringUtils.double2String(dataBean.getXsds_sum(),2));

        tvBackMoney.setText(StringUtils.double2String(dataBean.getTotalAmt_sum_t(),2));
        tvBackNumber.setText(StringUtils.double2String(dataBean.getXsds_sum_t(),2));

        tvXianjin.setText(StringUtils.double2String(dataBean.getPayment_RMB(),2));
        tvWeixin.setText(StringUtils.double2String(dataBean.getPayment_WX(),2));
        tvCash.setText(StringUtils.double2String(dataBean.getPayment_ZFB(),2));
        tvYibao.setText(StringUtils.double2String(dataBean.getPayment_YB(),2));
        tvOther.setText(StringUtils.double2String(dataBean.getPayment_QT(),2));


        String userName = dataBean.getUserName();
        // TextUtils.isEmpty is true for both null and an empty string, so either case shows the
        // placeholder text.
        if (TextUtils.isEmpty(userName)) {
            tvTodayName.setText("暂无信息");
        } else {
            tvTodayName.setText(userName);
        }


    }

    @OnClick({R.id.tv_subMoney, R.id.ll_mothTop, R.id.ll_sale, R.id.ll_single, R.id.ll_buy})
    public void onViewClicked(View view) {
        // The ids match the five listeners set up by the binder; any other id falls through with
        // no action.
        switch (view.getId()) {
            case R.id.tv_subMoney://销售明细
                Intent intent=new Intent(mContext,XXMXActivity.class);
                startActivity(intent);
                break;
            case R.id.ll_mothTop://月售销排行榜
                startActivity(new Intent(mContext, XXPHActivity.class));
                break;
            case R.id.ll_sale://销售趋势

                startActivity(new Intent(mContext, XXTJActivity.class));

                break;
            case R.id.ll_single://单品分析
                startActivity(new Intent(mContext, DPFXActivity.class));
                break;
            case R.id.ll_buy://购进情况
            startActivity(new Intent(mContext, GJQKActivity.class));
                break;
        }
    }

    /**
     * 根据变量的字符串形式，获取资源id
     * @param variableName
     * @param c
     * @return
     */
    public static int getResId(String variableName, Class<?> c) {
        // getDeclaredField finds a field declared directly on c, such as R.drawable, by its name,
        // and getInt reads its value; for a static field the argument to getInt is ignored, so for
        // ic_test_3 this returns that drawable's id. Any failure, including an unknown name, is
        // printed and yields -1.
        try {
            Field idField = c.getDeclaredField(variableName);
            return idField.getInt(idField);
        } catch (Exception e) {
            e.printStackTrace();
            return -1;
        }
    }


    private void initBanner() {
        // Collects seven ids for ic_test_0 through ic_test_6; a name that is not found adds -1 to
        // the list.
        ArrayList<Integer> images = new ArrayList<>();
        for (int i = 0; i < 7; i++) {//加载资源
            int resId = getResId("ic_test_" + i, R.drawable.class);
            images.add(resId);
        }
        // setPages pairs the holder factory with the id list; each page gets a new ImageHolder,
        // and its UpdateUI receives one of these ids.
        ivBaner.setPages(new CBViewHolderCreator<ImageHolder>() {
            @Override
            public ImageHolder createHolder() {
                return new ImageHolder();
            }
        }, images).setPageIndicator(new int[]{R.drawable.ic_page_indicator, R.drawable.ic_page_indicator_focused})
                .setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.CENTER_HORIZONTAL)
                .setOnItemClickListener(this)
                .setScrollDuration(1500);

        // The cube transformer sets how pages move while scrolling; setCanLoop lets the banner
        // wrap from the last page back to the first.
        ivBaner.setPageTransformer(new CubeOutTransformer());
        ivBaner.setCanLoop(true);//轮播
    }

    @Override
    public void onItemClick(int position) {
        // The position passed by the banner is shown as is in the toast text.
        MyTool.getTost("点击了第" + position + "个图片");
    }

    /**
     * createView must run before UpdateUI, because UpdateUI draws into the image that createView
     * stores.
     */
    class ImageHolder implements Holder<Integer> {


        ImageView image;

        @Override
        public View createView(Context context) {
            //用代码创建翻页的图片控件
            image = new ImageView(context);
            // FIT_XY stretches each drawable to fill the whole page, ignoring its aspect ratio.
            image.setScaleType(ImageView.ScaleType.FIT_XY);

            return image;
        }

        @Override
        public void UpdateUI(Context context, int position, Integer data) {
            image.setImageResource(data);
        }
    }
}
