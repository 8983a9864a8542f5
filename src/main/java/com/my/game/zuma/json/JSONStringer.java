package com.my.game.zuma.json;

import java.io.StringWriter;

/**
 * A JSONStringer instance provides a <code>toString</code> method
 * for "pure JSON" values. "Pure JSON" values includes:
 * <ul>
 *   <li>a JSON <b>object</b>: an unordered set of name-value mappings, including <b>null</b></li>
 *   <li>a JSON <b>array</b>: an ordered sequence of "pure JSON" values</li>
 *   <li>a <b>string</b>: a sequence of Unicode characters</li>
 *   <li>a <b>number</b>: a signed decimal number that may contain
 *   a fractional part and may use exponential notation. Unlike JavaScript,
 *   numbers must be finite, and do not include <b>NaN</b> or <b>Infinity</b>
 *   values. </li>
 *   <li><b>true</b> and <b>false</b> values</li>
 * </ul>
 *
 */
public class JSONStringer extends JSONWriter {

  /**
   * Make a fresh JSONStringer. It can be used to build one JSON text.
   */
  public JSONStringer() {
    // Output collects in an in-memory StringWriter, so toString can read the finished text back.
    super(new StringWriter());
  }
  
  /**
   * Return the JSON text. This method is used to obtain the product of the 
   * JSONStringer instance. It will return <code>null</code> if there was 
   * a problem in the construction of the JSON text (such as the calls to 
   * <code>array</code> were not properly balanced with calls to 
   * <code>endArray</code>).
   * 
   * @return The JSON text.
   */
  public String toString() {
    // Only mode 'd' yields text. While an array or object is still open the mode differs and null
    // is returned.
    return this.mode == 'd' ? this.writer.toString() : null;
  }
}
