package app.overlay;

/** A view whose clipped layer ClipImageTask loads (BeforeAfterImageSlider); the task calls back through a cast. */
public interface Slider {
}
