/*
 * Static helpers used across the app. They cover resource lookups and unit conversions through
 * HflApplication's application context, photo handling, money formatting between fen integers and
 * yuan strings, input checks that show toasts, version comparisons against PackageManager data,
 * and the XUpdate check. Apart from constants they keep no state; screen sizes come from the
 * Sp_Content preferences file. Photos take the path returnRotatePhoto → readPictureDegree,
 * getCompressPhoto, rotaingImageView → savePhotoToSD → getPhotoFileName. Both rotaingImageView and
 * savePhotoToSD may recycle the bitmap they are handed.
 */
package com.jalvera.heifengli.utils;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Environment;
import android.telephony.TelephonyManager;
import android.text.InputFilter;
import android.text.Spanned;
import android.util.Base64;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.jalvera.heifengli.R;
import com.jalvera.heifengli.application.HflApplication;
import com.jalvera.heifengli.module.settting.CProgressDialogUtils;
import com.jalvera.heifengli.module.settting.CustomUpdateParser;
import com.jalvera.heifengli.module.settting.CustomUpdatePrompter;
import com.xuexiang.xupdate.XUpdate;
import com.xuexiang.xupdate.proxy.impl.DefaultUpdateChecker;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * 工具类
 */
public class AppUtil {

    /**
     * Year through seconds with no separators, so names built from it sort by time; mediaName and
     * getPhotoFileName both use it.
     */
    public static final String TIME_STYLE = "yyyyMMddHHmmss";
    /**
     * 保存图片的文件夹
     */
    private static final String FILES_NAME = "/HFLPhoto";
    /**
     * 图片格式
     */
    public static final String IMAGE_TYPE = ".png";

    //自适应屏幕Sp
    public static int TxtSp() {
        // The dimension comes back already in device pixels and is turned back into sp at the
        // current font scale, e.g. 42 px at scaledDensity 3 gives 14.
        float mTxtWPx = getResTxtSize(R.dimen.home5bot_txt_size);
        int mTxtSp = px2sp(mTxtWPx);
        LogUtil.e("now-phone-need-sp" + mTxtSp);

        return mTxtSp;
    }

    //给图片重命名
    public static String mediaName() {
        // The name is the 14-digit TIME_STYLE time followed by the epoch milliseconds.
        SimpleDateFormat sdf = new SimpleDateFormat(TIME_STYLE);
        Date date = new Date();
        return sdf.format(date) + System.currentTimeMillis();
    }


    public static void setBottomDra(TextView textView, int width, int colorDra, int ColorDraP) {
        // The first drawable is used only above API 23 (strictly greater than M), so an API-23
        // device also takes the second one.
        Drawable drawableBg = null;
        //android 6.0以下获取vactor可能会有异常
        if (android.os.Build.VERSION.SDK_INT > android.os.Build.VERSION_CODES.M) {
            LogUtil.e("---" + colorDra);
            drawableBg = getResDraw(colorDra);
        } else {//（栗子：6.0以下，4.4以上）
            LogUtil.e("--2-" + ColorDraP);
            drawableBg = getResDraw(ColorDraP);
        }
        int height = AppUtil.getResDimDp(R.dimen.dimen_8_dip);
        LogUtil.e("--imageheight-" + AppUtil.getResDimDp(R.dimen.dimen_8_dip));
        // setCompoundDrawables draws with the bounds already set rather than the drawable's
        // intrinsic size, so the bounds must come first; the underline is width px wide and
        // dimen_8_dip tall.
        drawableBg.setBounds(0, 0, width, height);
        textView.setCompoundDrawables(null, null, null, drawableBg);
        textView.setCompoundDrawablePadding(AppUtil.getResDimDp(R.dimen.cate2txtbgline));
        textView.setGravity(Gravity.CENTER_HORIZONTAL);//水平居中
    }


    /**
     * Returns the telephony device id, or the empty string when the lookup throws, e.g. a
     * SecurityException without the phone-state permission, which the annotation only silences for
     * lint.
     */
    @SuppressLint("MissingPermission")
    public static String getIMEI() {
        String deviceId = "";
        try {
            TelephonyManager tm = (TelephonyManager) HflApplication.getAppContext().getSystemService(Context.TELEPHONY_SERVICE);
            deviceId = tm.getDeviceId();

        } catch (Exception e) {
            e.printStackTrace();
        }
        return deviceId;
    }

    /**
     * 调整图片角度排序与时间的变量 -image / jpeg
     */
    public static String returnRotatePhoto(String picPath, Context context) {

        // EXIF is read from the original file before decoding; the result is the path of the
        // rotated copy in the cache folder, or null when decoding fails or saving throws.
        int degree = AppUtil.readPictureDegree(picPath);
        Bitmap bitmap = AppUtil.getCompressPhoto(picPath);
        if (bitmap == null) {
            return null;
        }
        Bitmap roteBitmap = AppUtil.rotaingImageView(degree, bitmap);

        //存入SD卡
        return savePhotoToSD(roteBitmap, context);
    }


    public static String savePhotoToSD(Bitmap bitmap, Context context) {
        // The bitmap is recycled in the finally block whether writing succeeds or not, so callers
        // must not draw it afterward; the result is the file path on success and null after any
        // exception.
        FileOutputStream fileOutputStream = null;
        //新建文件夹或命名条件
        String photoFileName = getPhotoFileName(context);
        try {
            fileOutputStream = new FileOutputStream(photoFileName);
            // PNG is lossless, so the quality argument 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, fileOutputStream);
            //保存下载的这个图片信息
            return photoFileName;
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                if (fileOutputStream != null) {
                    fileOutputStream.close();
                }
                if (bitmap != null) {
                    bitmap.recycle();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    private static String getPhoneRootPath(Context context) {
        final String cachePath;
        // External cache is used when storage is mounted or is built in; otherwise the app's
        // internal cache.
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())
                || !Environment.isExternalStorageRemovable()) {
            cachePath = context.getExternalCacheDir().getPath();
        } else {
            cachePath = context.getCacheDir().getPath();
        }
        return cachePath;
    }

    public static String getPhotoFileName(Context context) {
        String picRootPath = getPhoneRootPath(context);
        // Creates <cache>/HFLPhoto on first use; if it cannot be made, the later open in
        // savePhotoToSD throws and that method returns null.
        File file = new File(picRootPath + FILES_NAME);
        if (!file.exists()) {
            file.mkdirs();
        }
        SimpleDateFormat dateFormat = new SimpleDateFormat(TIME_STYLE, Locale.getDefault());
        Date date = new Date(System.currentTimeMillis());
        // As in mediaName, the epoch milliseconds after the time keep two photos saved within the
        // same second apart.
        String fileName = "/" + dateFormat.format(date) + date.getTime() + IMAGE_TYPE;
        // Gives a path like <cache>/HFLPhoto/<14-digit time><epoch millis>.png.
        return file + fileName;
    }


    public static Bitmap getCompressPhoto(String picPath) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        //accepted width,accepted Height
        options.inJustDecodeBounds = false;
        // BitmapFactory rounds a sample size down to a power of two, so 7 decodes at a quarter of
        // each side, e.g. 4000×3000 becomes 1000×750; the result is null when the file cannot be
        // decoded.
        options.inSampleSize = 7;

        return BitmapFactory.decodeFile(picPath, options);//这个是低划处理完成
    }

    public static int readPictureDegree(String path) {
        int degree = 0;
        try {
            ExifInterface exifInterface = new ExifInterface(path);
            int orientation = exifInterface.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
            LogUtil.e("readPictureDegree: orientation-------->" + orientation);
            // Only the three pure rotations map to degrees; mirrored or transposed orientations, a
            // missing tag and an unreadable file all give 0.
            switch (orientation) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    degree = 90;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    degree = 180;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    degree = 270;
                    break;
            }
        } catch (IOException e) {
            e.printStackTrace();
        }

        LogUtil.e("readPictureDegree: degree-origin------->" + degree);
        return degree;
    }


    public static Bitmap rotaingImageView(int angle, Bitmap bitmap) {
        Matrix matrix = new Matrix();
        matrix.postRotate(angle);
        Bitmap roteBitmap = null;
        // An out-of-memory failure leaves roteBitmap null, so the unrotated source is returned
        // instead.
        try {
            roteBitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
        } catch (OutOfMemoryError e) {

        }
        if (roteBitmap == null) {
            roteBitmap = bitmap;
        }
        // For angle 0 createBitmap may return the source object itself, so the source is recycled
        // only when a different bitmap came back.
        if (bitmap != roteBitmap) {
            bitmap.recycle();
        }
        return roteBitmap;
    }

    /**
     * 更新
     *
     * @param activity
     */
    public static void xUpdate(final Activity activity) {
        // The checker wraps the default request with a progress dialog shown before and cancelled
        // after the check; the response goes to CustomUpdateParser and any prompt to
        // CustomUpdatePrompter on this activity.
        XUpdate.newBuild(activity).updateUrl("https://api.appserver.example/api/appupdate").updateChecker(new DefaultUpdateChecker() {
            //version业务对比更新判断
            @Override
            public void onBeforeCheck() {
                super.onBeforeCheck();
                CProgressDialogUtils.showProgressDialog(activity, "查询中...");
            }

            @Override
            public void onAfterCheck() {
                super.onAfterCheck();
                CProgressDialogUtils.cancelProgressDialog(activity);
            }
        }).updateParser(new CustomUpdateParser()).updatePrompter(new CustomUpdatePrompter(activity, activity)).update();
    }

    /**
     * 先判断是否为网页scheme、authority协议
     * 再判断跳转的domainvalue-等等的协议介绍
     *
     * @param uri
     * @param scheme
     * @param authority
     * @return
     */
    public static boolean compareWebPro(Uri uri, String scheme, String authority) {
        boolean bool = false;
        // Both parts must match exactly and case-sensitively; a URI without a scheme or authority
        // gives null from the getter, and calling equals on it throws.
        if (uri.getScheme().equals(scheme) && uri.getAuthority().equals(authority)) {
            bool = true;
        }
        return bool;
    }

    /**
     * 获取指定字符的MD5值
     *
     * @param stringToMd5 需要计算MD5值的字符
     * @return
     */
    public static String getMd5Value(String stringToMd5) {
        try {
            MessageDigest md = MessageDigest.getInstance("MD5");
            // getBytes uses the platform default charset, so non-ASCII input hashes according to
            // that charset.
            md.update(stringToMd5.getBytes());
            byte[] digest = md.digest();
            StringBuffer md5String = new StringBuffer();
            for (int i = 0; i < digest.length; i++) {
                // Bytes are signed, so negatives are shifted into 0–255 and values below 16 get a
                // leading zero, giving 32 lowercase hex digits; e.g. -1 → 255 → "ff", 10 → "0a".
                int tempInt = digest[i];
                if (tempInt < 0) {
                    tempInt += 256;
                }
                if (tempInt < 16) {
                    md5String.append("0");
                }
                md5String.append(Integer.toHexString(tempInt));
            }
            return md5String.toString();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * 获取string.xml字符串
     *
     * @param resStrId
     * @return
     */
    public static String getResStr(int resStrId) {
        return HflApplication.getAppContext().getResources().getString(resStrId);
    }

    /**
     * 获取color.xml下颜色
     *
     * @param resColorId
     * @return
     */
    public static int getResColor(int resColorId) {
        return HflApplication.getAppContext().getResources().getColor(resColorId);
    }

    /**
     * 获取dimens.xml下尺寸
     *
     * @param resDimId
     * @return
     */
    public static int getResDimDp(int resDimId) {
        // getDimension returns pixels as a float and the cast truncates: 8dp at density 2.75 is
        // 22.0 → 22, and 3dp is 8.25 → 8.
        return (int) HflApplication.getAppContext().getResources().getDimension(resDimId);
    }

    public static float getResTxtSize(int resDimId) {
        return HflApplication.getAppContext().getResources().getDimension(resDimId);
    }

    /**
     * 根据手机的分辨率从 px(像素) 的单位 转成为 sp
     */
    public static int px2sp(float pxValue) {
        final float fontScale = HflApplication.getAppContext().getResources().getDisplayMetrics().scaledDensity;
        // Adding 0.5 before the cast rounds positive values to the nearest whole number: 37 px at
        // scaledDensity 3 is 12.33 → 12, and 38 px is 12.67 → 13.
        return (int) (pxValue / fontScale + 0.5f);
    }

    /**
     * 获取图片资源
     *
     * @param resDrawId
     */
    public static Drawable getResDraw(int resDrawId) {
        return HflApplication.getAppContext().getResources().getDrawable(resDrawId);
    }

    public static int getResDrawRi(int resDrawId) {
        return resDrawId;
    }


    /**
     * 判断用户是否已经登录
     *
     * @param tokenVal
     * @return
     */
    public static boolean IsLogin(String tokenVal) {
        // Only a token longer than 10 characters counts as logged in; a null token throws.
        if (!tokenVal.equals("") && tokenVal.length() > 10) {
            return true;
        }
        return false;
    }

    /**
     * 检查用户是否安装微信
     *
     * @param context
     * @return
     */
    public static boolean isWeixinAvilible(Context context) {
        final PackageManager packageManager = context.getPackageManager();// 获取packagemanager
        List<PackageInfo> pinfo = packageManager.getInstalledPackages(0);// 获取所有已安装程序的包信息
        // Walks every installed package and matches that exact package name.
        if (pinfo != null) {
            for (int i = 0; i < pinfo.size(); i++) {
                String pn = pinfo.get(i).packageName;
                if (pn.equals("com.tencent.mm")) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * 部分单位转换之后的尺寸
     * 根据手机的分辨率从 dp 的单位 转成为 px(像素)
     */
    public static int dip2Px(Context context, int dipValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        // Rounds to the nearest pixel: 3dp at density 2.625 is 7.875 + 0.5 → 8.
        return (int) (dipValue * scale + 0.5f);
    }

    /**
     * 直接获取实际像素
     *
     * @param context
     * @param dipValue
     * @return
     */
    public static int px2Dip(Context context, int dipValue) {
        // Multiplies the whole-pixel size of that resource by the count, so its rounding is
        // multiplied too: if it resolves to 3 px, 10 gives 30.
        return context.getResources().getDimensionPixelSize(R.dimen.dimen_1_dip) * dipValue;
    }

    /**
     * 直接获取实际像素（推荐）
     *
     * @param dipValue
     * @return
     */
    public static int px2Dip2(int dipValue) {
        // Same as px2Dip, but through the application context, so no Context argument is needed.
        return HflApplication.getAppContext().getResources().getDimensionPixelSize(R.dimen.dimen_1_dip) * dipValue;
    }


    /**
     * 获取assets目录下的JSON文件数据，并转成json字符串
     *
     * @param context
     * @param fileName
     * @return
     */
    public static String getJson(Context context, String fileName) {

        StringBuilder stringBuilder = new StringBuilder();
        //获得assets资源管理器
        AssetManager assetManager = context.getAssets();
        //使用IO流读取json文件内容
        try (BufferedReader bf = new BufferedReader(new InputStreamReader(assetManager.open(fileName), "utf-8"))) {
            String line;
            while ((line = bf.readLine()) != null) {
                stringBuilder.append(line);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return stringBuilder.toString();
    }

    /**
     * 复制脚本
     *
     * @param context
     * @param text
     */
    @SuppressLint("ObsoleteSdkInt")
    public static void copyText(Context context, String text) {

        int currentapiVersion = android.os.Build.VERSION.SDK_INT;
        // The content ClipboardManager is used only above API 11, and the older text
        // ClipboardManager at or below it; both show the same toast.
        if (currentapiVersion > android.os.Build.VERSION_CODES.HONEYCOMB) {
            android.content.ClipboardManager clipboard = (android.content.ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
            clipboard.setText(text);

            Toast.makeText(context, "成功复制到粘贴板", Toast.LENGTH_SHORT).show();
        } else if (currentapiVersion <= android.os.Build.VERSION_CODES.HONEYCOMB) {
            android.text.ClipboardManager clipboard = (android.text.ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
            clipboard.setText(text);
            Toast.makeText(context, "成功复制到粘贴板", Toast.LENGTH_SHORT).show();

        }
    }

    /**
     * 获取本地软件版本号
     * 本软件的版本号。。
     */
    public static String getLocalVersion(Context ctx) {
        // The result is the integer versionCode as a decimal string, or "0" when the package
        // lookup fails.
        int versionCode = 0;
        try {
            //获取软件版本号，对应AndroidManifest.xml下android:versionCode
            versionCode = ctx.getApplicationContext().getPackageManager().
                    getPackageInfo(ctx.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        //返回一个String
        return versionCode + "";
    }

    /**
     * 比较软件版本号
     * 本软件的版本号。。
     */
    public static boolean comparevercode(Context ctx, int vercode) {
        // True only when the given code is strictly greater than the installed versionCode; equal
        // codes and a failed lookup give false.
        int versionCode = 0;
        try {
            //获取软件版本号，对应AndroidManifest.xml下android:versionCode
            versionCode = ctx.getApplicationContext().getPackageManager().
                    getPackageInfo(ctx.getPackageName(), 0).versionCode;

            LogUtil.d("TAG", "1本软件的版本号。。" + versionCode);

            if (vercode > versionCode) { //返回真说明比我小，比服务器还小，说明需要更新
                LogUtil.d("TAG", "2本软件的版本号。。" + versionCode);
                return true;
            } else {//假的说明我的版本就是最新的了，不用更新
                LogUtil.d("TAG", "3本软件的版本号。。" + versionCode);
                return false;
            }

        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            LogUtil.d("TAG", "4本软件的版本号。。" + versionCode);
            return false;
        }
    }

    public static String getLocalVersionName(Context ctx) {
        // The result is the empty string when the lookup throws.
        String localVersion = "";
        try {
            PackageInfo packageInfo = ctx.getApplicationContext().getPackageManager()
                    .getPackageInfo(ctx.getPackageName(), 0);
            localVersion = packageInfo.versionName;

        } catch (Exception e) {
            e.printStackTrace();
        }

        return localVersion;
    }

    /**
     * 比较手机上的版本与后台的版本 app上得数  0.0.6-》006
     */
    public static String compareVersion(Context ctx, String versionVal) {
        String returnVal = "false";
        // Dots are stripped and the rest parsed: a server "1.2.3" becomes 123 and is compared with
        // the local versionCode, e.g. 120, so "1.2.3" is returned. Any non-digit left over throws
        // NumberFormatException.
        int localVersionVal = Integer.parseInt(getLocalVersion(ctx).replace(".", ""));//本地
        int serverVersionVal = Integer.parseInt(versionVal.replace(".", ""));//服务器返回的
        //服务器版本更高时返回服务器版本
        if (serverVersionVal > localVersionVal) {
            returnVal = versionVal;
        }
        return returnVal;
    }

    /**
     * 比较手机上的版本与后台的版本号，不大于本地版本返回 "false"
     */
    public static String compareVersionCode(Context ctx, String vercode) {
        // Same comparison as compareVersion: the literal "false" means nothing newer, and anything
        // else is the server value.
        String returnVercode = "false";
        int local_vercode = Integer.parseInt(getLocalVersion(ctx).replace(".", "")); //手机本地的版本
        int service_vercode = Integer.parseInt(vercode.replace(".", "")); //服务器返回的版本

        //服务器版本更高时返回服务器版本
        if (service_vercode > local_vercode) {
            returnVercode = vercode;
        }
        return returnVercode;
    }


    /**
     * 支付提交订单号 -场景id传入AppUtil.buildTransaction(null)
     * @param type
     */
    public static String buildTransaction(final String type) {
        // A null type gives the bare millisecond timestamp; otherwise type is prefixed, e.g. "pay"
        // + millis. Calls within the same millisecond give equal values.
        return (type == null) ? String.valueOf(System.currentTimeMillis()) : type
                + System.currentTimeMillis();
    }

    public static void lightoff(Activity activity) {

        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        // Alpha 0.3 dims the whole window; lighton must be called afterwards to restore 1.
        lp.alpha = 0.3f;
        activity.getWindow().setAttributes(lp);
    }

    public static void lighton(Activity activity) {

        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.alpha = 1f;
        activity.getWindow().setAttributes(lp);

    }


    /***
     * 将Bitmap转换成字节数组
     * @param bitmap
     * @param needRecycle
     * @return
     */
    public static byte[] bmpToByteArray(Bitmap bitmap, boolean needRecycle) {
        // A file that could not be decoded gives no bytes; an upload then reports no input data.
        if (bitmap == null) {
            return null;
        }

        int width;
        int height;

        // The square side is the shorter edge, e.g. 600×800 gives 600×600, and the top-left square
        // is copied, not the centre.
        if (bitmap.getHeight() > bitmap.getWidth()) {
            width = bitmap.getWidth();
            height = bitmap.getWidth();
        } else {
            width = bitmap.getHeight();
            height = bitmap.getHeight();
        }

        //切成正方形的
        Bitmap bmp32 = Bitmap.createBitmap(width, height, Bitmap.Config.RGB_565);
        Canvas canvas = new Canvas(bmp32);

        while (true) {
            canvas.drawBitmap(bitmap, new Rect(0, 0, width, height), new Rect(0, 0, width, height), null);
            if (needRecycle) { //原bitmap 不需要了
                // With needRecycle true, the caller's bitmap is unusable after this call.
                bitmap.recycle();//recycle(); 释放对图像的引用，立即释放掉图像的空间。
            }

            ByteArrayOutputStream output = new ByteArrayOutputStream();

            // RGB_565 has no alpha; the JPEG at quality 90 becomes the returned bytes.
            bmp32.compress(Bitmap.CompressFormat.JPEG, 90, output); //压缩成字节形式

            bmp32.recycle();
            byte[] result = output.toByteArray();
            try {
                output.close();
            } catch (Exception e) {
                height = bitmap.getHeight();
                width = bitmap.getHeight();
                continue;
            }
            return result;
        }
    }

    /**
     * base64压缩后非二进制写入
     */
    public static String imgToBase64(String file, Bitmap bitmap) {
        // A non-empty path wins and the bitmap argument is ignored; if decoding fails, compress
        // throws on the null bitmap and the catch returns null.
        if (file != null && file.length() > 0)
            bitmap = readBitmap(file);

        ByteArrayOutputStream out = null;
        try {

            out = new ByteArrayOutputStream();
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
            out.flush();
            out.close();
            byte[] imgBytes = out.toByteArray();
            // Base64.DEFAULT inserts line breaks every 76 characters, so the string spans several
            // lines.
            return Base64.encodeToString(imgBytes, Base64.DEFAULT);
        } catch (Exception e) {
            return null;
        } finally {
            try {
                out.flush();
                out.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    //读取图片的bitmap信息
    public static Bitmap readBitmap(String imageUrl) {
        Bitmap bitmapimg = null;
        try {
            // A full-size decode with no sampling; null when the file is missing or cannot be
            // decoded.
            bitmapimg = BitmapFactory.decodeFile(imageUrl);
        } catch (Exception e) {
        }
        return bitmapimg;
    }

    /**
     * 订单时间戳（秒）格式化为 yyyy-MM-dd HH:mm:ss，为订单列表提供数据
     *
     * @param orderTime
     * @return
     */
    public static String getOrderTime(String orderTime) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
        // The string holds seconds; 28800 s (8 hours) is added and the result formatted in the
        // device's default time zone, since Locale.CHINA sets only the locale. Values beyond int
        // range throw in parseInt.
        long time = 8 * 60 * 60; //相差8个小时
        long lt = Integer.parseInt(orderTime) + time; //加上8小时的时间
        Date date = new Date(lt * 1000);
        return sdf.format(date);
    }


    /**
     * 后台传来的金额字符串补齐为两位小数 xxxx.00
     *
     * @param activity
     * @param flag
     * @param fen
     */
    public static String Str2Renminbi(Activity activity, String flag, String fen) {
        // The input must contain a dot; without one, indexOf gives -1 and substring throws. One
        // fraction digit gets a trailing zero, "12.5" → "12.50", while "12.345" is kept as it is.
        String yuanPart = fen.substring(0, fen.indexOf("."));
        String fenPart = fen.substring(fen.indexOf(".") + 1, fen.length());
        LogUtil.e(activity.getLocalClassName(), "Str2Renminbi=" + flag + "=" + fen + "str1=" + yuanPart + fen + "str2=" + fenPart);
        if (fenPart.length() < 2) {
            fenPart = fenPart + "0";
        }
        return yuanPart + "." + fenPart;
    }

    public static int Str2RenmibiInt(Activity activity, String flag, String fen) {
        // Yuan and padded fen digits are joined and parsed: "12.5" → "1250" → 1250, "0.05" → 5,
        // and "1.234" → 1234.
        String yuanPart = fen.substring(0, fen.indexOf("."));
        String fenPart = fen.substring(fen.indexOf(".") + 1, fen.length());
        LogUtil.e(activity.getLocalClassName() + "Str2RenmibiInt=" + flag + "=" + fen + "str1=" + yuanPart + fen + "str2=" + fenPart);
        if (fenPart.length() < 2) {
            fenPart = fenPart + "0";
        }
        return Integer.parseInt(yuanPart + fenPart);
    }

    public static String Int2RenmibiStr(Activity activity, String flag, int fen) {
        // Splits off the last two digits of at least three, e.g. 1250 → "12.50" and 50 → "0.50".
        String fenStr = String.format(Locale.US, "%03d", fen);
        String yuanPart = fenStr.substring(0, fenStr.length() - 2);
        String fenPart = fenStr.substring(fenStr.length() - 2, fenStr.length());
        LogUtil.e(activity.getLocalClassName() + "Str2RenmibiInt=" + flag + "=" + fen + "str1=" + yuanPart + fen + "str2=" + fenPart);
        if (fenPart.length() < 2) {
            fenPart = fenPart + "0";
        }
        return yuanPart + "." + fenPart;
    }

    //钱-元传入是字符串 面
    public static String moneyYuanStr(String moneyTemp) {
        // Integer division drops the fen: "1299" → "12"; non-numeric input throws
        // NumberFormatException.
        int money = Integer.valueOf(moneyTemp);
        money = money / 100;
        return money + "";
    }

    //钱-元传入是int 面值相加获取求和的金额
    public static String moneyYuanInt(int moneyTemp) {
        int money = moneyTemp;
        // Same truncating division for an int, e.g. 250 → "2".
        money = money / 100;
        return money + "";
    }

    /**
     * 钱-----分
     */
    public static String moneyEndFen(int jiage) {
        // Worked cases: 1205 → "12.05", 1200 → "12", 5 → "0.05", 0 → "0".
        int yuan = jiage / 100;
        int fen = jiage % 100;
        String Strfen = (fen >= 0 && fen < 10) ? "0" + fen : fen + "";
        String returnStr = "";

        if (yuan == 0 && fen != 0) {  //元为0分不为0
            returnStr = "0." + Strfen;
        } else if (fen == 0) {//分为0
            returnStr = yuan + "";
        } else if ((yuan != 0 && fen != 0)) {//分元不为0
            returnStr = yuan + "." + Strfen;
        }
        return returnStr;
    }

    public static String moneyEndFen2(int jiage) {
        int yuan = jiage / 100;
        int fen = jiage % 100;
        String Strfen = (fen >= 0 && fen < 10) ? "0" + fen : fen + "";
        String returnStr = "";

        // A two-digit fen ending in 0 loses that zero, so 1250 → "12.5" and 1210 → "12.1", while
        // 1205 stays "12.05"; "00" only arises when fen is 0, where the yuan-only branch is taken.
        if (Strfen.length() == 2 && Strfen.substring(1, Strfen.length()).equals("0"))
            Strfen = Strfen.replace("0", "");

        if (yuan == 0 && fen != 0) {  //元为0分不为0
            returnStr = "0." + Strfen;
        } else if (fen == 0) {//分为0
            returnStr = yuan + "";
        } else if ((yuan != 0 && fen != 0)) {//分元不为0
            returnStr = yuan + "." + Strfen;
        }
        return returnStr;
    }


    /**
     * 禁止EditText输入空格
     *
     * @param editText
     */
    public static void setEditTextInhibitInputSpace(EditText editText) {
        InputFilter filter = new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                // Only an insertion that is exactly one space is rejected; pasted text containing
                // spaces passes, and null keeps the input. setFilters replaces any filters already
                // on the field, such as a length limit.
                if (source.toString().equals(" "))
                    return "";
                return null;
            }
        };
        editText.setFilters(new InputFilter[]{filter});
    }

    /**
     * 验证手机格式
     */
    public static boolean checkPhoneInput(Activity activity, String phone, boolean tipsBoo) {
        boolean returnVal = true;
        // Only the length is checked: any string of 11 or more characters passes.
        if (phone.length() < 11) {
            if (tipsBoo)
                Toast.makeText(activity, "手机号码格式错误", Toast.LENGTH_SHORT).show();
            returnVal = false;
        }
        return returnVal;
    }

    /**
     * 验证密码格式
     */
    public static boolean checkPhonePwdInput(Activity activity, String phone, String pwd) {
        boolean returnVal = true;

        // The phone is checked first, so a bad phone shows one toast and skips the password check;
        // passwords of 6 to 20 characters pass.
        if (phone.length() < 11) {
            Toast.makeText(activity, "手机号码格式错误", Toast.LENGTH_SHORT).show();
            returnVal = false;

        } else if (pwd.length() < 6 || pwd.length() > 20) {
            Toast.makeText(activity, "密码格式错误", Toast.LENGTH_SHORT).show();
            returnVal = false;
        }
        return returnVal;
    }


    public static boolean checkVerCode(Activity activity, String verCode) {
        boolean returnVal = true;
        // Empty and too-short codes get different toasts; any code of 4 or more characters passes.
        if (verCode.equals("")) {
            Toast.makeText(activity, "请输入验证码", Toast.LENGTH_SHORT).show();
            returnVal = false;
        } else if (verCode.length() < 4) {
            Toast.makeText(activity, "验证码格式错误", Toast.LENGTH_SHORT).show();
            returnVal = false;
        }
        return returnVal;
    }


    //xxx* 会员名字输入显示掩码*
    public static String protectUserName(String userName) {
        String maskedName = "";
        //如果名字大于2位数 前1后1
        if (userName.length() > 2) {
            String firstChar = userName.substring(0, 1);
            String lastChar = userName.substring(userName.length() - 1, userName.length());
            maskedName = firstChar + "**" + lastChar;

        } else {
            maskedName = userName + "**";
        }
        return maskedName;
    }


    /**
     * 计算view 在屏幕上所占的区域
     *
     * @param v
     * @return
     */
    public static RectF calcViewScreenLocation(View v) {
        // Before layout, width and height are 0, so the rect has no size.
        int[] location = new int[2];
        // 获取控件在屏幕中的位置，返回的数组分别为控件左顶点的 x、y 的值
        v.getLocationOnScreen(location);
        return new RectF(location[0], location[1], location[0] +
                v.getWidth(), location[1] + v.getHeight());
    }

    public static float getWsHeight() {

        // Returns the height stored under this key, or 0.0 when nothing has been saved; getWsWidth
        // works the same way for the width.
        SharedPreferences appSpContent = HflApplication.getAppContext().getSharedPreferences("Sp_Content", Context.MODE_PRIVATE);
        return appSpContent.getFloat("Window_Screen_height", 0.0f);

    }

    public static float getWsWidth() {

        SharedPreferences appSpContent = HflApplication.getAppContext().getSharedPreferences("Sp_Content", Context.MODE_PRIVATE);
        return appSpContent.getFloat("Window_Screen_width", 0.0f);

    }


    /**
     * 最新商品  缓存大于3分钟
     *
     * @param nowTime
     * @param sp_Time
     * @return
     */
    public static boolean cacheTimeOut(long nowTime, long sp_Time) {
        // Expired only when more than 180000 ms (3 minutes) have passed; exactly 3 minutes is
        // still fresh, and a stored time in the future never expires.
        boolean bool = false;

        //当前时间 大于sp的时间戳
        if (nowTime - sp_Time > 1000 * 60 * 3) {
            bool = true;
        }

        return bool;
    }


}
