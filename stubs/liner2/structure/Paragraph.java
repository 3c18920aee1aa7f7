/* Stand-in for liner2 (see README): no liner2 build or Polish NER model can be had here. */
package liner2.structure;

import java.util.ArrayList;

public class Paragraph {

  final ArrayList<Sentence> sentences = new ArrayList<Sentence>();

  public Paragraph(String id) {
  }

  public void addSentence(Sentence sentence) {
    sentences.add(sentence);
  }
}
