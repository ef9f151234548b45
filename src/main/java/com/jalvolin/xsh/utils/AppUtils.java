/*
 * Static helpers used across the app: pixel and layout sizes from MFApplication.instance's
 * display, clipboard access, Base64 plus AES decryption, area lookups in the asset database
 * area.db through AssetsDatabaseManager, asset and emoji JSON reading, browser and APK-install
 * intents, channel checks through ChannelUtil, and Glide request options. Two pieces of static
 * state are shared: a rounded-corner transformation built on first use, and one date format used
 * by isToday. The helpers that read MFApplication.instance can only run once it is set. Most
 * failures are caught and printed, so callers get empty or default values instead of exceptions.
 */
package com.jalvolin.xsh.utils;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.AssetManager;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.util.Base64;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.FileProvider;

import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.Headers;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.request.RequestOptions;
import com.jalvolin.xsh.R;
import com.jalvolin.xsh.application.MFApplication;
import com.jalvolin.xsh.bean.AreaBean;
import com.jalvolin.xsh.bean.EmojiEntity;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AppUtils {
    public static boolean enabled = true;
    /**
     * Cache for getCenterCropRoundedTransform; it stays null until that method first runs.
     */
    public static MultiTransformation<Bitmap> cornerTransformation;
    /**
     * Shared pattern for isToday; input strings must match it exactly or parse throws
     * ParseException.
     */
    public static SimpleDateFormat dateTimeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

    public static int spToPx(float spValue) {
        // Rounds to the nearest pixel: 14sp at scaledDensity 2.625 gives 36.75 + 0.5 = 37.25,
        // truncated to 37.
        final float scale = MFApplication.instance.getResources().getDisplayMetrics().scaledDensity;
        return (int)(spValue*scale + 0.5f);
    }

    /**
     * 判断是否为当天
     */
    public static boolean isToday(String time) throws ParseException {
        boolean isToday=false;
        Calendar current = Calendar.getInstance();
        current.setTime(new Date(System.currentTimeMillis()));
        Calendar today=Calendar.getInstance();
        // The day test compares year and day-of-year in the default time zone; the time of day is
        // ignored.
        today.setTime(dateTimeFormat.parse(time));
        if(today.get(Calendar.YEAR)==current.get(Calendar.YEAR)&&today.get(Calendar.DAY_OF_YEAR)-current.get(Calendar.DAY_OF_YEAR)==0){
            isToday=true;
        }
        return isToday;
    }

    public static boolean isGreaterOrEqual(double a, double b) {
        // new BigDecimal(double) keeps the exact binary value, so 0.1 compared with 0.1 is equal,
        // while values that differ only in their last binary digit still compare unequal.
        BigDecimal bigA = new BigDecimal(a);
        BigDecimal bigB = new BigDecimal(b);
        //是否大于或等于
        boolean isGreaterOrEqual = false;
        //大于
        if (bigA.compareTo(bigB) > 0)
            isGreaterOrEqual = true;
        //等于
        if (bigA.compareTo(bigB) == 0)
            isGreaterOrEqual = true;
        //小于
        if (bigA.compareTo(bigB) < 0)
            isGreaterOrEqual = false;
        return isGreaterOrEqual;
    }

    //复制
    public static void copyText(Context context, String text) {
        ClipboardManager cm = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        // 将文本内容放到系统剪贴板里。
        cm.setPrimaryClip(ClipData.newPlainText(null, text));
    }

    public static String decryptAes( String appkey,  String data) throws Exception{
        String sKey = appkey;
        String strTxt = data;
        // With NoPadding, the Base64-decoded input must be a whole number of 16-byte blocks or
        // doFinal throws, and any filler bytes at the end of the plaintext stay in the returned
        // string.
        Cipher cipher = Cipher.getInstance("AES/ECB/NoPadding");
        // The key is the string's bytes in the platform default charset; AES accepts only 16, 24
        // or 32 of them, and init throws for any other length.
        SecretKeySpec secretKeySpec = new SecretKeySpec(sKey.getBytes(), "AES");
        cipher.init(Cipher.DECRYPT_MODE, secretKeySpec);
        byte[] b = cipher.doFinal(Base64.decode(strTxt, Base64.NO_WRAP));
        String res = new String(b, "UTF-8");
        return res;
    }

    public static int dpToPx(float dpValue) {
        final float scale = MFApplication.instance.getResources().getDisplayMetrics().density;
        return (int)(dpValue*scale + 0.5f);
    }

    public static int dpToPxWithContext(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int)(dpValue*scale + 0.5f);
    }

    public static String getAppVersionName(Context context) {
        // Returns "" when the package lookup fails.
        String versionName = "";
        try {
            // ---get the package info---
            PackageManager pm = context.getPackageManager();
            PackageInfo pi = pm.getPackageInfo(context.getPackageName(), 0);
            versionName = pi.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return versionName;
    }

    public static List<AreaBean> getCitiesByAreaId(String areaId) {
        Cursor cursor = null;
        final AssetsDatabaseManager mg = AssetsDatabaseManager.instance;
        final List<AreaBean> list = new ArrayList<>();

        SQLiteDatabase sh = mg.getDatabase("area.db");
        try {
            // Selects level-2 rows for one area id, ordered by the popular column; SQLite column
            // names ignore case, so Area_id matches area_id.
            cursor = sh.query("sys_area", null, "level =? and Area_id=?", 
                    new String[]{"2",areaId}, null, null, "popular asc");
            while (cursor.moveToNext()) {
                AreaBean area= new AreaBean();
                area.setName(cursor.getString(cursor.getColumnIndex("name")));
                area.setArea_id(cursor.getString(cursor.getColumnIndex("area_id")));
                area.setLevel(cursor.getString(cursor.getColumnIndex("level")));
                area.setParent_id(cursor.getString(cursor.getColumnIndex("parent_id")));
                list.add(area);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return list;
    }

    public static List<AreaBean> getDistrictsByParentId(String parentId) {
        Cursor cursor = null;
        final AssetsDatabaseManager mg = AssetsDatabaseManager.instance;
        final List<AreaBean> list = new ArrayList<>();

        SQLiteDatabase sh = mg.getDatabase("area.db");
        try {
            // Returns the level-3 children of parentId, ordered by popular; failures are handled
            // as in getCitiesByAreaId.
            cursor = sh.query("sys_area", null, "level =? and parent_id=?",
                    new String[]{"3", parentId}, null, null, "popular asc");
            while (cursor.moveToNext()) {
                AreaBean area= new AreaBean();
                area.setName(cursor.getString(cursor.getColumnIndex("name")));
                area.setArea_id(cursor.getString(cursor.getColumnIndex("area_id")));
                area.setLevel(cursor.getString(cursor.getColumnIndex("level")));
                area.setParent_id(cursor.getString(cursor.getColumnIndex("parent_id")));
                list.add(area);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return list;
    }

    @Nullable
    public static String getClipboardText(@NonNull Context context) {
        ClipboardManager clipboardManager = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        if (clipboardManager == null) {
            // Every missing-data case returns the four-letter text "null", not a null reference,
            // so callers must compare against that text.
            return "null" ;
        }
        ClipData clipData = clipboardManager.getPrimaryClip();
        if (clipData == null || clipData.getItemCount() <= 0) {
            return "null";
        }
        ClipData.Item item = clipData.getItemAt(0);
        if (item == null) {
            return "null";
        }
        // coerceToText turns a URI or intent clip into text as well, not only plain-text clips.
        CharSequence text = item.coerceToText(context);
        if (text == null) {
            return "null";
        }
        return text.toString();
    }

    public static MultiTransformation<Bitmap> getCenterCropRoundedTransform() {
        // Built once; the 8dp radius is converted with the density at that moment, and CenterCrop
        // runs first so the corners round the cropped bitmap.
        if (cornerTransformation == null) {
            cornerTransformation = new MultiTransformation<>(
                    new CenterCrop(),
                    new RoundedCornersTransformation(dpToPxWithContext(MFApplication.instance, 8), 0, RoundedCornersTransformation.CornerType.ALL)
            );
        }
        return cornerTransformation;
    }

    public static int getScreenWidth() {
        WindowManager windowManager = (WindowManager) MFApplication.instance.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics metrics = new DisplayMetrics();
        windowManager.getDefaultDisplay().getMetrics(metrics);
        return metrics.widthPixels;
    }

    public static String formatPrice(double price) {
        // Always prints two decimals but no required integer digit: 3.1 gives "3.10" and 0.5 gives
        // ".50"; the decimal separator follows the default locale.
        DecimalFormat df = new DecimalFormat("#.00");
        return df.format(price);
    }

    public static String  readAssetFile(String fileName,Context context) {
        StringBuilder sb = new StringBuilder();
        try {
            AssetManager manager = context.getAssets();
            BufferedReader br = new BufferedReader(new InputStreamReader(manager.open(fileName)));
            String line;
            // readLine drops line breaks, so lines are joined without separators; an IOException
            // returns whatever was read before it, possibly "".
            while ((line = br.readLine()) != null) {
                sb.append(line);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return sb.toString();
    }

    public static void openUrlInBrowser(Activity activity, String url) {
        try {
            Uri uri = Uri.parse(url);
            Intent intent = new Intent();
            intent.setAction("android.intent.action.VIEW");
            intent.setData(uri);
            // Tries four explicit browser activities in a fixed order and launches the first one
            // resolveActivity finds installed.
            intent.setClassName("com.android.browser","com.android.browser.BrowserActivity");
            if (activity.getPackageManager().resolveActivity(intent,0)!=null) {
                activity.startActivity(intent);
                return;
            }
            intent.setClassName("com.opera.mini.android","com.opera.mini.android.Browser");
            if (activity.getPackageManager().resolveActivity(intent,0)!=null) {
                activity.startActivity(intent);
                return;
            }
            intent.setClassName("com.uc.browser","com.uc.browser.ActivityUpdate");
            if (activity.getPackageManager().resolveActivity(intent,0)!=null) {
                activity.startActivity(intent);
                return;
            }
            intent.setClassName("com.tencent.mtt","com.tencent.mtt.MainActivity");
            if (activity.getPackageManager().resolveActivity(intent,0)!=null) {
                activity.startActivity(intent);
                return;
            }
            try {
                // If none of them is installed, a plain VIEW intent lets the system choose a
                // handler.
                Intent intent2 = new Intent("android.intent.action.VIEW", uri);
                activity.startActivity(intent2);
            } catch (Exception e) {
                e.printStackTrace();
            }

        } catch (Exception e) {
            // Any exception in the steps above opens a fixed fallback address instead of the
            // requested one.
            e.printStackTrace();
            Uri uri = Uri.parse("https://work.weixin.qq.com/kfid/YOUR_KF_ID");
            try {
                Intent intent2 = new Intent("android.intent.action.VIEW", uri);
                activity.startActivity(intent2);
            } catch (Exception e2) {
                e2.printStackTrace();
            }
        }
    }

    public static List<EmojiEntity> loadEmojiList(Context context) {
        String str = readAssetFile("EmojiList.json",context);
        List<EmojiEntity> emojis = new ArrayList<>();
        try {
            // Malformed JSON yields an empty list; entries that aren't objects are skipped, and
            // missing fields default to "" and 0.
            JSONObject jsonObject = new JSONObject(str);
            JSONArray jsonArray = jsonObject.optJSONArray("emoji_list");
            if (jsonArray != null) {
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject emojiObject = jsonArray.optJSONObject(i);
                    if (emojiObject != null) {
                        EmojiEntity emoji = new EmojiEntity();
                        emoji.setName(emojiObject.optString("name",""));
                        emoji.setUnicode(emojiObject.optInt("unicode",0));
                        emojis.add(emoji);
                    }
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return emojis;
    }

    public static List<String> splitPipeToList(@NonNull String str) {
        // The pipe is escaped because split takes a regex; trailing empty pieces are dropped, so
        // "a||b|" gives [a, "", b], and "" gives one empty element.
        String[] strings = str.split("\\|");
        return new ArrayList<>(Arrays.asList(strings));
    }

    /**
     * The image address as Glide loads it, or null for an empty address (GlideUrl throws on it;
     * Glide shows a null model's placeholder or error image).
     */
    @Nullable
    public static GlideUrl glideUrl(String address) {
        return TextUtils.isEmpty(address) ? null : new GlideUrl(address, Headers.DEFAULT);
    }

    // 已下载的安装包不比当前安装版本新时删除它，以便重新下载
    public static boolean keepNewerApk(Context context, String filePath) {
        PackageManager pm = context.getPackageManager();
        // An archive the package manager can't parse returns false and is left on disk.
        PackageInfo archive = pm.getPackageArchiveInfo(filePath, 0);
        if (archive == null) {
            return false;
        }
        try {
            PackageInfo installed = pm.getPackageInfo(context.getPackageName(), 0);
            // Keeps the file only when its versionCode is higher: archive 12 against installed 12
            // falls through and deletes it.
            if (archive.versionCode > installed.versionCode) {
                return true;
            }
        } catch (PackageManager.NameNotFoundException e) {
            return true;
        }
        new File(filePath).delete();
        return false;
    }

    public static void installApk(Context context, String path) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        File apkFile = new File(path);
        //兼容7.0
        if (Build.VERSION.SDK_INT >= 24) {
            // The authority must match a FileProvider declared under packageName +
            // ".fileprovider", or getUriForFile throws; the read grant lets the installer open the
            // content URI.
            Uri uri = FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", apkFile);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intent.setDataAndType(uri, "application/vnd.android.package-archive");
        } else {
            // Older versions pass a plain file URI and start the intent in a new task.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setDataAndType(Uri.fromFile(apkFile), "application/vnd.android.package-archive");
        }
        context.startActivity(intent);
    }

    public static boolean isChannelGroupA() {
        // Membership in channels 7, 8, 9 or 10; getChannel is called once per comparison.
        return ChannelUtil.getChannel(MFApplication.instance) == 8
        || ChannelUtil.getChannel(MFApplication.instance) == 9
        || ChannelUtil.getChannel(MFApplication.instance) == 7
        || ChannelUtil.getChannel(MFApplication.instance) == 10;
    }

    public static boolean isChannelFiveWithFlag() {
        // The string concatenation compares userId as text whatever its type.
        return ChannelUtil.getChannel(MFApplication.instance) == 5 && "1".equals(MFApplication.userId + "");
    }
    
    public static boolean isNetworkAvailable(Context context) {
        // A null context or no active network gives false.
        if (context != null) {
            ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
            if (networkInfo != null) {
                return networkInfo.isAvailable();
            }
        }
        return false;
    }

    public static boolean isChannelGroupB() {
        // Membership in channels 5, 7, 8 or 9.
        return ChannelUtil.getChannel(MFApplication.instance) == 7
        || ChannelUtil.getChannel(MFApplication.instance) == 8
        || ChannelUtil.getChannel(MFApplication.instance) == 5
        || ChannelUtil.getChannel(MFApplication.instance) == 9;
    }

    public static int computeScaledMargin(int columnCount, int spanCount, int paddingHorizontal) {
        int screenWidth = getScreenWidth();
        int padding = (screenWidth - paddingHorizontal) / 2;
        // Integer maths: screen 1080, padding 40, span 1, columns 3 gives 1040 / 2 = 520, then 520
        // * 1 / 3 = 173.
        return padding * spanCount / columnCount;
    }

    public static int getCenteredMargin(int paddingHorizontal) {
        int screenWidth = getScreenWidth();
        return (screenWidth - paddingHorizontal) / 2;
    }

    public static int computeItemWidth(int columnCount, int paddingHorizontal) {
        int screenWidth = getScreenWidth();
        // Remainders are dropped: (1080 - 40) / 3 = 346; a columnCount of 0 throws
        // ArithmeticException.
        return (screenWidth - paddingHorizontal) / columnCount;
    }

    // 将列表用特定字符拼接成字符串
    public static String joinWithSeparator(List lID, char op) {
        StringBuilder s2 = new StringBuilder();
        for (int i = 0; i < lID.size(); ++i) {
            s2.append(lID.get(i));
            // Every element gets a trailing separator, and the last one is cut afterwards: [1, 2,
            // 3] with ',' gives "1,2,3"; null elements appear as "null".
            s2.append(op);
        }
        String ids = s2.toString();

        if (!lID.isEmpty()) {
            ids = ids.substring(0, ids.length() - 1);
        } else {
            ids = "";
        }
        return ids;
    }

    /**
     * 获取默认配置
     */
    public static RequestOptions getDefaultRequestOptions() {
        // A new options object is built on each call, so callers can change it without affecting
        // others.
        return new RequestOptions()
                .placeholder(R.drawable.image_loading)
                .error(R.drawable.ic_shield_dynamic);
    }

    public static RequestOptions getPlaceholderOptions(int placeholderResId) {
        // The same drawable is used while loading and on failure.
        return new RequestOptions()
                .placeholder(placeholderResId)
                .error(placeholderResId);
    }

    /**
     * One-click (carrier) login is switched off in the channel-5 review mode, the same mode that
     * hides the avatar step; the phone button then opens SMS login directly.
     */
    public static boolean isOneKeyLoginDisabled() {
        return isChannelFiveWithFlag();
    }

    /** The area.db rows of one area id (the area itself; empty when area.db does not know it). */
    public static List<AreaBean> getAreaList(String areaId) {
        return queryAreas("area_id=?", areaId);
    }

    /** A city and the province it lies in, city first, from area.db. */
    public static List<AreaBean> getCityInfo(String cityId) {
        List<AreaBean> list = queryAreas("area_id=? and level=?", cityId, "2");
        if (!list.isEmpty()) {
            // The province is found through the city's parent_id; if area.db has no such row, the
            // list holds only the city.
            list.addAll(queryAreas("area_id=?", list.get(0).getParent_id()));
        }
        return list;
    }

    private static List<AreaBean> queryAreas(String selection, String... args) {
        List<AreaBean> list = new ArrayList<>();
        SQLiteDatabase db = AssetsDatabaseManager.instance.getDatabase("area.db");
        // Returns an empty list when the database can't be opened; query errors are not caught
        // here and reach the caller.
        if (db == null) {
            return list;
        }
        // try-with-resources closes the cursor even when reading a row throws.
        try (Cursor cursor = db.query("sys_area", null, selection, args, null, null, "popular asc")) {
            while (cursor.moveToNext()) {
                AreaBean area = new AreaBean();
                area.setName(cursor.getString(cursor.getColumnIndex("name")));
                area.setArea_id(cursor.getString(cursor.getColumnIndex("area_id")));
                area.setLevel(cursor.getString(cursor.getColumnIndex("level")));
                area.setParent_id(cursor.getString(cursor.getColumnIndex("parent_id")));
                list.add(area);
            }
        }
        return list;
    }

}
