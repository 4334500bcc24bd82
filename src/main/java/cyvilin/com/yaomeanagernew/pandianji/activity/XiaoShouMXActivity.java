/*
 * Shows one product passed in from the previous screen and turns a quantity and an optional price
 * into a suspended sale order. A submit click sets unitPrice, and checkAll then fixes
 * shoppingNumber. checkAll either blocks special drugs or leads through an optional warning dialog
 * and a confirmation dialog. Confirming builds NextNumber, and inestOrderFrom writes a main row
 * and a list row in one AdbUtils call. On success it opens SubmitSuccessActivity with the total
 * and closes this screen.
 */
package cyvilin.com.yaomeanagernew.pandianji.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import java.util.UUID;

import cyvilin.com.yaomeanagernew.R;
import cyvilin.com.yaomeanagernew.pandianji.bean.XiaoShouBean;
import cyvilin.com.yaomeanagernew.pandianji.jdbc.AdbUtils;
import cyvilin.com.yaomeanagernew.pandianji.jt.OnUpDataDualsListener;
import cyvilin.com.yaomeanagernew.pandianji.utils.MyTimeUtils;
import cyvilin.com.yaomeanagernew.pandianji.utils.StringUtils;
import cyvilin.com.yaomeanagernew.pandianji.utils.ToastUtils;
import cyvilin.com.yaomeanagernew.MyView.LoadingAlertDialog;

public class XiaoShouMXActivity extends BaseTopActivity {
    @Bind(R.id.GoodName)
    TextView GoodName;
    @Bind(R.id.Style)
    TextView Style;
    @Bind(R.id.Factory)
    TextView Factory;
    @Bind(R.id.DoesType)
    TextView DoesType;
    @Bind(R.id.BatchNo)
    TextView BatchNo;
    @Bind(R.id.StkQty)
    TextView StkQty;
    @Bind(R.id.RetailsStkQty)
    TextView RetailsStkQty;
    @Bind(R.id.DrugType)
    TextView DrugType;
    @Bind(R.id.SpecialDrgType)
    TextView SpecialDrgType;
    @Bind(R.id.SalePrice)
    TextView SalePrice;
    @Bind(R.id.price)
    EditText price;
    @Bind(R.id.et_shopping_number)
    EditText etShoppingNumber;
    @Bind(R.id.submit)
    Button submit;
    @Bind(R.id.cancel)
    Button cancel;
    /**
     * Product row received as the "bean" extra. initDatame dereferences it at once, so the
     * starting intent must carry it.
     */
    private XiaoShouBean receiverBean;
    private LoadingAlertDialog loadingDialog;
    private int drugType;
    private String specialDrgType;
    private double salePrice;
    private boolean isStkQty;
    private boolean isDrugType;
    private int shoppingNumber;
    /**
     * Whole-unit stock kept as text from the bean. It must parse as an int, because checkAll
     * subtracts the quantity from it.
     */
    private String SurplusStkQty;
    private AlertDialog dialog;
    /**
     * Order number shared by the main and list statements. It is assigned only in the confirm
     * listener, just before inestOrderFrom reads it.
     */
    private String NextNumber;
    private double sumMoney;
    private AlertDialog dialogSpecialDrgType;
    double unitPrice;

    @Override
    public int geContentView() {
        return R.layout.activity_xiao_shou_mx;
    }

    @Override
    public void initDatame() {
        super.initData();
        ButterKnife.bind(this);
        setTitle("销售明细");
        addDatasViewItem(false);
        receiverBean = (XiaoShouBean) getIntent().getSerializableExtra("bean");
        loadingDialog = new LoadingAlertDialog(thisActivity);

        GoodName.setText("商  品:"+receiverBean.getGoodName());
        Style.setText("规  格:"+receiverBean.getStyle());
        Factory.setText("厂  商:"+receiverBean.getFactory());
        DoesType.setText("剂  型:"+receiverBean.getDoesType());
        BatchNo.setText("批  号:"+receiverBean.getBatchNo());
        SurplusStkQty = receiverBean.getStkQty();
        StkQty.setText("整数量:" + SurplusStkQty);
        RetailsStkQty.setText("拆零:量"+(receiverBean.getRetailsStkQty()));

        // The drug type must be a numeric string or parseInt throws. Only the value 1 is labelled
        // as a prescription drug, and that value later adds the prescription warning.
        drugType = Integer.parseInt(receiverBean.getDrugType());
        if (drugType==1){
            DrugType.setText("处方药品");
        }else{
            DrugType.setText("非处方类药品");
        }
        specialDrgType = receiverBean.getSpecialDrgType();
        // Both "-1" and empty mean an ordinary drug. Any other value marks the drug as special,
        // which checkAll treats as a hard stop.
        if ("-1".equals(specialDrgType) ||TextUtils.isEmpty(specialDrgType)){
            SpecialDrgType.setText("普通类药品");
        }else{
            SpecialDrgType.setText("特殊类药品");
        }
        salePrice = Double.parseDouble(receiverBean.getSalePrice());
        SalePrice.setText("零售价"+salePrice);
    }

    @Override
    public void getSaoMiaoDataOver(String scanMessage) {

    }

    @OnClick({R.id.submit, R.id.cancel})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.submit:
                // A blank price field falls back to the retail price, so a blank field with
                // salePrice 12.5 gives unitPrice 12.5. A typed 10 overrides the retail price, and
                // any non-empty entry must parse as a double.
                String priceText = price.getText().toString().trim();
                if (!priceText.isEmpty()){
                    unitPrice = Double.parseDouble(priceText);
                }else{
                     unitPrice = salePrice;
                }
                checkAll();
                break;
            case R.id.cancel:
                finish();
                break;
        }
    }

    private void checkAll() {
        String message = "";
        // Special drugs cannot be ordered here. Only an informational dialog appears, both of its
        // buttons just close it, and no order is built.
        if (!"-1".equals(specialDrgType)&&!TextUtils.isEmpty(specialDrgType)) {
            dialogSpecialDrgType = new AlertDialog.Builder(thisActivity).setTitle("该类药品为特殊药品,请到前台购买").setNegativeButton("确定", null).setPositiveButton("取消", null).setCancelable(false).show();
        } else {
            String numberText = etShoppingNumber.getText().toString().trim();
            // A blank quantity means 1, and zero or negative entries are raised to 1, so
            // shoppingNumber is at least 1 when it reaches the checks below.
            if (numberText.isEmpty()) {
                numberText = "1";
            }

            shoppingNumber = Integer.parseInt(numberText);
            if (shoppingNumber<=0){
                shoppingNumber = 1;
            }
            //判断 能不能提交
            if (Integer.parseInt(SurplusStkQty)-shoppingNumber<0) {
                // Reached when the quantity exceeds the stock: stock "3" and quantity 5 give 3 - 5
                // = -2. Each condition here appends its own line, so several warnings can show
                // together.
                message = message + "* 是否允许负库存\n";
            }
            if (drugType ==1) {
                message = message + "* 处方药\n";
            }
            if (salePrice == 0) {
                message = message + "* 零售价为0,建议取消交易\n";
            }
            // With no warnings the code goes straight to the confirmation dialog. Otherwise the
            // warning dialog's confirm button leads to the same confirmation, so every order
            // passes through the final confirm.
            if (TextUtils.isEmpty(message)) {
                summitOrder();
            } else {
                new AlertDialog.Builder(thisActivity).setMessage(message).setTitle("改商品比较特殊,是否继续") .setNegativeButton("确定", (dialog, which) -> summitOrder()).setPositiveButton("取消", null).show();
            }
        }
    }
    private void summitOrder() {
        // The dialog cannot be cancelled by back or an outside touch, so the user must pick a
        // button. Cancel only dismisses it and keeps the entered values for another try.
        dialog = new AlertDialog.Builder(thisActivity).setTitle("确定提交订单").setNegativeButton("确定", YesSummitOrderListener).setPositiveButton("取消", NoSummitOrderListener).setCancelable(false).show();
    }
    private final DialogInterface.OnClickListener NoSummitOrderListener = new DialogInterface.OnClickListener() {
        @Override
        public void onClick(DialogInterface dialog, int which) {
            dialog.dismiss();
        }
    };
    //多表提交
    private final DialogInterface.OnClickListener YesSummitOrderListener = new DialogInterface.OnClickListener() {
        @Override
        public void onClick(DialogInterface dialog, int which) {
            loadingDialog.show();
            // The loading dialog shown here is dismissed in both callbacks. The order number is
            // "PD04" followed by the current time in yyyyMMddHHmmss form.
            NextNumber = "PD04" + MyTimeUtils.getCurrentTime("yyyyMMddHHmmss");
            inestOrderFrom();
        }
    };

    public void inestOrderFrom() {
        String currentTime = MyTimeUtils.getCurrentTime("yyyy-MM-dd HH:mm:ss");
        String uuid = UUID.randomUUID().toString();
        // The total is quantity times unit price, for example 2 × 12.5 = 25.0. It goes into both
        // statements and into the success screen's "money" extra.
        sumMoney = shoppingNumber * unitPrice;
        String sqlSuspendMain = StringUtils.getSQLSubmitSuspendMain(NextNumber, currentTime, shoppingNumber, sumMoney, uuid, unitPrice, receiverBean.getGoodcode(), receiverBean.getGoodName(), receiverBean.getStyle(), receiverBean.getBatchNo(), sumMoney, receiverBean.getUnit());
        // Both statements get identical arguments, including the order number, the timestamp and
        // one UUID, which ties the list row to its main row.
        String sqlSuspendList = StringUtils.getSQLSubmitSuspendList(NextNumber, currentTime, shoppingNumber, sumMoney, uuid, unitPrice, receiverBean.getGoodcode(), receiverBean.getGoodName(), receiverBean.getStyle(), receiverBean.getBatchNo(), sumMoney, receiverBean.getUnit());
        String[] sqls = new String[]{sqlSuspendMain,sqlSuspendList};
        AdbUtils.upDataDualsSqls(sqls, new OnUpDataDualsListener() {
            @Override
            public void OnResponse(int []rowCounts) {
                loadingDialog.disMis();
                // rowCounts holds one count per statement. Any zero reports failure and keeps the
                // screen open. Only when every statement affected rows does the code move to the
                // success screen and finish.
                for (int i = 0; i < rowCounts.length; i++) {
                    if (rowCounts[i]==0){
                        ToastUtils.show("插入失败");
                        return;
                    }
                }
                ToastUtils.show("成功");
                Intent intent = new Intent(thisActivity,SubmitSuccessActivity.class);
                intent.putExtra("money",sumMoney);
                intent.putExtra("name","销售1号");
                startActivity(intent);
                XiaoShouMXActivity.this.finish();
            }
            @Override
            public void onError(Exception e) {
                e.printStackTrace();
                // On an error the loading dialog is dismissed and the user stays on this screen,
                // so the order can be confirmed again.
                loadingDialog.disMis();
                ToastUtils.show("服务器异常  请重新插入");
            }
        });
    }
}
