/*
 * View callback that receives a loaded ContactServiceBean for its screen.
 */
package com.fenvonix.app.youhui.homepage.view;

import com.durian.lib.base.BaseView;
import com.fenvonix.app.youhui.homepage.entity.ContactServiceBean;

public interface GetContactServiceView extends BaseView {
    void getUrl(ContactServiceBean bean);
}
