package app.asn1;

// Value of the keyUsage extension (DerTags.keyUsage): a BIT STRING.
final class KeyUsage {
	/**
	 * Only checks that the value parses as a BIT STRING, and keeps nothing.
	 */
	KeyUsage(byte[] data) throws ParseException {
		new DerReader().readBitString(data, 0);
	}
}
