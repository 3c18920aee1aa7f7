/* Stand-in for liner2 (see README): no liner2 build or Polish NER model can be had here. */
package liner2.structure;

import java.util.ArrayList;

/** One value per attribute of its index: orth from the form, base and ctag from the tag. */
public class Token {

  final TokenAttributeIndex attributes;
  private final ArrayList<String> values = new ArrayList<String>();

  public Token(String orth, Tag tag, TokenAttributeIndex attributes) {
    this.attributes = attributes;
    setAttributeValue(attributes.getIndex("orth"), orth);
    setAttributeValue(attributes.getIndex("base"), tag.base);
    setAttributeValue(attributes.getIndex("ctag"), tag.ctag);
  }

  public String getAttributeValue(int index) {
    return values.get(index);
  }

  public void setAttributeValue(int index, String value) {
    while (values.size() <= index)
      values.add(null);
    values.set(index, value);
  }
}
