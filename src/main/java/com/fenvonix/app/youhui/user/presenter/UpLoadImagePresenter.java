/*
 * Drives an image-upload and profile-edit screen. Each public method sends a request through the
 * shared OkHttpUtil instance and reports back to the attached UploadImageView from the callback.
 * getSignData fetches upload parameters (url, action, extra form) for a project and module,
 * upLoadImage sends a local file to a given url with form fields, and setInfo saves one profile
 * field. The three methods never call one another, so any chaining from the sign data to the
 * upload happens in the view. Every request except the upload carries the stored access token.
 */
package com.fenvonix.app.youhui.user.presenter;

import com.alibaba.fastjson.JSON;
import com.durian.lib.base.BasePresenter;
import com.fenvonix.app.youhui.durian.newBase.listen.StringListener;
import com.fenvonix.app.youhui.durian.newUtils.OkHttpUtil;
import com.fenvonix.app.youhui.user.entity.GetSignDataBean;
import com.fenvonix.app.youhui.user.view.UploadImageView;
import com.fenvonix.app.youhui.utils.BlueCall;
import com.fenvonix.app.youhui.utils.GetData;
import com.fenvonix.app.youhui.utils.LogUtil;
import com.fenvonix.app.youhui.utils.SharedPreferencesUtil;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Request;

import org.json.JSONObject;

public class UpLoadImagePresenter extends BasePresenter<UploadImageView> {


    /**
     * The view is attached at construction, and every callback below reports through myView.
     */
    public UpLoadImagePresenter(UploadImageView myView) {
        attachView(myView);


    }


    public void getSignData(String mod, String project) {
        Map<String, Object> params = new HashMap<>();
        params.put("access_token", SharedPreferencesUtil.getToken());
        params.put("project", project);
        params.put("module", mod);
        OkHttpUtil.getIntance().postHttp(BlueCall.GET_SIGN_DATA, params, new StringListener() {
            @Override
            public void onSusseccData(String msg) {
                GetSignDataBean bean = JSON.parseObject(msg, GetSignDataBean.class);
                // A null error_code counts as success. A non-null code gives the view no callback;
                // a transport failure goes to netError.
                if (bean.getError_code() == null) {
                    myView.getSignData(bean.getResponse_data().getUrl(), bean.getResponse_data().getAction(), bean.getResponse_data().getAppendForm());
                }
            }

            @Override
            public void onError(Request request, IOException e) {
                myView.netError("网络异常");
            }
        });
    }


    /**
     * No access token is added here, and the url and formDatas are sent as given. Any successful
     * response counts as success: the body is ignored and the view only gets an upLoadImage()
     * call, with no error_code check.
     */
    public void upLoadImage(String url, String filePath, Map<String, Object> formDatas) {
        OkHttpUtil.getIntance().upLoadFile(url, filePath, new StringListener() {
            @Override
            public void onSusseccData(String msg) {
                myView.upLoadImage();
            }

            @Override
            public void onError(Request request, IOException e) {
                myView.netError("网络异常");
            }
        }, formDatas);


    }

    public void setInfo(String project, String message) {
        Map<String, Object> params = new HashMap<>();
        params.put("access_token", SharedPreferencesUtil.getToken());
        // The field name becomes the key of a one-entry object sent under "data". For example,
        // setInfo("nickname", "Ann") sends data = {"nickname":"Ann"}, so each call edits exactly
        // one field.
        Map<String, String> map = new HashMap<>();
        map.put(project, message);
        JSONObject object = new JSONObject(map);
        params.put("data", object);
        OkHttpUtil.getIntance().postHttp(BlueCall.edit_user_info, params, new StringListener() {
            @Override
            public void onSusseccData(String msg) {
                // The flag is set before the view is notified, so code run from setInfo() already
                // sees it. Only a response without error_code counts as success; an error goes to
                // netError with its error_msg.
                if (JSON.parseObject(msg).getString("error_code") == null) {
                    GetData.setRenovate_user("is");
                    myView.setInfo();
                } else {
                    myView.netError(JSON.parseObject(msg).getString("error_msg"));
                }
            }

            @Override
            public void onError(Request request, IOException e) {
                // The failed request is logged before the view gets the fixed message, so the log
                // keeps which call failed.
                LogUtil.e(request.toString());
                myView.netError("网络异常");
            }
        });
    }


}
