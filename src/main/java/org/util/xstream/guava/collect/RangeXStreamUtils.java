package org.util.xstream.guava.collect;

import com.google.common.collect.Range;
import com.thoughtworks.xstream.XStream;

import lombok.SneakyThrows;

/**
 * Register aliases and attribute aliases for a Range instance.
 * {@code com.google.common.collect.Cut} is a package private (non-public) class, which can't be
 * accessed directly, so its subclasses are looked up by name.
 */
public class RangeXStreamUtils {

	/**
	 * Class.forName throws a checked ClassNotFoundException when a Cut subclass is absent, and
	 * SneakyThrows lets it escape undeclared.
	 */
	@SneakyThrows
	public static void processRangeAnnotations(XStream xstream) {
		xstream.alias("above_all", Class.forName("com.google.common.collect.Cut$AboveAll"));
		xstream.alias("above_value", Class.forName("com.google.common.collect.Cut$AboveValue"));
		xstream.alias("below_all", Class.forName("com.google.common.collect.Cut$BelowAll"));
		xstream.alias("below_value", Class.forName("com.google.common.collect.Cut$BelowValue"));
		// Renames the Range fields lowerBound and upperBound in the XML.
		xstream.aliasAttribute(Range.class, "lowerBound", "lower_bound");
		xstream.aliasAttribute(Range.class, "upperBound", "upper_bound");
	}
}
