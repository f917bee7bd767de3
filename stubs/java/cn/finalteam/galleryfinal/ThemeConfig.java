// Stand-in for GalleryFinal's ThemeConfig (library not served): the stand-in gallery has no screens to theme.
package cn.finalteam.galleryfinal;

public class ThemeConfig {

    public static class Builder {
        public ThemeConfig build() {
            return new ThemeConfig();
        }
    }
}
