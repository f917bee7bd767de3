// Stand-in for GalleryFinal (library not served): "picking" takes the newest picture in the device's Pictures folder
// (failure when there is none); the crop writes a centred square JPEG copy into CoreConfig's edit cache folder.
package cn.finalteam.galleryfinal;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import cn.finalteam.galleryfinal.model.PhotoInfo;

public class GalleryFinal {

    private static CoreConfig coreConfig;

    public interface OnHanlderResultCallback {
        void onHanlderSuccess(int requestCode, List<PhotoInfo> resultList);

        void onHanlderFailure(int requestCode, String errorMsg);
    }

    public static void init(CoreConfig config) {
        coreConfig = config;
    }

    /**
     * Calls the callback before returning, with no screen shown; GalleryFinal instead opens its
     * picker activity and reports once the user has chosen.
     */
    public static void openGallerySingle(int requestCode, OnHanlderResultCallback callback) {
        File newest = newestPicture(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), null);
        if (newest == null) {
            callback.onHanlderFailure(requestCode, "没有可选的图片");
            return;
        }
        callback.onHanlderSuccess(requestCode, Collections.singletonList(new PhotoInfo(newest.getAbsolutePath())));
    }

    public static void openCrop(int requestCode, String photoPath, OnHanlderResultCallback callback) {
        Bitmap source = BitmapFactory.decodeFile(photoPath);
        if (source == null) {
            callback.onHanlderFailure(requestCode, "图片无法读取");
            return;
        }
        int size = Math.min(source.getWidth(), source.getHeight());
        Bitmap square = Bitmap.createBitmap(source, (source.getWidth() - size) / 2, (source.getHeight() - size) / 2, size, size);
        File out = new File(coreConfig.getEditPhotoCacheFolder(), "crop_" + System.currentTimeMillis() + ".jpg");
        try (FileOutputStream os = new FileOutputStream(out)) {
            square.compress(Bitmap.CompressFormat.JPEG, 90, os);
        } catch (IOException e) {
            callback.onHanlderFailure(requestCode, e.getMessage());
            return;
        }
        callback.onHanlderSuccess(requestCode, Collections.singletonList(new PhotoInfo(out.getAbsolutePath())));
    }

    /** The most recently modified picture file in dir and its subfolders, or newest if none is newer. */
    private static File newestPicture(File dir, File newest) {
        File[] files = dir.listFiles();
        if (files == null) {
            return newest;
        }
        for (File f : files) {
            if (f.isDirectory()) {
                newest = newestPicture(f, newest);
            } else if (f.getName().toLowerCase(Locale.ROOT).matches(".*\\.(jpe?g|png|webp|bmp|gif)")
                    && (newest == null || f.lastModified() > newest.lastModified())) {
                newest = f;
            }
        }
        return newest;
    }
}
