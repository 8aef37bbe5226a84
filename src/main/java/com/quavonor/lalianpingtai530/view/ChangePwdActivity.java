/*
 * Lets a user change a password. initView checks the form, changepwd posts the app id, username,
 * current password and new password to the modpassword endpoint through FinalHttp, and the
 * callback reports the result in a toast. onCreate must set url, params and fb before initView
 * runs, because the view setup and the request both read them.
 */
package com.quavonor.lalianpingtai530.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.quavonor.lalianpingtai530.MainActivity;
import com.quavonor.lalianpingtai530.R;
import com.quavonor.lalianpingtai530.utils.Constants;
import com.quavonor.lalianpingtai530.utils.Util;

import net.tsz.afinal.FinalBitmap;
import net.tsz.afinal.FinalHttp;
import net.tsz.afinal.http.AjaxCallBack;
import net.tsz.afinal.http.AjaxParams;

import org.json.JSONException;
import org.json.JSONObject;

public class ChangePwdActivity extends Activity {
    private FinalHttp fh = new FinalHttp();
    private String url;
    /**
     * Points to the same AjaxParams object as MainActivity.params, so each put in changepwd adds a
     * key to that shared object.
     */
    private AjaxParams params;

    private FinalBitmap fb;
    private Context context = this;

    private RelativeLayout title_bg;
    private TextView title_center, title_left;

    private EditText my_username, my_pwd, change_pwd_one, change_pwd_two;
    private TextView change_pwd_bt;

    /**
     * 修改密码
     */
    private void changepwd() {
        params.put("app_id", MainActivity.appid);
        params.put("username", my_username.getText().toString());
        params.put("password", my_pwd.getText().toString());
        params.put("npassword", change_pwd_one.getText().toString());
        fh.post(url, params, new AjaxCallBack<Object>() {

            @Override
            public void onFailure(Throwable t, int errorNo, String strMsg) {
                super.onFailure(t, errorNo, strMsg);
                System.out.println(strMsg);
                Toast.makeText(context, "修改失败，请检查网络", Toast.LENGTH_LONG).show();
            }

            @Override
            public void onSuccess(Object t) {
                super.onSuccess(t);
                System.out.println(t);
                try {
                    JSONObject js = new JSONObject(t.toString());
                    if (js.optInt("flag") == 1) {

                        Toast.makeText(context, "修改成功", Toast.LENGTH_LONG).show();
                        finish();
                    } else {
                        Toast.makeText(context, js.optString("msg"),
                                Toast.LENGTH_LONG).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    Toast.makeText(context, "服务器返回数据异常，修改结果未知", Toast.LENGTH_LONG).show();
                }
            }

        });
    }

    /**
     * 初始化控件
     */
    private void initView() {
        title_bg = findViewById(R.id.title_bg);
        fb.display(title_bg, MainActivity.loginfo.getHeadbg());

        title_center = findViewById(R.id.title_center);
        title_center.setText("修改密码");
        title_left = findViewById(R.id.title_left);
        title_left.setVisibility(View.VISIBLE);
        fb.display(title_left, MainActivity.loginfo.getResinfo()
                .getBack_button());
        title_left.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                finish();
            }
        });

        my_username = findViewById(R.id.my_username);
        my_pwd = findViewById(R.id.my_pwd);
        change_pwd_one = findViewById(R.id.change_pwd_one);
        change_pwd_two = findViewById(R.id.change_pwd_two);

        change_pwd_bt = findViewById(R.id.change_pwd_bt);

        fb.display(change_pwd_bt, MainActivity.loginfo.getResinfo()
                .getBtn_bg_ninespot_img());
        // Color.parseColor throws IllegalArgumentException when the configured text colour string
        // cannot be parsed.
        change_pwd_bt.setTextColor(Color.parseColor(MainActivity.loginfo
                .getResinfo().getBtn_text_color()));
        change_pwd_bt.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Username and current password must both be non-empty. Next, the new password
                // must be longer than 5 characters and equal the confirmation. Any other case,
                // including "abcde" entered twice, shows the "两次密码不相同" toast.
                if (my_username.getText().length() == 0
                        || my_pwd.getText().length() == 0) {
                    Toast.makeText(context, "账号密码不能为空！", Toast.LENGTH_LONG).show();
                    return;
                }
                if (change_pwd_one.getText().length() > 5
                        && change_pwd_one.getText().toString()
                        .equals(change_pwd_two.getText().toString()))
                    changepwd();
                else
                    Toast.makeText(context, "两次密码不相同", Toast.LENGTH_LONG).show();
            }
        });

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Returns at once when Util.finishWithoutConfig reports true, so no layout, url or params
        // are set up.
        if (Util.finishWithoutConfig(this)) {
            return;
        }
        setContentView(R.layout.changepwd);

        // The app id goes in both the query string here and the app_id POST field in changepwd.
        url = Constants.admin_url
                + "index.php?m=member&c=data_index&a=modpassword&appid="
                + MainActivity.appid;
        params = MainActivity.params;
        fb = FinalBitmap.create(context);
        initView();
    }

}
