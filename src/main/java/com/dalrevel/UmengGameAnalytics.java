/*
 * Forwards game analytics calls to the Umeng SDK. init stores the activity that every later call
 * passes to MobclickAgent, so it must run before the lifecycle hooks or event. The game describes
 * each event with a type, an id and two query-style strings. event splits those strings into maps
 * with parseParameters and picks the matching MobclickAgent or UMGameAgent call. Numeric fields go
 * through lenient parse helpers that fall back to a default.
 */
package com.dalrevel;

import android.util.Log;

import com.umeng.analytics.AnalyticsConfig;
import com.umeng.analytics.MobclickAgent;
import com.umeng.analytics.game.UMGameAgent;

import java.util.HashMap;
import java.util.Map;

import org.cocos2dx.lib.Cocos2dxActivity;

public class UmengGameAnalytics {
	/**
	 * Set once by init and shared by every static method; it is null until init runs.
	 */
	private static Cocos2dxActivity activity;
	private static boolean logEnabled = false;
	
	public static void init(Cocos2dxActivity ac) {
		activity = ac;
		UMGameAgent.init(activity);
		
		MobclickAgent.updateOnlineConfig(activity);
		AnalyticsConfig.enableEncrypt(false);
	}

	public static void onPause() {
		MobclickAgent.onPause(activity);
	}
	
	public static void onResume() {
		MobclickAgent.onResume(activity);
	}
	
	public static void onKillProcess() {
		MobclickAgent.onKillProcess(activity);
	}
	
	/**
	 * Splits text like "a=1&b&c=2=3" into a→"1", b→"" and c→"2". A pair with no value maps to an
	 * empty string, anything after a second separator is dropped, and a repeated key keeps its
	 * last value. Both separators are regular expressions handed to String.split.
	 */
	private static Map<String, String> parseParameters(String param, String split, String subSplit) {
		Map<String, String> ret = new HashMap<String, String>();
		String[] pairs = param.split(split);
		for (String pair : pairs) {
			String[] keyValue = pair.split(subSplit);
        	// Reached for a pair made only of separators, such as "=", which split turns into an
        	// empty array.
        	if (keyValue.length < 1) {
        		continue;
        	}
        	
        	if (keyValue.length == 1) {
        		ret.put(keyValue[0], "");
        	}
        	else {
        		ret.put(keyValue[0], keyValue[1]);
        	}
		}
		
		return ret;
	}

	/**
	 * Returns valueDef for null or empty text, and also for text Double.valueOf rejects, after
	 * printing the stack trace: "2.5" gives 2.5, "abc" gives valueDef.
	 */
	public static double parseDoubleValue(String value, double valueDef) {
		double ret = valueDef;
		if (value == null || value.length() == 0) {
			return ret;
		}
		
		try {
			ret = Double.valueOf(value).doubleValue();
		} catch (NumberFormatException e) {
			e.printStackTrace();
		}

		return ret;
	}

	/**
	 * Same fallback rules as parseDoubleValue, but Integer.valueOf takes only whole decimal
	 * numbers: "12" gives 12, while "12.0" or " 12" gives valueDef.
	 */
	public static int parseIntValue(String value, int valueDef) {
		int ret = valueDef;
		if (value == null || value.length() == 0) {
			return ret;
		}
		
		try {
			ret = Integer.valueOf(value).intValue();
		} catch (NumberFormatException e) {
			e.printStackTrace();
		}

		return ret;
	}
	
	/**
	 * Both strings must be non-null because both are split before the type is checked, and only
	 * event_value reads maps. An unknown type, or a game_event with an unrecognised id, reports
	 * nothing.
	 */
	public static void event(String type, String eventId, String parameters, String maps) {
		if (logEnabled) {
			Log.d("UmengGameAnalytics", "event: type=" + type + ",eventId=" + eventId + ",parameters=" + parameters + ",maps=" + maps);
		}
		
		Map<String, String> param = parseParameters(parameters, "&", "=");
		Map<String, String> map = parseParameters(maps, "&", "=");
		
		if (type.equals("page_start")) {
			MobclickAgent.onPageStart(eventId);
		} else if (type.equals("page_end")) {
			MobclickAgent.onPageEnd(eventId);
		} else if (type.equals("event")) { 
			// Label and accumulation choose among four onEvent overloads. An accumulation that
			// fails to parse is sent as 0, so "label=boss&accumulation=x" reports a count of 0.
			if (param.containsKey("label") && param.containsKey("accumulation")) {
				MobclickAgent.onEvent(activity, eventId, param.get("label"), parseIntValue(param.get("accumulation"), 0));
			}
			else if (param.containsKey("label")) {
				MobclickAgent.onEvent(activity, eventId, param.get("label"));
			}
			else if (param.containsKey("accumulation")) {
				MobclickAgent.onEvent(activity, eventId, parseIntValue(param.get("accumulation"), 0));
			}
			else {
				MobclickAgent.onEvent(activity, eventId);
			}
		} else if (type.equals("event_value")) {
			// The attribute map comes from maps, while the duration comes from parameters;
			// "duration=abc" still takes this branch and sends 0.
			if (param.containsKey("duration")) {
				MobclickAgent.onEventValue(activity, eventId, map, parseIntValue(param.get("duration"), 0));
			}
			else {
				MobclickAgent.onEvent(activity, eventId, map);
			}
		} else if (type.equals("event_begin")) {
			if (param.containsKey("label")) {
				MobclickAgent.onEventBegin(activity, eventId, param.get("label"));
			}
			else {
				MobclickAgent.onEventBegin(activity, eventId);
			}
		} else if (type.equals("event_end")) {
			if (param.containsKey("label")) {
				MobclickAgent.onEventEnd(activity, eventId, param.get("label"));
			}
			else {
				MobclickAgent.onEventEnd(activity, eventId);
			}
		} else if (type.equals("game_event")) {
			if (eventId.equals("pay")) {
				// Missing or malformed money, coin or source fields become 0, so "money=6" reports
				// money 6, coin 0 and source 0.
				double money = parseDoubleValue(param.get("money"), 0.0);
	            double coin = parseDoubleValue(param.get("coin"), 0.0);
	            int source = parseIntValue(param.get("source"), 0);
				UMGameAgent.pay(money, coin, source);
			} else if (eventId.equals("startLevel")) {
	            String level = param.get("level");
				UMGameAgent.startLevel(level);
			} else if (eventId.equals("finishLevel")) {
	            String level = param.get("level");
				UMGameAgent.finishLevel(level);
			} else if (eventId.equals("failLevel")) {
	            String level = param.get("level");
				UMGameAgent.failLevel(level);
			} else if (eventId.equals("buy")) {
	            // Buy and use read the same three fields: item is null when absent, and number and
	            // price fall back to 0.
	            String item = param.get("item");
	            int number = parseIntValue(param.get("number"), 0);
	            double price = parseDoubleValue(param.get("price"), 0.0);
	            UMGameAgent.buy(item, number, price);
			} else if (eventId.equals("use")) {
	            String item = param.get("item");
	            int number = parseIntValue(param.get("number"), 0);
	            double price = parseDoubleValue(param.get("price"), 0.0);
	            UMGameAgent.use(item, number, price);
			}
		}
	}
}
