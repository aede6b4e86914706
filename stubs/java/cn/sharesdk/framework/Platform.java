/* Stand-in for ShareSDK (not served by any registry): a sharing/sign-in platform whose client app is not installed, so authorize does nothing. */
package cn.sharesdk.framework;

public class Platform {

    public static final int SHARE_WEBPAGE = 4;

    private final String name;

    public Platform(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public boolean isClientValid() {
        return false;
    }

    public void SSOSetting(boolean value) {
    }

    public void authorize() {
    }

    public static class ShareParams {

        public void setShareType(int shareType) {
        }
    }
}
