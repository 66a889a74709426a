package app.asn1;

// DER patterns the certificate readers match: whole AlgorithmIdentifier and OID TLVs.
public final class DerTags {
	// AlgorithmIdentifier: rsaEncryption, then sha256-, sha1- and sha512WithRSAEncryption, each with NULL parameters
	public static final byte[] rsaEncryption = tlv("300d06092a864886f70d0101010500");
	public static final byte[] sha256WithRsaEncryption = tlv("300d06092a864886f70d01010b0500");
	public static final byte[] sha1WithRsaEncryption = tlv("300d06092a864886f70d0101050500");
	public static final byte[] sha512WithRsaEncryption = tlv("300d06092a864886f70d01010d0500");

	// Name attributes: commonName, organizationName, organizationalUnitName (repeats), countryName
	public static final byte[] commonName = tlv("0603550403");
	public static final byte[] organizationName = tlv("060355040a");
	public static final byte[] organizationalUnitName = tlv("060355040b");
	public static final byte[] countryName = tlv("0603550406");

	// Extensions: subjectKeyIdentifier, authorityKeyIdentifier, basicConstraints, keyUsage, extKeyUsage,
	// subjectAltName, certificatePolicies, cRLDistributionPoints
	public static final byte[] subjectKeyIdentifier = tlv("0603551d0e");
	public static final byte[] authorityKeyIdentifier = tlv("0603551d23");
	public static final byte[] basicConstraints = tlv("0603551d13");
	public static final byte[] keyUsage = tlv("0603551d0f");
	public static final byte[] extKeyUsage = tlv("0603551d25");
	public static final byte[] subjectAltName = tlv("0603551d11");
	public static final byte[] certificatePolicies = tlv("0603551d20");
	public static final byte[] crlDistributionPoints = tlv("0603551d1f");

	/**
	 * The hex digits are turned into raw bytes. The result is the exact DER that regionMismatch
	 * compares against.
	 */
	private static byte[] tlv(String hex) {
		return HexCodec.fromHex(hex.getBytes());
	}
}
