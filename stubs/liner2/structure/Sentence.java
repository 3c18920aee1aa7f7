/* Stand-in for liner2 (see README): no liner2 build or Polish NER model can be had here. */
package liner2.structure;

import java.util.ArrayList;

public class Sentence {

  private final ArrayList<Token> tokens = new ArrayList<Token>();

  public void addToken(Token token) {
    tokens.add(token);
  }

  public ArrayList<Token> getTokens() {
    return tokens;
  }
}
