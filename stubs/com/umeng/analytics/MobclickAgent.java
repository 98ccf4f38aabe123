// Stand-in for Umeng analytics, a service: sends nothing, logs each call with its arguments.
package com.umeng.analytics;

import android.content.Context;
import android.util.Log;

import java.util.Map;
import java.util.TreeMap;

/**
 * Logs each call under tag MobclickAgent, sending nothing: the call name, then its arguments
 * except the context, comma-separated, with any map copied into a TreeMap so keys print sorted.
 */
public class MobclickAgent {
	private static void log(String call, Object... args) {
		StringBuilder line = new StringBuilder(call);
		String separator = " ";
		for (Object arg : args) {
			line.append(separator).append(arg instanceof Map ? new TreeMap<>((Map<?, ?>) arg) : arg);
			separator = ", ";
		}
		Log.i("MobclickAgent", line.toString());
	}

	public static void updateOnlineConfig(Context context) {
		log("updateOnlineConfig");
	}

	public static void onPause(Context context) {
		log("onPause");
	}

	public static void onResume(Context context) {
		log("onResume");
	}

	public static void onKillProcess(Context context) {
		log("onKillProcess");
	}

	public static void onPageStart(String page) {
		log("onPageStart", page);
	}

	public static void onPageEnd(String page) {
		log("onPageEnd", page);
	}

	public static void onEvent(Context context, String eventId) {
		log("onEvent", eventId);
	}

	public static void onEvent(Context context, String eventId, String label) {
		log("onEvent", eventId, label);
	}

	public static void onEvent(Context context, String eventId, int count) {
		log("onEvent", eventId, count);
	}

	public static void onEvent(Context context, String eventId, String label, int count) {
		log("onEvent", eventId, label, count);
	}

	public static void onEvent(Context context, String eventId, Map<String, String> map) {
		log("onEvent", eventId, map);
	}

	public static void onEventValue(Context context, String eventId, Map<String, String> map, int duration) {
		log("onEventValue", eventId, map, duration);
	}

	public static void onEventBegin(Context context, String eventId) {
		log("onEventBegin", eventId);
	}

	public static void onEventBegin(Context context, String eventId, String label) {
		log("onEventBegin", eventId, label);
	}

	public static void onEventEnd(Context context, String eventId) {
		log("onEventEnd", eventId);
	}

	public static void onEventEnd(Context context, String eventId, String label) {
		log("onEventEnd", eventId, label);
	}
}
