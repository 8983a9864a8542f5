/*
 * Turns JSON text into plain Java collections by walking libGDX's JsonValue tree recursively.
 */
package com.my.game.zuma.json;

import com.badlogic.gdx.utils.JsonReader;
import com.badlogic.gdx.utils.JsonValue;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class JSONUtils {

	/**
	 * Parses a JSON text whose top level is an array. Arrays become Lists, objects Maps, integer
	 * numbers Longs (so toString gives "1", not "1.0"), other numbers Doubles.
	 */
	public static List listFromJSONString(String text) {
		// A top level that is not an array fails this cast with a ClassCastException.
		return (List) toJava(new JsonReader().parse(text));
	}

	private static Object toJava(JsonValue v) {
		if (v.isArray()) {
			List<Object> list = new ArrayList<Object>();
			for (JsonValue e = v.child; e != null; e = e.next)
				list.add(toJava(e));
			return list;
		}
		if (v.isObject()) {
			// LinkedHashMap keeps the keys in the order the text gives them.
			Map<String, Object> map = new LinkedHashMap<String, Object>();
			for (JsonValue e = v.child; e != null; e = e.next)
				map.put(e.name, toJava(e));
			return map;
		}
		// Checked before isDouble so that whole numbers stay Longs; JSON null falls through to
		// asString.
		if (v.isLong())
			return v.asLong();
		if (v.isDouble())
			return v.asDouble();
		if (v.isBoolean())
			return v.asBoolean();
		return v.asString();
	}
}
