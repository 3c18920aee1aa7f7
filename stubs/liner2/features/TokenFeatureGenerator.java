/* Stand-in for liner2 (see README): no liner2 build or Polish NER model can be had here. */
package liner2.features;

import java.util.List;

import liner2.structure.Document;
import liner2.structure.Sentence;
import liner2.structure.Token;
import liner2.structure.TokenAttributeIndex;

/** Adds the listed features to a document's tokens, as attributes valued "1" or "0". */
public class TokenFeatureGenerator {

  private final List<String> features;

  public TokenFeatureGenerator(List<String> features) {
    this.features = features;
  }

  public void generateFeatures(Document document) {
    TokenAttributeIndex attributes = document.getAttributeIndex();
    int orth = attributes.getIndex("orth");
    for (String feature : features) {
      attributes.addAttribute(feature);
      int index = attributes.getIndex(feature);
      for (Sentence sentence : document.getSentences())
        for (Token token : sentence.getTokens())
          token.setAttributeValue(index, value(feature, token.getAttributeValue(orth)));
    }
  }

  private static String value(String feature, String orth) {
    if (feature.equals("starts_with_upper_case"))
      return Character.isUpperCase(orth.codePointAt(0)) ? "1" : "0";
    throw new IllegalArgumentException("Unknown feature: " + feature);
  }
}
