/*
 * Runs once per process, before any activity starts. It gives the shared ImageLoader its default
 * configuration, which the image screens rely on, and starts the push SDK.
 */
package com.melronor.message;

import android.app.Application;

import com.igexin.sdk.PushManager;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

/**
 * 启动时初始化图片加载和推送
 */
public class MessageApplication extends Application {

	@Override
	public void onCreate() {
		super.onCreate();
		ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(this));
		PushManager.getInstance().initialize(this);
	}
}
