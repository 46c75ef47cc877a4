// Stand-in for the image-picker library: hook that is told the chosen source and may hand back another image.
package app.transform;

public interface ImageTransformListener<A, B> {
    B transform(A provider);
}
