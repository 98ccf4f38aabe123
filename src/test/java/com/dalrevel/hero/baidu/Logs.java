package com.dalrevel.hero.baidu;

import static org.junit.Assert.assertTrue;

import java.util.List;
import java.util.stream.Collectors;

import org.robolectric.shadows.ShadowLog;

/** What the stand-ins and the game's native stand-in logged, each line as "tag message". */
public final class Logs {
	public static List<String> lines(String prefix) {
		return ShadowLog.getLogs().stream().map(item -> item.tag + " " + item.msg)
				.filter(line -> line.startsWith(prefix)).collect(Collectors.toList());
	}

	/** Asserts that these lines were logged in this order, other lines between them or not. */
	public static void assertLogged(String... expected) {
		List<String> lines = lines("");
		int from = 0;
		for (String line : expected) {
			int at = lines.subList(from, lines.size()).indexOf(line);
			assertTrue("\"" + line + "\" not logged in order in " + lines, at >= 0);
			from += at + 1;
		}
	}
}
