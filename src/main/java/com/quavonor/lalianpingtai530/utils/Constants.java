package com.quavonor.lalianpingtai530.utils;

public class Constants {

	// 模板与菜单特效，由 MainActivity 从服务器配置中设置
	public static int Template;
	public static int MenuEffect;

	// 管理后台地址：默认指向本机的替身服务器 (stubs/server)
	public static String admin_url = "http://localhost:8530/";
}
