/*
 * Reads and writes one SharedPreferences file, "xsh_data". put and putDefault pick the typed
 * setter from the value's runtime class; they differ only in which Context they use. get picks the
 * typed getter from the class of the default passed in. remove and clear edit the same file. Every
 * write is finished by SharedPreferencesCompat.apply, which looks up Editor.apply by reflection
 * once and falls back to a synchronous commit.
 */
package com.jalvolin.xsh.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.jalvolin.xsh.application.MFApplication;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * SharedPreferences的工具类
 */
public class SPUtils {

	// 保存数据的方法，我们需要拿到保存数据的具体类型，然后根据类型调用不同的保存方法
	public static void put(Context context, String key, Object object) {
		SharedPreferences sp = context.getSharedPreferences("xsh_data", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = sp.edit();

		if (object instanceof String) {
			editor.putString(key, (String) object);
		} else if (object instanceof Integer) {
			editor.putInt(key, (Integer) object);
		} else if (object instanceof Boolean) {
			editor.putBoolean(key, (Boolean) object);
		} else if (object instanceof Float) {
			editor.putFloat(key, (Float) object);
		} else if (object instanceof Long) {
			editor.putLong(key, (Long) object);
		} else {
			// Any other type, such as a Double, is stored as its toString() text, so it can only
			// be read back with a String default.
			editor.putString(key, object.toString());
		}

		SharedPreferencesCompat.apply(editor);
	}

	/**
	 * Same as put, but uses the application context held in MFApplication, so it can be called
	 * without a Context.
	 */
	public static void putDefault(String key, Object object) {
		SharedPreferences sp = MFApplication.context.getSharedPreferences("xsh_data", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = sp.edit();

		if (object instanceof String) {
			editor.putString(key, (String) object);
		} else if (object instanceof Integer) {
			editor.putInt(key, (Integer) object);
		} else if (object instanceof Boolean) {
			editor.putBoolean(key, (Boolean) object);
		} else if (object instanceof Float) {
			editor.putFloat(key, (Float) object);
		} else if (object instanceof Long) {
			editor.putLong(key, (Long) object);
		} else {
			editor.putString(key, object.toString());
		}

		SharedPreferencesCompat.apply(editor);
	}

	/**
	 * The default's type must match how the key was stored. For example, get("userId", "") calls
	 * getString. A null default, or one of an unlisted type, returns null without touching the
	 * file.
	 */
	public static Object get(String key, Object defaultObject) {
		SharedPreferences sp = MFApplication.context.getSharedPreferences("xsh_data", Context.MODE_PRIVATE);
		if (defaultObject instanceof String){
			return sp.getString(key, (String) defaultObject);
		} else if (defaultObject instanceof Integer){
			return sp.getInt(key, (Integer) defaultObject);
		} else if (defaultObject instanceof Boolean) {
			return sp.getBoolean(key, (Boolean) defaultObject);
		} else if (defaultObject instanceof Float){
			return sp.getFloat(key, (Float) defaultObject);
		} else if (defaultObject instanceof Long){
			return sp.getLong(key, (Long) defaultObject);
		}
		return null;
	}

	public static void remove(Context context, String key) {
		SharedPreferences sp = context.getSharedPreferences("xsh_data", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = sp.edit();
		editor.remove(key);
		SharedPreferencesCompat.apply(editor);
	}

	public static void clear(Context context) {
		SharedPreferences sp = context.getSharedPreferences("xsh_data", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = sp.edit();
		editor.clear();

		SharedPreferencesCompat.apply(editor);
	}

	public static class SharedPreferencesCompat {
		/**
		 * Resolved once, when the class loads. It is null only if Editor has no public apply
		 * method.
		 */
		public static final Method applyMethod = findApplyMethod();

		private static Method findApplyMethod() {
			try {
				Class<SharedPreferences.Editor> cls = SharedPreferences.Editor.class;
				return cls.getMethod("apply");
			} catch (NoSuchMethodException ignored) {
			}
			return null;
		}

		// 优先使用apply，失败时退回到commit
		public static void apply(SharedPreferences.Editor editor) {
			try {
				if (applyMethod != null) {
					// apply writes to disk asynchronously. Any reflection failure drops through to
					// commit below, so the edit is never lost.
					applyMethod.invoke(editor);
					return;
				}
			} catch (IllegalArgumentException e) {
			} catch (IllegalAccessException e) {
			} catch (InvocationTargetException e) {
			}
			editor.commit();
		}
	}

}
