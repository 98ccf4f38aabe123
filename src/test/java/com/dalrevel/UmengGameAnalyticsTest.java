package com.dalrevel;

import static com.dalrevel.UmengGameAnalytics.event;
import static com.dalrevel.hero.baidu.Logs.assertLogged;
import static com.dalrevel.hero.baidu.Logs.lines;
import static org.junit.Assert.assertEquals;

import com.dalrevel.hero.baidu.Start;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The Robolectric runner gives each test a fresh application and captures android.util.Log output
 * in ShadowLog, which is what Logs reads.
 */
@RunWith(RobolectricTestRunner.class)
public class UmengGameAnalyticsTest {
	@Before
	public void startGame() throws Exception {
		// Runs the launcher chain up to the game screen before each test, since the application is
		// new for every test.
		Start.launch();
	}

	@Test
	public void eventPicksTheOverloadByItsParameters() {
		// The keys present in the third argument choose the onEvent overload: label and
		// accumulation both give (label, count), one of them alone gives that one, and neither
		// gives the id only.
		event("event", "boss", "label=hard&accumulation=3", "");
		event("event", "boss", "label=hard", "");
		event("event", "boss", "accumulation=3", "");
		event("event", "boss", "", "");

		assertLogged("MobclickAgent onEvent boss, hard, 3", "MobclickAgent onEvent boss, hard",
				"MobclickAgent onEvent boss, 3", "MobclickAgent onEvent boss");
	}

	@Test
	public void valuesBeginEndAndPagesAndParameterParsing() {
		// The fourth argument "a&b=2&c=1=2&b=3" is expected as {a=, b=3, c=1}: a key without '='
		// maps to empty, a repeated key keeps its last value, and a value stops at its next '=';
		// the duration 30 becomes onEventValue's int argument.
		event("event_value", "shop", "duration=30", "a&b=2&c=1=2&b=3");
		// With no duration the map goes to the onEvent overload that takes a map instead.
		event("event_value", "shop", "", "gold=5");
		event("event_begin", "fight", "label=arena", "");
		event("event_begin", "fight", "", "");
		event("event_end", "fight", "label=arena", "");
		event("event_end", "fight", "", "");
		event("page_start", "menu", "", "");
		event("page_end", "menu", "", "");

		assertLogged("MobclickAgent onEventValue shop, {a=, b=3, c=1}, 30", "MobclickAgent onEvent shop, {gold=5}",
				"MobclickAgent onEventBegin fight, arena", "MobclickAgent onEventBegin fight",
				"MobclickAgent onEventEnd fight, arena", "MobclickAgent onEventEnd fight",
				"MobclickAgent onPageStart menu", "MobclickAgent onPageEnd menu");
	}

	@Test
	public void gameEventsPassTheirValuesAndBadNumbersBecomeZero() {
		// "abc" is not a number and is expected to arrive as 0.0, while coin and source pass
		// through as 60.0 and 2.
		event("game_event", "pay", "money=abc&coin=60&source=2", "");
		event("game_event", "startLevel", "level=3", "");
		event("game_event", "finishLevel", "level=3", "");
		event("game_event", "failLevel", "level=4", "");
		// 2.5 is not an int, so number is expected as 0; in the next call the missing price is
		// expected as 0.0.
		event("game_event", "buy", "item=sword&number=2.5&price=9.9", "");
		event("game_event", "use", "item=potion&number=1", "");

		assertLogged("UMGameAgent pay 0.0, 60.0, 2", "UMGameAgent startLevel 3", "UMGameAgent finishLevel 3",
				"UMGameAgent failLevel 4", "UMGameAgent buy sword, 0, 9.9", "UMGameAgent use potion, 1, 0.0");
	}

	@Test
	public void unknownTypeOrGameEventRecordsNothing() {
		// Launching already logs UMGameAgent init and MobclickAgent updateOnlineConfig, so the
		// test compares against this count instead of zero.
		int before = lines("MobclickAgent").size() + lines("UMGameAgent").size();

		event("shout", "boss", "label=hard", "");
		event("game_event", "dance", "level=3", "");

		assertEquals(before, lines("MobclickAgent").size() + lines("UMGameAgent").size());
	}
}
