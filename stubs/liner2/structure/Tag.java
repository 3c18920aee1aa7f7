/* Stand-in for liner2 (see README): no liner2 build or Polish NER model can be had here. */
package liner2.structure;

/** A token's base form and morphological tag. */
public class Tag {

  final String base;
  final String ctag;

  public Tag(String base, String ctag, boolean disamb) {
    this.base = base;
    this.ctag = ctag;
  }
}
