/*
 * A SAX handler that keeps the trimmed text found inside elements named b. getText returns it, or
 * null if no b element had text.
 */
package com.melvivio.nfilter;

import org.xml.sax.Attributes;
import org.xml.sax.helpers.DefaultHandler;

public class XmlValueHandler extends DefaultHandler {
    private String value;
    private boolean reading = false;

    @Override
    public void characters(char[] buffer, int start, int length) {
        if (reading) {
            // characters can be called more than once for one element, so value keeps only the
            // last chunk read while inside b.
            value = new String(buffer, start, length).trim();
        }
    }

    @Override
    public void endDocument() {
    }

    @Override
    public void endElement(String uri, String localName, String qName) {
        // Matches on localName, or on qName when a parser that is not namespace-aware leaves
        // localName empty.
        switch (localName.isEmpty() ? qName : localName) {
            case "b":
                reading = false;
                break;
            default:
                break;
        }
    }

    public String getText() {
        return value;
    }

    @Override
    public void startElement(String uri, String localName, String qName, Attributes attributes) {
        switch (localName.isEmpty() ? qName : localName) {
            case "b":
                attributes.getValue(MessageText.decode(""));
                reading = true;
                break;
            default:
                break;
        }
    }
}
