/*
 * Parses an XML stream with SAX into a list, using a fresh parser for each call with external
 * general and parameter entities turned off. readMessage passes events to BufferMessageHandler and
 * readXml passes them to SkinDateContentHandler. Each returns the list its handler built, and
 * parse or I/O errors propagate to the caller.
 */
package com.evlevio.bestpayclient.util;

import com.evlevio.bestpayclient.dal.bean.BufferMessage;
import com.evlevio.bestpayclient.dal.bean.SkinDate;

import java.io.IOException;
import java.io.InputStream;
import java.util.List;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.SAXException;

public class ReadSkinDate {
	public static List<BufferMessage> readMessage(InputStream inStream)
			throws IOException, ParserConfigurationException, SAXException {
		SAXParserFactory spf = SAXParserFactory.newInstance();
		// Both features must be set before newSAXParser, because the parser takes the factory's
		// settings when it is created.
		spf.setFeature("http://xml.org/sax/features/external-general-entities", false);
		spf.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
		SAXParser parser = spf.newSAXParser();
		BufferMessageHandler myHandler = new BufferMessageHandler();
		parser.parse(inStream, myHandler);
		return myHandler.getMessages();
	}

	public static List<SkinDate> readXml(InputStream inStream)
			throws IOException, ParserConfigurationException, SAXException {
		SAXParserFactory spf = SAXParserFactory.newInstance();
		spf.setFeature("http://xml.org/sax/features/external-general-entities", false);
		spf.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
		SAXParser parser = spf.newSAXParser();
		SkinDateContentHandler myHandler = new SkinDateContentHandler();
		// The handler creates its list in startDocument, so the list exists once parse has run.
		parser.parse(inStream, myHandler);
		return myHandler.getSkindates();
	}
}
