package com.garlevel.diamond.gtantra;

/**
 * One GAnim for each animation of a GT file.
 */
public class GAnimGroup {

    private GAnim[] anims;

    public GAnimGroup(GTantra tantra) {
        anims = new GAnim[tantra.animFrames.length];
        for (int i = 0; i < anims.length; i++) {
            anims[i] = new GAnim(tantra, i);
        }
    }

    public GAnim getAnim(int index) {
        return anims[index];
    }
}
