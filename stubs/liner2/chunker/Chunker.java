/* Stand-in for liner2 (see README): no liner2 build or Polish NER model can be had here. */
package liner2.chunker;

import java.util.HashMap;

import liner2.structure.Annotation;
import liner2.structure.AnnotationSet;
import liner2.structure.Document;
import liner2.structure.Sentence;
import liner2.structure.Token;

/** Annotates each run of consecutive tokens of a sentence whose feature is "1". */
public class Chunker {

  private final String feature;

  public Chunker(String feature) {
    this.feature = feature;
  }

  public HashMap<Sentence, AnnotationSet> chunk(Document document) {
    int index = document.getAttributeIndex().getIndex(feature);
    HashMap<Sentence, AnnotationSet> chunks = new HashMap<Sentence, AnnotationSet>();
    for (Sentence sentence : document.getSentences()) {
      AnnotationSet set = new AnnotationSet();
      Annotation run = null;
      for (Token token : sentence.getTokens()) {
        if (!"1".equals(token.getAttributeValue(index))) {
          run = null;
        } else if (run == null) {
          run = new Annotation(token);
          set.add(run);
        } else {
          run.addToken(token);
        }
      }
      chunks.put(sentence, set);
    }
    return chunks;
  }
}
