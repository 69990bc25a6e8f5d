package com.chat.file.utils;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.text.TextUtils;
import android.webkit.MimeTypeMap;

import androidx.core.content.FileProvider;

import com.chat.base.utils.WKToastUtils;
import com.chat.file.R;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Locale;

public final class FileUtils {

    private FileUtils() {
    }

    /** 最大文件大小：100MB */
    public static final long MAX_FILE_SIZE = 100L * 1024 * 1024;

    public static String getExtension(String name) {
        if (TextUtils.isEmpty(name)) {
            return "";
        }
        int i = name.lastIndexOf('.');
        if (i < 0 || i == name.length() - 1) {
            return "";
        }
        return name.substring(i + 1).toLowerCase(Locale.ROOT);
    }

    public static int getIconRes(String name) {
        switch (getExtension(name)) {
            case "doc":
            case "docx":
            case "wps":
            case "rtf":
            case "odt":
            case "pages":
                return R.drawable.file_icon_doc;
            case "xls":
            case "xlsx":
            case "csv":
            case "et":
            case "ods":
            case "numbers":
                return R.drawable.file_icon_xls;
            case "ppt":
            case "pptx":
            case "dps":
            case "odp":
            case "key":
                return R.drawable.file_icon_ppt;
            case "pdf":
                return R.drawable.file_icon_pdf;
            case "zip":
            case "rar":
            case "7z":
            case "tar":
            case "gz":
            case "tgz":
            case "bz2":
            case "xz":
                return R.drawable.file_icon_zip;
            case "jpg":
            case "jpeg":
            case "png":
            case "gif":
            case "bmp":
            case "webp":
            case "heic":
            case "heif":
            case "svg":
                return R.drawable.file_icon_image;
            case "mp4":
            case "mkv":
            case "avi":
            case "mov":
            case "wmv":
            case "flv":
            case "3gp":
            case "webm":
            case "m4v":
            case "rmvb":
                return R.drawable.file_icon_video;
            case "mp3":
            case "wav":
            case "aac":
            case "flac":
            case "ogg":
            case "m4a":
            case "amr":
            case "wma":
            case "opus":
                return R.drawable.file_icon_audio;
            case "apk":
            case "apks":
            case "xapk":
                return R.drawable.file_icon_apk;
            case "txt":
            case "log":
            case "md":
            case "json":
            case "xml":
            case "ini":
            case "conf":
                return R.drawable.file_icon_txt;
            default:
                return R.drawable.file_icon_other;
        }
    }

    /** 中间省略：保留头尾，中间用 … */
    public static String middleEllipsize(String name, int max) {
        if (name == null || name.length() <= max) {
            return name;
        }
        int tail = Math.min(12, max / 3);
        int head = max - tail - 1;
        return name.substring(0, head) + "…" + name.substring(name.length() - tail);
    }

    public static String formatSize(long size) {
        if (size <= 0) {
            return "0 B";
        }
        if (size < 1024) {
            return size + " B";
        }
        double k = size / 1024.0;
        if (k < 1024) {
            return String.format(Locale.US, "%.1f KB", k);
        }
        double m = k / 1024.0;
        if (m < 1024) {
            return String.format(Locale.US, "%.1f MB", m);
        }
        double g = m / 1024.0;
        return String.format(Locale.US, "%.2f GB", g);
    }

    public static String getMimeType(String name) {
        String e = getExtension(name);
        String mime = TextUtils.isEmpty(e) ? null : MimeTypeMap.getSingleton().getMimeTypeFromExtension(e);
        if (TextUtils.isEmpty(mime)) {
            if ("log".equals(e) || "md".equals(e)) {
                return "text/plain";
            }
            return "*/*";
        }
        return mime;
    }

    /** 清洗文件名中的非法字符，并限制长度（保留扩展名） */
    public static String safeName(String name) {
        if (TextUtils.isEmpty(name)) {
            return "file";
        }
        String n = name.replaceAll("[\\\\/:*?\"<>|\\u0000-\\u001f]", "_").trim();
        if (TextUtils.isEmpty(n) || ".".equals(n) || "..".equals(n)) {
            return "file";
        }
        if (n.length() > 120) {
            String ext = getExtension(n);
            int keep = 120 - (ext.length() + 1);
            String base = n.substring(0, Math.max(1, keep));
            n = base + (TextUtils.isEmpty(ext) ? "" : "." + ext);
        }
        return n;
    }

    /**
     * 下载目录：应用外部文件目录 Download/wkfile/，
     * 外部不可用时退回内部 files/Download/wkfile/。
     */
    public static File getDownloadDir(Context context) {
        File base = context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
        if (base == null) {
            base = new File(context.getFilesDir(), Environment.DIRECTORY_DOWNLOADS);
        }
        File dir = new File(base, "wkfile");
        if (!dir.exists()) {
            //noinspection ResultOfMethodCallIgnored
            dir.mkdirs();
        }
        return dir;
    }

    /** 发送缓存目录（按时间戳隔离） */
    public static File getSendCacheDir(Context context) {
        File base = context.getExternalCacheDir();
        if (base == null) {
            base = context.getCacheDir();
        }
        File dir = new File(base, "wkfile/" + System.currentTimeMillis());
        if (!dir.exists()) {
            //noinspection ResultOfMethodCallIgnored
            dir.mkdirs();
        }
        return dir;
    }

    /** 在目录中给出一个不冲突的目标文件（重名自动加 (n)） */
    public static File uniqueFile(File dir, String name) {
        String safe = safeName(name);
        File f = new File(dir, safe);
        if (!f.exists()) {
            return f;
        }
        String ext = getExtension(safe);
        String base = TextUtils.isEmpty(ext) ? safe : safe.substring(0, safe.length() - ext.length() - 1);
        for (int i = 1; i < 1000; i++) {
            f = new File(dir, base + "(" + i + ")" + (TextUtils.isEmpty(ext) ? "" : "." + ext));
            if (!f.exists()) {
                return f;
            }
        }
        return new File(dir, System.currentTimeMillis() + "_" + safe);
    }

    public static void copy(InputStream in, OutputStream out) throws IOException {
        byte[] buf = new byte[16 * 1024];
        for (int len; (len = in.read(buf)) != -1; ) {
            out.write(buf, 0, len);
        }
        out.flush();
    }

    /** 本地文件是否存在且为普通文件 */
    public static boolean isLocalFileOk(String path) {
        if (TextUtils.isEmpty(path)) {
            return false;
        }
        File f = new File(path);
        return f.exists() && f.isFile();
    }

    /**
     * 用系统默认应用打开文件。路径不在 FileProvider 授权范围内时，
     * 先拷贝到下载目录 wkfile 再通过 FileProvider 共享。
     */
    public static void openFile(Context context, File file, String displayName) {
        if (file == null || !file.exists()) {
            WKToastUtils.getInstance().showToastNormal(context.getString(R.string.wkfile_not_exist));
            return;
        }
        String name = TextUtils.isEmpty(displayName) ? file.getName() : displayName;
        Uri uri;
        try {
            uri = FileProvider.getUriForFile(context, context.getPackageName() + ".fileProvider", file);
        } catch (IllegalArgumentException e) {
            // 路径超出 FileProvider 授权范围：转存到下载目录再共享
            try {
                File target = uniqueFile(getDownloadDir(context), name);
                try (InputStream in = new FileInputStream(file);
                     OutputStream out = new FileOutputStream(target)) {
                    copy(in, out);
                }
                uri = FileProvider.getUriForFile(context, context.getPackageName() + ".fileProvider", target);
            } catch (Exception e2) {
                WKToastUtils.getInstance().showToastNormal(context.getString(R.string.wkfile_open_fail));
                return;
            }
        }

        String mime = getMimeType(name);
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(uri, mime);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            // 具体 MIME 无处理应用时退回通配类型再试一次
            if (!"*/*".equals(mime)) {
                try {
                    intent.setDataAndType(uri, "*/*");
                    context.startActivity(intent);
                    return;
                } catch (ActivityNotFoundException ignored) {
                    // fallthrough
                }
            }
            WKToastUtils.getInstance().showToastNormal(context.getString(R.string.wkfile_no_app));
        }
    }
}
