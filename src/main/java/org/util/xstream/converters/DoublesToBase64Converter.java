/*
 * Turns a double array into text for XStream and back. Encoding joins the values with commas,
 * serializes that string as a Java object, gzips it and Base64-encodes it. Decoding Base64-decodes
 * the text and reads back a single serialized string. Only exact double[] types are claimed, and
 * decode failures are raised as ConversionException.
 */
package org.util.xstream.converters;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InvalidClassException;
import java.io.ObjectInputStream;
import java.io.ObjectStreamClass;

import com.google.common.base.Function;
import com.google.common.base.Joiner;
import com.google.common.base.Splitter;
import com.google.common.collect.Iterables;
import com.google.common.collect.Lists;
import com.google.common.primitives.Doubles;
import com.jidesoft.utils.Base64;
import com.thoughtworks.xstream.converters.ConversionException;
import com.thoughtworks.xstream.converters.basic.AbstractSingleValueConverter;

/**
 * Converts a <code>double[]</code> to a Base64 string and vice versa
 * 
 */
public class DoublesToBase64Converter extends AbstractSingleValueConverter {

	private class StringToDoubleFunction implements Function<String, Double> {
		@Override
		public Double apply(String input) {
			return Double.valueOf(input);
		}
	}

	@Override
	public boolean canConvert(@SuppressWarnings("rawtypes") Class type) {
		return type.equals(double[].class);
	}

	@Override
	public Object fromString(String str) {
		// Splits the decoded text on commas and parses each non-empty part, so {1.5, 2.0} round-trips
		// through the text "1.5,2.0" and an empty array through the empty text.
		return Doubles.toArray(Lists.newArrayList(Iterables.transform(Splitter.on(',').omitEmptyStrings().split(decodeString(str)), new StringToDoubleFunction())));
	}

	private static String decodeString(String str) {
		// Serialized strings are read without class resolution, so rejecting every class
		// descriptor still lets the expected String through while any other object fails.
		try (ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(Base64.decode(str))) {
			@Override
			protected Class<?> resolveClass(ObjectStreamClass desc) throws IOException, ClassNotFoundException {
				throw new InvalidClassException(desc.getName(), "Unexpected class in encoded string");
			}

			@Override
			protected Class<?> resolveProxyClass(String[] interfaces) throws IOException, ClassNotFoundException {
				throw new InvalidClassException("Unexpected proxy class in encoded string");
			}
		}) {
			return (String) in.readObject();
		} catch (IOException | ClassNotFoundException e) {
			// Covers malformed Base64 or stream data as well as the rejections above.
			throw new ConversionException("Cannot decode Base64 string", e);
		}
	}

	private String toString(double[] doubles) {
		// Boxing via asList makes Joiner print each value with Double.toString, so {1.5, 2.0}
		// gives "1.5,2.0". DONT_BREAK_LINES keeps the encoded output on one line.
		return Base64.encodeObject(Joiner.on(",").join(Doubles.asList(doubles)), Base64.GZIP | Base64.DONT_BREAK_LINES);
	}

	@Override
	public String toString(Object obj) {
		return toString((double[]) obj);
	}
}
