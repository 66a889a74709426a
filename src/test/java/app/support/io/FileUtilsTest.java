/*
 * Writes a zip holding a directory entry, a file inside that directory and an entry whose name
 * climbs out with ../. It runs extractArchive on the zip, then checks that the file lands beside
 * the archive and that the climbing entry is not written to the parent folder.
 */
package app.support.io;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

public class FileUtilsTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void extractArchiveUnpacksNextToItAndSkipsEntriesLeavingTheFolder() throws Exception {
        File dir = folder.newFolder("files");
        File archive = new File(dir, "update.zip");
        // The stream is closed before extracting, so the archive's central directory has been
        // written.
        try (ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(archive))) {
            zip.putNextEntry(new ZipEntry("data/"));
            zip.putNextEntry(new ZipEntry("data/pattern.txt"));
            zip.write("v2".getBytes(StandardCharsets.UTF_8));
            zip.putNextEntry(new ZipEntry("../outside.txt"));
            zip.write("x".getBytes(StandardCharsets.UTF_8));
        }

        new FileUtils().extractArchive(archive);

        assertEquals("v2", new String(Files.readAllBytes(new File(dir, "data/pattern.txt").toPath()), StandardCharsets.UTF_8));
        // Extracting ../outside.txt from files/ would place it in the temporary root, so that is
        // where it must not appear.
        assertFalse(new File(folder.getRoot(), "outside.txt").exists());
    }
}
