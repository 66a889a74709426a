/*
 * Checks that files in the app's files directory match signatures stored beside them. Each public
 * entry point first compares a full digest of one reference file with a fixed expected hex value,
 * then builds an IntegrityChecker over a list of files, fills fileHashes through computeHashes
 * with sampled digests, and checks each hash against the signature file at the same index.
 * verifyFileSignature tries an RSA key built from fixed hex components and, when that fails or is
 * skipped, falls back to a blob read from a file and checked by BigIntCodec. Any missing file,
 * mismatch or failed signature makes the entry point return false.
 */
package app.support.io;

import android.content.Context;
import android.os.Build;
import android.util.Log;

import com.solrelia.smartmedic.core.AppStorage;
import com.solrelia.smartmedic.core.CoreConfig;

import app.asn1.BigIntCodec;
import app.asn1.HexCodec;
import app.asn1.LabelStrings;
import app.asn1.ParseException;
import app.asn1.SignedBlob;
import app.asn1.StringDecoder;

import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.math.BigInteger;
import java.security.KeyFactory;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.Signature;
import java.security.interfaces.RSAPublicKey;
import java.security.spec.RSAPublicKeySpec;

public final class IntegrityChecker {
    /**
     * Paths to hash; index i here pairs with index i of fileHashes and of the caller's signature
     * list.
     */
    String[] filePaths = null;
    /**
     * Stays null until computeHashes runs, so callers must call that before reading this array, as
     * both entry points do.
     */
    String[] fileHashes = null;
	
    public IntegrityChecker(String[] filePaths) {
		this.filePaths = filePaths;
	}

    /**
     * Checks the hash of the reference file, then verifies the sampled hash of each
     * listed file against the signature stored for it.
     */
    static boolean verifyFilesWithSuffix(Context context, String platformSuffix, boolean readFiles)
    {
        // Every path below is built by appending a decoded fragment to this absolute
        // files-directory path.
        String dataPath = context.getFilesDir().getAbsolutePath() + "";

        String strLibsPath = "";
        // On devices whose primary ABI string contains the decoded marker, strLibsPath gets a
        // non-empty segment; it appears only in the second entry of signaturesWithSuffix, while
        // signatures uses platformSuffix in the same place.
        if(Build.CPU_ABI.contains(StringDecoder.decode("")))
        {
            strLibsPath = LabelStrings.decode("");
        }

        // filesWithSuffix and files are built from identical expressions, so readFiles only
        // changes which signature list is paired with the hashes; each file list must keep the
        // same length and order as its signature list.
        String[] filesWithSuffix = new String[]{
                dataPath + StringDecoder.decode(""),
                dataPath + LabelStrings.decode("") + platformSuffix + StringDecoder.decode(""),
        };

        String[] signaturesWithSuffix = new String[]{
                dataPath + LabelStrings.decode(""),
                dataPath + StringDecoder.decode("") + strLibsPath + LabelStrings.decode(""),
        };

        String[] files = new String[]{
                dataPath + StringDecoder.decode(""),
                dataPath + LabelStrings.decode("") + platformSuffix + StringDecoder.decode(""),
        };

        String[] signatures = new String[]{
                dataPath + LabelStrings.decode(""),
                dataPath + StringDecoder.decode("") + platformSuffix + LabelStrings.decode(""),
        };


        IntegrityChecker checker = readFiles ? new IntegrityChecker(filesWithSuffix) : new IntegrityChecker( files);

        // The full-file digest of a reference file must equal a fixed expected hex value, compared
        // case-insensitively; a missing or unreadable file hashes to an empty string and so fails
        // here before any sampled hashing.
        if(!checker.hashFile(dataPath + StringDecoder.decode("")).equalsIgnoreCase(LabelStrings.decode("")))
        {
            if(CoreConfig.debugMode)
                Log.d(StringDecoder.decode(""), LabelStrings.decode("")+checker.hashFile(dataPath + StringDecoder.decode("")));
            return false;
        }

        if(CoreConfig.debugMode)
            Log.d(LabelStrings.decode(""), StringDecoder.decode(""));

        // Must run before the loop, which reads fileHashes; a file that does not exist gets an
        // empty hash rather than stopping the run.
        checker.computeHashes();

        if(CoreConfig.debugMode)
            Log.d(LabelStrings.decode(""), StringDecoder.decode(""));


        for(int i = 0; i<checker.fileHashes.length;i++)
        {
            if(CoreConfig.debugMode)
                Log.d(LabelStrings.decode(""), StringDecoder.decode("") + (readFiles ? signaturesWithSuffix[i] : signatures[i]));

            // The signature file holds hex text, decoded by HexCodec.fromHex below; a missing
            // signature file ends the check with false.
            byte[] signatureHex = checker.readFile(readFiles ? signaturesWithSuffix[i] : signatures[i]);

            if(CoreConfig.debugMode)
                Log.d(LabelStrings.decode(""), StringDecoder.decode("") + signatureHex);

            if(signatureHex == null)
                return false;
            // verifyFileSignature returns 0 only on success; any other value fails the whole run
            // at the first bad index.
            if(checker.verifyFileSignature(checker.fileHashes[i], HexCodec.fromHex(signatureHex),context)!= 0)
            {
                if(CoreConfig.debugMode)
                {
                    Log.d(LabelStrings.decode(""), StringDecoder.decode("")+signatureHex);
                    Log.d(LabelStrings.decode(""), StringDecoder.decode("") + i + LabelStrings.decode("")+checker.fileHashes[i]);
                }
                return false;
            }
            if(CoreConfig.debugMode) {
                Log.d(StringDecoder.decode(""), LabelStrings.decode("") + signatureHex);
                Log.d(StringDecoder.decode(""), LabelStrings.decode("") + i + StringDecoder.decode("")+checker.fileHashes[i]);
            }
        }
        // Reached only when every listed file passed.
        return true;
    }

    /**
     * Same flow as verifyFilesWithSuffix for one file and one signature, with no platform suffix
     * in either path.
     */
    public static boolean verifyFiles(Context context, boolean readFiles)
    {
        String dataPath = context.getFilesDir().getAbsolutePath() + "";

        String strLibsPath = "";
        if(Build.CPU_ABI.contains(LabelStrings.decode("")))
        {
            strLibsPath = StringDecoder.decode("");
        }

        String[] filesWithSuffix = new String[]{
                dataPath + LabelStrings.decode(""),
        };

        String[] signaturesWithSuffix = new String[]{
                dataPath + StringDecoder.decode(""),
        };

        String[] files = new String[]{
                dataPath + LabelStrings.decode(""),
        };

        String[] signatures = new String[]{
                dataPath + StringDecoder.decode(""),
        };


        IntegrityChecker checker = readFiles ? new IntegrityChecker(filesWithSuffix) : new IntegrityChecker( files);

        if(!checker.hashFile(dataPath + LabelStrings.decode("")).equalsIgnoreCase(StringDecoder.decode("")))
        {
            if(CoreConfig.debugMode)
                Log.d(LabelStrings.decode(""), StringDecoder.decode("")+checker.hashFile(dataPath + LabelStrings.decode("")));
            return false;
        }

        if(CoreConfig.debugMode)
            Log.d(StringDecoder.decode(""), LabelStrings.decode(""));

        checker.computeHashes();

        if(CoreConfig.debugMode)
            Log.d(StringDecoder.decode(""), LabelStrings.decode(""));


        for(int i = 0; i<checker.fileHashes.length;i++)
        {
            if(CoreConfig.debugMode)
                Log.d(StringDecoder.decode(""), LabelStrings.decode("") + (readFiles ? signaturesWithSuffix[i] : signatures[i]));

            byte[] signatureHex = checker.readFile(readFiles ? signaturesWithSuffix[i] : signatures[i]);

            if(CoreConfig.debugMode)
                Log.d(StringDecoder.decode(""), LabelStrings.decode("") + signatureHex);

            if(signatureHex == null)
                return false;
            if(checker.verifyFileSignature(checker.fileHashes[i], HexCodec.fromHex(signatureHex),context)!= 0)
            {
                if(CoreConfig.debugMode)
                {
                    Log.d(StringDecoder.decode(""), LabelStrings.decode("")+signatureHex);
                    Log.d(StringDecoder.decode(""), LabelStrings.decode("") + i + StringDecoder.decode("")+checker.fileHashes[i]);
                }
                return false;
            }
            if(CoreConfig.debugMode) {
                Log.d(LabelStrings.decode(""), StringDecoder.decode("") + signatureHex);
                Log.d(LabelStrings.decode(""), StringDecoder.decode("") + i + LabelStrings.decode("")+checker.fileHashes[i]);
            }
        }
        return true;
    }

    /**
     * Returns 0 when the signature checks out, -1 on failure, or the result of BigIntCodec.verify
     * when the fallback runs. signature must hold at least 256 bytes, because the first copy sits
     * outside any try and throws on a shorter array.
     */
    int verifyFileSignature(String message, byte[] signature, Context context)
    {
        String dataPath = context.getFilesDir().getAbsolutePath() + "";

        String fileForVerify = dataPath + StringDecoder.decode("");

        // A 512-byte signature splits into halves: bytes 0 to 255 go to the fallback check and
        // bytes 256 to 511 to the built-in key; a signature of any other length fills only
        // certSignature and skips the first path.
        byte[] certSignature = new byte[256];
        byte[] keySignature = new byte[256];

        System.arraycopy(signature, 0, certSignature, 0, 256);
        if(signature.length == 512)
            System.arraycopy(signature, 256,keySignature, 0, 256);

        int isVerified = -1;
        try
        {
            // This path needs both the second half and API level N or later; otherwise isVerified
            // stays -1 and control falls through to the fallback.
            if (signature.length == 512&&Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
            {
                // Modulus and exponent are parsed as base-16 text into an RSA public key spec.
                BigInteger modulus = new BigInteger(
                        LabelStrings.decode(""),
                        16
                );
                BigInteger exponent = new BigInteger(
                        StringDecoder.decode(""),
                        16);

                RSAPublicKeySpec rsaPublicKeySpec = new RSAPublicKeySpec(
                        modulus,
                        exponent);
                KeyFactory keyFactory = KeyFactory.getInstance(LabelStrings.decode(""));
                RSAPublicKey generatedPublic = (RSAPublicKey) keyFactory
                        .generatePublic(rsaPublicKeySpec);
                Signature verifySignature = Signature
                        .getInstance(StringDecoder.decode(""));
                verifySignature.initVerify(generatedPublic);
                // The message is the hex hash string itself, encoded with the platform default
                // charset, not the raw digest bytes.
                verifySignature.update(message.getBytes());
                if (verifySignature.verify(keySignature))
                    isVerified = 0;
                else
                    isVerified = -1;
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
            // Any failure in key building or verification counts like a bad signature, so the
            // fallback still runs.
            isVerified = -1;
        }

        // Fallback: read a blob file from the files directory, parse it with SignedBlob, and let
        // BigIntCodec check the first 256 signature bytes against the same message bytes.
        if(isVerified != 0)
        {
            File f = new File(fileForVerify);
            FileInputStream fis = null;
            try {
                fis = new FileInputStream(f);
            } catch (FileNotFoundException e) {
                e.printStackTrace();
                // Without the blob file the earlier failure code is returned unchanged.
                return isVerified;
            }

            DataInputStream dis = new DataInputStream(fis);
            // Buffer size comes from the file length at this moment, cast to int.
            byte[] bytes = new byte[(int) f.length()];

            try {
                dis.readFully(bytes);
            } catch (IOException e) {
                e.printStackTrace();
            }

            try {
                dis.close();
            } catch (IOException e) {
                e.printStackTrace();
            }

            try {
                SignedBlob blob = new SignedBlob(bytes);
                // Whatever BigIntCodec.verify returns becomes the method's result; a
                // ParseException leaves isVerified at -1.
                isVerified = new BigIntCodec().verify(blob.payload(), message.getBytes(), certSignature);
            } catch (ParseException e) {
                e.printStackTrace();
            }



        }

        return isVerified;
    }

    /**
     * Replaces fileHashes with one sampled digest per path, in the same order; the return value is
     * true in every case.
     */
    boolean computeHashes()
    {
        fileHashes = new String[filePaths.length];
        for (int i = 0; i < filePaths.length; i++) {
            String hashFile = hashFileSample(filePaths[i]);
            fileHashes[i] = new String(hashFile);
        };
        return true;
    }

    /**
     * Reads the file with one read call sized by file.length(); returns null when the file is
     * absent or cannot be opened, and after a logged read error the array is still returned.
     */
    byte[] readFile(String pathFile)
    {
        File file = new File(pathFile);
        if(file.exists()){
            FileInputStream stream = null;
            try {
                stream = new FileInputStream(file);
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            }
            if(stream == null) return null;
            int sizeFile = (int) file.length();
            byte[] byteArray = new byte[sizeFile];
            try
            {
                int bytesRead = stream.read(byteArray, 0, sizeFile);
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                // Closed in finally so the stream is released on both the normal and error paths.
                FileUtils.closeQuietly(stream);
            }
            return byteArray;
        }
        return null;
    }

    /**
     * Hashes the whole file when it is small, otherwise only blocks taken from its start,
     * middle and end.
     */
    String hashFileSample(String pathFile)
    {
        File file = new File(pathFile);
        // Returns an empty string for a missing file, an unopenable file, an I/O error or an
        // unavailable digest algorithm, so callers cannot tell these cases apart.
        if(file.exists()){
            FileInputStream stream = null;
            try {
                stream = new FileInputStream(file);
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            }
            if(stream == null) return "";
            // One 40960-byte buffer is reused for every block.
            byte[] byteArray = new byte[40960];
            int bytesRead;
            try {
                MessageDigest digest = MessageDigest.getInstance(LabelStrings.decode(""));
                int remaining = 40960;
                // Files of at most 122880 bytes, three blocks, are hashed in full.
                if(file.length() <= (40960*3))
                {

                    while ((bytesRead = stream.read(byteArray)) != -1)
                    {
                        digest.update(byteArray, 0, bytesRead);
                    }
                }
                else
                {
                    // block at the start
                    {
                        // Each block loop keeps reading until the buffer holds exactly 40960 bytes
                        // and only then feeds it to the digest; if end of file comes first, that
                        // block adds nothing.
                        int startFilled = 0;
                        while ((bytesRead = stream.read(byteArray, startFilled, remaining)) != -1)
                        {
                            startFilled += bytesRead;

                            if (startFilled == 40960)
                            {
                                digest.update(byteArray, 0, startFilled);
                            }
                            if (startFilled == 40960)
                                break;
                            remaining = 40960 - startFilled;
                        }
                        // For a 400000-byte file the start block covers bytes 0 to 40959,
                        // middleSeek is 200000 - 20480 = 179520, so after the skip the middle
                        // block covers bytes 220480 to 261439.
                        int middleSeek = (int) file.length() / 2 -20480;
                        int skiped1 = (int) stream.skip(middleSeek);
                        remaining = 40960;
                        int middleFilled = 0;
                        while ((bytesRead = stream.read(byteArray, middleFilled, remaining)) != -1)
                        {
                            middleFilled += bytesRead;
                            if (middleFilled == 40960)
                            {
                                digest.update(byteArray, 0, middleFilled);
                            }
                            if (middleFilled == 40960)
                                break;
                            remaining = 40960 - middleFilled;
                        }

                        // Continuing the 400000-byte case, endSeek is 400000 - (179520 + 40960) -
                        // 81920 = 97600, moving from 261440 to 359040, so the end block is the
                        // final 40960 bytes.
                        int endSeek = (int) (file.length() - (middleSeek+40960) - 40960 -40960);
                        int skiped2 = (int) stream.skip(endSeek);
                        remaining = 40960;
                        int endFilled = 0;
                        while ((bytesRead = stream.read(byteArray, endFilled, remaining)) != -1)
                        {
                            endFilled += bytesRead;
                            if (endFilled == 40960)
                            {
                                digest.update(byteArray, 0, endFilled);
                            }
                            if (endFilled == 40960)
                                break;
                            remaining = 40960 - endFilled;
                        }

                    }
                }
                byte[] hash = digest.digest();
                // The digest becomes lowercase hex, the form the gate check compares and the form
                // the signature is verified over.
                String hexHash = HexCodec.toHexLower(hash);
                return hexHash;
            } catch (IOException e) {
                e.printStackTrace();
                return "";
            } catch (NoSuchAlgorithmException e) {
                e.printStackTrace();
                return "";
            } finally {
                // Runs for every path that opened the stream, including the early returns from the
                // catch blocks.
                AppStorage.closeQuietly(stream);
            }
        }
        return "";
    }

    /**
     * Digests the whole file in memory, unlike hashFileSample, and serves the reference-file
     * check; returns an empty string when the file cannot be read or the algorithm is unavailable.
     */
    String hashFile(String pathFile)
    {
        byte[] byteArray = readFile(pathFile);
        if(byteArray == null) return "";
        byte[] hash = null;
        try {
            MessageDigest digest = MessageDigest.getInstance(LabelStrings.decode(""));
            digest.update(byteArray);
            hash = digest.digest();

        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        if(hash == null) return "";
        String hexHash = HexCodec.toHexLower(hash);
        return hexHash;
    }
}
