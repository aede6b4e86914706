/*
 * Handles broadcasts from the JPush SDK by branching on the intent action. Registration,
 * custom-message, notification-received, rich-push and connection events are only logged, while a
 * tapped notification opens an in-app screen. For a tap, the EXTRA JSON string is parsed into a
 * JGPushBean, and its redirect action picks the activity and the params copied into the launch
 * intent. Redirects run only when a non-empty token is stored in SharedPreferencesUtil.
 * printBundle formats every extra for the entry log line and expands the EXTRA JSON key by key.
 */
package com.fenvonix.app.youhui.utils.jpush;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.fenvonix.app.youhui.durian.newUtils.MyUtil;
import com.fenvonix.app.youhui.homepage.entity.JGPushBean;
import com.fenvonix.app.youhui.newHome.page.ActivityListActivity;
import com.fenvonix.app.youhui.user.page.FormDetailsActivity;
import com.fenvonix.app.youhui.user.page.HongbaoActivity;
import com.fenvonix.app.youhui.user.page.LogisticsActivity;
import com.fenvonix.app.youhui.user.page.TradingRecordDetailActivity;
import com.fenvonix.app.youhui.user.page.WebJsActivity;
import com.fenvonix.app.youhui.user.page.huibi.WrecordRecordDetailsActivity;
import com.fenvonix.app.youhui.utils.SharedPreferencesUtil;

import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 自定义接收器
 */
public class MyReceiver extends BroadcastReceiver {
    private static final String TAG = "JIGUANG-Example";

    @Override
    public void onReceive(final Context context, Intent intent) {
        // The whole dispatch sits in a catch-all. A missing extra, a null redirect field or a JSON
        // parse failure therefore ends handling of this broadcast without propagating out of
        // onReceive.
        try {
            Bundle bundle = intent.getExtras();
            // printBundle runs before any branch, so every action, unhandled ones included, logs
            // its extras. A broadcast with no extras makes printBundle throw on the null bundle,
            // the outer catch absorbs it, and nothing else runs.
            Logger.d(TAG, "[MyReceiver] onReceive - " + intent.getAction() + ", extras: " + printBundle(bundle));

            if ("cn.jpush.android.intent.REGISTRATION".equals(intent.getAction())) {
                String regId = bundle.getString("cn.jpush.android.REGISTRATION_ID");
                Logger.d(TAG, "[MyReceiver] 接收Registration Id : " + regId);

            } else if ("cn.jpush.android.intent.MESSAGE_RECEIVED".equals(intent.getAction())) {
                Logger.d(TAG, "[MyReceiver] 接收到推送下来的自定义消息: " + bundle.getString("cn.jpush.android.MESSAGE"));
                processCustomMessage(context, bundle);

            } else if ("cn.jpush.android.intent.NOTIFICATION_RECEIVED".equals(intent.getAction())) {
                Logger.d(TAG, "[MyReceiver] 接收到推送下来的通知");
                int notifactionId = bundle.getInt("cn.jpush.android.NOTIFICATION_ID");
                Logger.d(TAG, "[MyReceiver] 接收到推送下来的通知的ID: " + notifactionId);

            } else if ("cn.jpush.android.intent.NOTIFICATION_OPENED".equals(intent.getAction())) {
                Logger.d(TAG, "[MyReceiver] 用户点击打开了通知");
                // Taps are ignored unless a token is stored, and the after-sale branch appends the
                // same token to its page address.
                if(!SharedPreferencesUtil.getToken().equals("")){
                	Bundle bundleExtras = intent.getExtras();
    				String info = bundleExtras.getString("cn.jpush.android.EXTRA");
    				// Every check below re-reads extras.redirect.action. Because they are separate
    				// ifs rather than else-ifs, each one is evaluated, but at most one can match a
    				// given action string.
    				JGPushBean data = JSON.parseObject(info, JGPushBean.class);
	                if(data.getExtras().getRedirect().getAction().equals("trade_record_detail")){
	                	Intent mIntent = new Intent(context,TradingRecordDetailActivity.class);
	    				// FLAG_ACTIVITY_NEW_TASK is needed because a receiver's context is not an
	    				// Activity, and every intent built here sets it.
	    				mIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
	    				Bundle mBundle = new Bundle();
	    				// The trade record screen gets the push's guid as "id" inside a nested
	    				// bundle stored under the extra "bundle".
	    				mBundle.putString("id", data.getExtras().getRedirect().getParams().getGuid());
	    				mIntent.putExtra("bundle", mBundle);
	    				context.startActivity(mIntent);
	                }
	                if(data.getExtras().getRedirect().getAction().equals("order_main_detail")){
	                	Intent intent_order_main = new Intent(context,FormDetailsActivity.class);
	    				intent_order_main.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
	    				intent_order_main.putExtra("order_number", data.getExtras().getRedirect().getParams().getOrder_number());
	    				// Main and sub orders share one screen, and the number that does not apply
	    				// is sent as an empty string. For example, a sub-order push sends
	    				// order_number "" plus the sub-order number.
	    				intent_order_main.putExtra("sub_order_number", "");
	    				context.startActivity(intent_order_main);
	                }
	                if(data.getExtras().getRedirect().getAction().equals("order_sub_detail")){
	                	Intent intent_ordersub = new Intent(context,FormDetailsActivity.class);
	    				intent_ordersub.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
	    				intent_ordersub.putExtra("order_number", "");
	    				intent_ordersub.putExtra("sub_order_number", data.getExtras().getRedirect().getParams().getSub_order_number());
	    				context.startActivity(intent_ordersub);
	                }
	                if(data.getExtras().getRedirect().getAction().equals("logistic_detail")){
	                	Intent intent_logistic = new Intent(context,LogisticsActivity.class);
	    				intent_logistic.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
	    				intent_logistic.putExtra("logistic_number", data.getExtras().getRedirect().getParams().getLogistic_number());
	    				context.startActivity(intent_logistic);
	                }
	                if(data.getExtras().getRedirect().getAction().equals("aftersale_detail")){
	                	if(!data.getExtras().getRedirect().getParams().getUrl().equals("")){
	                		Intent inten_aftersale = new Intent(context,WebJsActivity.class);
	    					inten_aftersale.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
	    					final Bundle b = new Bundle();
	    					b.putString("title", "售后详情");
	    					b.putInt("type", 0);
	    					b.putString("context", "https://"+data.getExtras().getRedirect().getParams().getUrl()
	    							+ "&access_token=" + SharedPreferencesUtil.getToken());
	    					inten_aftersale.putExtra("bundle", b);
	    					context.startActivity(inten_aftersale);
	                	}
	                }
	                if(data.getExtras().getRedirect().getAction().equals("product_detail")){
	                	// Opening the product is delegated to MyUtil with the push's detail type,
	                	// its product id and the new-task flag.
	                	MyUtil.getInstence().openProductDetail(context, data.getExtras().getRedirect().getParams().getDetail_type(),
	                			data.getExtras().getRedirect().getParams().getProduct_id(), Intent.FLAG_ACTIVITY_NEW_TASK);
	                }
	                if(data.getExtras().getRedirect().getAction().equals("red_detail")){
	                	Intent hongbao = new Intent(context, HongbaoActivity.class);
	                	// CLEAR_TOP is added here, so if HongbaoActivity is already in the task,
	                	// the activities above it are removed. The start and end dates go in as
	                	// separate extras.
	                	hongbao.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_CLEAR_TOP);
	                	hongbao.putExtra("start", data.getExtras().getRedirect().getParams().getStart_date());
	                	hongbao.putExtra("end", data.getExtras().getRedirect().getParams().getEnd_date());
	        			context.startActivity(hongbao);
	                }
	                if(data.getExtras().getRedirect().getAction().equals("product_activity_detail")){
	                	Intent intent_activity = new Intent(context,ActivityListActivity.class);
	    				intent_activity.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
	    				final Bundle b = new Bundle();
	    				b.putString("categoryId", data.getExtras().getRedirect().getParams().getCategory_id());
	    				// The activity list receives the category id and title, and the image url
	    				// is always blank for launches from a push.
	    				b.putString("imgUrl","");
	    				b.putString("titleName",data.getExtras().getRedirect().getParams().getTitle());
	    				intent_activity.putExtra("bundle", b);
	    				context.startActivity(intent_activity);
	                }
	                if(data.getExtras().getRedirect().getAction().equals("h5_detail")){
	                	Intent inten_h5 = new Intent(context,WebJsActivity.class);
	    				inten_h5.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
	    				final Bundle rookieBundle = new Bundle();
	    				rookieBundle.putString("title", data.getExtras().getRedirect().getParams().getTitle());
	    				rookieBundle.putInt("type", 0);
	    				if(data.getExtras().getRedirect().getParams().getUrl().startsWith("http://")
	    						|| data.getExtras().getRedirect().getParams().getUrl().startsWith("https://")){
	    					rookieBundle.putString("context", data.getExtras().getRedirect().getParams().getUrl());
	    				}else{
	    					rookieBundle.putString("context", "http://"+data.getExtras().getRedirect().getParams().getUrl());
	    				}
	    				inten_h5.putExtra("bundle", rookieBundle);
	    				context.startActivity(inten_h5);
	                }
	                if(data.getExtras().getRedirect().getAction().equals("withdraw_account_error")){
	                	Intent inten_withdraw = new Intent(context,WrecordRecordDetailsActivity.class);
	    				inten_withdraw.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
	    				// The withdrawal record screen receives the push's withdraws id under the
	    				// key withdraw_id.
	    				inten_withdraw.putExtra("withdraw_id", data.getExtras().getRedirect().getParams().getWithdraws_id());
	    				context.startActivity(inten_withdraw);
	                }
	                if(data.getExtras().getRedirect().getAction().equals("you_detail")){
	                	// This follows the same MyUtil path as product_detail, but with the fixed
	                	// detail type "2" and the unique id in place of a product id.
	                	MyUtil.getInstence().openProductDetail(context, "2",
	                			data.getExtras().getRedirect().getParams().getUnique_id(), Intent.FLAG_ACTIVITY_NEW_TASK);
	                }
                }
            } else if ("cn.jpush.android.intent.ACTION_RICHPUSH_CALLBACK".equals(intent.getAction())) {
                Logger.d(TAG, "[MyReceiver] 用户收到到RICH PUSH CALLBACK: " + bundle.getString("cn.jpush.android.EXTRA"));

            } else if("cn.jpush.android.intent.CONNECTION".equals(intent.getAction())) {
                // The connection state defaults to false when the extra is absent, and it is
                // logged at warning level.
                boolean connected = intent.getBooleanExtra("cn.jpush.android.CONNECTION_CHANGE", false);
                Logger.w(TAG, "[MyReceiver]" + intent.getAction() +" connected state change to "+connected);
            } else {
                Logger.d(TAG, "[MyReceiver] Unhandled intent - " + intent.getAction());
            }
        } catch (Exception e){
        	
        }

    }

    // 打印所有的 intent extra 数据
    private static String printBundle(Bundle bundle) {
        // Builds one newline-prefixed line per extra, and the key decides how its value is read.
        // The notification id is an int and the connection change a boolean, so they are not read
        // with getString.
        StringBuilder sb = new StringBuilder();
        for (String key : bundle.keySet()) {
            if (key.equals("cn.jpush.android.NOTIFICATION_ID")) {
                sb.append("\nkey:" + key + ", value:" + bundle.getInt(key));
            }else if (key.equals("cn.jpush.android.CONNECTION_CHANGE")) {
                sb.append("\nkey:" + key + ", value:" + bundle.getBoolean(key));
            } else if (key.equals("cn.jpush.android.EXTRA")) {
                // An empty or missing EXTRA is logged and skipped, so it adds no line.
                if (TextUtils.isEmpty(bundle.getString("cn.jpush.android.EXTRA"))) {
                    Logger.i(TAG, "This message has no Extra data");
                    continue;
                }

                try {
                    // Each top-level JSON key becomes its own line under the EXTRA key, so {"a":1}
                    // yields key:cn.jpush.android.EXTRA, value: [a - 1].
                    JSONObject json = new JSONObject(bundle.getString("cn.jpush.android.EXTRA"));
                    Iterator<String> it =  json.keys();

                    while (it.hasNext()) {
                        String myKey = it.next();
                        sb.append("\nkey:" + key + ", value: [" +
                                myKey + " - " +json.optString(myKey) + "]");
                    }
                } catch (JSONException e) {
                    // Malformed EXTRA JSON is logged, and the loop continues with the remaining
                    // keys.
                    Logger.e(TAG, "Get message extra JSON error!");
                }

            } else {
                // Every other key is read with getString.
                sb.append("\nkey:" + key + ", value:" + bundle.getString(key));
            }
        }
        return sb.toString();
    }
    
    private void processCustomMessage(Context context, Bundle bundle) {
    	
    }

}
