/*
 * Unpacks zip archives from a file or from any stream into a directory, decoding entry names with
 * a given charset or the platform default. The file-based and default-charset entry points all
 * funnel into extractStreamTo. That method skips entries whose canonical path leaves the target
 * directory, creates directory entries and writes file entries from the stream. I/O errors are
 * printed and swallowed, so callers get no signal of partial extraction. The static closeQuietly
 * overloads close a possibly null stream the same way.
 */
package app.support.io;

import app.asn1.StringDecoder;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.Charset;

import org.apache.commons.compress.archivers.zip.ZipArchiveEntry;
import org.apache.commons.compress.archivers.zip.ZipArchiveInputStream;

public final class FileUtils {

    /**
     * Gates log; while false, no progress message is printed.
     */
    private static boolean debug = false;
    
    /**
     * 关闭文件输入流
     * 
     * @param stream
     */
    public static void closeQuietly(FileInputStream stream) {
    	try {
			if (stream != null) {
				stream.close();
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
    }
    
    /**
     * 关闭文件输出流
     * 
     * @param stream
     */
    public static void closeQuietly(FileOutputStream stream) {
    	try {
			if (stream != null) {
				stream.close();
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
    }
    
    /**
     * Canonical paths resolve ".." segments and symlinks before comparing. The trailing separator
     * stops /data/out2/x from passing as inside /data/out, and /data/out/../x becomes /data/x,
     * which fails. A null base stands for the working directory, and the base itself counts as
     * inside.
     */
    private static boolean isInsideDir(File baseDir, File file) throws IOException {
        String basePath = (baseDir != null ? baseDir : new File("")).getCanonicalPath();
        String filePath = file.getCanonicalPath();
        String prefix = basePath.endsWith(File.separator) ? basePath : basePath + File.separator;
        return filePath.equals(basePath) || filePath.startsWith(prefix);
    }
    
    private static void log(String message) {
        
        if (debug) {
            System.out.println(message);
        }
    }
    
    /**
     * 系统默认编码格式解压文件
     * 
     * @param aArchive
     */
    public void extractArchive(File aArchive) throws IOException {
        
        // Uses the platform charset for entry names and extracts beside the archive.
        String encoding = Charset.defaultCharset().name();
        extractArchiveInPlace(aArchive, encoding);
    }
    
    /**
     * 解压文件至指定位置
     * 
     * @param aArchive
     * @param aDestDir
     * @param aEncoding
     */
    public void extractArchiveTo(File aArchive, File aDestDir, String aEncoding) {
        
        FileInputStream fis = null;
        // Every failure, including a missing archive, is printed and the method returns normally.
        try {
            fis = new FileInputStream(aArchive);
            extractStreamTo(fis, aDestDir, aEncoding);
        } catch (FileNotFoundException fnfe) {
            fnfe.printStackTrace();
        } catch (Exception ex) {
            ex.printStackTrace();
        } finally {
            if (fis != null) {
                try {
                    fis.close();
                } catch (IOException ioe) {
                    ioe.printStackTrace();
                }
            }
        }
    }
    
    /**
     * 按指定编码格式解压文件至其所在目录
     * 
     * @param aArchive
     * @param aEncoding
     */
    public void extractArchiveInPlace(File aArchive, String aEncoding) {
        
        // For a bare name such as a.zip the parent is null; new File(null, name) then resolves
        // against the working directory, which matches the null-base rule in isInsideDir.
        File parentDir = aArchive.getParentFile();
        extractArchiveTo(aArchive, parentDir, aEncoding);
    }
    
    /**
     * 系统默认编码格式解压文件流
     * 
     * @param aStream
     * @param aOutputDir
     */
    public void extractStream(InputStream aStream, File aOutputDir) {
        
        String encoding = Charset.defaultCharset().name();
        extractStreamTo(aStream, aOutputDir, encoding);
    }
    
    /**
     * 解压文件流至指定位置
     * 
     * @param aInputStream
     * @param aOutputDir
     * @param aTargetCharsetName
     */
    public void extractStreamTo(InputStream aInputStream, File aOutputDir,
            String aTargetCharsetName) {
        
        InputStream input = aInputStream;
        File outputDir = aOutputDir;
        
        // One 8192-byte buffer is reused for every entry.
        byte[] b = new byte[8192];
        
        // The false argument disables Unicode extra fields, so names are decoded only with the
        // given charset.
        ZipArchiveInputStream zipStream = new ZipArchiveInputStream(input, aTargetCharsetName, false);
        ZipArchiveEntry entry;
        int len;
        
        BufferedOutputStream bufOutStream = null;
        try {
            // getNextZipEntry skips any unread data of the previous entry and returns null at the
            // end of the archive.
            while ((entry = zipStream.getNextZipEntry()) != null) {
                String name = entry.getName();
                File file = new File(outputDir, name);
                // Silently drops zip-slip entries such as ../../x.txt that would land outside
                // outputDir.
                if (!isInsideDir(outputDir, file)) {
                    continue;
                }
                if (entry.isDirectory()) {
                    // The mkdirs result is ignored, so an already existing directory is fine.
                    file.mkdirs();
                    log(StringDecoder.decode("") + name);
                } else {
                    // 单个条目写入失败时继续处理后续条目
                    try {
                        // Throws IOException when the parent directory does not exist yet, for
                        // example when a file entry comes before its directory entry; that entry
                        // is then skipped. An existing file makes this return false, and
                        // FileOutputStream then truncates it.
                        file.createNewFile();
                        bufOutStream = new BufferedOutputStream(
                                new FileOutputStream(file));
                        // read returns -1 at the end of the current entry, not of the archive, so
                        // this loop copies exactly one entry.
                        while ((len = zipStream.read(b)) >= 0) {
                            bufOutStream.write(b, 0, len);
                        }
                    } catch (FileNotFoundException fnfe) {
                        fnfe.printStackTrace();
                    } catch (IOException ioe) {
                        ioe.printStackTrace();
                    } finally {
                        if (bufOutStream != null) {
                            try {
                                bufOutStream.close();
                            } catch (IOException ioe) {
                                ioe.printStackTrace();
                            }
                        }
                    }
                    // Logged even when writing the entry failed.
                    log(StringDecoder.decode("") + name);
                }
            }
        } catch (FileNotFoundException fnfe) {
            fnfe.printStackTrace();
        } catch (IOException ioe) {
            ioe.printStackTrace();
        } finally {
            try {
                // Closed on every path, including an error part-way through the archive.
                zipStream.close();
            } catch (IOException ioe2) {
                ioe2.printStackTrace();
            }
        }
    }
}
