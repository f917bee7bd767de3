// Stand-in for GalleryFinal's CoreConfig (library not served): keeps the folder crops are written to.
package cn.finalteam.galleryfinal;

import android.content.Context;

import java.io.File;

public class CoreConfig {

    private final File editPhotoCacheFolder;

    private CoreConfig(File editPhotoCacheFolder) {
        this.editPhotoCacheFolder = editPhotoCacheFolder;
    }

    public File getEditPhotoCacheFolder() {
        return editPhotoCacheFolder;
    }

    public static class Builder {
        private File editPhotoCacheFolder;

        /**
         * Context, loader and theme here, and setFunctionConfig's argument, are dropped;
         * GalleryFinal's CoreConfig keeps them.
         */
        public Builder(Context context, ImageLoader imageLoader, ThemeConfig theme) {
        }

        public Builder setFunctionConfig(FunctionConfig functionConfig) {
            return this;
        }

        public Builder setEditPhotoCacheFolder(File folder) {
            editPhotoCacheFolder = folder;
            return this;
        }

        public CoreConfig build() {
            return new CoreConfig(editPhotoCacheFolder);
        }
    }
}
