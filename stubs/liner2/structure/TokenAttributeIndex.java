/* Stand-in for liner2 (see README): no liner2 build or Polish NER model can be had here. */
package liner2.structure;

import java.util.ArrayList;

/** The names of a document's token attributes, in the order of their values. */
public class TokenAttributeIndex {

  private final ArrayList<String> names = new ArrayList<String>();

  public void addAttribute(String name) {
    if (!names.contains(name))
      names.add(name);
  }

  public int getIndex(String name) {
    return names.indexOf(name);
  }
}
