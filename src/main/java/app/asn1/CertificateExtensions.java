/*
 * Parses a certificate's extensions SEQUENCE at a given offset: the constructor calls
 * readExtensions, which steps through it one Extension at a time with parseExtension. Each
 * Extension's OID TLV is matched byte for byte against the DerTags patterns. For a recognised one,
 * the content of its extnValue OCTET STRING is copied into the matching field; keyUsage is only
 * parsed and not kept; any other extension is skipped whole. Fields of absent extensions stay
 * null, and a repeated extension overwrites the earlier copy. All reads share the one DerReader.
 */
package app.asn1;

public final class CertificateExtensions {
	public DerReader reader = new DerReader();
	public byte[] subjectKeyIdentifier = null;
	public byte[] authorityKeyIdentifier = null;
	public byte[] basicConstraints = null;
	public byte[] extKeyUsage = null;
	public byte[] subjectAltName = null;
	public byte[] certificatePolicies = null;
	public byte[] crlDistributionPoints = null;
	/**
	 * Bytes readExtensions consumed from the offset: the SEQUENCE header plus every Extension it
	 * stepped over.
	 */
	int length;

	public CertificateExtensions(byte[] data, int offset) throws ParseException {
		length = readExtensions(data, offset);
	}

	// Reads one extension and returns the number of bytes it spans.
	public int parseExtension(byte[] data, int offset) throws ParseException {
		DerElement element = reader.readSequence(data, offset);
		// start is just past the Extension SEQUENCE header, where its extnID OID TLV begins.
		int start = element.size + offset;
		int consumed;
		if (reader.regionMismatch(DerTags.subjectKeyIdentifier, 0, data, start,
				DerTags.subjectKeyIdentifier.length) == 0) {
			// Each pattern is a whole OID TLV, so pos lands on what follows it, and this branch
			// reads an OCTET STRING there directly. With offset 100 and a two-byte header, start
			// is 102 and pos is 107; a 22-byte OCTET STRING then gives consumed 129 and a return
			// of 29.
			int pos = start + DerTags.subjectKeyIdentifier.length;
			DerElement inner = reader.readOctetString(data, pos);
			int size = inner.size; consumed = pos + size;
			byte[] content = inner.content;
			System.arraycopy(content, 0, subjectKeyIdentifier = new byte[content.length]
					, 0, content.length);
		} else if (reader.regionMismatch(DerTags.authorityKeyIdentifier, 0, data,
				start, DerTags.authorityKeyIdentifier.length) == 0) {
			int pos = start + DerTags.authorityKeyIdentifier.length;
			DerElement inner = reader.readOctetString(data, pos);
			int size = inner.size; consumed = pos + size;
			byte[] content = inner.content;
			System.arraycopy(content, 0, authorityKeyIdentifier = new byte[content.length]
					, 0, content.length);
		} else if (reader.regionMismatch(DerTags.basicConstraints, 0, data,
				start, DerTags.basicConstraints.length) == 0) {
			int pos = start + DerTags.basicConstraints.length;
			// Tag byte 1 marks a BOOLEAN, the critical flag. Its whole TLV is skipped and the flag
			// value is not kept.
			if (data[pos] == 1) {
				DerElement inner = reader.readBoolean(data, pos);
				boolean flag = inner.flag;
				int size = inner.size; pos += size;
			}
			DerElement inner = reader.readOctetString(data, pos);
			// consumed is the end of the extnValue TLV, which in a well-formed Extension is also
			// the end of the Extension.
			int size = inner.size; consumed = pos + size;
			byte[] content = inner.content;
			System.arraycopy(content, 0, basicConstraints = new byte[content.length]
					, 0, content.length);
		} else if (reader.regionMismatch(DerTags.keyUsage, 0,
				data, start, DerTags.keyUsage.length) == 0) {
			int pos = start + DerTags.keyUsage.length;
			if (data[pos] == 1) {
				DerElement inner = reader.readBoolean(data, pos);
				boolean flag = inner.flag;
				int size = inner.size; pos += size;
			}
			DerElement inner = reader.readOctetString(data, pos);
			int size = inner.size; consumed = pos + size;
			byte[] content = inner.content;
			// The value is only parsed as a BIT STRING; nothing is stored, and any ParseException
			// from the parse propagates.
			new KeyUsage(content);
		} else if (reader.regionMismatch(DerTags.extKeyUsage, 0,
				data, start, DerTags.extKeyUsage.length) == 0) {
			int base = start;
			// This is the same critical-flag skip, but it is added to base, so that pos = base +
			// pattern length lands on the OCTET STRING either way.
			if (data[start + DerTags.extKeyUsage.length] == 1) {
				int size = reader.readBoolean(data, start + DerTags.extKeyUsage.length)
						.size;
				base += size;
			}
			int pos = base + DerTags.extKeyUsage.length;
			DerElement inner = reader.readOctetString(data, pos);
			int size = inner.size; consumed = pos + size;
			byte[] content = inner.content;
			System.arraycopy(content, 0, extKeyUsage = new byte[content.length]
					, 0, content.length);
		} else if (reader.regionMismatch(DerTags.subjectAltName, 0,
				data, start, DerTags.subjectAltName.length) == 0) {
			int base = start;
			if (data[start + DerTags.subjectAltName.length] == 1) {
				int size = reader.readBoolean(data, start + DerTags.subjectAltName.length)
						.size;
				base += size;
			}
			int pos = base + DerTags.subjectAltName.length;
			DerElement inner = reader.readOctetString(data, pos);
			int size = inner.size; consumed = pos + size;
			byte[] content = inner.content;
			System.arraycopy(content, 0, subjectAltName = new byte[content.length]
					, 0, content.length);
		} else if (reader.regionMismatch(DerTags.certificatePolicies,
				0, data, start, DerTags.certificatePolicies.length) == 0) {
			int base = start;
			if (data[start + DerTags.certificatePolicies.length] == 1) {
				int size = reader.readBoolean(data, start + DerTags.certificatePolicies.length)
						.size;
				base += size;
			}
			int pos = base + DerTags.certificatePolicies.length;
			DerElement inner = reader.readOctetString(data, pos);
			int size = inner.size; consumed = pos + size;
			byte[] content = inner.content;
			System.arraycopy(content, 0, certificatePolicies = new byte[content.length]
					, 0, content.length);
		} else if (reader.regionMismatch(DerTags.crlDistributionPoints, 0,
				data, start, DerTags.crlDistributionPoints.length) == 0) {
			int base = start;
			if (data[start + DerTags.crlDistributionPoints.length] == 1) {
				int size = reader.readBoolean(data, start + DerTags.crlDistributionPoints.length)
						.size;
				base += size;
			}
			int pos = base + DerTags.crlDistributionPoints.length;
			DerElement inner = reader.readOctetString(data, pos);
			int size = inner.size; consumed = pos + size;
			byte[] content = inner.content;
			System.arraycopy(content, 0, crlDistributionPoints = new byte[content.length]
					, 0, content.length);
		} else {
			// For an unrecognised extension the whole content is skipped: start 102 and content
			// length 30 give consumed 132.
			consumed = start + element.length;
		}
		return consumed - offset;
	}

	public int readExtensions(byte[] data, int offset) throws ParseException {
		DerElement element = reader.readSequence(data, offset);
		int contentLength = element.length;
		int start = element.size + offset;
		int consumed;
		// Each pass advances start by one Extension. The loop stops once consumed reaches the
		// SEQUENCE header plus its content length, and it always runs at least once.
		do {
			int s = parseExtension(data, start);
			start += s;
			// A start that goes negative after adding a span means int overflow, and it is
			// reported as a ParseException.
			if (start < 0) {
				throw new ParseException(KeyTable.unmask(""));
			}
			consumed = start - offset;
		} while (consumed < element.size + contentLength);
		return consumed;
	}
}
