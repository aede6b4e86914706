/*
 * Starts an APK download and lets OkHttpUtil report progress and the result straight to the
 * attached DownView.
 */
package com.fenvonix.app.youhui.welcome.presenter;

import com.durian.lib.base.BasePresenter;
import com.fenvonix.app.youhui.durian.newUtils.OkHttpUtil;
import com.fenvonix.app.youhui.welcome.view.DownView;

public class UpdatePresenter extends BasePresenter<DownView>{
    public UpdatePresenter(DownView view) {
        attachView(view);
    }

    public void downFile(String url,String version){
        // Version "2.1" yields the file name v2.1.apk.
        OkHttpUtil.getIntance().downFile(url,"v"+version+".apk",myView);
    }
}
