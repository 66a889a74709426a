package app.asn1;

public final class Attributes2 {
    DerReader reader = new DerReader();
    byte[] extensionValue = null;
    byte[][] entries = new byte[10][];
    byte[] bytesF = null;
    byte[] bytesG = null;
    int count = 0; //array read count

    public void describe() {
        StringBuffer stringBuffer = new StringBuffer();
        stringBuffer.append(LabelStrings.decode(""));
        stringBuffer.append(extensionValue).append(',');
        for (int i = 0; i < count; i++) {
            stringBuffer.append(DerReader.decode("")).append(entries[i]).append(',');
        }
        stringBuffer.append(LabelStrings.decode("")).append(bytesF).append(',')
                .append(DerReader.decode("")).append(bytesG)
                .toString().getBytes();
    }

    int length;

    public Attributes2(byte[] pData, int pOffset) throws ParseException {
        int indexOffset = 0;
        DerElement element = reader.readSequence(pData, pOffset);
        int len = element.length;
        indexOffset = element.size + pOffset;
        int readLength = readItems(pData,indexOffset, len);
        indexOffset += readLength;

        setLength(indexOffset - pOffset);

        describe();
    }

    public int readItem(byte[] pData, int pOffset) throws ParseException {
        int indexOffset = 0;

        DerElement element = reader.readSet(pData, pOffset);
        indexOffset = element.size + pOffset;
        int len = element.size + element.length;
        int readPos;
        element = reader.readSequence(pData, indexOffset);
        indexOffset += element.size;

        if (reader.regionMismatch(DerTags.gTag, 0, pData, indexOffset, DerTags.gTag.length) == 0) {
            indexOffset += DerTags.gTag.length;
            bytesG = readBytes(pData, indexOffset);
            readPos = 2 + bytesG.length;
        } else if (reader.regionMismatch(DerTags.fTag, 0, pData, indexOffset, DerTags.fTag.length) == 0) {
            indexOffset += DerTags.fTag.length;
            bytesF = readBytes(pData, indexOffset);
            readPos = 2 +bytesF.length;
        } else if (reader.regionMismatch(DerTags.arrayTag, 0, pData, indexOffset, DerTags.arrayTag.length) == 0) {
            indexOffset += DerTags.arrayTag.length;
            if (count >= 10)
                throw new ParseException(DerReader.decode(""));
            entries[count] = readBytes(pData, indexOffset);
            readPos = 2 + entries[count++].length;
        } else if (reader.regionMismatch(DerTags.eTag, 0, pData, indexOffset, DerTags.eTag.length) == 0) {
            indexOffset += DerTags.eTag.length;
            extensionValue = readBytes(pData, indexOffset);
            readPos = 2 + extensionValue.length;
        } else {
            return len;
        }
        indexOffset += readPos;

        return indexOffset - pOffset;
    }

    public int readItems(byte[] pData, int pOffset, int pLength) throws ParseException {
        int indexOffset = 0;
        int readLength = 0;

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
