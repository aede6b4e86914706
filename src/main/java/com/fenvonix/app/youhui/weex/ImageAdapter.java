/*
 * Lets Weex pages load images through GlideUtil, using the application context rather than any
 * activity; the requested quality and strategy are ignored.
 */
package com.fenvonix.app.youhui.weex;

import android.widget.ImageView;

import com.fenvonix.app.youhui.abase.BaseApplication;
import com.fenvonix.app.youhui.durian.newUtils.GlideUtil;
import com.taobao.weex.adapter.IWXImgLoaderAdapter;
import com.taobao.weex.common.WXImageStrategy;
import com.taobao.weex.dom.WXImageQuality;

public class ImageAdapter implements IWXImgLoaderAdapter {

    @Override
    public void setImage(String url, ImageView view, WXImageQuality quality, WXImageStrategy strategy) {
        // Application context is used so the load is not tied to a particular screen's lifecycle.
        GlideUtil.getIntance().loaderImg(BaseApplication.getAppContext(),view,url);
    }
}
