/*
 * A Swing FileFilter whose answer depends on the isKeepOpen flag of the FileChooserTask held in
 * settings. While the flag is set, only directories pass; while it is clear, every file passes.
 * accept and getDescription pass runtime failures to ExceptionWrapper. The five other predicates
 * compute the same test without that handler, and both description methods return null.
 */
package unnamed;

import java.io.File;

import javax.swing.filechooser.FileFilter;

public class FileSelectionFilter extends FileFilter {

    final FileChooserTask outer;

    FileChooserTask settings;

    FileSelectionFilter(FileChooserTask outer, FileChooserTask settings) {
        this.outer = outer;
        this.settings = settings;
    }

    @Override
    public boolean accept(File file) {
        try {
            // Example: with the flag set, a plain file reaches the final branch and is rejected.
            // With the flag clear, the second branch accepts a file whether or not it is a
            // directory.
            if (this.settings.isKeepOpen(-633579027) && file.isDirectory()) {
                return true;
            } else if (!this.settings.isKeepOpen(-633579027)) {
                return true;
            } else {
                return false;
            }
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "ajd.accept(" + ')');
        }
    }

    @Override
    public String getDescription() {
        try {
            return null;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "ajd.getDescription(" + ')');
        }
    }

    public boolean isAcceptedFile(File file) {
        // This gives the same answer as accept in one expression: a directory is accepted while
        // the flag is set, and any file is accepted while it is clear.
        return this.settings.isKeepOpen(-633579027) && file.isDirectory() ? true : !this.settings.isKeepOpen(-633579027);
    }

    public boolean acceptsFile(File file) {
        return this.settings.isKeepOpen(-633579027) && file.isDirectory() ? true : !this.settings.isKeepOpen(-633579027);
    }

    public boolean matchesFile(File file) {
        return this.settings.isKeepOpen(-633579027) && file.isDirectory() ? true : !this.settings.isKeepOpen(-633579027);
    }

    public String describe() {
        return null;
    }

    public boolean allowsFile(File file) {
        return this.settings.isKeepOpen(-633579027) && file.isDirectory() ? true : !this.settings.isKeepOpen(-633579027);
    }

    public boolean isSelectable(File file) {
        return this.settings.isKeepOpen(-633579027) && file.isDirectory() ? true : !this.settings.isKeepOpen(-633579027);
    }

}
