/*
 * Runs ToolsInstall.main with command-line arguments against a temporary folder, then checks the
 * printed output and the files left behind.
 */
package tools.install;

import static org.junit.Assert.*;
import java.io.*;
import java.nio.file.*;
import org.junit.*;
import org.junit.rules.TemporaryFolder;

public class ToolsInstallTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    private String run(String... args) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // System.out is replaced on every call and never restored, so each result holds only what
        // that one run printed.
        System.setOut(new PrintStream(out));
        ToolsInstall.main(args);
        return out.toString();
    }

    @Test
    public void installsAndUninstalls() throws IOException {
        String sRoot = tmp.getRoot() + "/";
        tmp.newFolder("s", "oma", "bin");
        tmp.newFile("s/oma/bin/b");
        run("-ica", sRoot + "d", sRoot + "s", sRoot + "u");
        run("-i", sRoot + "s");
        run("-icw", sRoot + "c", sRoot + "d", "7");
        // The -i run installs s onto itself with s as the uninstall directory, so its ini lists
        // the file relative to s.
        assertTrue(Files.readString(Paths.get(sRoot, "s/OMTINST.ini")).contains("File=oma/bin/b"));
        assertTrue(Files.readString(Paths.get(sRoot, "c/OMTINST.ini")).contains("Configure=7"));
        // unInstall finds its ini under user.dir, pointed here at u, the uninstall directory given
        // to -ica.
        System.setProperty("user.dir", sRoot + "u");
        run("-u");
        assertEquals(0, new File(sRoot + "d").list().length + new File(sRoot + "u").list().length);
    }

    @Test
    public void checksAndRefuses() throws IOException {
        String sDB = Files.writeString(tmp.newFile().toPath(), "0=1").toString();
        // The temp file holds the single property 0=1 and / is a directory, so the check reports
        // met.
        assertTrue(run("-d", sDB, "/").contains("dependencies met"));
        // A missing DB file, or a source that is not a directory, gives not met.
        assertTrue(run("-d", sDB + "x", "/").contains("not met") && run("-d", sDB, sDB).contains("not met"));
        // The whole output must be exactly this one line.
        assertEquals("NumberFormatException\n", run("-icw", sDB + "x", sDB + "x", "x"));
        assertTrue(run("-ic", sDB + "x", sDB).contains("not found"));
        assertTrue(run("-ic", "x").startsWith("usage"));
    }
}
