/*
 * The one shared instance keeps its current Dialog in a field, so a new call can first close a pad
 * that is still showing. Each of the six boxes gets a text watcher that moves focus forward and,
 * on the last box, joins the digits and hands them to onResult. Each box also gets a key listener
 * that steps back on delete. Closing, forgot password and a completed PIN all dismiss the pad, and
 * its dismiss listener clears the field.
 */
package com.chat.base.views.pwdview;

import android.app.Activity;
import android.app.Dialog;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;

import com.chat.base.databinding.WkPwdViewLayoutBinding;

/**
 * A dialog that asks for a six-digit PIN, one digit a box, and hands the digits back once the
 * last box is filled. Its bottom link offers "forgot password".
 */
public class NumPwdDialog {
    private static final NumPwdDialog instance = new NumPwdDialog();
    private Dialog dialog;

    private NumPwdDialog() {
    }

    public static NumPwdDialog getInstance() {
        return instance;
    }

    public interface IPwdInputResult {
        void onResult(String numPwd);

        void forgetPwd();
    }

    /** Shows the pad with a title, a subtitle and a remark (none when empty); one pad at a time. */
    public void showNumPwdDialog(Activity activity, String title, String subtitle, String remark, IPwdInputResult iPwdInputResult) {
        if (dialog != null && dialog.isShowing()) dialog.dismiss();
        WkPwdViewLayoutBinding binding = WkPwdViewLayoutBinding.inflate(activity.getLayoutInflater());
        Dialog pad = new Dialog(activity);
        pad.setContentView(binding.getRoot());
        dialog = pad;
        pad.setOnDismissListener(d -> {
            // The field is cleared only if it still points at this pad, since a later call may
            // already have replaced it by the time this dismiss is delivered.
            if (dialog == d) dialog = null;
        });
        binding.titleCenterTv.setText(title);
        binding.subtitleTv.setText(subtitle);
        binding.remarkTv.setText(remark);
        binding.remarkTv.setVisibility(TextUtils.isEmpty(remark) ? View.GONE : View.VISIBLE);
        binding.closeIv.setOnClickListener(v -> pad.dismiss());
        // The pad is dismissed before forgetPwd runs, so the callback acts with the pad already
        // closing.
        binding.bottomTv.setOnClickListener(v -> {
            pad.dismiss();
            iPwdInputResult.forgetPwd();
        });
        EditText[] boxes = {binding.tvPass1, binding.tvPass2, binding.tvPass3, binding.tvPass4, binding.tvPass5, binding.tvPass6};
        for (int i = 0; i < boxes.length; i++) {
            int index = i;
            boxes[i].addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                    // Clearing a box also fires this watcher, and an empty box moves nothing.
                    if (s.length() == 0) return;
                    if (index < boxes.length - 1) {
                        boxes[index + 1].requestFocus();
                        return;
                    }
                    // On the last box, the texts of all six boxes are joined in order. If an
                    // earlier box is empty, the result is shorter than six and nothing is
                    // reported; digits in all six boxes with box 3 cleared give 5 characters.
                    StringBuilder pwd = new StringBuilder();
                    for (EditText box : boxes) pwd.append(box.getText());
                    if (pwd.length() < boxes.length) return;
                    pad.dismiss();
                    iPwdInputResult.onResult(pwd.toString());
                }
            });
            // Delete in an empty box clears the box before it and moves there.
            boxes[i].setOnKeyListener((v, keyCode, event) -> {
                // Only key-down counts, so one press acts once. On the first box, or on a box that
                // holds text, the key is left to the field.
                if (keyCode != KeyEvent.KEYCODE_DEL || event.getAction() != KeyEvent.ACTION_DOWN
                        || index == 0 || boxes[index].length() > 0) return false;
                boxes[index - 1].setText("");
                boxes[index - 1].requestFocus();
                return true;
            });
        }
        // Focusing the first box and setting the soft-input mode to visible opens the keyboard on
        // that box when the pad shows.
        boxes[0].requestFocus();
        if (pad.getWindow() != null) {
            pad.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        }
        pad.show();
    }
}
