/*
 * Lets a user who has just logged in set a password or skip that step, then completes the login
 * and returns to the caller. init reads the UloginData extra and wires the buttons. Save calls
 * submitPassword, which sends the Base64-encoded phone and password and, on a response code of 0,
 * saves the user and calls startLoginForNewsFlash. Skip and back take that same finishing path
 * without a password. startLoginForNewsFlash sets RESULT_OK, posts the login-success event and
 * finishes, and may first reload the profile and open another screen.
 */
package com.ixratia.login.ui;

import android.content.ComponentName;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixratia.app.base.SwipeBackActivity;
import com.ixratia.app.entity.MessageEvent;
import com.ixratia.app.entity.MessageEventCode;
import com.ixratia.app.module.tabHome.newsLatest.detail.CheckReviewActivity;
import com.ixratia.app.ui.UnderLineTextView;
import com.ixratia.app.user.UserManager;
import com.ixratia.app.utils.ToastUtils;
import com.ixratia.login.entity.BaseBean;
import com.ixratia.login.entity.ProfileData;
import com.ixratia.login.entity.UloginData;
import com.odaily.news.R;

import com.ixratia.app.preference.AppCache;
import app.api.ApiManager;
import app.rx.ResponseUtils;
import app.rx.RxSchedulers;
import com.orhanobut.logger.Logger;

import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

/**
 * 设置密码页
 */
public class SetPassWordActivity extends SwipeBackActivity {

    private UnderLineTextView passwordInput;
    private TextView saveButton;
    private ImageView backButton;
    private EditText passwordEdit;
    private TextView skipButton;
    private UloginData loginData;

    @Override
    public int provideLayoutId() {
        return R.layout.activity_set_password_layout;
    }

    /**
     * With a className extra, the profile is fetched and merged into the stored user before the
     * next screen is chosen; without it, the login is finished after a 500 ms delay.
     */
    public void startLoginForNewsFlash() {
        if (getIntent().getExtras() != null && getIntent().getExtras().getString("className") != null) {
            ApiManager.getUserAPI().userProfile().map(ResponseUtils.<ProfileData>extractResponse())
                    .compose(RxSchedulers.<ProfileData>switchSchedulers())
                    .subscribe(userData -> {
                        AppCache.saveUserInfo(UserManager.getInstance().convertAndSaveUserInfo(UserManager.getInstance().getUser(), userData));
                        setResult(RESULT_OK);
                        EventBus.getDefault().post(new MessageEvent(MessageEventCode.UserLoginTran.USER_LOGIN_SUCCESSFUL));
                        // ugcState picks the next screen: 2 or 3 reopens the activity named by
                        // className, 1 opens nothing, and 0 opens CheckReviewActivity with the org
                        // check type; any other value also opens nothing.
                        if (UserManager.getInstance().getUser().getUgcState() == 3 || UserManager.getInstance().getUser().getUgcState() == 2) {
                            String activityName = getIntent().getExtras().getString("className");
                            // The extra is removed because this same intent is reused below, so
                            // the launched screen does not receive className.
                            getIntent().removeExtra("className");
                            // Skipping this class itself keeps the activity from relaunching
                            // itself; a name that does not resolve to a class is only printed, and
                            // no screen opens.
                            if (activityName != null && !activityName.equals(SetPassWordActivity.class.getName())) {
                                try {
                                    ComponentName com = new ComponentName(SetPassWordActivity.this, Class.forName(activityName));
                                    startActivity(getIntent().setComponent(com));
                                } catch (ClassNotFoundException e) {
                                    e.printStackTrace();
                                }
                            }

                        } else if (UserManager.getInstance().getUser().getUgcState() == 1) {
                        } else if (UserManager.getInstance().getUser().getUgcState() == 0) {
                            Intent intent = new Intent(this, CheckReviewActivity.class);
                            intent.putExtra("KEY_TYPE_CHECK", "VALUE_CHECK_ORG");
                            startActivity(intent);
                        }
                        finish();
                    }, throwable -> {
                        Logger.e(throwable.toString());
                        setResult(RESULT_OK);
                        EventBus.getDefault().post(new MessageEvent(MessageEventCode.UserLoginTran.USER_LOGIN_SUCCESSFUL));
                        finish();
                    });
        } else {
            // bindToLifecycle ties the timer to this activity's lifecycle, so the result, event
            // and finish are not delivered once the activity has been torn down.
            Observable.timer(500, TimeUnit.MILLISECONDS)
                    .observeOn(AndroidSchedulers.mainThread())
                    .compose(this.bindToLifecycle())//加入生命周期
                    .subscribe(new Action1<Long>() {
                        @Override
                        public void call(Long aLong) {
                            setResult(RESULT_OK);
                            EventBus.getDefault().post(new MessageEvent(MessageEventCode.UserLoginTran.USER_LOGIN_SUCCESSFUL));
                            finish();
                        }
                    });
        }
    }


    /**
     * Sends the typed password for the logged-in user; the save button stays disabled until the
     * trimmed input is non-empty, and the emptiness check here repeats that rule.
     */
    private void submitPassword() {
        String password = passwordEdit.getText().toString().trim();
        if (TextUtils.isEmpty(password)) {
            ToastUtils.showMessage("密码不能为空");
            return;
        }

        // The phone and password are sent Base64-encoded with NO_WRAP, so no line breaks are
        // added; for example, the bytes of "ab" become "YWI=".
        String phone =loginData.getUser().getPhone();
        byte[] sign = phone.getBytes();
        byte[] passWord = password.getBytes();
        String signParam = new String(Base64.encode(sign, Base64.NO_WRAP));
        String passWordParam = new String(Base64.encode(passWord, Base64.NO_WRAP));
     ApiManager.getLoginNetAPI().setPassWord(loginData.getUser().getId()+"",signParam,passWordParam,null,null,1).enqueue(new Callback<BaseBean>() {
         @Override
         public void onResponse(Call<BaseBean> call, Response<BaseBean> response) {
             // An empty response is ignored: no toast is shown and the screen stays open.
             if(response==null || response.body()==null || !(response.body() instanceof BaseBean)){
                 return;
             }
             BaseBean data=response.body();
             // Only code 0 completes the login; any other code shows the server's msg and leaves
             // the user on this screen to try again.
             if(data.code==0){
                 UserManager.getInstance().convertAndSaveUserInfo(loginData);
                 Logger.e(loginData.getPhone());
                 UserManager.getInstance().loginSuccess();
                 startLoginForNewsFlash();
             }else{
                 ToastUtils.showMessage(data.msg);
             }
         }

         // A network failure only shows a toast, and the login is not completed.
         @Override
         public void onFailure(Call<BaseBean> call, Throwable t) {
            ToastUtils.showMessage("网络请求失败了吗");
         }
     });
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        passwordInput = findViewById(R.id.ut_set_password);
        saveButton = findViewById(R.id.tx_action_save);
        backButton = findViewById(R.id.c_back);
        skipButton = findViewById(R.id.tx_jump_set);
        // Skip completes the login with the data from the intent, as a successful password save
        // does, without calling the password API.
        skipButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UserManager.getInstance().convertAndSaveUserInfo(loginData);
                Logger.e(loginData.getPhone());
                UserManager.getInstance().loginSuccess();
                startLoginForNewsFlash();
            }
        });
        // Back is handled the same way as skip, so leaving this screen still completes the login
        // instead of cancelling it.
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UserManager.getInstance().convertAndSaveUserInfo(loginData);
                Logger.e(loginData.getPhone());
                UserManager.getInstance().loginSuccess();
                startLoginForNewsFlash();
            }
        });

        // The caller must supply a UloginData extra; every button handler and submitPassword
        // dereference it, and the log line below fails if it is absent.
        loginData=(UloginData)getIntent().getSerializableExtra("UloginData");
        Log.e("LoginDebug","当前账号 "+loginData.toString());
        passwordInput.setType(UnderLineTextView.TYPE_CONTAINER_IMG);
        passwordInput.setTextHint("请输入8-16位密码，需包含字母和数字");
        passwordEdit = passwordInput.getEditText();
        passwordEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // The button is enabled and selected only when the trimmed text is non-empty, so
                // input made only of spaces keeps the save button disabled.
                final String password = passwordEdit.getText().toString().trim();
                if (password.length() > 0) {
                    saveButton.setSelected(true);
                    saveButton.setEnabled(true);
                } else {
                    saveButton.setSelected(false);
                    saveButton.setEnabled(false);
                }
            }
        });
        saveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submitPassword();
            }
        });
    }
}
