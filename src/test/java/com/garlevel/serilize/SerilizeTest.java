/*
 * Round-trips values through Serilize: a Vector of ChallengesRating rebuilt with DimondSerilize,
 * and plain integers and a Vector written one after another to a single stream. Reading must give
 * the values back in order and use up the stream exactly.
 */
package com.garlevel.serilize;

import static org.junit.Assert.assertEquals;

import com.garlevel.diamond.view.ChallengesRating;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.util.Vector;

import org.junit.Test;

/** Ratings and plain values written and read back. */
public class SerilizeTest {

    @Test
    public void ratingVectorComesBackInOrder() throws Exception {
        Vector<ChallengesRating> ratings = new Vector<ChallengesRating>();
        for (int i = 0; i < 3; i++) {
            ChallengesRating rating = new ChallengesRating();
            // Ratings 1, 2 and 3 with high scores 7, 107 and 207 give each entry different values,
            // so a wrong order shows.
            rating.setRating(i + 1);
            rating.setLevel_high_score(100 * i + 7);
            ratings.add(rating);
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        Serilize.serialize(ratings, out);
        Vector back = (Vector) Serilize.deserialize(new ByteArrayInputStream(out.toByteArray()), DimondSerilize.getInstance());
        assertEquals(3, back.size());
        for (int i = 0; i < 3; i++) {
            assertEquals(i + 1, ((ChallengesRating) back.get(i)).getRating());
            assertEquals(100 * i + 7, ((ChallengesRating) back.get(i)).getLevel_high_score());
        }
    }

    @Test
    public void plainValuesReadBackOneAfterAnother() throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        Serilize.serialize(-5, out);
        // 70000 and Integer.MAX_VALUE need more than two bytes and -5 needs its sign, and all of
        // them must come back unchanged.
        Serilize.serialize(new Vector<Object>(java.util.Arrays.asList(1, 70000)), out);
        Serilize.serialize(Integer.MAX_VALUE, out);
        ByteArrayInputStream in = new ByteArrayInputStream(out.toByteArray());
        // Plain values are read back with a null factory, and each deserialize call reads one
        // value and leaves the stream at the next.
        assertEquals(-5, Serilize.deserialize(in, null));
        assertEquals(java.util.Arrays.asList(1, 70000), Serilize.deserialize(in, null));
        assertEquals(Integer.MAX_VALUE, Serilize.deserialize(in, null));
        // No bytes are left after the third value.
        assertEquals(0, in.available());
    }
}
