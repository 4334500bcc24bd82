/*
 * initSetting runs after the base layout exists, so it finds the form's views there and prepares
 * the list, either passed in or loaded. The save handler then changes that same list and writes it
 * back.
 */
package cyvilin.com.yaomeanagernew.ui.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

import cyvilin.com.yaomeanagernew.R;
import cyvilin.com.yaomeanagernew.bean.AddressBean;
import cyvilin.com.yaomeanagernew.tool.MyTool;
import cyvilin.com.yaomeanagernew.util.StringUtils;

/**
 * Adds an address (opened with no extras) or edits the one at "position" of "datas". Saving
 * writes the whole list back as one JSON array under StringUtils.ALLADDRESS and returns.
 */
public class NewAddressActivity extends BaseActivity {

    private EditText etName, etPhone, etDiqu, etDizhi;
    private List<AddressBean> datas;
    private int position;

    @Override
    public int getContentView() {
        return R.layout.activity_new_address;
    }

    @Override
    @SuppressWarnings("unchecked")
    protected void initSetting() {
        super.initSetting();
        etName = (EditText) findViewById(R.id.et_address_name);
        etPhone = (EditText) findViewById(R.id.et_address_phone);
        etDiqu = (EditText) findViewById(R.id.et_address_diqu);
        etDizhi = (EditText) findViewById(R.id.et_address_dizhi);
        findViewById(R.id.btn_address_save).setOnClickListener(this::onViewClicked);

        // The default of -1 marks add mode; onViewClicked tests it to choose between append and
        // replace.
        position = getIntent().getIntExtra("position", -1);
        datas = (List<AddressBean>) getIntent().getSerializableExtra("datas");
        if (datas == null) {
            setTitle("新增地址");
            String allAddress = MyTool.readSPString(StringUtils.ALLADDRESS);
            // An empty or absent saved value starts a fresh list; otherwise Gson rebuilds the list
            // from its JSON array using the TypeToken's generic type.
            datas = TextUtils.isEmpty(allAddress) ? new ArrayList<AddressBean>()
                    : new Gson().<List<AddressBean>>fromJson(allAddress, new TypeToken<List<AddressBean>>() {
            }.getType());
        } else {
            setTitle("编辑地址");
            AddressBean bean = datas.get(position);
            etName.setText(bean.getName());
            etPhone.setText(bean.getPhont());
            etDiqu.setText(bean.getDiqu());
            etDizhi.setText(bean.getDizhi());
        }
    }

    @Override
    public void onViewClicked(View view) {
        String name = etName.getText().toString().trim();
        String phone = etPhone.getText().toString().trim();
        String diqu = etDiqu.getText().toString().trim();
        String dizhi = etDizhi.getText().toString().trim();
        // Fields are only trimmed and not checked, so blank inputs are saved as empty strings.
        AddressBean bean = new AddressBean(name, phone, diqu, dizhi);
        if (position >= 0) {
            datas.set(position, bean);
        } else {
            datas.add(bean);
        }
        // In edit mode the list written is the one from the Intent, so it replaces whatever was
        // stored before.
        MyTool.saveSPString(StringUtils.ALLADDRESS, new Gson().toJson(datas));
        finish();
    }
}
