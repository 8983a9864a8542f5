/*
 * Streams JSON text straight to a Writer and keeps nesting in a stack of mode letters, so closing
 * brackets and commas come out right. Calls must follow JSON's shape: key only inside an object,
 * and each key followed by exactly one value, object or array. Write failures surface as
 * UncheckedIOException.
 */
package com.my.game.zuma.json;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.io.Writer;

/**
 * Writes one JSON text to a Writer through object/key/value/endObject and array/value/endArray
 * calls. mode is 'i' before the text starts, 'o' inside an object waiting for a key, 'k' after a
 * key, 'a' inside an array and 'd' once the outermost value is closed.
 */
public class JSONWriter {
	/** The modes of the open arrays and objects, innermost last. */
	private final StringBuilder stack = new StringBuilder();
	/** True when the next value in the open array or object needs a comma before it. */
	private boolean comma = false;
	protected char mode = 'i';
	protected Writer writer;

	public JSONWriter(Writer w) {
		writer = w;
	}

	public JSONWriter array() {
		return open("[", 'a');
	}

	public JSONWriter endArray() {
		return end(']');
	}

	public JSONWriter object() {
		return open("{", 'o');
	}

	public JSONWriter endObject() {
		return end('}');
	}

	public JSONWriter key(String key) {
		// The comma goes before the key, not the value; clearing it stops append from putting a
		// second comma between the key and its value.
		write((comma ? "," : "") + quote(key) + ":");
		comma = false;
		mode = 'k';
		return this;
	}

	/** A JSONString writes its own text, numbers, booleans and null as they are, anything else quoted. */
	public JSONWriter value(Object o) {
		// Its text is written with no quoting.
		if (o instanceof JSONString)
			return append(((JSONString) o).toJSONString());
		if (o == null || o instanceof Number || o instanceof Boolean)
			return append(String.valueOf(o));
		return append(quote(o.toString()));
	}

	/** Writes the opening bracket and enters the new array ('a') or object ('o'). */
	private JSONWriter open(String bracket, char m) {
		append(bracket);
		// The bracket goes out through append, so it counts as a value of the enclosing container
		// and gets its comma, as in {"a":1,"b":[; comma is then cleared for the first entry
		// inside.
		stack.append(mode = m);
		comma = false;
		return this;
	}

	/** Writes a value (or an opening bracket) after a comma when one is due. */
	private JSONWriter append(String s) {
		write(comma ? "," + s : s);
		// After a key's value, the object waits for the next key again.
		if (mode == 'k')
			mode = 'o';
		comma = true;
		return this;
	}

	/** A close with nothing open, or of the other kind than the innermost, writes nothing and leaves the text unfinished. */
	private JSONWriter end(char c) {
		if (stack.length() == 0 || stack.charAt(stack.length() - 1) != (c == ']' ? 'a' : 'o')) {
			if (mode == 'd')
				mode = 'i';
			return this;
		}
		write(String.valueOf(c));
		stack.setLength(stack.length() - 1);
		// The enclosing container's mode comes back, and comma is set because the closed container
		// was a value there. Example: in [1,{} the next value after } gets a comma.
		mode = stack.length() == 0 ? 'd' : stack.charAt(stack.length() - 1);
		comma = true;
		return this;
	}

	private void write(String s) {
		try {
			writer.write(s);
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}

	private static String quote(String s) {
		StringBuilder sb = new StringBuilder("\"");
		for (char c : s.toCharArray()) {
			if (c == '"' || c == '\\')
				sb.append('\\').append(c);
			else if (c < ' ')
				sb.append(String.format("\\u%04x", (int) c));
			else
				sb.append(c);
		}
		return sb.append('"').toString();
	}
}
