package com.eldevan.hongniang.api;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Properties;

/**
 * App settings (the signed-in user's user.* keys) kept in a properties file in a private app folder
 * of its own (not counted or cleared as cache), so they outlive a restart. The file is read once,
 * when the instance is made, and written again on every change.
 */
public class AppConfig {
	private static final String FILE_NAME = "app_config.properties";
	private static AppConfig appConfig;
	private final Context context;
	private final File file;
	private final Properties props = new Properties();

	private AppConfig(Context context) {
		this.context = context;
		file = new File(context.getDir("config", Context.MODE_PRIVATE), FILE_NAME);
		if (file.exists()) {
			InputStream in = null;
			try {
				in = new FileInputStream(file);
				props.load(in);
			} catch (IOException e) {
				e.printStackTrace();
			} finally {
				close(in);
			}
		}
	}

	/** One instance per application (a new application, as in each Robolectric test, gets a new one). */
	public static synchronized AppConfig getAppConfig(Context context) {
		Context app = context.getApplicationContext();
		if (appConfig == null || appConfig.context != app) {
			appConfig = new AppConfig(app);
		}
		return appConfig;
	}

	/** The value stored under key, or null when there is none. */
	public synchronized String get(String key) {
		return props.getProperty(key);
	}

	/** A copy of everything stored. */
	public synchronized Properties get() {
		Properties copy = new Properties();
		copy.putAll(props);
		return copy;
	}

	/** Merges ps into what is stored. */
	public synchronized void set(Properties ps) {
		props.putAll(ps);
		save();
	}

	public synchronized void set(String key, String value) {
		props.setProperty(key, value);
		save();
	}

	public synchronized void remove(String... keys) {
		for (String key : keys) {
			props.remove(key);
		}
		save();
	}

	private void save() {
		OutputStream out = null;
		try {
			out = new FileOutputStream(file);
			props.store(out, null);
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			close(out);
		}
	}

	private static void close(java.io.Closeable c) {
		if (c != null) {
			try {
				c.close();
			} catch (IOException ignored) {
			}
		}
	}
}
