/*
 * Lets the user either set a first password or change an existing one, chosen by the boolean
 * passStatus argument. initOnCreateView configures the three password rows and hooks up the submit
 * button. On submit it runs checkPassWrod and, only if that passes, submitPassWord. The request is
 * sent with Retrofit's enqueue, carrying the current user's id and phone. A result code of zero
 * shows a toast and closes the host activity; any other code shows the server's message.
 */
package com.ixratia.app.user.bind;

import android.text.InputType;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.TextView;

import app.api.ApiManager;

import butterknife.BindView;

import com.ixratia.app.R;
import com.ixratia.app.ui.UnderLineTextView;
import com.ixratia.app.ui.base.BaseFragment;
import com.ixratia.app.user.UserManager;
import com.ixratia.app.utils.ToastUtils;
import com.ixratia.login.entity.BaseBean;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 设置密码/更改密码页面
 */
public class EditPassWordFragment extends BaseFragment {

    @BindView(R.id.old_pass_word)
    UnderLineTextView oldPassWord;
    @BindView(R.id.new_pass_word1)
    UnderLineTextView newPassWord1;
    @BindView(R.id.new_pass_word2)
    UnderLineTextView newPassWord2;
    @BindView(R.id.action_submit)
    TextView          actionSubmit;

    /**
     * Read once from the arguments. It decides whether the old-password row is shown and whether
     * the old password is sent.
     */
    private boolean isChangeMode;

    @Override
    public int provideLayoutId() {
        return R.layout.fragment_edit_password;
    }

    @Override
    protected void initOnCreateView() {
        // getArguments must be non-null here. A missing key reads as false, which selects set
        // mode.
        isChangeMode = getArguments().getBoolean("passStatus");//是设置密码,还是更改密码
        if (isChangeMode) {
            oldPassWord.setTextHint("输入旧密码");// 如果更改密码显示原密码栏
            oldPassWord.setType(UnderLineTextView.TYPE_CONTAINER_IMG);
            oldPassWord.setDelImgVisible(View.VISIBLE);
            oldPassWord.getEditText().setSingleLine();
            // The password input type and transformation method mask the text, and single line
            // keeps the row from growing.
            oldPassWord.getEditText().setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
            oldPassWord.getEditText().setTransformationMethod(PasswordTransformationMethod.getInstance());
        } else oldPassWord.setVisibility(View.GONE);
        newPassWord1.setTextHint("输入新密码");
        newPassWord1.setType(UnderLineTextView.TYPE_CONTAINER_IMG);
        newPassWord1.setDelImgVisible(View.VISIBLE);
        newPassWord1.getEditText().setSingleLine();
        newPassWord1.getEditText().setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        newPassWord1.getEditText().setTransformationMethod(PasswordTransformationMethod.getInstance());

        newPassWord2.setTextHint("再次输入新密码");
        newPassWord2.setType(UnderLineTextView.TYPE_CONTAINER_IMG);
        newPassWord2.setDelImgVisible(View.VISIBLE);
        newPassWord2.getEditText().setSingleLine();
        newPassWord2.getEditText().setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        newPassWord2.getEditText().setTransformationMethod(PasswordTransformationMethod.getInstance());

        // Validation runs before every request. Nothing is sent while the check fails.
        actionSubmit.setOnClickListener(view -> {
            if (checkPassWrod()) submitPassWord();
        });
    }

    /**
     * 提交密码
     */
    private void submitPassWord() {
        // The "old" marker and the old password are passed only in change mode. In set mode both
        // are null.
        ApiManager.getLoginNetAPI()
                .setPassWord(UserManager.getInstance().getCurrentID(), UserManager.getInstance().getCurrentPhone(),
                        newPassWord1.getEditText().getText().toString(), isChangeMode ? "old" : null,
                        isChangeMode ? oldPassWord.getEditText().getText().toString() : null)
                .enqueue(new Callback<BaseBean>() {

                    @Override
                    public void onFailure(Call<BaseBean> call, Throwable t) {
                        // A network failure only shows a toast. The page stays open, so the user
                        // can submit again.
                        ToastUtils.showMessage("网络请求失败");
                    }

                    @Override
                    public void onResponse(Call<BaseBean> call, Response<BaseBean> response) {
                        // A reply without a body returns silently, with no toast.
                        if (response == null || response.body() == null || !(response.body() instanceof BaseBean)) return;
                        BaseBean result = response.body();
                        if (result.code == 0) {
                            ToastUtils.showMessage(isChangeMode ? "修改成功" : "设置成功");
                            // getActivity is null if the fragment was detached before the reply
                            // arrived, so finish is skipped in that case.
                            if (getActivity() != null) getActivity().finish();
                        } else ToastUtils.showMessage(result.msg);
                    }
                });
    }

    /**
     * 检查密码合法性
     */
    public boolean checkPassWrod() {
        // Only length and equality are checked. For example, a five-character password fails here,
        // while six matching characters pass both checks.
        if (newPassWord1.getEditText().getText().toString().length() < 6) {
            ToastUtils.showMessage("密码长度要大于6位");
            return false;
        } else if (!newPassWord1.getEditText().getText().toString().equals(newPassWord2.getEditText().getText().toString())) {
            ToastUtils.showMessage("密码不一致");
            return false;
        } else return true;
    }
}
