/*
 * Lists the saved addresses and lets the user delete one, open one for editing, or add a new one.
 * The whole list is kept as a JSON array in shared preferences under StringUtils.ALLADDRESS.
 * getDates parses that JSON into datas, which the adapter displays, and each delete rewrites the
 * stored JSON from datas. Adding and editing open NewAddressActivity, and onRestart reloads the
 * list so changes made there appear on return.
 */
package cyvilin.com.yaomeanagernew.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import java.util.ArrayList;
import java.util.List;

import cyvilin.com.yaomeanagernew.R;
import cyvilin.com.yaomeanagernew.adapter.MyRecyclerAdapter;
import cyvilin.com.yaomeanagernew.adapter.MyRecyclerHolder;
import cyvilin.com.yaomeanagernew.bean.AddressBean;
import cyvilin.com.yaomeanagernew.tool.MyTool;
import cyvilin.com.yaomeanagernew.util.StringUtils;

public class AddressActivity extends BaseActivity
{


    /**
     * Backing list shared with the adapter. It is cleared and refilled in place, so the adapter
     * keeps the same reference.
     */
    ArrayList<AddressBean> datas = new ArrayList<>();
    @Bind(R.id.xRecyclerView)
    XRecyclerView xRecyclerView;
    @Bind(R.id.ll_add)
    LinearLayout llAdd;

    private MyAdapter adapter;
    private static final String TAG = "pppppp";

    @Override
    public int getContentView()
    {
        return R.layout.activity_address;
    }


    @Override
    protected void initSetting()
    {
        super.initSetting();
        ButterKnife.bind(this);
        setTitle("地址管理");

        // Pull-to-refresh and load-more are off; the list is filled only from the stored JSON.
        xRecyclerView.setPullRefreshEnabled(false);
        xRecyclerView.setLoadingMoreEnabled(false);
        //设置布局的方向
        xRecyclerView.setLayoutManager(new LinearLayoutManager(thisActivity, LinearLayoutManager.VERTICAL, false));

        adapter = new MyAdapter(thisActivity, R.layout.item_address, datas);

        xRecyclerView.setAdapter(adapter);
    }

    @Override
    public void initDatas()
    {
        super.initDatas();

        getDates();
    }

    private void getDates()
    {
        showLoadingItem();
        String addressDatasString = MyTool.readSPString(StringUtils.ALLADDRESS);
        // When nothing is stored, datas and the display are left as they were, so a first visit
        // with no saved addresses shows an empty list.
        if (!TextUtils.isEmpty(addressDatasString))
        {
            Gson gson = new Gson();
            ArrayList<AddressBean> addressDatas = gson.fromJson(addressDatasString, new TypeToken<List<AddressBean>>()
            {
            }.getType());

            // Replacing rather than appending keeps entries from doubling when the list is
            // reloaded on restart.
            datas.clear();
            datas.addAll(addressDatas);

            adapter.notifyDataSetChanged();
        }

        dismistLoadingItem();
    }

    @Override
    protected void onRestart()
    {
        super.onRestart();
        // Runs when the user comes back from another activity, for example after
        // NewAddressActivity was opened from the add row or an edit button.
        getDates();

    }

    @Override
    @OnClick({R.id.ll_add, R.id.xRecyclerView})
    public void onViewClicked(View view)
    {
        // Only ll_add acts; a click on the recycler view itself falls into an empty case.
        switch (view.getId())
        {
            case R.id.ll_add:
                startActivity(new Intent(thisActivity, NewAddressActivity.class));
                break;
            case R.id.xRecyclerView:
                break;
        }
    }


    class MyAdapter extends MyRecyclerAdapter<AddressBean>
    {

        public MyAdapter(Context context, @LayoutRes int layoutResId, @NonNull List<AddressBean> data)
        {
            super(context, layoutResId, data);
        }

        @Override
        protected void convert(MyRecyclerHolder holder, AddressBean addressBean, final int position)
        {
            holder.setText(R.id.tv_name, addressBean.getName());
            holder.setText(R.id.tv_phone, addressBean.getPhont());
            // Region and street are joined with no separator between them.
            holder.setText(R.id.tv_address, addressBean.getDiqu() + addressBean.getDizhi());

            // position is the value captured when the row was bound. notifyDataSetChanged after
            // each delete rebinds the rows, so later clicks see current indexes.
            holder.setItemInViewOnClickListener(R.id.tv_delete, new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    // Removes the entry from the in-memory list, then stores the whole remaining
                    // list as JSON, so the next getDates reads the same entries.
                    datas.remove(position);
                    Gson gson = new Gson();
                    String newAllAddress = gson.toJson(datas);
                    MyTool.saveSPString(StringUtils.ALLADDRESS, newAllAddress);
                    adapter.notifyDataSetChanged();
                    Log.i(TAG, "onClick: 新的地址的jsonArray的值:" + newAllAddress);
                }
            });


            holder.setItemInViewOnClickListener(R.id.tv_edit, new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    // Passes the row index and the full list to NewAddressActivity.
                    Intent intent = new Intent(thisActivity, NewAddressActivity.class);
                    intent.putExtra("position", position);
                    intent.putExtra("datas", datas);
                    startActivity(intent);
                }
            });


        }
    }

}
