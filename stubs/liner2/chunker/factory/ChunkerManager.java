/* Stand-in for liner2 (see README): no liner2 build or Polish NER model can be had here. */
package liner2.chunker.factory;

import java.util.HashMap;

import liner2.chunker.Chunker;

/** The chunkers loaded from the options, by name. */
public class ChunkerManager {

  final HashMap<String, Chunker> chunkers = new HashMap<String, Chunker>();

  public Chunker getChunkerByName(String name) {
    return chunkers.get(name);
  }
}
