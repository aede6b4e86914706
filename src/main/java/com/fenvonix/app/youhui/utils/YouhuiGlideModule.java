package com.fenvonix.app.youhui.utils;

import com.bumptech.glide.annotation.GlideModule;
import com.bumptech.glide.module.AppGlideModule;

/**
 * 让 Glide 的注解处理器生成 GlideApp
 */
@GlideModule
public final class YouhuiGlideModule extends AppGlideModule {
}
