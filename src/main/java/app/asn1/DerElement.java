package app.asn1;

// One DER value as DerReader reads it: content length, size (header, or whole TLV for primitive values),
// content bytes, context tag number, INTEGER value, BOOLEAN value and BIT STRING unused bits.
public final class DerElement {
	public int length;
	/**
	 * For constructed values, the next value starts at offset + size + length.
	 */
	public int size;
	public byte[] content;
	public int tagNumber;
	public int number;
	public boolean flag;
	public int unusedBits;
}
