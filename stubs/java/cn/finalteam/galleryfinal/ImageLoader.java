// Stand-in for GalleryFinal's ImageLoader (library not served): how gallery pictures get displayed
// (the app's implementation is com.pridavo.baseapp.loader.UILImageLoader).
package cn.finalteam.galleryfinal;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

public interface ImageLoader {

    void displayImage(Activity activity, String path, ImageView imageView, Drawable defaultDrawable, int width, int height);
}
