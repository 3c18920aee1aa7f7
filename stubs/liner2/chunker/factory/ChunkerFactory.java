/* Stand-in for liner2 (see README): no liner2 build or Polish NER model can be had here. */
package liner2.chunker.factory;

import java.util.Map;

import liner2.LinerOptions;
import liner2.chunker.Chunker;

public class ChunkerFactory {

  public static ChunkerManager loadChunkers(LinerOptions options) {
    ChunkerManager manager = new ChunkerManager();
    for (Map.Entry<String, String> chunker : options.chunkers.entrySet())
      manager.chunkers.put(chunker.getKey(), new Chunker(chunker.getValue()));
    return manager;
  }
}
