/*
 * Fills the shared install machinery's name, ini, jar and display fields for one tool package,
 * then runs install, configure-then-install, dependency check or uninstall, as picked by a
 * command-line switch in the first argument. Uninstall runs the base routine first; on system type
 * 4 it then deletes leftover directories and an ini file.
 */
package tools.install;

public class ToolsInstall extends BaseInstall implements InstallInterface {
    public ToolsInstall() {
        this.INSTALLATIONNAME = "OMTools";
        this.INSTALLINI = "OMTINST.ini";
        this.UNINSTALLDISPLAYSTRING = "Management Tools";
        this.INSTALLJARNAME = "toolinst.jar";
        this.OMADISPLAYSTRING = "Management Tools";
        this.INSTALLAUTRYDBID = 43;
    }

    public void checkDependencies(String sDBFilePath, String sSourcePath) {
        // Fixes the base check's last two arguments to "0" and null, so callers give only the
        // database file and source paths.
        super.checkDependencies(sDBFilePath, sSourcePath, "0", null);
    }

    // un install
    public void unInstall() {
        super.unInstall();

        // system type 4: remove the remaining empty directories and the ini file
        if(iSystemType == 4) {
            // rmdir removes only empty directories, so each child goes before its parent, and a
            // directory that still holds files is left in place.
            omiUtils.executeRuntimeCommand("rmdir " + sUninstallPath + "/oma/bin");
            omiUtils.executeRuntimeCommand("rmdir " + sUninstallPath + "/oma");

            // The ini file must go first, or the config directory is not empty and the next rmdir
            // leaves it.
            omiUtils.executeRuntimeCommand("rm " + sUninstallPath + "/iws/config/omaws32.ini");
            omiUtils.executeRuntimeCommand("rmdir " + sUninstallPath + "/iws/config");
            omiUtils.executeRuntimeCommand("rmdir " + sUninstallPath + "/iws");
        }
    }

    public static void main(String[] args) {
        ToolsInstall inst = new ToolsInstall();
        try {
            // A switch not listed here does nothing; no arguments at all, or too few for the
            // switch, raise ArrayIndexOutOfBoundsException and print usage.
            if (args[0].equalsIgnoreCase("-u")) {
                // this is uninstal
                inst.unInstall();
            } else if (args[0].equalsIgnoreCase("-i")) {
                String sDestPath = args[1];
                inst.install(null, sDestPath);
            } else if (args[0].equalsIgnoreCase("-ic")) {
                String sDestPath = args[1];
                String sSourcePath = args[2];
                inst.install(sSourcePath, sDestPath);
            } else if (args[0].equalsIgnoreCase("-icw")) {
                String sDestPath = args[1];
                String sSourcePath = args[2];
                // A non-numeric value throws here, before configure or install runs.
                int iConfigure = Integer.parseInt(args[3]);
                inst.configure(iConfigure);
                inst.install(sSourcePath, sDestPath);
            } else if (args[0].equalsIgnoreCase("-ica")) {
                String sDestPath = args[1];
                String sSourcePath = args[2];
                String uninstallPath = args[3];
                inst.install(sSourcePath, sDestPath, uninstallPath, null);
            } else if (args[0].equalsIgnoreCase("-d")) {
                String sDBFilePath = args[1];
                String sSourcePath = args[2];
                inst.checkDependencies(sDBFilePath, sSourcePath);
            }
        } catch (ArrayIndexOutOfBoundsException e) {
            BaseInstall.usage();
        } catch (NumberFormatException e) {
            System.out.println("NumberFormatException");
        }

    }

}
