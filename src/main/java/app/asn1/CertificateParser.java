/*
 * Walks a DER-encoded X.509 certificate with one shared DerReader and stores what it finds in
 * fields. The constructor calls parse. parse opens the outer SEQUENCE, then reads the to-be-signed
 * part, the signature algorithm and the signature value, in that order. Each read method takes the
 * buffer and a start offset and returns the number of bytes it consumed, and the caller adds that
 * count to one running offset. The calls must therefore follow the field order of the encoding.
 * Names go to DistinguishedName, extensions go to CertificateExtensions, and validity times are
 * rewritten by parseUtcTime before they are stored.
 */
package app.asn1;

public class CertificateParser {

    public byte[] serialNumber = null;
    DistinguishedName issuerName = null;
    DistinguishedName subjectName = null;
    byte[] issuerNameBytes = null;
    byte[] subjectNameBytes = null;
    public byte[] notBefore = null;
    public byte[] notAfter = null;
    public byte[] subjectPublicKey = null;
    public byte[] issuerUniqueId = null;
    public byte[] subjectUniqueId = null;
    CertificateExtensions extensions = null;
    byte[] signatureValue = null;

    /**
     * Every read method in this parser uses this single reader instance.
     */
    public DerReader reader = new DerReader();

    public CertificateParser(byte[] pData) throws ParseException {
        // Parsing happens during construction, so a ParseException here means no parser object is
        // returned.
        this.parse(pData);
    }

    // Shifts the time by nine hours and carries the overflow into day, month and year.
    private byte[] parseUtcTime(byte[] pData) {
        // Expects the YYMMDDhhmmss layout. Input shorter than twelve characters makes substring
        // throw StringIndexOutOfBoundsException, a non-digit makes parseInt throw
        // NumberFormatException, and any trailing zone character is ignored.
        String time = new String(pData);
        int year = Integer.parseInt(DerReader.decode("") + time.substring(0,2));
        int month = Integer.parseInt(time.substring(2,4));
        int day = Integer.parseInt(time.substring(4,6));
        int hours = Integer.parseInt(time.substring(6,8));
        int mins = Integer.parseInt(time.substring(8,10));
        int secs = Integer.parseInt(time.substring(10,12));
        String yearStr, monthStr, dayStr, hoursStr, minsStr, secsStr, result;

        // Adding nine hours can cross midnight at most once, so carry is 0 or 1. For example, hour
        // 20 becomes 29, which wraps to 5 with carry 1.
        int carry = (hours + 9) >= 24 ? 1 : 0;
        hours = (hours + 9) >= 24 ? hours + 9 - 24 : hours + 9;
        // Months 4, 6, 9 and 11 reach the final else and get 30. February starts at 29 and drops
        // to 28 only when the condition below holds.
        int daysInMonth = 29;
        if ((month == 1) ||  (month == 3) || (month == 5) || (month == 7) || (month == 8) || (month == 10) || (month == 12)) {
            daysInMonth = 31;
        } else if (month == 2) {
            // With year 2023 both clauses hold because the year is not divisible by 4, so February
            // has 28 days. With 2024 or 2000 the combined condition fails, so it keeps 29.
            if ((year % 4 != 0 || year % 100 != 0 || year % 400 != 0) && (year % 4 == 0 && year % 100 == 0 || year % 4 != 0)) {
                daysInMonth = 28;
            }
        } else {
            daysInMonth = 30;
        }
        day = day + carry;
        // A one-day carry can overflow the month at most once. For example, day 31 of month 1 plus
        // carry gives 32, minus 31 gives day 1, and the month becomes 2.
        carry = day - daysInMonth > 0 ? 1 : 0;
        day = carry == 1 ? day - daysInMonth : day;
        month = month + carry;
        carry = (month - 12 > 0 ? 1 : 0);
        // Moving past December resets the month to 1 and carries into the year. The modulo keeps
        // the year at two digits, so 99 plus carry becomes 0 and prints as 00.
        month = carry == 1 ? 1 : month;
        year = (year + carry) % 100;
        yearStr = Integer.toString(year);
        monthStr = Integer.toString(month);
        dayStr = Integer.toString(day);
        hoursStr = Integer.toString(hours);
        minsStr = Integer.toString(mins);
        secsStr = Integer.toString(secs);

        // Each part is zero-padded to two characters, so the result is always twelve digits
        // followed by Z, 13 bytes in all.
        yearStr = yearStr.length() == 1 ? "0" + yearStr : yearStr;
        monthStr = monthStr.length() == 1 ? "0" + monthStr : monthStr;
        dayStr = dayStr.length() == 1 ? "0" + dayStr : dayStr;
        hoursStr = hoursStr.length() == 1 ? "0" + hoursStr : hoursStr;
        minsStr = minsStr.length() == 1 ? "0" + minsStr : minsStr;
        secsStr = secsStr.length() == 1 ? "0" + secsStr : secsStr;

        result = yearStr+monthStr+dayStr+hoursStr+minsStr+secsStr+'Z';
        return result.getBytes();
    }

    /**
     * Reads one context-specific tag and dispatches on its number: 1 goes to the issuer unique id,
     * 2 to the subject unique id, 3 to the extensions, and any other number throws. It returns the
     * tag header size plus the count the chosen reader reports.
     */
    public int readTaggedField(byte[] pData, int pOffset) throws ParseException {
        int index = pOffset;
        int pos = 0;
        DerElement element = reader.readContextTag(pData, index);
        index += element.size;

        if (element.tagNumber == 0x01) {
            pos = readIssuerUniqueId(pData, index);
        } else if (element.tagNumber == 0x02) {
            pos = readSubjectUniqueId(pData, index);
        } else if (element.tagNumber == 0x03) {
            extensions = new CertificateExtensions(pData, index);
            // For extensions, the consumed count comes from the length field of the new
            // CertificateExtensions object.
            pos = extensions.length;
        } else {
            throw new ParseException(DerReader.decode(""));
        }

        index += pos;

        return index - pOffset;
    }

    /**
     * Copies the BIT STRING content into issuerUniqueId and returns element.size as the consumed
     * count.
     */
    public int readIssuerUniqueId(byte[] pData, int pOffset) throws ParseException {
        int index = pOffset;
        DerElement element = reader.readBitString(pData, index);
        int l = element.length;
        issuerUniqueId = new byte[l];
        System.arraycopy(element.content, 0, issuerUniqueId, 0, l);
        index += element.size;

        return index - pOffset;
    }

    /**
     * Reads a UTCTime with tag 0x17 and a one-byte length, and returns only its content. The
     * caller must add the two header bytes itself. It throws when the start is past the last two
     * bytes, when the tag differs, or when the length runs past the buffer.
     */
    public byte[] readUtcTimeBytes(byte[] pData, int pOffset) throws ParseException {
        int index = pOffset;

        if (index < 0 || index > pData.length - 2)
            throw new ParseException(StringDecoder.decode(""));
        if (pData[index] != 0x17) // tag: UtcTime
            throw new ParseException(StringDecoder.decode(""));
        index++;
        // The length is a signed byte, so values of 0x80 and above read as negative and are
        // rejected. This caps the content at 127 bytes.
        byte len = pData[index++];
        if (len < 0 || len > pData.length - index)
            throw new ParseException(StringDecoder.decode(""));
        byte[] value = new byte[len];
        System.arraycopy(pData, index, value, 0, len);

        return value;
    }

    public int readSubject(byte[] pData, int pOffset) throws ParseException {
        // Keeps both the parsed name and a raw copy of its whole encoding. The copy uses the
        // length DistinguishedName reports, which includes the header.
        subjectName = new DistinguishedName(pData, pOffset);
        int l = subjectName.getLength();
        subjectNameBytes = new byte[l];
        System.arraycopy(pData, pOffset, subjectNameBytes, 0, l);

        return subjectName.getLength();
    }

    /**
     * Unlike the BIT STRING readers, this keeps the raw bytes from the start offset, tag and
     * length header included, for element.size bytes.
     */
    public int readSerialNumber(byte[] pData, int pOffset) throws ParseException {
        int indexOffset = 0;
        DerElement element = reader.readInteger(pData, pOffset);
        indexOffset = element.size + pOffset;

        int len = indexOffset - pOffset;
        serialNumber = new byte[len];
        System.arraycopy(pData, pOffset, serialNumber, 0, len);

        return indexOffset - pOffset;
    }

    public int readTbsCertificate(byte[] pData, int pOffset) throws ParseException {
        int indexOffset = 0;
        int pos = 0;
        DerElement element = reader.readSequence(pData, pOffset);
        indexOffset = element.size + pOffset;
        // l is the declared content length. The checks below compare it with the bytes consumed
        // since pOffset, a count that also includes this SEQUENCE header.
        int l = element.length;

        // The version field is mandatory here, because readVersion throws unless it finds context
        // tag [0].
        pos = readVersion(pData, indexOffset);
        indexOffset += pos;

        pos = readSerialNumber(pData, indexOffset);
        indexOffset += pos;

        pos = readSignatureAlgorithm(pData, indexOffset);
        indexOffset += pos;

        pos = readIssuer(pData, indexOffset); //attribute (issuer)
        indexOffset += pos;

        pos = readValidity(pData, indexOffset);
        indexOffset += pos;

        pos = readSubject(pData, indexOffset); //attribute (subject)
        indexOffset += pos;

        pos = readSubjectPublicKeyInfo(pData, indexOffset);
        indexOffset += pos;

        // up to three optional context-tagged values
        if((indexOffset - pOffset) < l) {
            pos = readTaggedField(pData, indexOffset);
            indexOffset += pos;
        }
        if((indexOffset - pOffset) < l) {
            pos = readTaggedField(pData, indexOffset);
            indexOffset += pos;
        }
        if((indexOffset - pOffset) < l) {
            pos = readTaggedField(pData, indexOffset);
            indexOffset += pos;
        }

        return indexOffset - pOffset;
    }

    /**
     * Stores the BIT STRING content as the signature and returns element.size as the consumed
     * count.
     */
    public int readSignatureValue(byte[] pData, int pOffset) throws ParseException {
        int indexOffset = 0;
        DerElement element = reader.readBitString(pData, pOffset);
        indexOffset = element.size + pOffset;
        int l = element.length;
        signatureValue = new byte[l];
        System.arraycopy(element.content, 0, signatureValue, 0, l);

        return indexOffset - pOffset;
    }

    /**
     * Any context tag other than [0] throws. The INTEGER inside is read only to step past it, and
     * its value is not kept.
     */
    public int readVersion(byte[] pData, int pOffset) throws ParseException {
        int indexOffset = 0;
        DerElement element = reader.readContextTag(pData, pOffset);
        int tag = element.tagNumber;
        if (tag != 0x00) // context tag [0]: version
            throw new ParseException(StringDecoder.decode(""));
        indexOffset = element.size + pOffset;

        element = reader.readInteger(pData, indexOffset);
        indexOffset += element.size;

        return indexOffset - pOffset;
    }

    /**
     * Each time field is assumed to have a two-byte header. The offset advances by two plus the
     * length of the rewritten value, 13 for a well-formed input, so the offset stays aligned only
     * when the encoded content was also 13 bytes.
     */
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

    /**
     * The bytes right after the SEQUENCE header must equal DerTags.rsaEncryption, otherwise
     * parsing throws. The content of the BIT STRING that follows is stored as the key.
     */
    public int readSubjectPublicKeyInfo(byte[] pData, int pOffset) throws ParseException {
        int indexOffset = 0;
        DerElement element = reader.readSequence(pData, pOffset);
        indexOffset = element.size + pOffset;

        if (reader.regionMismatch(DerTags.rsaEncryption, 0, pData, indexOffset, DerTags.rsaEncryption.length) != 0) {
            throw new ParseException(DerReader.decode(""));
        }
        indexOffset += DerTags.rsaEncryption.length;

        element = reader.readBitString(pData, indexOffset);
        int l = element.length;
        subjectPublicKey = new byte[l];
        System.arraycopy(element.content, 0, subjectPublicKey, 0, l);
        indexOffset += element.size;

        return indexOffset - pOffset;
    }

    /**
     * Results are kept in fields rather than returned. Any bytes after the signature value are not
     * read.
     */
    public void parse(byte[] pData) throws ParseException {
        int indexOffset = 0;
        int pos = 0;

        DerElement element = reader.readSequence(pData, indexOffset);
        indexOffset += element.size;

        pos = readTbsCertificate(pData, indexOffset);
        indexOffset += pos;

        pos = skipSignatureAlgorithm(pData, indexOffset);
        indexOffset += pos;

        pos = readSignatureValue(pData, indexOffset);
        indexOffset += pos;
    }

    /**
     * Same pattern as readSubject: the parsed name plus a raw copy of its full encoding.
     */
    public int readIssuer(byte[] pData, int pOffset) throws ParseException {
        issuerName = new DistinguishedName(pData, pOffset);
        int l = issuerName.getLength();
        issuerNameBytes = new byte[l];
        System.arraycopy(pData, pOffset, issuerNameBytes, 0, l);

        return issuerName.getLength();
    }

    /**
     * Tests three known byte patterns at the offset in turn and returns the length of the first
     * match. If none matches, it reads a SEQUENCE header and returns element.size plus
     * element.length, so an unlisted algorithm is stepped over rather than rejected.
     */
    public int readSignatureAlgorithm(byte[] pData, int pOffset) throws ParseException {
        if (reader.regionMismatch(DerTags.sha256WithRsaEncryption, 0, pData, pOffset, DerTags.sha256WithRsaEncryption.length) == 0) {
            return DerTags.sha256WithRsaEncryption.length;
        } else if (reader.regionMismatch(DerTags.sha1WithRsaEncryption, 0, pData, pOffset, DerTags.sha1WithRsaEncryption.length) == 0) {
            return DerTags.sha1WithRsaEncryption.length;
        } else if (reader.regionMismatch(DerTags.sha512WithRsaEncryption, 0, pData, pOffset, DerTags.sha512WithRsaEncryption.length) == 0) {
            return DerTags.sha512WithRsaEncryption.length;
        }
        DerElement element = reader.readSequence(pData, pOffset);

        return element.size + element.length;
    }

    /**
     * Same steps as readIssuerUniqueId, but the content is stored in subjectUniqueId.
     */
    public int readSubjectUniqueId(byte[] pData, int pOffset) throws ParseException {
        int indexOffset = 0;
        DerElement element = reader.readBitString(pData, pOffset);
        int l = element.length;
        subjectUniqueId = new byte[l];
        System.arraycopy(element.content, 0, subjectUniqueId, 0, l);
        indexOffset = element.size + pOffset;

        return indexOffset - pOffset;
    }

    /**
     * Only the sha256 pattern has a direct match here. Every other encoding falls through to the
     * generic SEQUENCE step-over.
     */
    public int skipSignatureAlgorithm(byte[] pData, int pOffset) throws ParseException {
        if (reader.regionMismatch(DerTags.sha256WithRsaEncryption, 0, pData, pOffset, DerTags.sha256WithRsaEncryption.length) == 0) {
            return DerTags.sha256WithRsaEncryption.length;
        }
        DerElement element = reader.readSequence(pData, pOffset);
        return element.size + element.length;
    }

}
