/*
 * Parses a Name SEQUENCE made of SET-wrapped attributes. It keeps the raw value bytes for country,
 * organization, common name and up to ten organizational units. The constructor reads the SEQUENCE
 * header, loops readItem over the content through readItems, and records the total bytes consumed
 * in length so a caller can copy or skip the name. A repeated attribute type overwrites the
 * earlier value, except organizational units, which are appended.
 */
package app.asn1;

public final class DistinguishedName {
    DerReader reader = new DerReader();
    byte[] country = null;
    /**
     * Capacity is ten. unitCount counts the filled slots, and readItem throws before writing an
     * eleventh.
     */
    byte[][] organizationalUnits = new byte[10][];
    byte[] organization = null;
    byte[] commonName = null;
    int unitCount = 0; //organizational units read

    public void describe() {
        StringBuffer stringBuffer = new StringBuffer();
        stringBuffer.append(LabelStrings.decode(""));
        stringBuffer.append(country).append(',');
        for (int i = 0; i < unitCount; i++) {
            stringBuffer.append(DerReader.decode("")).append(organizationalUnits[i]).append(',');
        }
        stringBuffer.append(LabelStrings.decode("")).append(organization).append(',')
                .append(DerReader.decode("")).append(commonName)
                .toString().getBytes();
    }

    int length;

    public DistinguishedName(byte[] pData, int pOffset) throws ParseException {
        int indexOffset = 0;
        DerElement element = reader.readSequence(pData, pOffset);
        int len = element.length;
        indexOffset = element.size + pOffset;
        int readLength = readItems(pData,indexOffset, len);
        indexOffset += readLength;

        // The recorded length covers the SEQUENCE header plus every item read.
        setLength(indexOffset - pOffset);

        describe();
    }

    /**
     * For a recognised type, the count returned covers the SET and SEQUENCE headers, the type
     * pattern, and a two-byte string header plus the value. For an unrecognised type it returns
     * len, the SET header plus its declared content, which skips the whole SET.
     */
    public int readItem(byte[] pData, int pOffset) throws ParseException {
        int indexOffset = 0;

        DerElement element = reader.readSet(pData, pOffset);
        indexOffset = element.size + pOffset;
        int len = element.size + element.length;
        int readPos;
        element = reader.readSequence(pData, indexOffset);
        indexOffset += element.size;

        if (reader.regionMismatch(DerTags.commonName, 0, pData, indexOffset, DerTags.commonName.length) == 0) {
            indexOffset += DerTags.commonName.length;
            commonName = readBytes(pData, indexOffset);
            readPos = 2 + commonName.length;
        } else if (reader.regionMismatch(DerTags.organizationName, 0, pData, indexOffset, DerTags.organizationName.length) == 0) {
            indexOffset += DerTags.organizationName.length;
            organization = readBytes(pData, indexOffset);
            readPos = 2 +organization.length;
        } else if (reader.regionMismatch(DerTags.organizationalUnitName, 0, pData, indexOffset, DerTags.organizationalUnitName.length) == 0) {
            indexOffset += DerTags.organizationalUnitName.length;
            if (unitCount >= 10)
                throw new ParseException(DerReader.decode(""));
            organizationalUnits[unitCount] = readBytes(pData, indexOffset);
            readPos = 2 + organizationalUnits[unitCount++].length;
        } else if (reader.regionMismatch(DerTags.countryName, 0, pData, indexOffset, DerTags.countryName.length) == 0) {
            indexOffset += DerTags.countryName.length;
            country = readBytes(pData, indexOffset);
            readPos = 2 + country.length;
        } else {
            return len;
        }
        indexOffset += readPos;

        return indexOffset - pOffset;
    }

    public int readItems(byte[] pData, int pOffset, int pLength) throws ParseException {
        int indexOffset = 0;
        int readLength = 0;

        // The loop body runs at least once even when pLength is zero. The loop stops once the
        // consumed total reaches pLength or turns negative.
        do {
            readLength = readItem(pData, pOffset + indexOffset);
            indexOffset += readLength;
        } while ((indexOffset < pLength) && (indexOffset >= 0));

        return indexOffset;
    }

    public void setLength(int length) {
        this.length = length;
    }

    public int getLength() {
        return length;
    }

    public byte[] readBytes(byte[] pData, int pOffset) throws ParseException {
        // Accepts only a value with a one-byte length. An offset past the last two bytes, a length
        // of 0x80 or more (negative as a signed byte), or a length past the buffer end throws.
        int indexOffset = pOffset;
        if (indexOffset < 0 || indexOffset > pData.length - 2)
            throw new ParseException(LabelStrings.decode(""));
        if (pData[indexOffset] != 0x13 && pData[indexOffset] != 0x0C) // tag: PrintableString or UTF8String
            throw new ParseException(LabelStrings.decode(""));
        indexOffset++;
        byte len = pData[indexOffset++];
        if (len < 0 || len > pData.length - indexOffset)
            throw new ParseException(LabelStrings.decode(""));
        byte[] value = new byte[len];
        System.arraycopy(pData, indexOffset, value, 0, len);

        return value;
    }
}
