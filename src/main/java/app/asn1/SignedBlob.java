package app.asn1;

// A signed X.509 certificate; its payload is the RSAPublicKey DER that the certificate carries.
public class SignedBlob extends CertificateParser {
	public SignedBlob(byte[] data) throws ParseException {
		super(data);
	}

	/**
	 * Returns the parser's field itself, so callers share that array.
	 */
	public byte[] payload() {
		return subjectPublicKey;
	}
}
