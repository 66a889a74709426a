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
    String[] filePaths = null;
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
        String dataPath = context.getFilesDir().getAbsolutePath() + "";

        String strLibsPath = "";
        if(Build.CPU_ABI.contains(StringDecoder.decode("")))
        {
            strLibsPath = LabelStrings.decode("");
        }

        String[] _listOfFilesWithSuffix = new String[]{
                dataPath + StringDecoder.decode(""),
                dataPath + LabelStrings.decode("") + platformSuffix + StringDecoder.decode(""),
        };

        String[] _listOfSignaturesWithSuffix = new String[]{
                dataPath + LabelStrings.decode(""),
                dataPath + StringDecoder.decode("") + strLibsPath + LabelStrings.decode(""),
        };

        String[] _listOfFiles = new String[]{
                dataPath + StringDecoder.decode(""),
                dataPath + LabelStrings.decode("") + platformSuffix + StringDecoder.decode(""),
        };

        String[] _listOfSignatures = new String[]{
                dataPath + LabelStrings.decode(""),
                dataPath + StringDecoder.decode("") + platformSuffix + LabelStrings.decode(""),
        };


        IntegrityChecker nc = readFiles ? new IntegrityChecker(_listOfFilesWithSuffix) : new IntegrityChecker( _listOfFiles);

        if(!nc.hashFile(dataPath + StringDecoder.decode("")).equalsIgnoreCase(LabelStrings.decode("")))
        {
            if(CoreConfig.debugMode)
                Log.d(StringDecoder.decode(""), LabelStrings.decode("")+nc.hashFile(dataPath + StringDecoder.decode("")));
            return false;
        }

        if(CoreConfig.debugMode)
            Log.d(LabelStrings.decode(""), StringDecoder.decode(""));

        nc.computeHashes();

        if(CoreConfig.debugMode)
            Log.d(LabelStrings.decode(""), StringDecoder.decode(""));


        for(int i = 0; i<nc.fileHashes.length;i++)
        {
            if(CoreConfig.debugMode)
                Log.d(LabelStrings.decode(""), StringDecoder.decode("") + (readFiles ? _listOfSignaturesWithSuffix[i] : _listOfSignatures[i]));

            byte[] buff = nc.readFile(readFiles ? _listOfSignaturesWithSuffix[i] : _listOfSignatures[i]);

            if(CoreConfig.debugMode)
                Log.d(LabelStrings.decode(""), StringDecoder.decode("") + buff);

            if(buff == null)
                return false;
            if(nc.verifyFileSignature(nc.fileHashes[i], HexCodec.fromHex(buff),context)!= 0)
            {
                if(CoreConfig.debugMode)
                {
                    Log.d(LabelStrings.decode(""), StringDecoder.decode("")+buff);
                    Log.d(LabelStrings.decode(""), StringDecoder.decode("") + i + LabelStrings.decode("")+nc.fileHashes[i]);
                }
                return false;
            }
            if(CoreConfig.debugMode) {
                Log.d(StringDecoder.decode(""), LabelStrings.decode("") + buff);
                Log.d(StringDecoder.decode(""), LabelStrings.decode("") + i + StringDecoder.decode("")+nc.fileHashes[i]);
            }
        }
        return true;
    }

    public static boolean verifyFiles(Context context, boolean readFiles)
    {
        String dataPath = context.getFilesDir().getAbsolutePath() + "";

        String strLibsPath = "";
        if(Build.CPU_ABI.contains(LabelStrings.decode("")))
        {
            strLibsPath = StringDecoder.decode("");
        }

        String[] _listOfFilesWithSuffix = new String[]{
                dataPath + LabelStrings.decode(""),
        };

        String[] _listOfSignaturesWithSuffix = new String[]{
                dataPath + StringDecoder.decode(""),
        };

        String[] _listOfFiles = new String[]{
                dataPath + LabelStrings.decode(""),
        };

        String[] _listOfSignatures = new String[]{
                dataPath + StringDecoder.decode(""),
        };


        IntegrityChecker nc = readFiles ? new IntegrityChecker(_listOfFilesWithSuffix) : new IntegrityChecker( _listOfFiles);

        if(!nc.hashFile(dataPath + LabelStrings.decode("")).equalsIgnoreCase(StringDecoder.decode("")))
        {
            if(CoreConfig.debugMode)
                Log.d(LabelStrings.decode(""), StringDecoder.decode("")+nc.hashFile(dataPath + LabelStrings.decode("")));
            return false;
        }

        if(CoreConfig.debugMode)
            Log.d(StringDecoder.decode(""), LabelStrings.decode(""));

        nc.computeHashes();

        if(CoreConfig.debugMode)
            Log.d(StringDecoder.decode(""), LabelStrings.decode(""));


        for(int i = 0; i<nc.fileHashes.length;i++)
        {
            if(CoreConfig.debugMode)
                Log.d(StringDecoder.decode(""), LabelStrings.decode("") + (readFiles ? _listOfSignaturesWithSuffix[i] : _listOfSignatures[i]));

            byte[] buff = nc.readFile(readFiles ? _listOfSignaturesWithSuffix[i] : _listOfSignatures[i]);

            if(CoreConfig.debugMode)
                Log.d(StringDecoder.decode(""), LabelStrings.decode("") + buff);

            if(buff == null)
                return false;
            if(nc.verifyFileSignature(nc.fileHashes[i], HexCodec.fromHex(buff),context)!= 0)
            {
                if(CoreConfig.debugMode)
                {
                    Log.d(StringDecoder.decode(""), LabelStrings.decode("")+buff);
                    Log.d(StringDecoder.decode(""), LabelStrings.decode("") + i + StringDecoder.decode("")+nc.fileHashes[i]);
                }
                return false;
            }
            if(CoreConfig.debugMode) {
                Log.d(LabelStrings.decode(""), StringDecoder.decode("") + buff);
                Log.d(LabelStrings.decode(""), StringDecoder.decode("") + i + LabelStrings.decode("")+nc.fileHashes[i]);
            }
        }
        return true;
    }

    int verifyFileSignature(String message, byte[] signature, Context context)
    {
        String dataPath = context.getFilesDir().getAbsolutePath() + "";

        String fileForVerify = dataPath + StringDecoder.decode("");

        byte[] modul = new byte[256];
        byte[] signatur = new byte[256];

        System.arraycopy(signature, 0, modul, 0, 256);
        if(signature.length == 512)
            System.arraycopy(signature, 256,signatur, 0, 256);

        int isVerified = -1;
        try
        {
            if (signature.length == 512&&Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
            {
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
                verifySignature.update(message.getBytes());
                if (verifySignature.verify(signatur))
                    isVerified = 0;
                else
                    isVerified = -1;
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
            isVerified = -1;
        }

        if(isVerified != 0)
        {
            File f = new File(fileForVerify);
            FileInputStream fis = null;
            try {
                fis = new FileInputStream(f);
            } catch (FileNotFoundException e) {
                e.printStackTrace();
                return isVerified;
            }

            DataInputStream dis = new DataInputStream(fis);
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
                isVerified = new BigIntCodec().verify(blob.payload(), message.getBytes(), modul);
            } catch (ParseException e) {
                e.printStackTrace();
            }



        }

        return isVerified;
    }

    boolean computeHashes()
    {
        fileHashes = new String[filePaths.length];
        for (int i = 0; i < filePaths.length; i++) {
            String hashFile = hashFileSample(filePaths[i]);
            fileHashes[i] = new String(hashFile);
        };
        return true;
    }

    byte[] readFile(String pathFile)
    {
        File pathToDir = new File(pathFile);
        if(pathToDir.exists()){
            FileInputStream resIO = null;
            try {
                resIO = new FileInputStream(pathToDir);
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            }
            if(resIO == null) return null;
            int sizeFile = (int) pathToDir.length();
            byte[] byteArray = new byte[sizeFile];
            try
            {
                int red = resIO.read(byteArray, 0, sizeFile);
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                FileUtils.closeQuietly(resIO);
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
        File pathToDir = new File(pathFile);
        if(pathToDir.exists()){
            FileInputStream resIO = null;
            try {
                resIO = new FileInputStream(pathToDir);
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            }
            if(resIO == null) return "";
            byte[] byteArray = new byte[40960];
            int red;
            try {
                MessageDigest digest = MessageDigest.getInstance(LabelStrings.decode(""));
                int Blocks = 40960;
                if(pathToDir.length() <= (40960*3))
                {

                    while ((red = resIO.read(byteArray)) != -1)
                    {
                        digest.update(byteArray, 0, red);
                    }
                }
                else
                {
                    // block at the start
                    {
                        int sizeSeekBlocs = 0;
                        while ((red = resIO.read(byteArray, sizeSeekBlocs, Blocks)) != -1)
                        {
                            sizeSeekBlocs += red;

                            if (sizeSeekBlocs == 40960)
                            {
                                digest.update(byteArray, 0, sizeSeekBlocs);
                            }
                            if (sizeSeekBlocs == 40960)
                                break;
                            Blocks = 40960 - sizeSeekBlocs;
                        }
                        int middleSeek = (int) pathToDir.length() / 2 -20480;
                        int skiped1 = (int) resIO.skip(middleSeek);
                        Blocks = 40960;
                        int sizeSeekBlocsMid = 0;
                        while ((red = resIO.read(byteArray, sizeSeekBlocsMid, Blocks)) != -1)
                        {
                            sizeSeekBlocsMid += red;
                            if (sizeSeekBlocsMid == 40960)
                            {
                                digest.update(byteArray, 0, sizeSeekBlocsMid);
                            }
                            if (sizeSeekBlocsMid == 40960)
                                break;
                            Blocks = 40960 - sizeSeekBlocsMid;
                        }

                        int endSeek = (int) (pathToDir.length() - (middleSeek+40960) - 40960 -40960);
                        int skiped2 = (int) resIO.skip(endSeek);
                        Blocks = 40960;
                        int sizeSeekBlocsEnd = 0;
                        while ((red = resIO.read(byteArray, sizeSeekBlocsEnd, Blocks)) != -1)
                        {
                            sizeSeekBlocsEnd += red;
                            if (sizeSeekBlocsEnd == 40960)
                            {
                                digest.update(byteArray, 0, sizeSeekBlocsEnd);
                            }
                            if (sizeSeekBlocsEnd == 40960)
                                break;
                            Blocks = 40960 - sizeSeekBlocsEnd;
                        }

                    }
                }
                byte[] hash = digest.digest();
                String hexlHash = HexCodec.toHexLower(hash);
                return hexlHash;
            } catch (IOException e) {
                e.printStackTrace();
                return "";
            } catch (NoSuchAlgorithmException e) {
                e.printStackTrace();
                return "";
            } finally {
                AppStorage.closeQuietly(resIO);
            }
        }
        return "";
    }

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
        String hexlHash = HexCodec.toHexLower(hash);
        return hexlHash;
    }
}
