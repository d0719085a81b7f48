package com.garlevel.diamond.gtantra;

/**
 * Told by a GAnim when it shows a new frame and when its last frame has shown.
 */
public interface GAnimListener {
    public void animationOver(GAnim anim);

    public void frameChanged(GAnim anim);
}
