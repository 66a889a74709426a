package app.asn1;

public class CertificateParser {

    public byte[] tbsCertificate = null;
    Attributes2 issuerInfo = null;
    Attributes2 serialList = null;
    byte[] issuerInfoBytes = null;
    byte[] serialBytes = null;
    public byte[] notBefore = null;
    public byte[] notAfter = null;
    public byte[] issuer = null;
    public byte[] subject = null;
    public byte[] signature = null;
    CertParser block = null;
    byte[] extensions = null;

    public DerReader reader = new DerReader();

    public CertificateParser(byte[] pData) throws ParseException {
        this.parse(pData);
    }

    // Shifts the time by nine hours and carries the overflow into day, month and year.
    private byte[] parseUtcTime(byte[] pData) {
        String time = new String(pData);
        int year = Integer.parseInt(DerReader.decode("") + time.substring(0,2));
        int month = Integer.parseInt(time.substring(2,4));
        int day = Integer.parseInt(time.substring(4,6));
        int hours = Integer.parseInt(time.substring(6,8));
        int mins = Integer.parseInt(time.substring(8,10));
        int secs = Integer.parseInt(time.substring(10,12));
        String yearStr, monthStr, dayStr, hoursStr, minsStr, secsStr, result;

        int carry = (hours + 9) >= 24 ? 1 : 0;
        hours = (hours + 9) >= 24 ? hours + 9 - 24 : hours + 9;
        int daysInMonth = 29;
        if ((month == 1) ||  (month == 3) || (month == 5) || (month == 7) || (month == 8) || (month == 10) || (month == 12)) {
            daysInMonth = 31;
        } else if (month == 2) {
            if ((year % 4 != 0 || year % 100 != 0 || year % 400 != 0) && (year % 4 == 0 && year % 100 == 0 || year % 4 != 0)) {
                daysInMonth = 28;
            }
        } else {
            daysInMonth = 30;
        }
        day = day + carry;
        carry = day - daysInMonth > 0 ? 1 : 0;
        day = carry == 1 ? day - daysInMonth : day;
        month = month + carry;
        carry = (month - 12 > 0 ? 1 : 0);
        month = carry == 1 ? 1 : month;
        year = (year + carry) % 100;
        yearStr = Integer.toString(year);
        monthStr = Integer.toString(month);
        dayStr = Integer.toString(day);
        hoursStr = Integer.toString(hours);
        minsStr = Integer.toString(mins);
        secsStr = Integer.toString(secs);

        yearStr = yearStr.length() == 1 ? "0" + yearStr : yearStr;
        monthStr = monthStr.length() == 1 ? "0" + monthStr : monthStr;
        dayStr = dayStr.length() == 1 ? "0" + dayStr : dayStr;
        hoursStr = hoursStr.length() == 1 ? "0" + hoursStr : hoursStr;
        minsStr = minsStr.length() == 1 ? "0" + minsStr : minsStr;
        secsStr = secsStr.length() == 1 ? "0" + secsStr : secsStr;

        result = yearStr+monthStr+dayStr+hoursStr+minsStr+secsStr+'Z';
        return result.getBytes();
    }

    public int readValue(byte[] pData, int pOffset) throws ParseException {
        int index = pOffset;
        int pos = 0;
        DerElement element = reader.readContextTag(pData, index);
        index += element.size;

        if (element.tagNumber == 0x01) {
            pos = readSubject(pData, index);
        } else if (element.tagNumber == 0x02) {
            pos = readSignature(pData, index);
        } else if (element.tagNumber == 0x03) {
            block = new CertParser(pData, index);
            pos = block.length;
        } else {
            throw new ParseException(DerReader.decode(""));
        }

        index += pos;

        return index - pOffset;
    }

    public int readSubject(byte[] pData, int pOffset) throws ParseException {
        int index = pOffset;
        DerElement element = reader.readBitString(pData, index);
        int l = element.length;
        subject = new byte[l];
        System.arraycopy(element.content, 0, subject, 0, l);
        index += element.size;

        return index - pOffset;
    }

    public byte[] readUtcTimeBytes(byte[] pData, int pOffset) throws ParseException {
        int index = pOffset;

        if (index < 0 || index > pData.length - 2)
            throw new ParseException(StringDecoder.decode(""));
        if (pData[index] != 0x17) // tag: UtcTime
            throw new ParseException(StringDecoder.decode(""));
        index++;
        byte len = pData[index++];
        if (len < 0 || len > pData.length - index)
            throw new ParseException(StringDecoder.decode(""));
        byte[] value = new byte[len];
        System.arraycopy(pData, index, value, 0, len);

        return value;
    }

    public int readSerialList(byte[] pData, int pOffset) throws ParseException {
        serialList = new Attributes2(pData, pOffset);
        int l = serialList.getLength();
        serialBytes = new byte[l];
        System.arraycopy(pData, pOffset, serialBytes, 0, l);

        return serialList.getLength();
    }

    public int readTbsCertificate(byte[] pData, int pOffset) throws ParseException {
        int indexOffset = 0;
        DerElement element = reader.readInteger(pData, pOffset);
        byte[] serialNumber = element.content;
        int flags = element.number;
        indexOffset = element.size + pOffset;

        int len = indexOffset - pOffset;
        tbsCertificate = new byte[len];
        System.arraycopy(pData, pOffset, tbsCertificate, 0, len);

        return indexOffset - pOffset;
    }

    public int readCertificate(byte[] pData, int pOffset) throws ParseException {
        int indexOffset = 0;
        int pos = 0;
        DerElement element = reader.readSequence(pData, pOffset);
        indexOffset = element.size + pOffset;
        int l = element.length;

        pos = readVersion(pData, indexOffset);
        indexOffset += pos;

        pos = readTbsCertificate(pData, indexOffset);
        indexOffset += pos;

        pos = readOptionalLength(pData, indexOffset);
        indexOffset += pos;

        pos = readIssuer(pData, indexOffset); //attribute (issuer)
        indexOffset += pos;

        pos = readValidity(pData, indexOffset);
        indexOffset += pos;

        pos = readSerialList(pData, indexOffset); //attribute (serial)
        indexOffset += pos;

        pos = readSignatureAlgorithm(pData, indexOffset);
        indexOffset += pos;

        // up to three optional context-tagged values
        if((indexOffset - pOffset) < l) {
            pos = readValue(pData, indexOffset);
            indexOffset += pos;
        }
        if((indexOffset - pOffset) < l) {
            pos = readValue(pData, indexOffset);
            indexOffset += pos;
        }
        if((indexOffset - pOffset) < l) {
            pos = readValue(pData, indexOffset);
            indexOffset += pos;
        }

        return indexOffset - pOffset;
    }

    public int readExtensions(byte[] pData, int pOffset) throws ParseException {
        int indexOffset = 0;
        DerElement element = reader.readBitString(pData, pOffset);
        indexOffset = element.size + pOffset;
        int l = element.length;
        extensions = new byte[l];
        System.arraycopy(element.content, 0, extensions, 0, l);

        return indexOffset - pOffset;
    }

    public int readVersion(byte[] pData, int pOffset) throws ParseException {
        int indexOffset = 0;
        DerElement element = reader.readContextTag(pData, pOffset);
        int tag = element.tagNumber;
        if (tag != 0x00) // context tag [0]: version
            throw new ParseException(StringDecoder.decode(""));
        indexOffset = element.size + pOffset;

        element = reader.readInteger(pData, indexOffset);
        indexOffset += element.size;
        int flags = element.number;

        return indexOffset - pOffset;
    }

    public int readValidity(byte[] pData, int pOffset) throws ParseException {
        int indexOffset = 0;
        DerElement element = reader.readSequence(pData, pOffset);
        indexOffset = element.size + pOffset;

        notBefore = parseUtcTime(readUtcTimeBytes(pData, indexOffset)); //<-- UTC TIME
        indexOffset += 2 + notBefore.length;

        notAfter = parseUtcTime(readUtcTimeBytes(pData, indexOffset));
        indexOffset += 2 + notAfter.length;

        return indexOffset - pOffset;
    }

    public int readSignatureAlgorithm(byte[] pData, int pOffset) throws ParseException {
        int indexOffset = 0;
        DerElement element = reader.readSequence(pData, pOffset);
        indexOffset = element.size + pOffset;

        if (reader.regionMismatch(DerTags.algorithmPrefix, 0, pData, indexOffset, DerTags.algorithmPrefix.length) != 0) {
            throw new ParseException(DerReader.decode(""));
        }
        indexOffset += DerTags.algorithmPrefix.length;

        element = reader.readBitString(pData, indexOffset);
        int l = element.length;
        issuer = new byte[l];
        System.arraycopy(element.content, 0, issuer, 0, l);
        indexOffset += element.size;

        return indexOffset - pOffset;
    }

    public void parse(byte[] pData) throws ParseException {
        int indexOffset = 0;
        int pos = 0;

        DerElement element = reader.readSequence(pData, indexOffset);
        indexOffset += element.size;

        pos = readCertificate(pData, indexOffset);
        indexOffset += pos;

        pos = skipOptionalTag(pData, indexOffset);
        indexOffset += pos;

        pos = readExtensions(pData, indexOffset);
        indexOffset += pos;
    }

    public int readIssuer(byte[] pData, int pOffset) throws ParseException {
        issuerInfo = new Attributes2(pData, pOffset);
        int l = issuerInfo.getLength();
        issuerInfoBytes = new byte[l];
        System.arraycopy(pData, pOffset, issuerInfoBytes, 0, l);

        return issuerInfo.getLength();
    }

    public int readOptionalLength(byte[] pData, int pOffset) throws ParseException {
        if (reader.regionMismatch(DerTags.optionalTag, 0, pData, pOffset, DerTags.optionalTag.length) == 0) {
            return DerTags.optionalTag.length;
        } else if (reader.regionMismatch(DerTags.optionalTagTwo, 0, pData, pOffset, DerTags.optionalTagTwo.length) == 0) {
            return DerTags.optionalTagTwo.length;
        } else if (reader.regionMismatch(DerTags.optionalTagThree, 0, pData, pOffset, DerTags.optionalTagThree.length) == 0) {
            return DerTags.optionalTagThree.length;
        }
        DerElement element = reader.readSequence(pData, pOffset);

        return element.size + element.length;
    }

    public int readSignature(byte[] pData, int pOffset) throws ParseException {
        int indexOffset = 0;
        DerElement element = reader.readBitString(pData, pOffset);
        int l = element.length;
        signature = new byte[l];
        System.arraycopy(element.content, 0, signature, 0, l);
        indexOffset = element.size + pOffset;

        return indexOffset - pOffset;
    }

    public int skipOptionalTag(byte[] pData, int pOffset) throws ParseException {
        if (reader.regionMismatch(DerTags.optionalTag, 0, pData, pOffset, DerTags.optionalTag.length) == 0) {
            return DerTags.optionalTag.length;
        }
        DerElement element = reader.readSequence(pData, pOffset);
        return element.size + element.length;
    }

}
