/*
 * Lets the user pick any openable document through the system picker and hands the result to
 * WKFileApplication. onCreate launches ACTION_OPEN_DOCUMENT and falls back to ACTION_GET_CONTENT;
 * if neither can be handled, it shows a toast and finishes. onActivityResult reports null on
 * cancel, reads the display name and size, and rejects files already known to be too large. For
 * the rest it finishes the activity, then copies the stream on a background thread into the send
 * cache directory. The thread reports either the name, byte count and path, or an error message.
 */
package com.chat.file.ui;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.OpenableColumns;
import android.text.TextUtils;

import com.chat.base.utils.WKToastUtils;
import com.chat.file.R;
import com.chat.file.WKFileApplication;
import com.chat.file.utils.FileUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;

/**
 * 拉起系统文件选择器，选中后在后台线程把文件复制到发送缓存目录。
 */
public class PickFileActivity extends Activity {
    private static final int REQUEST_PICK = 7953;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // On recreation the picker is already open, so launching it again would stack a second
        // one; the pending result still arrives in onActivityResult.
        if (savedInstanceState != null) return;
        Intent intent = new Intent(Intent.ACTION_OPEN_DOCUMENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.setType("*/*");
        try {
            startActivityForResult(intent, REQUEST_PICK);
        } catch (ActivityNotFoundException e) {
            // 没有支持 OPEN_DOCUMENT 的选择器时降级到 GET_CONTENT
            Intent fallback = new Intent(Intent.ACTION_GET_CONTENT);
            fallback.addCategory(Intent.CATEGORY_OPENABLE);
            fallback.setType("*/*");
            try {
                startActivityForResult(fallback, REQUEST_PICK);
            } catch (ActivityNotFoundException e1) {
                WKToastUtils.getInstance().showToastNormal(getString(R.string.wkfile_no_picker));
                finish();
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != REQUEST_PICK) return;
        // Cancel or a missing URI reports null so whoever waits on the pick is released.
        if (resultCode != RESULT_OK || data == null || data.getData() == null) {
            WKFileApplication.getInstance().onFilePicked(null);
            finish();
            return;
        }
        Uri uri = data.getData();
        // 同步读取文件名/大小（cursor 读元数据很快）
        String name = null;
        // -1 means the size is unknown; it passes the check below because it is not above the
        // limit, and the copy loop enforces the limit again.
        long size = -1;
        ContentResolver resolver = getContentResolver();
        try (Cursor c = resolver.query(uri, new String[]{OpenableColumns.DISPLAY_NAME, OpenableColumns.SIZE},
                null, null, null)) {
            if (c != null && c.moveToFirst()) {
                int idxName = c.getColumnIndex(OpenableColumns.DISPLAY_NAME);
                int idxSize = c.getColumnIndex(OpenableColumns.SIZE);
                if (idxName >= 0) name = c.getString(idxName);
                if (idxSize >= 0 && !c.isNull(idxSize)) size = c.getLong(idxSize);
            }
        } catch (Exception ignore) {
        }
        if (TextUtils.isEmpty(name)) {
            // Without a display name the last URI segment is used, trimmed after its last slash,
            // so a segment "dir/a.pdf" becomes "a.pdf".
            name = uri.getLastPathSegment();
            if (name != null && name.contains("/")) name = name.substring(name.lastIndexOf('/') + 1);
        }
        if (size > FileUtils.MAX_FILE_SIZE) {
            WKToastUtils.getInstance().showToastNormal(getString(R.string.wkfile_too_large));
            WKFileApplication.getInstance().onFilePicked(null);
            finish();
            return;
        }
        final String fName = FileUtils.safeName(name);
        // The application context is captured because the activity finishes before the copy thread
        // runs.
        final Context app = getApplicationContext();
        finish(); // 先关闭 Activity，复制在后台线程进行
        new Thread(() -> {
            // FileOutputStream overwrites any file of the same name already in the cache
            // directory.
            File dst = new File(FileUtils.getSendCacheDir(app), fName);
            long copied = 0;
            boolean overLimit = false;
            try (InputStream in = resolver.openInputStream(uri);
                 FileOutputStream out = new FileOutputStream(dst)) {
                if (in == null) throw new IllegalStateException("null stream");
                byte[] buf = new byte[16 * 1024];
                int len;
                while ((len = in.read(buf)) != -1) {
                    copied += len;
                    // The total is checked before writing, so a chunk that would cross the limit
                    // is never written and the copy stops.
                    if (copied > FileUtils.MAX_FILE_SIZE) {
                        overLimit = true;
                        break;
                    }
                    out.write(buf, 0, len);
                }
                out.flush();
            } catch (Exception e) {
                // A partial file is removed, and failures go through postFilePickError instead of
                // onFilePicked(null).
                dst.delete();
                WKFileApplication.getInstance().postFilePickError(app.getString(R.string.wkfile_read_fail));
                return;
            }
            if (overLimit) {
                dst.delete();
                WKFileApplication.getInstance().postFilePickError(app.getString(R.string.wkfile_too_large));
                return;
            }
            // An empty stream counts as an error, even though the copy succeeded.
            if (copied == 0) {
                dst.delete();
                WKFileApplication.getInstance().postFilePickError(app.getString(R.string.wkfile_empty));
                return;
            }
            // The reported size is the number of bytes actually copied, not the size the cursor
            // returned.
            WKFileApplication.getInstance().postFilePicked(fName, copied, dst.getAbsolutePath());
        }).start();
    }
}
