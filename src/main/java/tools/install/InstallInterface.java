package tools.install;

// the type of the installers
public interface InstallInterface {
}
