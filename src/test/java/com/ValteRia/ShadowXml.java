/*
 * Stand-in for Android's native Expat parser, which Robolectric, the Android host here, lacks:
 * android.util.Xml.parse(InputStream, Encoding, ContentHandler) reads the stream with the JDK's
 * namespace-aware SAX parser instead. robolectric.properties registers it.
 */
package com.ValteRia;

import android.util.Xml;

import java.io.IOException;
import java.io.InputStream;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParserFactory;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.xml.sax.ContentHandler;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;

@Implements(Xml.class)
public class ShadowXml {
	@Implementation
	protected static void parse(InputStream in, Xml.Encoding encoding, ContentHandler contentHandler)
			throws IOException, SAXException, ParserConfigurationException {
		// newDefaultInstance takes the JDK's built-in parser, not whatever factory the classpath
		// registers.
		SAXParserFactory factory = SAXParserFactory.newDefaultInstance();
		// Namespace awareness fills the URI and local-name arguments of the handler's element
		// callbacks.
		factory.setNamespaceAware(true);
		XMLReader reader = factory.newSAXParser().getXMLReader();
		reader.setContentHandler(contentHandler);
		InputSource source = new InputSource(in);
		// Android's encoding constant names use underscores where charset names use hyphens, so
		// UTF_8 becomes UTF-8.
		source.setEncoding(encoding.name().replace('_', '-'));
		// Malformed input reaches the caller as a SAXException, which the parser tests for broken
		// documents depend on.
		reader.parse(source);
	}
}
