/*
 * Checks JSONStringer's chained builder: a nested object and array with escaped strings, numbers,
 * booleans, null and a JSONString value. It also checks that toString gives null until the
 * outermost value is closed, and whenever closes do not match the opens.
 */
package com.my.game.zuma.json;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;

public class JSONStringerTest {

	@Test
	public void buildsAnObjectWithAnArray() {
		JSONStringer s = new JSONStringer();
		s.object().key("name").value("say \"hi\"").key("list").array().value(1).value(2.5).value(true)
				.object().key("k").value((Object) null).endObject().endArray();
		// Still null while the outer object is open.
		assertNull(s.toString());
		s.key("done").value(new JSONString() {
			public String toJSONString() {
				return "{}";
			}
		}).endObject();
		// Inner quotes come out escaped as \", 2.5 keeps its fraction, and the JSONString's own
		// text is inserted as it is.
		assertEquals("{\"name\":\"say \\\"hi\\\"\",\"list\":[1,2.5,true,{\"k\":null}],\"done\":{}}", s.toString());
	}

	@Test
	public void unbalancedClosesGiveNull() {
		// A close with nothing open, a close of the wrong kind, or one close too many each leave
		// toString null.
		assertNull(new JSONStringer().endArray().toString());
		assertNull(new JSONStringer().array().value(1).endObject().toString());
		assertNull(new JSONStringer().array().endArray().endArray().toString());
	}
}
