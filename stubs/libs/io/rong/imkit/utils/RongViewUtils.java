// Stand-in internal helper for the RongCloud IMKit 5.x stand-in (no such public class in the SDK): the kit has no
// resources of its own, so its views are built in code. View ids are taken by name from the app's resources when
// the app defines them (e.g. R.id.rc_conversation_title), so app code that looks kit views up by those ids finds
// them; otherwise a generated id is used. An app layout of a kit layout name (e.g. rc_conversationlist_item)
// replaces the code-built view, as resource overriding does with the real kit.
package io.rong.imkit.utils;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public final class RongViewUtils {
    private static final Map<String, Integer> GENERATED = new HashMap<>();

    private RongViewUtils() {
    }

    /** The app's id of that name, or a generated id stable for this process. */
    public static int id(Context context, String name) {
        String key = context.getPackageName() + ":" + name;
        synchronized (GENERATED) {
            Integer g = GENERATED.get(key);
            if (g == null) {
                int id = context.getResources().getIdentifier(name, "id", context.getPackageName());
                g = id != 0 ? id : View.generateViewId();
                GENERATED.put(key, g);
            }
            return g;
        }
    }

    /** The app's layout of that name, or 0. */
    public static int layout(Context context, String name) {
        return context.getResources().getIdentifier(name, "layout", context.getPackageName());
    }

    public static int dp(Context context, float dp) {
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics()));
    }

    public static GradientDrawable round(Context context, int color, float radiusDp) {
        GradientDrawable d = new GradientDrawable();
        d.setColor(color);
        d.setCornerRadius(dp(context, radiusDp));
        return d;
    }

    public static GradientDrawable oval(int color) {
        GradientDrawable d = new GradientDrawable();
        d.setShape(GradientDrawable.OVAL);
        d.setColor(color);
        return d;
    }

    /** Loads a portrait: network URIs through Glide, local ones directly, none as a grey circle. */
    public static void loadImage(ImageView view, Uri uri) {
        if (view == null) return;
        if (uri == null || uri.toString().isEmpty()) {
            view.setImageDrawable(oval(Color.LTGRAY));
            return;
        }
        String scheme = uri.getScheme();
        try {
            if ("http".equalsIgnoreCase(scheme) || "https".equalsIgnoreCase(scheme)) {
                com.bumptech.glide.Glide.with(view).load(uri).placeholder(oval(Color.LTGRAY)).into(view);
            } else {
                view.setImageURI(uri);
            }
        } catch (Throwable t) {
            view.setImageDrawable(oval(Color.LTGRAY));
        }
    }

    /** HH:mm for today, MM-dd this year, yyyy-MM-dd otherwise; "" for 0. */
    public static String formatTime(long time) {
        if (time <= 0) return "";
        Calendar now = Calendar.getInstance();
        Calendar then = Calendar.getInstance();
        then.setTimeInMillis(time);
        String pattern;
        if (now.get(Calendar.YEAR) == then.get(Calendar.YEAR) && now.get(Calendar.DAY_OF_YEAR) == then.get(Calendar.DAY_OF_YEAR)) pattern = "HH:mm";
        else if (now.get(Calendar.YEAR) == then.get(Calendar.YEAR)) pattern = "MM-dd";
        else pattern = "yyyy-MM-dd";
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date(time));
    }
}
