/*
 * Callbacks the download reports into: failure, progress value and saved path.
 */
package com.fenvonix.app.youhui.welcome.view;

import com.durian.lib.base.BaseView;

public interface DownView extends BaseView{
    void downFial();

    void downLoading(int progress);

    void downSuccess(String path);
}
