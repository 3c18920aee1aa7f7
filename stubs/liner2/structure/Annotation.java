/* Stand-in for liner2 (see README): no liner2 build or Polish NER model can be had here. */
package liner2.structure;

import java.util.ArrayList;

/** A run of consecutive tokens of one sentence. */
public class Annotation {

  private final ArrayList<Token> tokens = new ArrayList<Token>();

  public Annotation(Token first) {
    tokens.add(first);
  }

  public void addToken(Token token) {
    tokens.add(token);
  }

  /** the tokens' forms joined by spaces */
  public String getText() {
    return join("orth");
  }

  /** the tokens' bases joined by spaces */
  public String getBaseText() {
    return join("base");
  }

  private String join(String attribute) {
    StringBuilder text = new StringBuilder();
    for (Token token : tokens) {
      if (text.length() > 0)
        text.append(' ');
      text.append(token.getAttributeValue(token.attributes.getIndex(attribute)));
    }
    return text.toString();
  }
}
