/* Stand-in for ShareSDK (not served by any registry): hands out platforms whose client apps are not installed here. */
package cn.sharesdk.framework;

public class ShareSDK {

    public static Platform getPlatform(String name) {
        return new Platform(name);
    }
}
