/*
 * Static file, network and configuration helpers for the app's scanning core, mostly rooted in the
 * app's private files directory. Properties files there are read by readProperty and
 * loadProperties, and merged and rewritten by saveProperties. fetchRemoteConfig downloads a remote
 * properties document, picks one value (falling back to CoreConfig.statusText) and writes it
 * through storeProperty. readDecryptedValue turns a hex string into bytes and XORs them with
 * xorKey via xorBytes, and createAvScanner hands that result to a BDAVSDK instance. downloadFile
 * records the server date and HTTP status in two unsynchronized static fields that later callers
 * read through the getters.
 */
package com.solrelia.smartmedic.core;

import android.content.Context;
import android.os.Build;
import android.util.Log;

import com.bitdefender.antimalware.BDAVSDK;

import app.common.text.codec.StringDecoder;
import app.common.text.codec.TextDecoder;
import app.support.io.DebugLogger;
import app.support.io.DeviceCompat;
import app.support.io.FileUtils;
import app.support.io.IntegrityChecker;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.math.BigInteger;
import java.net.HttpURLConnection;
import java.net.InetAddress;
import java.net.URL;
import java.net.UnknownHostException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;

public final class AppStorage {
	
	/**
	 * Set by downloadFile from the formatted response date header; stays null until a download
	 * gets that far.
	 */
	private static String serverDate;
	/**
	 * HTTP status of the latest downloadFile call as decimal text, for example "404"; it is
	 * overwritten on each call that reaches the status check.
	 */
	private static String lastResponseCode;

	public static void setServerDate(String date) {
		serverDate = date;
	}
	
	/**
	 * Used by saveProperties to name a file that it deletes after writing.
	 */
	public static String getAppKey() {
		return CoreConfig.versionInfo;
	}

	/**
	 * When force is false, no check runs and true is returned. Otherwise the files are checked
	 * once, a failed or throwing check triggers one repair attempt, and the second check's answer
	 * is returned. An exception during repair is swallowed, so result stays false.
	 */
	public static boolean verifyInstallation(Context context, boolean force) {		
		boolean result = false;
		if (!force) {
			return true;
		} else {
			try {
				result = IntegrityChecker.verifyFiles(context, force);
			} catch (Exception ex) {
				ex.printStackTrace();
			}

			DebugLogger.log(TextDecoder.decode(""), StringDecoder.decode("")
					+ result);

			if (result) {
				return result;
			}
			try {
				DebugLogger.log(TextDecoder.decode(""), StringDecoder.decode(""));
				String storedPath = context.getFilesDir().getAbsolutePath() + "";
				File checkFile = new File(storedPath + TextDecoder.decode(""));
				// The file must be writable before it can be restored. setWritable(true, true)
				// grants write permission to the owner only.
				if (checkFile.exists() && checkFile.canWrite() == false) {
					checkFile.setWritable(true, true);
				}

				DeviceCompat.restoreFile(context, StringDecoder.decode(""));
				DeviceCompat.reinstallFiles(context);

				// The second check decides the outcome. If restoreFile or reinstallFiles throws,
				// this line is skipped and the earlier false is returned.
				result = IntegrityChecker.verifyFiles(context, force);
			} catch (Exception ex) {
			}
		}

		DebugLogger.log(TextDecoder.decode(""), StringDecoder.decode("") + result);
		return result;
	}
	
	public static String getNativeLibraryDir(Context context) {
		int apiLevel = 0;
		// apiLevel stays 0 at or below Froyo, so the Gingerbread test below fails on those devices
		// and null is returned.
		if (Build.VERSION.SDK_INT > Build.VERSION_CODES.FROYO){
			apiLevel = Build.VERSION.SDK_INT;
		}
		String libPath = null;
		// ApplicationInfo.nativeLibraryDir exists only from API level 9, so older devices get
		// null.
		if (apiLevel >= Build.VERSION_CODES.GINGERBREAD) {
			libPath = context.getApplicationContext().getApplicationInfo().nativeLibraryDir;
			libPath = libPath + "";
		}
		return libPath;
	}

	/**
	 * Tries up to four candidate folders in order and stops at the first one where the decoded
	 * file name exists. The last folder tried is returned even when no candidate matched, so the
	 * caller always receives the final fallback path.
	 */
	public static String locateDataFile (Context context) {
		
		String libPart = StringDecoder.decode(""); 
		
		String libFolder = libPart + context.getPackageName() + TextDecoder.decode("");
		File libFile = new File(libFolder + StringDecoder.decode(""));
		DebugLogger.log(TextDecoder.decode(""), libFolder + StringDecoder.decode("") + libFile.exists());
		if (libFile.exists() == false) {
			// Derives this candidate from the files directory path by removing a decoded segment
			// from it.
			libFolder = context.getFilesDir().getAbsolutePath().replace(TextDecoder.decode(""), "") + StringDecoder.decode("");
			libFile = new File(libFolder + TextDecoder.decode(""));
			DebugLogger.log(StringDecoder.decode(""), libFolder + TextDecoder.decode("") + libFile.exists());
		}
		
		if (libFile.exists() == false) {
			libFolder = getNativeLibraryDir(context);
			libFile = new File(libFolder + StringDecoder.decode(""));
			DebugLogger.log(TextDecoder.decode(""), libFolder + StringDecoder.decode("") + libFile.exists());
		}
		
		if (libFile.exists() == false) {
			libFolder = TextDecoder.decode("");
			libFile = new File(libFolder + StringDecoder.decode(""));
			DebugLogger.log(TextDecoder.decode(""), libFolder + StringDecoder.decode("") + libFile.exists());
		}
		
		DebugLogger.log(TextDecoder.decode(""), StringDecoder.decode("") + libFolder);
		return libFolder;
	}

	/**
	 * Loads the properties file at the absolute path given, not one inside the files directory,
	 * and returns the value for key, or null when the key is absent. I/O errors are printed and
	 * leave prop empty, so they also yield null.
	 */
	public static String readProperty (Context context, String path, String key) {
		
		Properties prop = null;
		FileInputStream fis = null;
		try {
			String fileDir = context.getFilesDir().getAbsolutePath() + "";
			File directory = new File(fileDir);
			directory.mkdirs();
			
			prop = new Properties();
			fis = new FileInputStream(path);
			prop.load(fis);

		} catch (IllegalStateException ilException) {
			ilException.printStackTrace();
		} catch (FileNotFoundException e) {
			e.printStackTrace();	
		} catch (IOException e) {
			e.printStackTrace();	
		} finally {
			if (fis != null){
				try {
					fis.close();
				} catch (Exception e) {
				}
			}		
		}
		return prop.getProperty(key);
	}
	
	/**
	 * Lines are joined without separators, so a file holding "a" and "b" on two lines returns
	 * "ab". Bytes are decoded with the platform default charset.
	 */
	public static String readFileText(File file) 		throws IOException {
		
	    FileInputStream fin = new FileInputStream(file);
	    BufferedReader reader = new BufferedReader(new InputStreamReader(fin));
	    StringBuilder sb = new StringBuilder();
	    
	    String line = null;
	    
	    while((line = reader.readLine()) != null){

	        sb.append(line);

	    }
	    
	    reader.close();
	    return sb.toString();
	}
	
	/**
	 * Reads a hex string from the properties file at keyFileName plus a suffix. A missing file or
	 * key falls back to CoreConfig.statusText. An I/O error returns the empty result.
	 */
	public static String readDecryptedValue(String keyFileName) {
		
		String dataKey = keyFileName + TextDecoder.decode("");
		String readFile = "";
		String cachedInfo = "";

		File fl = new File(dataKey);
		DebugLogger.log(StringDecoder.decode(""), TextDecoder.decode("") + fl.exists());

		if (fl.exists()) {
			Properties prop = new Properties();
			FileInputStream fis;
			try {
				fis = new FileInputStream(dataKey);
				prop.load(fis);
				cachedInfo = prop.getProperty(StringDecoder.decode(""));
				DebugLogger.log(TextDecoder.decode(""), StringDecoder.decode("") + cachedInfo);
				if (cachedInfo == null) {
					cachedInfo = CoreConfig.statusText;
				}
				byte[] keyBytes = xorKey.getBytes();
				// BigInteger parsing can change the byte count. For example, "0141" gives 321,
				// whose bytes are {0x01, 0x41}, while "FF" gives 255, whose bytes are {0x00, 0xFF}
				// because a sign byte is added.
				byte[] dataBytes = xorBytes(new BigInteger(cachedInfo, 16).toByteArray(), keyBytes);  
				// trim strips whitespace and control characters at both ends of the XOR output.
				readFile = new String(dataBytes).trim();
				return readFile;
			} catch (FileNotFoundException e) {
				e.printStackTrace();
				return readFile;
			} catch (IOException e) {
				e.printStackTrace();
				return readFile;
			}
		} else {
			byte[] keyBytes = xorKey.getBytes();
			byte[] dataBytes = xorBytes(new BigInteger(CoreConfig.statusText, 16).toByteArray(), keyBytes);  
			readFile = new String(dataBytes).trim();
			return readFile;
		}
	}

	/**
	 * The path is the files directory, fileName and a suffix joined without an inserted separator,
	 * so fileName must start with one. A missing file gives an empty Properties, never null, which
	 * callers use as a raw Map.
	 */
	public static Map loadProperties (Context context, String fileName) {
		
		Properties prop = null;
        
		FileInputStream fis = null;
		try {
			String fileDir = context.getFilesDir().getAbsolutePath() + "";
			File directory = new File(fileDir);
			directory.mkdirs();

			fileName = fileDir + fileName + StringDecoder.decode("");
			File file = new File(fileName);
			
			prop = new Properties();
			if (file.exists() == false ) {
				DebugLogger.log(TextDecoder.decode(""), fileName + StringDecoder.decode(""));
				return prop;
			}
			fis = new FileInputStream(fileName);
			prop.load(fis);

		} catch (IllegalStateException ilException) {
			ilException.printStackTrace();
		} catch (FileNotFoundException e) {
			e.printStackTrace();	
		} catch (IOException e) {
			e.printStackTrace();	
		} finally {
			if (fis != null){
				try {
					fis.close();
				} catch (Exception e) {
				}	
			}	
		}

		return prop;
		
	}
	
    /**
     * Merges the map into the file's existing entries, with new values replacing those under the
     * same key. The file is then rewritten, and the file named after getAppKey() is deleted.
     * Values must be Strings, and any other type throws an uncaught ClassCastException. An empty
     * map writes nothing but still runs the deletion.
     */
    public static void saveProperties(Context context, String newKey, Map properties){   
		
		String fileDir = context.getFilesDir().getAbsolutePath() + "";
		File directory = new File(fileDir);
		directory.mkdirs();

		FileInputStream fis = null;
		FileOutputStream fos = null;
		Properties prop = null;
		String fileName = fileDir + newKey + TextDecoder.decode("");
		
		File file = new File(fileName);

		prop = new Properties();
		try {
			if (file.exists()) {
				fis = new FileInputStream(fileName);			
				prop.load(fis);
			}
			
            Object[] keys = properties.keySet().toArray();
            for (int i = 0; i < properties.size(); i++){
                String key = keys[i].toString();
                String val = (String) properties.get(keys[i].toString());
                prop.setProperty(key, val);
                
                // The file is reopened and fully rewritten after each key, so once the loop ends
                // it holds every merged entry.
                fos = new FileOutputStream(fileName);
                try {
                    prop.store(fos, "");
                } catch (IOException e) {
                    e.printStackTrace();
                } finally {
                    FileUtils.closeQuietly(fos);
                }
            }	
            
            // A FileNotFoundException raised earlier jumps past this deletion.
            File f = new File(fileDir + getAppKey() + StringDecoder.decode(""));
            if (f.exists()) {
            	f.delete();
            }
		} catch (FileNotFoundException e) {
			e.printStackTrace();	
		} catch (IOException e) {
			e.printStackTrace();	
		} finally {
			try {
				if (null != fis) {
					fis.close();
				}
				if (null != fos) {
					fos.close();
				}
			} catch (Exception e) {
			}	
		}
		
    }

    /**
     * The target is opened in append mode, so the source bytes are added after whatever to already
     * holds. If either stream fails to open, nothing is copied.
     */
    public static void copyFile(File from, File to){

    		FileInputStream in = null;
    		FileOutputStream out = null;
    		    		
    		try {
    			in = new FileInputStream(from);
    			out = new FileOutputStream(to, true);
    		} catch (IOException e) {
    			e.printStackTrace();
    			FileUtils.closeQuietly(in);
    			return;
    		}

    		try {
				copyStream(in, out);
			} catch (IOException e) {
				e.printStackTrace();
			}finally {
                FileUtils.closeQuietly(in);
                FileUtils.closeQuietly(out);
            }
    }

	public static void closeQuietly(FileInputStream fis) {
		if (fis != null){
			try {
				fis.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}
	
	/**
	 * The buffer is 40 KB (40960 bytes). This method closes both streams itself, so the caller's
	 * later closeQuietly calls are repeat closes.
	 */
	private static void copyStream(InputStream input, OutputStream output) throws IOException {
        int DEFAULT_BUFFER_SIZE = 1024 * 40;
        byte[] buffer = new byte[DEFAULT_BUFFER_SIZE];
        int n = 0;
        while (-1 != (n = input.read(buffer))) {
            output.write(buffer, 0, n);
        }
        output.flush();
        output.close();
        input.close();
    }
	
	public static String getCpuArchitecture(Context context) {
		String archStr;
		// The fallback ABI check takes precedence over Build.CPU_ABI. After that, the first
		// substring match wins and the last branch is the default. Build.CPU_ABI reports only the
		// primary ABI.
		if (DeviceCompat.isFallbackAbi(context)) {
			archStr = TextDecoder.decode("");
		} else if(Build.CPU_ABI.contains(StringDecoder.decode(""))) {
			archStr = TextDecoder.decode("");
		} else if(Build.CPU_ABI.contains(StringDecoder.decode(""))) {
			archStr = TextDecoder.decode("");
		} else {
			archStr = StringDecoder.decode("");
		}
			
		return archStr;
		
	}

	/**
	 * Writes a properties file holding exactly one entry, md5 under a decoded key. It replaces any
	 * earlier contents because the stream is not opened for appending. fileDir is concatenated
	 * without a separator, so it should end with one.
	 */
	public static void storeProperty(String fileDir, String md5) {	
		
		File directory = new File(fileDir);
		directory.mkdirs();
		
		String fileName = fileDir + StringDecoder.decode("");
		
		DebugLogger.log(TextDecoder.decode(""), StringDecoder.decode("") + fileName);

		Properties prop = new Properties();

		FileOutputStream fos = null;
        Map properties = new HashMap();

        properties.put(TextDecoder.decode(""), md5);
        
        Object[] keys = properties.keySet().toArray();
        // The map has one entry, so this loop runs once.
        for (int i = 0; i < properties.size(); i++){
            String key = keys[i].toString();
            String val = (String) properties.get(keys[i].toString());
            prop.setProperty(key, val);
            
            try {
            	fos = new FileOutputStream(fileName);
                prop.store(fos, "");
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                FileUtils.closeQuietly(fos);
            }
        }

        File f = new File(fileName);
        DebugLogger.log(StringDecoder.decode(""), TextDecoder.decode("") + f.exists());
	}
	
	/**
	 * Reads the XOR-decoded value from a file inside fileDir and passes it, together with fileDir
	 * and key, to the SDK's d method. The SDK's exception type a propagates to the caller.
	 */
	public static BDAVSDK createAvScanner(Context context, String fileDir, String key) throws com.bitdefender.antimalware.a {

		BDAVSDK sdkMgr = new BDAVSDK();
		sdkMgr.d(fileDir, key, readDecryptedValue(fileDir + StringDecoder.decode("")));
		return sdkMgr;
	}

	/**
	 * Downloads domain plus urlPath to the files directory plus path. The file is returned only
	 * when the byte count matches a known Content-Length and the status is not 404. Otherwise, or
	 * on any exception, null is returned and any partial file stays on disk.
	 */
	public static File downloadFile(Context context, String domain,
			String urlPath, String path) {
		
		HttpURLConnection urlConnection = null;
		BufferedInputStream in = null;

		FileOutputStream out = null;

		try {
			String folderPath = context.getFilesDir().getAbsolutePath() + "";
			File directory = new File(folderPath);	
			directory.mkdirs();
			
			String fileName = folderPath + path;

			URL url = new URL(domain + urlPath);
			urlConnection = (HttpURLConnection) url.openConnection();
			urlConnection.setRequestMethod(StringDecoder.decode(""));
			urlConnection.setDoOutput(true);
			urlConnection.setDoInput(true);
			// Only a 3000 ms connect timeout is set; no read timeout is configured.
			urlConnection.setConnectTimeout(3 * 1000);
			
			if (urlConnection instanceof HttpsURLConnection) {
			if (domain.contains(TextDecoder.decode(""))) {
				try {
					SSLContext sslcontext = SSLContext.getInstance(StringDecoder.decode(""));
					// Passing nulls makes SSLContext use its default key managers, trust managers
					// and random source.
					sslcontext.init(null, null, null);
					((HttpsURLConnection) urlConnection).setSSLSocketFactory(sslcontext.getSocketFactory());
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			}

			// Reading a header makes the connection connect. A missing or unparsable date header
			// throws from new Date(String), which lands in the catch and returns null before any
			// body is read.
			String dateHeader = urlConnection.getHeaderField(TextDecoder.decode(""));
			SimpleDateFormat sdf = new SimpleDateFormat(StringDecoder.decode(""));
			String dateStr = sdf.format(new Date(dateHeader));

			AppStorage.setServerDate(dateStr);		

			File file = new File(fileName);
			out = new FileOutputStream(file);
			in = new BufferedInputStream(urlConnection.getInputStream());

			byte[] buffer = new byte[1024];
			
			int bytesRead = 0;
			int totalRead = 0;
			while ((bytesRead = in.read(buffer)) > 0) {
				out.write(buffer, 0, bytesRead);
				out.flush();
				
				totalRead += bytesRead;
				// Progress is posted only when the flag is set and the domain contains one of two
				// decoded markers. The total passed is getContentLength, which is -1 when the
				// server sends no length.
				if (CoreConfig.postDownloadProgress && (domain.contains(TextDecoder.decode("")) || domain.contains(StringDecoder.decode("")))) {
					MalwareScanner.postProgress("", totalRead, urlConnection.getContentLength());
				}
			}
			
			if (CoreConfig.debugMode) {
				Log.d(TextDecoder.decode(""), StringDecoder.decode("") + urlConnection.getResponseCode());
			}
			
			setLastResponseCode(Integer.toString(urlConnection.getResponseCode()));
			
			out.close();
			in.close();
			
			// For example, a Content-Length of 5000 with 4800 bytes read returns null. A length of
			// -1, as with chunked responses, skips the size check, so only a 404 rejects the file.
			if ((urlConnection.getContentLength() >= 0 && totalRead != urlConnection.getContentLength()) || urlConnection.getResponseCode() == 404) {
				try {
					out.close();
					in.close();
				} catch (IOException e) {
					e.printStackTrace();
				}			
				
				return null;
			}else {
				
				return file;
			}

		} catch (Exception e) {
			e.printStackTrace();

			try {
				if (null != out) {
					out.close();
				}
				if (null != in) {
					in.close();
				}
			} catch (IOException e1) {
				e1.printStackTrace();
				
				return null;
			}
			return null;
		}

	}

	/* retrieve date */
	public static String currentTimestamp() {
		// Formats the current time with the decoded pattern in the default locale and time zone.
		String DATE_FORMAT_NOW = TextDecoder.decode("");
		SimpleDateFormat sdf = new SimpleDateFormat(DATE_FORMAT_NOW);
		return sdf.format(new Date());
	}

	/**
	 * The output has the length of the first array, and the key is cycled as j walks through it.
	 * With a key of length 3, the key indexes used run 0, 1, 2, 1, 2, 1, 2 and so on.
	 */
	public static byte[] xorBytes(byte[] a_bytes1, byte[] a_bytes) {
		int byteLength_1 = a_bytes1.length;
		int byteLength = a_bytes.length;
		byte[] buf = new byte[byteLength_1];
		// after the first pass over the key, key index 0 is skipped
		for (int i = 0, j = 0; i < buf.length; i++, j++) {
			buf[i] = (byte) (a_bytes1[i] ^ a_bytes[j]);
			// j is reset when it reaches the last key index, and the loop's j++ then moves it on
			// to 1.
			if (j >= (a_bytes.length - 1))
				j = 0;
		}
		return buf;
	}
	
	/**
	 * Resolves hostName on its own thread and publishes the result through synchronized accessors,
	 * so the thread waiting in isHostReachable sees the value written by the worker. The address
	 * stays null if the lookup fails or has not finished.
	 */
	public static final class HostResolver implements Runnable {
		
		private String hostName;
		private InetAddress resolvedAddress = null;
		
		public HostResolver(String hostName) {
			this.hostName = hostName;
		}
		
		public synchronized InetAddress getResolvedAddress() {
			return resolvedAddress;
		}
		
		public synchronized void setResolvedAddress(InetAddress resolvedAddress) {
			this.resolvedAddress = resolvedAddress;
		}

		@Override
		public void run() {
			
			try {
				setResolvedAddress(InetAddress.getByName(hostName));
			} catch (UnknownHostException uhe) {
				uhe.printStackTrace();
			}	
		}
		
	};
	
	/**
	 * Returns true only if resolution finishes within CoreConfig.timeoutMillis. A timeout below 1
	 * waits with no limit. After a timeout the resolver thread keeps running, and any later result
	 * is ignored. An interrupted join also yields false.
	 */
	public static boolean isHostReachable(String hostName) {
		
		try {
			HostResolver hostResolver = new HostResolver(hostName);
			Thread hostThread = new Thread(hostResolver);
			hostThread.start();
			
			int timeout = CoreConfig.timeoutMillis;
			
			if (timeout < 1) {
				hostThread.join();
			} else {
				hostThread.join(timeout);
			}	
			
			if (hostResolver.getResolvedAddress() != null) {
				return true;
			} else {
				return false;
			}
			
		} catch (OutOfMemoryError outOfMemoryError) {
		} catch (SecurityException securityException) {
		} catch (Exception exception) {
		}
		
		return false;
	}
	
	/**
	 * When comUrl contains a decoded marker, a DNS reachability check runs first and the method
	 * returns early if the host does not resolve. Any failure during the fetch returns without
	 * calling storeProperty, so the previously stored file is kept.
	 */
	public static void fetchRemoteConfig(String fileDir) {
		
		String comUrl = CoreConfig.comUrl;
		
		if (comUrl.contains(TextDecoder.decode(""))) {
			if (!isHostReachable(StringDecoder.decode(""))) {
				return;
			}
		}

        String url = comUrl + TextDecoder.decode("");
        
        HttpURLConnection urlConnection = null;
        BufferedInputStream in = null;
        
        Properties prop = new Properties();
		
		try {
			URL urlObject = new URL(url);

			urlConnection = (HttpURLConnection) urlObject.openConnection();

			urlConnection.setRequestMethod(StringDecoder.decode(""));
			urlConnection.setDoOutput(true);
			urlConnection.setDoInput(true);
			urlConnection.setConnectTimeout(3 * 1000);
			if (urlConnection instanceof HttpsURLConnection) {
				if (url.contains(TextDecoder.decode(""))) {
					try {
						SSLContext sslcontext = SSLContext.getInstance(StringDecoder.decode(""));
						sslcontext.init(null, null, null);
						((HttpsURLConnection) urlConnection).setSSLSocketFactory(sslcontext.getSocketFactory());
					} catch (Exception e){
						e.printStackTrace();
					}
				}
			}

			in = new BufferedInputStream(urlConnection.getInputStream());
			prop.load(in);
			
			String md5 = prop.getProperty(TextDecoder.decode(""));
			DebugLogger.log(StringDecoder.decode(""), TextDecoder.decode("") + md5);
			if (md5 == null) {
				// A remote document without the key still stores CoreConfig.statusText, so a
				// successful fetch always rewrites the file.
				md5 = CoreConfig.statusText;
			}
			
			DebugLogger.log(StringDecoder.decode(""), TextDecoder.decode("") + md5);
	        
			storeProperty(fileDir, md5);
			in.close();

		} catch (Exception e) {
			e.printStackTrace();
			return;
		} finally {
			try {
				if (null != in) {
					in.close();
				}
			} catch (IOException e) {
				if (CoreConfig.debugMode) {
					e.printStackTrace();
				}
			}
		}

	}
	
	public static void setLastResponseCode(String lastResponseCode) {
		AppStorage.lastResponseCode = lastResponseCode;
	}

	public static String getLastResponseCode() {
		return lastResponseCode;
	}

	public static String getServerDate() {
		return serverDate;
	}
	
	/**
	 * Deletes six fixed file names, then every plain file whose name contains a decoded marker.
	 * Subdirectories are never deleted.
	 */
	public static void cleanupFiles(Context context) {
		
		File filesDir = new File(context.getFilesDir().getAbsolutePath());
		// The directory is created first so that listFiles below has a directory to list.
		if (!filesDir.exists()){
			filesDir.mkdirs();
		}
		
		String[] fileNames = {
				
			TextDecoder.decode(""), StringDecoder.decode(""),
			TextDecoder.decode(""), StringDecoder.decode(""), TextDecoder.decode(""), StringDecoder.decode("")
		
		};
		
		for (String fileName : fileNames) {
			File oldFile = new File(
					context.getFilesDir().getAbsolutePath() + File.separator + fileName);
			if (oldFile.exists()) {
				DebugLogger.log(TextDecoder.decode(""),  StringDecoder.decode("") + fileName);
				oldFile.delete();
			}
		}

		File[] files = filesDir.listFiles();

		for (File f : files) {
			if (f.isDirectory() == false) {
				if (f.getName().contains(TextDecoder.decode(""))) {
					DebugLogger.log(StringDecoder.decode(""), TextDecoder.decode("") + f.getName());
					f.delete();
				}
			}
		}
	}
	
	/**
	 * Key used by readDecryptedValue. getBytes encodes it with the platform default charset.
	 */
	private static String xorKey = "";

}
