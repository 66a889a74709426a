package app.asn1;

// Value of the keyUsage extension (DerTags.publicKeyData): a BIT STRING.
final class PublicKeyData {
	PublicKeyData(byte[] data) throws ParseException {
		new DerReader().readBitString(data, 0);
	}
}
