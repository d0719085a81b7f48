package com.garlevel.diamond.gtantra;

import java.util.ArrayList;

/**
 * Breaks text into lines that fit a width in a font: at each "\n", and between words where the
 * next word would not fit. A word wider than the width stands alone on its line.
 */
public class LineEnumeration {

    private GFont font;

    public LineEnumeration(GFont font, String text, int width) {
        this.font = font;
    }

    public String[] wrapText(String text, int width) {
        ArrayList<String> lines = new ArrayList<String>();
        for (String paragraph : text.split("\n", -1)) {
            String line = "";
            for (String word : paragraph.split(" ")) {
                if (word.length() == 0) {
                    continue;
                }
                String longer = line.length() == 0 ? word : line + " " + word;
                if (line.length() > 0 && font.getStringWidth(longer) > width) {
                    lines.add(line);
                    line = word;
                } else {
                    line = longer;
                }
            }
            lines.add(line);
        }
        return lines.toArray(new String[lines.size()]);
    }
}
