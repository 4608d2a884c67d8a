/*
 * Copies every regular file under a source directory into a destination and writes an ini into an
 * uninstall directory. The ini records the installation name, DB id, configure value and absolute
 * install path, plus one File= line per copied file, relative to the source. The running jar is
 * copied beside the ini when the class path is a single file. unInstall reads that ini from the
 * working directory, deletes each listed file under the recorded install path, then removes the
 * ini and the jar copy. Subclasses set the protected name fields before these methods run.
 */
package tools.install;

import java.io.*;
import java.nio.file.*;
import java.util.*;

public abstract class BaseInstall {
    protected String INSTALLATIONNAME, INSTALLINI, UNINSTALLDISPLAYSTRING, INSTALLJARNAME, OMADISPLAYSTRING;
    protected int INSTALLAUTRYDBID;
    protected int iSystemType = File.separatorChar == '/' ? 4 : 0;
    protected String sUninstallPath;
    protected OMIUtils omiUtils = new OMIUtils();
    /**
     * Written into the ini as Configure=, so it stays 0 unless configure is called before install.
     */
    private int iConfigure;

    public static void usage() {
        System.out.println("usage: -u | -i dest | -ic dest src | -icw dest src n | -ica dest src uninstallpath | -d dbfile src");
    }

    public void configure(int iConfigure) {
        this.iConfigure = iConfigure;
    }

    public void install(String sSourcePath, String sDestPath) {
        // The destination doubles as the uninstall directory, so the ini lands inside the
        // installed tree.
        install(sSourcePath, sDestPath, sDestPath, null);
    }

    public void install(String sSourcePath, String sDestPath, String sUninstallPath, String[] asFiles) {
        Path pDest = Paths.get(sDestPath).toAbsolutePath();
        // -i copies dest onto itself, which changes nothing
        Path pSource = sSourcePath == null ? pDest : Paths.get(sSourcePath);
        // A missing source is reported only when one was given; with a null source a missing
        // destination makes Files.walk throw, which the catch prints.
        if (!Files.isDirectory(pSource) && sSourcePath != null) {
            System.out.println(sSourcePath + " not found");
            return;
        }
        try {
            String sIni = "[" + INSTALLATIONNAME + "]\nDBID=" + INSTALLAUTRYDBID + "\nConfigure=" + iConfigure
                + "\nInstallPath=" + pDest + "\n";
            for (Path pFile : Files.walk(pSource).filter(Files::isRegularFile).toList()) {
                Path pRelative = pSource.relativize(pFile);
                Path pTarget = pDest.resolve(pRelative);
                Files.createDirectories(pTarget.getParent());
                Files.copy(pFile, pTarget, StandardCopyOption.REPLACE_EXISTING);
                // Recorded relative to the source, so source s holding s/oma/bin/b gives
                // File=oma/bin/b, which unInstall rebuilds under InstallPath.
                sIni += "File=" + pRelative + "\n";
            }
            Path pUninstall = Files.createDirectories(Paths.get(sUninstallPath));
            Files.writeString(pUninstall.resolve(INSTALLINI), sIni);
            // java -jar: the class path is the jar
            Path pJar = Paths.get(System.getProperty("java.class.path"));
            if (Files.isRegularFile(pJar)) {
                Files.copy(pJar, pUninstall.resolve(INSTALLJARNAME), StandardCopyOption.REPLACE_EXISTING);
            }
            System.out.println(OMADISPLAYSTRING + " installed in " + pDest);
        } catch (IOException e) {
            System.out.println(e);
        }
    }

    public void unInstall() {
        Path pIni = Paths.get(System.getProperty("user.dir"), INSTALLINI);
        try {
            for (String sLine : Files.readAllLines(pIni)) {
                if (sLine.startsWith("InstallPath=")) {
                    // 12 is the length of "InstallPath="; install writes this line before any
                    // File= line, so the deletes below resolve against it.
                    sUninstallPath = sLine.substring(12);
                } else if (sLine.startsWith("File=")) {
                    // Only files are deleted, and a false result from delete is ignored.
                    new File(sUninstallPath, sLine.substring(5)).delete();
                }
            }
            Files.delete(pIni);
            Files.deleteIfExists(pIni.resolveSibling(INSTALLJARNAME));
            System.out.println(UNINSTALLDISPLAYSTRING + " removed from " + sUninstallPath);
        } catch (IOException e) {
            System.out.println(e);
        }
    }

    public void checkDependencies(String sDBFilePath, String sSourcePath, String sDependsId, String sDependsVersion) {
        Properties pDB = new Properties();
        try (Reader rDB = new FileReader(sDBFilePath)) {
            pDB.load(rDB);
        } catch (IOException e) {
        }
        System.out.println(UNINSTALLDISPLAYSTRING + ": dependencies "
            + (new File(sSourcePath).isDirectory() && pDB.containsKey(sDependsId) ? "met" : "not met"));
    }
}
