/*
 * Checks that WCRFT gives one tab-separated form, base and tag line per token, a blank line after
 * each sentence, and an empty string for empty input.
 */
package taltaro;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class WCRFTTest {

  @Test
  public void tagsTextAndSkipsEmptyText() throws Exception {
    WCRFT wcrft = new WCRFT("nkjp_s2.ini", "model");
    assertEquals("Ala\tala\tign\nma\tma\tign\nkota\tkota\tign\n.\t.\tinterp\n\n"
        + "Kot\tkot\tign\n!\t!\tinterp\n\n", wcrft.process("Ala ma kota. Kot!"));
    assertEquals("", wcrft.process(""));
  }
}
