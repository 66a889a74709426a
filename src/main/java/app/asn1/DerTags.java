package app.asn1;

// DER patterns the certificate readers match: whole AlgorithmIdentifier and OID TLVs.
public final class DerTags {
	// AlgorithmIdentifier: rsaEncryption, then sha256-, sha1- and sha512WithRSAEncryption, each with NULL parameters
	public static final byte[] algorithmPrefix = tlv("300d06092a864886f70d0101010500");
	public static final byte[] optionalTag = tlv("300d06092a864886f70d01010b0500");
	public static final byte[] optionalTagTwo = tlv("300d06092a864886f70d0101050500");
	public static final byte[] optionalTagThree = tlv("300d06092a864886f70d01010d0500");

	// Name attributes: commonName, organizationName, organizationalUnitName (repeats), countryName
	public static final byte[] gTag = tlv("0603550403");
	public static final byte[] fTag = tlv("060355040a");
	public static final byte[] arrayTag = tlv("060355040b");
	public static final byte[] eTag = tlv("0603550406");

	// Extensions: subjectKeyIdentifier, authorityKeyIdentifier, basicConstraints, keyUsage, extKeyUsage,
	// subjectAltName, certificatePolicies, cRLDistributionPoints
	public static final byte[] header = tlv("0603551d0e");
	public static final byte[] trailer = tlv("0603551d23");
	public static final byte[] publicKey = tlv("0603551d13");
	public static final byte[] publicKeyData = tlv("0603551d0f");
	public static final byte[] signature = tlv("0603551d25");
	public static final byte[] serial = tlv("0603551d11");
	public static final byte[] notBefore = tlv("0603551d20");
	public static final byte[] extra = tlv("0603551d1f");

	private static byte[] tlv(String hex) {
		return HexCodec.fromHex(hex.getBytes());
	}
}
