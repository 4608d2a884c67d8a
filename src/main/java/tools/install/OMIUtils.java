/*
 * Runs an external command and blocks until it exits, discarding any exception.
 */
package tools.install;

public class OMIUtils {
    // waits, so commands run in order
    public void executeRuntimeCommand(String sCommand) {
        try {
            Runtime.getRuntime().exec(sCommand).waitFor();
        } catch (Exception e) {
        }
    }
}
