/* Stand-in for liner2 (see README): no liner2 build or Polish NER model can be had here. */
package liner2.structure;

import java.util.LinkedHashSet;

/** A sentence's annotations, in the order they were found. */
public class AnnotationSet {

  private final LinkedHashSet<Annotation> chunks = new LinkedHashSet<Annotation>();

  public void add(Annotation annotation) {
    chunks.add(annotation);
  }

  public LinkedHashSet<Annotation> chunkSet() {
    return chunks;
  }
}
