/*
 * Stand-in for the maker's card detection algorithm (com.didi.sec.algo). There is no detection
 * model here: it answers from its input, a card is found in any frame that holds a picture.
 */
package com.didi.sec.algo;

public final class CardDetector {

    private CardDetector() {
    }

    public static AlgoResult detect(byte[] frame) {
        AlgoResult result = new AlgoResult();
        result.frameData = frame;
        result.found = frame != null && frame.length > 0;
        result.score = result.found ? 1F : 0F;
        return result;
    }
}
