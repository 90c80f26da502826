/*
 * Builds SkinDate objects from SAX events. A date element starts a new object with its id
 * attribute, the text of the startdate, enddate and icon children fills its fields, and the
 * closing date tag adds it to the list. tempString holds the most recently opened element so that
 * characters knows which field the text belongs to.
 */
package com.evlevio.bestpayclient.util;

import com.evlevio.bestpayclient.dal.bean.SkinDate;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.helpers.DefaultHandler;

public class SkinDateContentHandler extends DefaultHandler {
	private List<SkinDate> skindates;
	private SkinDate skindate;
	private static final String DATESTRING = "date";
	private static final String IDSTRING = "id";
	private static final String STARTDATESTRING = "startdate";
	private static final String ENDDATESTRING = "enddate";
	private static final String ICONCOUNT = "icon";
	private String tempString;

	@Override
	public void characters(char[] ch, int start, int length) {
		if (skindate != null) {
			String temp = new String(ch, start, length);
			if (STARTDATESTRING.equals(tempString)) {
				skindate.setStartDate(temp);
			} else if (ENDDATESTRING.equals(tempString)) {
				skindate.setEndDate(temp);
			} else if (ICONCOUNT.equals(tempString)) {
				// Empty text is skipped; any other non-numeric text makes Integer.valueOf throw,
				// which stops the parse.
				if(temp != null && !"".equals(temp)){
					skindate.setIconCount(Integer.valueOf(temp));
				}
			}
		}
	}

	@Override
	public void endElement(String uri, String localName, String name) {
		if (DATESTRING.equals(localName)) {
			if (skindate != null) {
				skindates.add(skindate);
				skindate = null;
			}
		}
		// Clearing this keeps text that follows a closing tag, such as whitespace before the next
		// element, from overwriting a field.
		tempString = null;
	}

	/**
	 * Null until startDocument has run.
	 */
	public List<SkinDate> getSkindates() {
		return skindates;
	}

	@Override
	public void startDocument() {
		skindates = new ArrayList<SkinDate>();
	}

	@Override
	public void startElement(String uri, String localName, String name,
			Attributes attributes) {
		if (DATESTRING.equals(localName)) {
			skindate = new SkinDate();
			// A missing id attribute makes the Integer constructor throw, which aborts the parse.
			skindate.setId(new Integer(attributes.getValue(IDSTRING)));
		}
		tempString = localName;
	}
}
