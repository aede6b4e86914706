/*
 * Base activity that re-checks two server-driven actions on every resume. If MyUtil yields a share
 * code that differs from the one stored under "appcopy", it asks GetShareProductInfoPresenter for
 * its product info. When VersionUtil says it is time, it asks GetVersionPresenter for the latest
 * version. The presenters call back into getKL and getVersion, with this activity as their view.
 * getKL either opens a product detail page or shows KLDialog, and getVersion may show an update
 * dialog that can end the process. Umeng page and duration tracking wraps onResume/onPause only
 * when a title is set. Permission results are routed through EasyPermissions to the granted/denied
 * callbacks.
 */
package com.fenvonix.app.youhui.abase;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import com.fenvonix.app.youhui.dialog.KLDialog;
import com.fenvonix.app.youhui.dialog.UpdateDialog;
import com.fenvonix.app.youhui.durian.kl.GetKLBean;
import com.fenvonix.app.youhui.durian.kl.GetShareProductInfoPresenter;
import com.fenvonix.app.youhui.durian.kl.GetShareProductInfoView;
import com.fenvonix.app.youhui.durian.newUtils.MyUtil;
import com.fenvonix.app.youhui.durian.newUtils.PackageUtil;
import com.fenvonix.app.youhui.durian.newUtils.SharedPreferencesUtils;
import com.fenvonix.app.youhui.durian.newUtils.VersionUtil;
import com.fenvonix.app.youhui.utils.IHDUtils;
import com.fenvonix.app.youhui.welcome.bean.GetVersionBean;
import com.fenvonix.app.youhui.welcome.presenter.GetVersionPresenter;
import com.fenvonix.app.youhui.welcome.view.GetVersionView;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

import pub.devrel.easypermissions.EasyPermissions;

public class OldBaseActivity extends AppCompatActivity implements GetShareProductInfoView,GetVersionView, EasyPermissions.PermissionCallbacks {

    /**
     * Replaced with a new presenter each time onResume finds a new share code.
     */
    public GetShareProductInfoPresenter presenter;
    /**
     * An empty title turns off Umeng tracking in both onResume and onPause.
     */
    private String activityTitle = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 设置activity的title，用于数据统计
        getActivityTitle("");
    }

    /**
     * Stores the page name used for Umeng tracking; subclasses must call it after super.onCreate,
     * because onCreate resets the title to empty.
     */
    public void getActivityTitle(String s) {
        this.activityTitle = s;
    }

    @Override
    protected void onResume() {
        super.onResume();
        String idinvite = MyUtil.getInstence().GangUpInvite(this);
        // Skips the lookup when no code is found or when it equals the value saved under
        // "appcopy", so an already handled code is not requested again on each resume.
        if (!idinvite.equals("") && !idinvite.equals(SharedPreferencesUtils.get(this, "appcopy", ""))) {
            presenter = new GetShareProductInfoPresenter(this);
            presenter.getKouLing(idinvite, this);

        }
        //比对更新板本号
        if (VersionUtil.getInstence().versionTime(this)) {
            // This local presenter hides the field of the same name; the request carries the
            // installed version from PackageUtil.
            GetVersionPresenter presenter = new GetVersionPresenter(this);
            presenter.getVersion(PackageUtil.getVersion(this));
        }

        // Uses the same empty-title test as onPause, so each onPageStart/onResume has a matching
        // onPageEnd/onPause as long as the title does not change in between.
        if(!activityTitle.equals("")){
            MobclickAgent.onPageStart(activityTitle);       //统计页面
            MobclickAgent.onResume(this);                   //统计时长
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if(!activityTitle.equals("")){
            MobclickAgent.onPageEnd(activityTitle);
            MobclickAgent.onPause(this);
        }
    }
    @Override
    public void netError(String s) {

    }

    @Override
    public void showProgress() {
    }

    @Override
    public void hideProgress() {

    }

    @Override
    public void getVersion(final GetVersionBean bean) {
        // version_code arrives as a string and is parsed with Integer.valueOf, which throws on
        // non-numeric text; the dialog appears only when VersionUtil.isVersion accepts that code.
        if (VersionUtil.getInstence().isVersion(OldBaseActivity.this, Integer.valueOf(bean.getResponse_data().getVersion_code()))) {
            final UpdateDialog dialog = new UpdateDialog();

            // Literal backslash-n sequences in the server text are turned into real line breaks
            // before display.
            dialog.showDialog(bean.getResponse_data().getIs_force(),
                    OldBaseActivity.this, bean.getResponse_data().getVersion_name(),
                    bean.getResponse_data().getContent().replace("\\n","\n"),
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // The first button ends the whole process.
                            System.exit(0);
                        }
                    }, new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // The second button always closes the dialog; when is_force is "1" it
                            // also exits, so a forced update cannot be skipped.
                            dialog.dismiss();
                            if (Integer.valueOf(bean.getResponse_data().getIs_force()) == 1) {
                                System.exit(0);
                            }


                        }
                    });
        }
    }

    /**
     * The bundle is nested under the extra key "bundle", and the activity is started from this
     * activity; context is used only to build the Intent.
     */
    public void intentJump(Activity context, Class<?> activity, Bundle bundle) {

        Intent intent = new Intent(context, activity);
        if (bundle != null) {
            intent.putExtra("bundle", bundle);
        }
        startActivity(intent);
    }

    @Override
    public void getKL(GetKLBean bean, String cppyUrl) {
        // Actions other than "hui_detail" and "taobao_pop_lists" are ignored; detail pages open
        // with FLAG_ACTIVITY_CLEAR_TOP.
        if (bean.getResponse_data().getAction().equals("hui_detail")) {
            MyUtil.getInstence();
            MyUtil.openProductDetail(this, bean.getResponse_data().getParams().getDetail_type(),
                    bean.getResponse_data().getParams().getProduct_id(), Intent.FLAG_ACTIVITY_CLEAR_TOP);
        } else if (bean.getResponse_data().getAction().equals("taobao_pop_lists")) {
            KLDialog.getIntance().showDialog(this, bean, cppyUrl);
        }

    }



    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Passes the result to EasyPermissions, with this activity as the callback, which then
        // calls onPermissionsGranted or onPermissionsDenied.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        /*一定要复写这里，否则requestEasyPermission无效*/
        EasyPermissions.onRequestPermissionsResult(requestCode,permissions,grantResults,this);
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        //处理权限被永久拒绝
        if (EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
            // Only request codes 33 (camera) and 34 (storage) show a hint; other permanently
            // denied requests show nothing.
            switch (requestCode){
                case 33:
                    IHDUtils.showMessage("该功能需要在设置中打开相机权限");
                    break;
                case 34:
                    IHDUtils.showMessage("该功能需要在设置中打开读写权限");
                    break;

            }

        }
    }
}
