// Stand-in for the image-picker library: the source the user took the image from.
package app.provider;

public enum ImageProvider {
    GALLERY
}
