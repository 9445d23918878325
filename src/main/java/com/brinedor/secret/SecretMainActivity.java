/*
 * Drives a numeric keypad lock screen whose entered code is encrypted and checked against, or
 * stored in, the "loginvalue" SharedPreferences under a key passed in by the caller. The two
 * static launchers put that key, a mode and a passwordCodeMode flag into the Intent, and onCreate
 * reads them, wires the keypad to listeners built with this activity, and picks a title depending
 * on whether a value already exists under the key. The listeners share the public buffers,
 * counters and title with this activity and call back into checkPassword, savePassword,
 * clearInputWithDelay and finishWithChoice. The caller learns whether the screen was left with
 * Back or after a completed choice through the "backClicked" result extra.
 */
package com.brinedor.secret;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brinedor.fotoproedit.view.ui.scroll.ItemView;
import com.brinedor.secretalbum.SecretAlbumActivity;
import com.calmedex.activity.FullscreenActivity;

import unnamed.AppUtils;
import unnamed.ClearInputRunnable;
import unnamed.CryptoUtil;
import unnamed.DeleteClickListener;
import unnamed.DigitClickListener;
import unnamed.DisplayUtil;

public class SecretMainActivity extends FullscreenActivity {

    private String tag = "SecretMainActivity";


    /**
     * Intent extra names shared by both launchers and onCreate, so they must stay identical on
     * both sides.
     */
    public static String intentActivityKey = "intent_actiivty";
    public static String passwordKey = "password_key";
    /**
     * Comes from the Intent and defaults to 0 when the extra is absent; startCodeMode always sends
     * -1.
     */
    public int mode;
    public boolean hasPassword;

    private Button[] digitButtons = new Button[10];
    private Button[] actionButtons = new Button[4];

    private Button deleteButton;
    /**
     * Both buffers are public so that the keypad listeners, which are constructed with this
     * activity, work on the same input state.
     */
    public StringBuilder inputBuffer = new StringBuilder();
    public StringBuilder outputBuffer = new StringBuilder();

    public TextView titleView;
    private LinearLayout passwordContainer;


    public String password = "";
    public boolean passwordCodeMode = true;

    private View.OnClickListener digitClickListener = new DigitClickListener(this);

    public int attemptCount = 0;

    /**
     * Opens the lock screen with the given preference key and mode; passwordCodeMode is not sent,
     * so onCreate falls back to true.
     */
    public static void startWithPassword(Activity mContext, String password, int activityType) {
        Intent intent = new Intent(mContext, SecretMainActivity.class);
        intent.putExtra(SecretMainActivity.passwordKey, password);
        intent.putExtra(SecretMainActivity.intentActivityKey, activityType);
        mContext.startActivity(intent);
        mContext.overridePendingTransition(R.anim.push_right_in, R.anim.push_left_out);
    }

    /**
     * Same as startWithPassword, but forces mode -1 and sets passwordCodeMode to false.
     */
    public static void startCodeMode(Activity mContext, String oldPassword) {
        Intent intent = new Intent(mContext, SecretMainActivity.class);
        intent.putExtra(SecretMainActivity.passwordKey, oldPassword);
        intent.putExtra(SecretMainActivity.intentActivityKey, -1);
        intent.putExtra("passwordCodeMode", false);
        mContext.startActivity(intent);
        mContext.overridePendingTransition(R.anim.push_right_in, R.anim.push_left_out);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Log.v(tag, tag + " onCreate");

        setContentView(R.layout.activity_secret_main);

        ImageView imageView = (ImageView) findViewById(R.id.lock_message);


        //删除按钮
        deleteButton = (Button) findViewById(R.id.del_button);
        deleteButton.setOnClickListener(new DeleteClickListener(this));

        //数字按钮
        digitButtons[0] = (Button) findViewById(R.id.btn_0);
        digitButtons[1] = (Button) findViewById(R.id.btn_1);
        digitButtons[2] = (Button) findViewById(R.id.btn_2);
        digitButtons[3] = (Button) findViewById(R.id.btn_3);
        digitButtons[4] = (Button) findViewById(R.id.btn_4);
        digitButtons[5] = (Button) findViewById(R.id.btn_5);
        digitButtons[6] = (Button) findViewById(R.id.btn_6);
        digitButtons[7] = (Button) findViewById(R.id.btn_7);
        digitButtons[8] = (Button) findViewById(R.id.btn_8);
        digitButtons[9] = (Button) findViewById(R.id.btn_9);

        //功能按钮
        actionButtons[0] = (Button) findViewById(R.id.btn_password);
        actionButtons[1] = (Button) findViewById(R.id.btn_getback);
        actionButtons[2] = (Button) findViewById(R.id.btn_modify);
        actionButtons[3] = (Button) findViewById(R.id.btn_forget);

        //标题
        titleView = (TextView) findViewById(R.id.lock_input_view);

        passwordContainer = (LinearLayout) findViewById(R.id.password_container);

        //数字按钮事件关联
        for (int i = 0; i < digitButtons.length; i++) {
            digitButtons[i].setOnClickListener(digitClickListener);
        }

        mode = getIntent().getIntExtra(intentActivityKey, 0);

        // May be null when the caller sent no key; the value is used as the SharedPreferences key,
        // not compared directly.
        password = getIntent().getStringExtra(passwordKey);

        passwordCodeMode = getIntent().getBooleanExtra("passwordCodeMode", true);

        //查找是否已经设置密码
        hasPassword = hasStoredPassword(password);

        if (hasPassword) {
            titleView.setText(R.string.lock_pas_input);
        } else {
            titleView.setText(R.string.lock_first_input);
        }


        // Shrinks the title text to fit the screen width, starting from 21; any failure is
        // swallowed and the size from the layout is kept.
        try {
            float textsize = ItemView.getTextSize(getResources(), titleView.getText().toString(), titleView.getPaint(), DisplayUtil.getScreenWidth(this), 21.f, 0.5f);
            titleView.setTextSize(textsize);
        } catch (Throwable e) {
        }

        adjustPasswordHeight();

    }


    //调节密码输入按钮区域的高度
    private void adjustPasswordHeight() {
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) passwordContainer.getLayoutParams();

        int windowWidth = getResources().getDisplayMetrics().widthPixels;
        int windowHeight = getResources().getDisplayMetrics().heightPixels;

        // Pad height is 80% of the screen width, capped at the screen height minus 160dp. Example:
        // width 1080 and height 1920 give 864; if 160dp is 480px the cap is 1440, so 864 is used.
        int passwordPadHeight = (int) (windowWidth * 8 / 10.f);
        if (passwordPadHeight < windowHeight - DisplayUtil.dpToPx(this, 160.0F)) {
            layoutParams.height = passwordPadHeight;
        } else {
            layoutParams.height = windowHeight - DisplayUtil.dpToPx(this, 160.0F);
        }
        passwordContainer.requestLayout();
    }



    /**
     * The output buffer is emptied at once, and the remaining reset runs on a Handler 100 ms
     * later.
     */
    public void clearInputWithDelay() {
        outputBuffer.setLength(0);
        //输入验证后上下文清空
        new Handler().postDelayed(new ClearInputRunnable(this), 100);
    }


    /**
     * Choice 0 also opens the secret album; every choice sets a result with backClicked false and
     * closes this screen.
     */
    public void finishWithChoice(int choice) {

        switch (choice) {
            case 0://到隐藏相册
                startActivity(new Intent(this, SecretAlbumActivity.class));
                break;
            default:
                break;
        }

        Intent data = new Intent();
        data.putExtra("backClicked", false);
        setResult(RESULT_OK, data);

        finish();
    }


    /**
     * 查询是否存在密码数据
     */
    private boolean hasStoredPassword(String oldPsw) {

        SharedPreferences preferences = this.getSharedPreferences("loginvalue", 0);
        String pswData = preferences.getString(oldPsw, null);

        if (pswData == null)
            return false;
        else
            return true;
    }


    /**
     * 验证是否密码输入一致
     */
    public boolean checkPassword(String psw, String oldPsw) {

        boolean check = false;
        SharedPreferences preferences = this.getSharedPreferences("loginvalue", 0);
        String pswData = preferences.getString(oldPsw, null);

        pswData = pswData.replace(" ", "");
        pswData = pswData.replace("/n", "");

        String genKey = "SECRET_KEY_PLACEHOLDER";

        if (genKey != null) {
            String encryptedPsw = CryptoUtil.encrypt(genKey, psw);
            if (encryptedPsw != null) {
                if (encryptedPsw.equals(pswData)) {
                    check = true;
                }
            }
        }

        return check;
    }


    /**
     * @param psw 保存密码
     */
    public void savePassword(String psw, String oldPsw) {
        SharedPreferences preferences = this.getSharedPreferences("loginvalue", 0);

        String pswData = "";

        String genKey = "SECRET_KEY_PLACEHOLDER";

        //加密并保存
        if (genKey != null) {
            String encryptedPsw = CryptoUtil.encrypt(genKey, psw);

            encryptedPsw = encryptedPsw.replace(" ", "");
            encryptedPsw = encryptedPsw.replace("/n", "");
            pswData = encryptedPsw;

            if (pswData != null && !pswData.equals("")) {
                SharedPreferences.Editor e = preferences.edit();
                e.putString(oldPsw, pswData).apply();
            }
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Reports backClicked true so the caller can tell this exit apart from finishWithChoice.
     */
    @Override
    public void onBackPressed() {
        Intent data = new Intent();
        data.putExtra("backClicked", true);
        setResult(RESULT_OK, data);

        finish();
    }
}
