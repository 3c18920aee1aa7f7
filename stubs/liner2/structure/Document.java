/* Stand-in for liner2 (see README): no liner2 build or Polish NER model can be had here. */
package liner2.structure;

import java.util.ArrayList;

/** Paragraphs of sentences of tokens, whose attributes the index names. */
public class Document {

  private final TokenAttributeIndex attributes;
  private final ArrayList<Paragraph> paragraphs = new ArrayList<Paragraph>();

  public Document(String name, TokenAttributeIndex attributes) {
    this.attributes = attributes;
  }

  public void addParagraph(Paragraph paragraph) {
    paragraphs.add(paragraph);
  }

  /** the sentences of all paragraphs, in order */
  public ArrayList<Sentence> getSentences() {
    ArrayList<Sentence> sentences = new ArrayList<Sentence>();
    for (Paragraph paragraph : paragraphs)
      sentences.addAll(paragraph.sentences);
    return sentences;
  }

  public TokenAttributeIndex getAttributeIndex() {
    return attributes;
  }
}
