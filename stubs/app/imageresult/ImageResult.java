// Stand-in for the image-picker library: a changed image a transformer may hand back (null keeps the picked one).
package app.imageresult;

public class ImageResult {
}
