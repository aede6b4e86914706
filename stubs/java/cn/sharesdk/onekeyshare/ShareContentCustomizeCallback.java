/* Stand-in for ShareSDK's OnekeyShare (not served by any registry): lets the app adjust a share per platform. */
package cn.sharesdk.onekeyshare;

import cn.sharesdk.framework.Platform;

public interface ShareContentCustomizeCallback {

    void onShare(Platform platform, Platform.ShareParams paramsToShare);
}
