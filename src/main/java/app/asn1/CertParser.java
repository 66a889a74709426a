package app.asn1;

public final class CertParser {
	public DerReader reader = new DerReader();
	public byte[] header = null;
	public byte[] trailer = null;
	public byte[] publicKey = null;
	public byte[] signatureValue = null;
	public byte[] serial = null;
	public byte[] notBefore = null;
	public byte[] extra = null;
	int length;

	public CertParser(byte[] data, int offset) throws ParseException {
		length = computeLength(data, offset);
	}

	// Reads one tagged entry and returns the number of bytes it spans.
	public int parseField(byte[] data, int offset) throws ParseException {
		DerElement element = reader.readSequence(data, offset);
		int start = element.size + offset;
		DerReader r = reader;
		byte[] headerTag = DerTags.header;
		int consumed;
		if (r.regionMismatch(headerTag, 0, data, start,
				headerTag.length) == 0) {
			int pos = start + headerTag.length;
			DerElement inner = reader.readOctetString(data, pos);
			int size = inner.size; consumed = pos + size;
			byte[] content = inner.content;
			System.arraycopy(content, 0, header = new byte[content.length]
					, 0, content.length);
		} else {
			DerReader r2 = reader;
			byte[] trailerTag = DerTags.trailer;
			if (r2.regionMismatch(trailerTag, 0, data,
					start, trailerTag.length) == 0) {
				int pos = start + trailerTag.length;
				DerElement inner = reader.readOctetString(data, pos);
				int size = inner.size; consumed = pos + size;
				byte[] content = inner.content;
				System.arraycopy(content, 0, trailer = new byte[content.length]
						, 0, content.length);
			} else {
				DerReader r3 = reader;
				byte[] publicKeyTag = DerTags.publicKey;
				if (r3.regionMismatch(publicKeyTag, 0, data,
						start, publicKeyTag.length) == 0) {
					int pos = start + publicKeyTag.length;
					if (data[pos] == 1) {
						DerElement inner = reader.readBoolean(data, pos);
						boolean flag = inner.flag;
						int size = inner.size; pos += size;
					}
					DerElement inner = reader.readOctetString(data, pos);
					int size = inner.size; consumed = pos + size;
					byte[] content = inner.content;
					System.arraycopy(content, 0, publicKey = new byte[content.length]
							, 0, content.length);
				} else {
					DerReader r4 = reader;
					byte[] publicKeyDataTag = DerTags.publicKeyData;
					if (r4.regionMismatch(publicKeyDataTag, 0,
							data, start, publicKeyDataTag.length) == 0) {
						int pos = start + publicKeyDataTag.length;
						if (data[pos] == 1) {
							DerElement inner = reader.readBoolean(data, pos);
							boolean flag = inner.flag;
							int size = inner.size; pos += size;
						}
						DerElement inner = reader.readOctetString(data, pos);
						int size = inner.size; consumed = pos + size;
						byte[] content = inner.content;
						new PublicKeyData(content);
					} else {
						DerReader r5 = reader;
						byte[] signatureTag = DerTags.signature;
						if (r5.regionMismatch(signatureTag, 0,
								data, start, signatureTag.length) == 0) {
							int base = start;
							if (data[start + signatureTag.length] == 1) {
								int size = reader.readBoolean(data, start + signatureTag.length)
										.size;
								base += size;
							}
							int pos = base + signatureTag.length;
							DerElement inner = reader.readOctetString(data, pos);
							int size = inner.size; consumed = pos + size;
							byte[] content = inner.content;
							System.arraycopy(content, 0, signatureValue = new byte[content.length]
									, 0, content.length);
						} else {
							DerReader r6 = reader;
							byte[] serialTag = DerTags.serial;
							if (r6.regionMismatch(serialTag, 0,
									data, start, serialTag.length) == 0) {
								int base = start;
								if (data[start + serialTag.length] == 1) {
									int size = reader.readBoolean(data, start + serialTag.length)
											.size;
									base += size;
								}
								int pos = base + serialTag.length;
								DerElement inner = reader.readOctetString(data, pos);
								int size = inner.size; consumed = pos + size;
								byte[] content = inner.content;
								System.arraycopy(content, 0, serial = new byte[content.length]
										, 0, content.length);
							} else {
								DerReader r7 = reader;
								byte[] notBeforeTag = DerTags.notBefore;
								if (r7.regionMismatch(notBeforeTag,
										0, data, start, notBeforeTag.length) == 0) {
									int base = start;
									if (data[start + notBeforeTag.length] == 1) {
										int size = reader.readBoolean(data, start + notBeforeTag.length)
												.size;
										base += size;
									}
									int pos = base + notBeforeTag.length;
									DerElement inner = reader.readOctetString(data, pos);
									int size = inner.size; consumed = pos + size;
									byte[] content = inner.content;
									System.arraycopy(content, 0, notBefore = new byte[content.length]
											, 0, content.length);
								} else {
									DerReader r8 = reader;
									byte[] extraTag = DerTags.extra;
									if (r8.regionMismatch(extraTag, 0,
											data, start, extraTag.length) == 0) {
										int base = start;
										if (data[start + extraTag.length] == 1) {
											int size = reader.readBoolean(data, start + extraTag.length)
													.size;
											base += size;
										}
										int pos = base + extraTag.length;
										DerElement inner = reader.readOctetString(data, pos);
										int size = inner.size; consumed = pos + size;
										byte[] content = inner.content;
										System.arraycopy(content, 0, extra = new byte[content.length]
												, 0, content.length);
									} else {
										consumed = start + element.length;
									}
								}
							}
						}
					}
				}
			}
		}
		return consumed - offset;
	}

	public int computeLength(byte[] data, int offset) throws ParseException {
		DerElement element = reader.readSequence(data, offset);
		int contentLength = element.length;
		int start = element.size + offset;
		int consumed;
		do {
			int s = parseField(data, start);
			start += s;
			if (start < 0) {
				throw new ParseException(KeyTable.unmask(""));
			}
			consumed = start - offset;
		} while (consumed < element.size + contentLength);
		return consumed;
	}
}
