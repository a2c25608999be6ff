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
 * of its own (not counted or cleared as cache), so they outlive a restart. Nothing is cached: every read loads the file again.
 */
public class AppConfig {
	private static final String FILE_NAME = "app_config.properties";
	private static AppConfig appConfig;
	private final Context context;
	private final File file;

	private AppConfig(Context context) {
		this.context = context;
		file = new File(context.getDir("config", Context.MODE_PRIVATE), FILE_NAME);
	}

	/** One instance per application (a new application, as in each Robolectric test, gets a new one). */
	public static synchronized AppConfig getAppConfig(Context context) {
		Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
		if (appConfig == null || appConfig.context != app) {
			appConfig = new AppConfig(app);
		}
		return appConfig;
	}

	/** The value stored under key, or null when there is none. */
	public String get(String key) {
		return get().getProperty(key);
	}

	/** A fresh copy of everything stored. */
	public synchronized Properties get() {
		Properties props = new Properties();
		if (!file.exists()) {
			return props;
		}
		InputStream in = null;
		try {
			in = new FileInputStream(file);
			props.load(in);
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			close(in);
		}
		return props;
	}

	/** Merges ps into what is stored. */
	public synchronized void set(Properties ps) {
		Properties props = get();
		props.putAll(ps);
		save(props);
	}

	public synchronized void set(String key, String value) {
		Properties props = get();
		props.setProperty(key, value);
		save(props);
	}

	public synchronized void remove(String... keys) {
		Properties props = get();
		for (String key : keys) {
			props.remove(key);
		}
		save(props);
	}

	private void save(Properties props) {
		OutputStream out = null;
		try {
			file.getParentFile().mkdirs();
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
