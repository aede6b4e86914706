/*
 * Sends a copied text to the analysis endpoint and turns the reply into local actions and a view
 * callback. getKouLing posts os and content, parses the reply into GetKLBean and branches on
 * error_code. On success it either clears the clipboard or caches the content under the appcopy
 * key, and when is_open is "1" it hands the bean to the attached view. On error it clears the
 * clipboard, caches the content and shows error_msg in a dialog. The view must be attached in the
 * constructor, because the callback reaches it through myView.
 */
package com.fenvonix.app.youhui.durian.kl;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.durian.lib.base.BasePresenter;
import com.fenvonix.app.youhui.dialog.ShowDialog;
import com.fenvonix.app.youhui.durian.newBase.listen.StringListener;
import com.fenvonix.app.youhui.durian.newUtils.MyUtil;
import com.fenvonix.app.youhui.durian.newUtils.OkHttpUtil;
import com.fenvonix.app.youhui.durian.newUtils.SharedPreferencesUtils;
import com.fenvonix.app.youhui.utils.BlueCall;
import com.fenvonix.app.youhui.utils.IHDUtils;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Request;

public class GetShareProductInfoPresenter extends BasePresenter<GetShareProductInfoView>{

    public GetShareProductInfoPresenter(GetShareProductInfoView view){
        attachView(view);
    }


    /**
     * [获取口令]
     */
    public void getKouLing(final String content, final Context mContext){
        Map<String,Object> params = new HashMap<>() ;
        params.put("os", "android");
        params.put("content", content);
        OkHttpUtil.getIntance().postHttp(BlueCall.GET_ANALYZE, params, new StringListener() {
            @Override
            public void onSusseccData(String msg) {
                GetKLBean bean = JSON.parseObject(msg,GetKLBean.class) ;
                // Only a null error_code counts as success; any returned code goes to the else
                // branch.
                if(bean.getError_code() == null){
                    //清空剪切板
                    if(bean.getResponse_data().getIs_clear_clipboard().equals("1")){
                        MyUtil.getInstence().clearShearPlate(mContext);
                        SharedPreferencesUtils.put(mContext,"appcopy","");
                    }else {
                        //每次复制的口令缓存起来，下次再启动App的时候判断剪础班里的口令和缓存的一不一样，以决定是否弹出商品信息
                        SharedPreferencesUtils.put(mContext,"appcopy",content);
                    }
                    //判断是否要弹出对话框
                    if(bean.getResponse_data().getIs_open().equals("1")){
                        myView.getKL(bean,content);
                    }
                }else {

                    MyUtil.getInstence().clearShearPlate(mContext);
                    // Caching the text even after an error means BaseActivity.onResume sees it as
                    // already sent and does not post it again.
                    SharedPreferencesUtils.put(mContext,"appcopy",content);
                    ShowDialog.getIntance().showDialog(mContext,bean.getError_msg());

                }
            }

            @Override
            public void onError(Request request, IOException e) {
                // A network failure stores nothing, so the same text is sent again on the next
                // onResume.
                IHDUtils.showMessage("网络异常");
            }
        });
    }




}
