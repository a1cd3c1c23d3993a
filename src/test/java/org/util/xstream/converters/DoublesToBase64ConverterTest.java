/*
 * Checks that DoublesToBase64Converter, registered with XStream, turns double arrays into encoded
 * text and back unchanged, accepts only double arrays, and rejects encoded data that holds a
 * non-string object.
 */
package org.util.xstream.converters;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import com.jidesoft.utils.Base64;
import com.thoughtworks.xstream.XStream;
import com.thoughtworks.xstream.converters.ConversionException;

public class DoublesToBase64ConverterTest {

	@Test
	public void roundTripsThroughXStream() {
		DoublesToBase64Converter converter = new DoublesToBase64Converter();
		XStream xstream = new XStream();
		xstream.registerConverter(converter);
		for (double[] doubles : new double[][] { { -1.5, 0.25, Double.NaN }, {} }) {
			String xml = xstream.toXML(doubles);
			// Default XStream writes one double tag per element, so finding none shows that the
			// converter wrote the array itself.
			assertFalse(xml, xml.contains("<double>"));
			assertArrayEquals(doubles, (double[]) xstream.fromXML(xml), 0);
		}
		assertTrue(converter.canConvert(double[].class));
		assertFalse(converter.canConvert(float[].class));
	}

	@Test(expected = ConversionException.class)
	public void refusesAnEncodedObjectThatIsNotAString() {
		// A gzipped Integer is valid encoded data, so the expected failure must come from its
		// type, not its format.
		new DoublesToBase64Converter().fromString(Base64.encodeObject(Integer.valueOf(1), Base64.GZIP | Base64.DONT_BREAK_LINES));
	}
}
