/*
 * Builds one DER SEQUENCE that holds one element of each kind DerReader handles, then walks it
 * from left to right. Each returned element's size is added to a running offset, so the next read
 * starts on the next header. It then checks that a wrong tag, a non-context tag and a BOOLEAN with
 * a bad length are all refused.
 */
package app.asn1;

import static app.asn1.CertificateParserTest.hex;
import static app.asn1.CertificateParserTest.tlv;
import static org.junit.Assert.*;

import org.junit.Test;

public class DerReaderTest {
	@Test
	public void walksDer() throws Exception {
		byte[] octets = new byte[300];
		octets[299] = 7;
		byte[] der = tlv(0x30, hex("0101ff"), hex("0202012c"), tlv(0x16, "a@b".getBytes()), hex("06032a0304"),
				tlv(0x04, octets), hex("03020640"), tlv(0x81, new byte[150]), tlv(0xa3, hex("0500")));
		DerReader r = new DerReader();
		DerElement e = r.readSequence(der, 0);
		// The 300-byte octet string pushes the content past 255 bytes, so the header is the tag,
		// 0x82 and two length bytes, which makes size 4.
		assertEquals(4, e.size);
		assertEquals(der.length - 4, e.length);
		int pos = e.size;
		e = r.readBoolean(der, pos);
		assertTrue(e.flag);
		pos += e.size;
		e = r.readInteger(der, pos);
		assertEquals(300, e.number);
		pos += e.size;
		e = r.readIa5String(der, pos);
		assertEquals("a@b", new String(e.content));
		pos += e.size;
		e = r.readOid(der, pos);
		assertArrayEquals(hex("2a0304"), e.content);
		pos += e.size;
		e = r.readOctetString(der, pos);
		assertArrayEquals(octets, e.content);
		pos += e.size;
		e = r.readBitString(der, pos);
		assertEquals(6, e.unusedBits);
		assertArrayEquals(hex("40"), e.content);
		pos += e.size;
		e = r.readContextTag(der, pos);
		assertEquals(1, e.tagNumber);
		assertEquals(150, e.length);
		// readContextTag reports only the header, so its 150 content bytes are skipped by adding
		// the length to the offset by hand.
		pos += e.size + e.length;
		e = r.readContextTag(der, pos);
		assertEquals(3, e.tagNumber);
		assertEquals(der.length, pos + e.size + e.length);

		assertThrows(ParseException.class, () -> r.readInteger(hex("0401ff"), 0));
		assertThrows(ParseException.class, () -> r.readContextTag(hex("3000"), 0));
		// A BOOLEAN must hold exactly one byte, and this one declares two.
		assertThrows(ParseException.class, () -> r.readBoolean(hex("010200ff"), 0));
	}

	@Test
	public void readsIntegerWithHighBitInALaterByte() throws Exception {
		// Only the first byte's top bit marks a sign, so 01 80 must read as 384, not as a negative
		// number.
		assertEquals(0x0180, new DerReader().readInteger(hex("02020180"), 0).number);
	}
}
