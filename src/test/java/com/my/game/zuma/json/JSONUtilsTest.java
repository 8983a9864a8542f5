/*
 * Parses a level-shaped JSON text with JSONUtils.listFromJSONString and reads it the way Level
 * does. Numbers are read through their toString, keys that are absent give null, and strings and
 * booleans come back as Java values.
 */
package com.my.game.zuma.json;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.util.List;
import java.util.Map;

import org.junit.Test;

public class JSONUtilsTest {

	@Test
	public void readsALevelText() {
		List level = JSONUtils.listFromJSONString("[{\"railtype\": 1, \"frog\": {\"x\": 400.5, \"y\": 240, \"lotus\": 1},"
				+ "\"rail1\": [{\"x\": 10, \"y\": -2.5, \"z\": 1}, {\"x\": 20, \"y\": 30}], \"engine\": {\"name\": \"a b\", \"on\": true}}]");
		Map m = (Map) level.get(0);
		Map frog = (Map) m.get("frog");
		// Level reads integers with Integer.parseInt(v.toString()) and the rest with Float.parseFloat.
		assertEquals(1, Integer.parseInt(m.get("railtype").toString()));
		assertEquals(1, Integer.parseInt(frog.get("lotus").toString()));
		// 400.5 parses as a float without loss.
		assertEquals(400.5f, Float.parseFloat(frog.get("x").toString()), 0);
		List rail = (List) m.get("rail1");
		assertEquals(2, rail.size());
		assertEquals(-2.5f, Float.parseFloat(((Map) rail.get(0)).get("y").toString()), 0);
		// The second rail point has no "z", so the lookup gives null rather than a default.
		assertNull(((Map) rail.get(1)).get("z"));
		Map engine = (Map) m.get("engine");
		assertEquals("a b", engine.get("name"));
		// Strings keep their spaces and booleans come back as Boolean.
		assertEquals(true, engine.get("on"));
	}
}
