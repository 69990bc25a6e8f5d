/*
 * Full-screen lock that must be passed with the numeric lock password before the app can be used.
 * On creation it shows the user's name and avatar and opens the PIN dialog. If the lock is
 * disabled, it unlocks at once. Failed attempts are counted in shared preferences, and reaching
 * zero logs the user out. Both unlocking and logging out report to
 * WKSecurityApplication.onUnlocked before the activity finishes.
 */
package com.chat.security.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.WindowManager;

import androidx.activity.OnBackPressedCallback;
import androidx.appcompat.app.AppCompatActivity;

import com.chat.base.config.WKConfig;
import com.chat.base.config.WKSharedPreferencesUtil;
import com.chat.base.endpoint.EndpointManager;
import com.chat.base.entity.UserInfoEntity;
import com.chat.base.utils.WKDialogUtils;
import com.chat.base.utils.WKToastUtils;
import com.chat.base.views.pwdview.NumPwdDialog;
import com.chat.security.R;
import com.chat.security.WKSecurityApplication;
import com.chat.security.databinding.WksecActLockScreenLayoutBinding;
import com.xinbida.wukongim.entity.WKChannelType;

public class LockScreenActivity extends AppCompatActivity {

    /**
     * Remaining attempts are stored in preferences with a default of 5, so the count survives the
     * activity being recreated.
     */
    private static final String COUNT_KEY = "wk_lock_screen_pwd_count";
    private WksecActLockScreenLayoutBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // FLAG_SECURE blocks screenshots and the recent-apps preview while this screen is showing.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);

        binding = WksecActLockScreenLayoutBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        UserInfoEntity userInfo = WKConfig.getInstance().getUserInfo();
        binding.nameTv.setText(userInfo.name == null ? "" : userInfo.name);
        if (!TextUtils.isEmpty(userInfo.uid)) {
            binding.avatarView.showAvatar(userInfo.uid, WKChannelType.PERSONAL);
        }

        binding.unlockBtn.setOnClickListener(v -> showPwdDialog());
        binding.logoutTv.setOnClickListener(v -> confirmLogout());
        // Back sends the whole task to the background instead of finishing, so the lock cannot be
        // dismissed that way.
        getOnBackPressedDispatcher().addCallback(this, new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                moveTaskToBack(true);
            }
        });

        if (!WKSecurityApplication.getInstance().isLockEnabled()) {
            unlocked();
            return;
        }
        // The dialog is posted so that it opens after the window is attached.
        binding.getRoot().post(this::showPwdDialog);
    }

    private void showPwdDialog() {
        if (isFinishing()) return;
        NumPwdDialog.getInstance().showNumPwdDialog(this, getString(R.string.wksec_unlock), getString(R.string.wksec_unlock_tips), "", new NumPwdDialog.IPwdInputResult() {
            @Override
            public void onResult(String numPwd) {
                checkPwd(numPwd);
            }

            @Override
            public void forgetPwd() {
                confirmLogout();
            }
        });
    }

    private void checkPwd(String numPwd) {
        UserInfoEntity userInfo = WKConfig.getInstance().getUserInfo();
        // The typed PIN is digested with the user's uid and then compared with the stored
        // lock_screen_pwd; a match resets the counter to 5.
        if (SecurityPwdUtils.digestWithUID(numPwd).equals(userInfo.lock_screen_pwd)) {
            WKSharedPreferencesUtil.getInstance().putInt(COUNT_KEY, 5);
            unlocked();
            return;
        }

        // With a stored count of 5, the first wrong PIN leaves 4. The fifth wrong PIN in a row
        // reaches 0, which resets the counter to 5 and logs out.
        int count = WKSharedPreferencesUtil.getInstance().getInt(COUNT_KEY, 5) - 1;
        if (count <= 0) {
            WKSharedPreferencesUtil.getInstance().putInt(COUNT_KEY, 5);
            WKToastUtils.getInstance().showToastFail(getString(R.string.wksec_lock_pwd_error_exit));
            logout();
            return;
        }

        WKSharedPreferencesUtil.getInstance().putInt(COUNT_KEY, count);
        WKToastUtils.getInstance().showToastFail(getString(R.string.wksec_lock_pwd_error, count));
        // The short delay lets the failure toast show before the dialog opens again.
        binding.getRoot().postDelayed(this::showPwdDialog, 300);
    }

    private void confirmLogout() {
        WKDialogUtils.getInstance().showDialog(this, "", getString(R.string.wksec_forget_lock_pwd), true, "", getString(R.string.wksec_logout), 0, 0, index -> {
            if (index == 1) {
                logout();
            }
        });
    }

    private void logout() {
        WKSecurityApplication.getInstance().onUnlocked();
        EndpointManager.getInstance().invoke("exit_login", null);
        finish();
    }

    private void unlocked() {
        WKSecurityApplication.getInstance().onUnlocked();
        finish();
        // Passing zero animations makes the lock vanish without a closing transition.
        overridePendingTransition(0, 0);
    }
}
