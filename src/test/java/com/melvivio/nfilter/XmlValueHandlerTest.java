/*
 * Checks that XmlValueHandler collects the text of a b element. This is tested when the platform's
 * default SAX parser drives it, and when its callbacks are called by hand.
 */
package com.melvivio.nfilter;

import static org.junit.Assert.assertEquals;

import java.io.StringReader;

import javax.xml.parsers.SAXParserFactory;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.xml.sax.InputSource;
import org.xml.sax.helpers.AttributesImpl;

@RunWith(RobolectricTestRunner.class)
public class XmlValueHandlerTest {

    @Test
    public void theDefaultParserReadsTheKeyOfTheAnswer() throws Exception {
        XmlValueHandler handler = new XmlValueHandler();
        SAXParserFactory.newInstance().newSAXParser().parse(new InputSource(new StringReader("<r><b>KEY</b></r>")), handler);
        assertEquals("KEY", handler.getText());
    }

    @Test
    public void charactersKeepOnlyTheirRange() {
        XmlValueHandler handler = new XmlValueHandler();
        handler.startElement("", "b", "b", new AttributesImpl());
        // Offset 3 and length 3 select KEY inside <b>KEY</b>, so characters outside that range
        // must not be appended.
        handler.characters("<b>KEY</b>".toCharArray(), 3, 3);
        assertEquals("KEY", handler.getText());
    }
}
