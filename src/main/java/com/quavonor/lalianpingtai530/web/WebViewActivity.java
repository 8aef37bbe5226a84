package com.quavonor.lalianpingtai530.web;

import com.quavonor.lalianpingtai530.fragment.HomeActivity;

/**
 * 打开模块链接（extras "url" 和 "index"），带返回按钮；页面由 HomeActivity 完成。
 */
public class WebViewActivity extends HomeActivity {

}
