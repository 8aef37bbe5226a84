package com.quavonor.lalianpingtai530.view4;

import com.quavonor.lalianpingtai530.fragment.MoreActivity;

/**
 * 模板4的“更多”页，与 MoreActivity 相同。
 */
public class MoreActivity4 extends MoreActivity {

}
