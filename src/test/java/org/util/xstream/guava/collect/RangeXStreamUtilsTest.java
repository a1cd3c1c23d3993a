/*
 * Checks that XStream set up by RangeXStreamUtils writes Guava ranges with the short bound element
 * and class names expected below, and that reading the XML yields an equal range, for both bounded
 * and unbounded sides.
 */
package org.util.xstream.guava.collect;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import com.google.common.collect.Range;
import com.thoughtworks.xstream.XStream;

public class RangeXStreamUtilsTest {

	/**
	 * Writes the range, checks that its XML holds the given names and reads it back.
	 */
	private static void assertRoundTrip(Range<Integer> range, String... names) {
		XStream xstream = new XStream();
		RangeXStreamUtils.processRangeAnnotations(xstream);
		// Reading the XML back needs the Guava collect classes permitted by XStream's type
		// security.
		xstream.allowTypesByWildcard(new String[] { "com.google.common.collect.*" });
		String xml = xstream.toXML(range);
		for (String name : names) {
			assertTrue(xml, xml.contains(name));
		}
		assertEquals(range, xstream.fromXML(xml));
	}

	@Test
	public void writesBoundedRangeWithShortNames() {
		assertRoundTrip(Range.closed(1, 5), "<lower__bound class=\"below_value\">", "<upper__bound class=\"above_value\">");
	}

	@Test
	public void writesUnboundedSidesWithShortNames() {
		assertRoundTrip(Range.all(), "class=\"below_all\"", "class=\"above_all\"");
	}
}
