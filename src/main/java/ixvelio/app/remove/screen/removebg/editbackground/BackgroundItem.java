package ixvelio.app.remove.screen.removebg.editbackground;

/**
 * Common base for color and photo background entries; each gives a display name.
 */
public abstract class BackgroundItem {

    /**
     * the name of the element
     **/
    public abstract String getName();
}
