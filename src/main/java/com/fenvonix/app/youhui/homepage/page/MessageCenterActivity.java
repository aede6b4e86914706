package com.fenvonix.app.youhui.homepage.page;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.fenvonix.app.youhui.R;
import com.fenvonix.app.youhui.durian.newBase.BaseActivity;
import com.fenvonix.app.youhui.durian.newUtils.GlideUtil;
import com.fenvonix.app.youhui.homepage.entity.MessageBean;
import com.fenvonix.app.youhui.utils.BlueCall;
import com.fenvonix.app.youhui.utils.SharedPreferencesUtil;
import com.fenvonix.app.youhui.utils.loadviewhelper.help.OnLoadViewListener;
import com.fenvonix.app.youhui.utils.loadviewhelper.load.LoadViewHelper;

import java.util.List;

/**
 * Lists the message boxes with unread badges. Tapping one opens its messages, and returning
 * reloads the list.
 */
public class MessageCenterActivity extends BaseActivity implements View.OnClickListener  {
    private ListView message_listView;//消息中心
    private LoadViewHelper loadhelper;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_messagecenter;
    }

    @Override
    public void initView() {
        setTitle("消息中心");
        message_listView=findViewById(R.id.message_listView);

        loadhelper=new LoadViewHelper(message_listView);
        loadhelper.setListener(new OnLoadViewListener() {
            @Override
            public void onRetryClick() {

                // Retry shows the loading view first, then fetches after a one-second delay.
                loadhelper.showLoading("加载中...");
                Handler handler = new Handler();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        getData();
                    }
                },1000);

            }
        });
        // The loading view stays up until a request succeeds or fails.
        loadhelper.showLoading("加载中...");

        message_listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position,
                                    long id) {
                // Rows hold the Lists entries given to MessageListAdapter, so the cast matches the
                // adapter's data.
                MessageBean.Response_data.Lists item = (MessageBean.Response_data.Lists) parent.getItemAtPosition(position);
                Intent inten_msa = new Intent(MessageCenterActivity.this, MessageCenterNextActivity.class);
                inten_msa.putExtra("type", item.getBox_type());
                // Request code 3 is matched in onActivityResult to reload the list after the box
                // is viewed.
                startActivityForResult(inten_msa, 3);

            }
        });

        getData();
    }

    @Override
    public <T extends BaseActivity> T getCurrentActivity() {
        return (T) this;
    }

    private void getData() {
        // The request is tagged with this activity so onDestroy can cancel it.
        OkGo.<String>post(BlueCall.my_box_lists)
                .tag(this)
                .params("access_token", SharedPreferencesUtil.getToken())
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        MessageBean info = JSON.parseObject(response.body(), MessageBean.class);
                        // A null error_code means success. With any error code the loading view is
                        // left showing.
                        if (info.getError_code() == null) {
                            List<MessageBean.Response_data.Lists> data = info.getResponse_data().getLists();
                            // The resource ID passed here is never used for inflation, because
                            // getView inflates its own layout.
                            MessageListAdapter adapter = new MessageListAdapter(MessageCenterActivity.this, 1, data);
                            message_listView.setAdapter(adapter);
                            loadhelper.showContent();
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        loadhelper.showError();
                    }
                });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 3:
                getData();
                break;
        }

    }

    public class MessageListAdapter extends ArrayAdapter<MessageBean.Response_data.Lists> {

        private LayoutInflater inflater;

        public MessageListAdapter(Context context, int textViewResourceId,
                                  List<MessageBean.Response_data.Lists> objects) {
            super(context, textViewResourceId, objects);
            inflater = LayoutInflater.from(context);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHoldermessage holder;
            // Recycled rows reuse the holder stored in the tag instead of looking up their views
            // again.
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.item_messagecenter, parent,
                        false);
                holder = new ViewHoldermessage();

                holder.mc_img = (ImageView) convertView.findViewById(R.id.mc_img);
                holder.mc_title = (TextView) convertView.findViewById(R.id.mc_title);
                holder.mc_content = (TextView) convertView.findViewById(R.id.mc_content);
                holder.text_order_count = convertView.findViewById(R.id.text_order_count);

                convertView.setTag(holder);
            } else {
                holder = (ViewHoldermessage) convertView.getTag();
            }

            MessageBean.Response_data.Lists data = getItem(position);

            holder.mc_title.setText(data.getName());
            holder.mc_content.setText(data.getAlert());

            GlideUtil.getIntance().loaderImg(MessageCenterActivity.this,holder.mc_img,data.getIcon());


            // The badge is hidden when the unread count is null or "0".
            if (data.getNo_read_num() != null && !data.getNo_read_num().equals("0")) {
                holder.text_order_count.setVisibility(View.VISIBLE);
                // Counts above 99 are capped, so "150" shows as "99".
                if (Integer.valueOf(data.getNo_read_num()) <= 99) {
                    holder.text_order_count.setText(data.getNo_read_num());
                } else {
                    holder.text_order_count.setText("99");
                }
            } else {
                holder.text_order_count.setVisibility(View.GONE);
            }
            return convertView;
        }
    }

    class ViewHoldermessage {
        ImageView mc_img;
        TextView mc_title;
        TextView mc_content;
        TextView text_order_count;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels pending requests tagged with this activity so their callbacks do not touch views
        // after destruction.
        OkGo.getInstance().cancelTag(this);
    }
}
